/*
 * Tests search: hot words appear on open, a query lists matching content, and the history is kept
 * in shared preferences as a comma-terminated list, for example "蛋白质,".
 */
package obrelia.com.content;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garsazo.lib.util.xSP;

import org.junit.Test;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.ActPageMd;
import obrelia.com.views.home.search.ActSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {

    /**
     * Types the word into the toolbar field, presses the right-hand icon and idles so the results
     * can arrive.
     */
    static void search(ActSearch act, String word) throws InterruptedException {
        ((EditText) act.findViewById(R.id.tool_edit)).setText(word);
        act.findViewById(R.id.tool_right_img).performClick();
        idle();
    }

    @Test
    public void searchShowsHotWordsFindsContentKeepsHistoryAndOpensAResult() throws Exception {
        ActSearch act = start(ActSearch.class);
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("减脂", "增肌")));

        search(act, "蛋白质");
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("搜索结果", "蛋白质的摄入")));
        // One search stores the word followed by a comma.
        assertEquals("蛋白质,", xSP.get(SpStrings.SEARCHHISTORY, ""));

        RecyclerView list = act.findViewById(R.id.ab_recycle_search);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(ActPageMd.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void historySkipsEmptySearchesMovesRepeatsToTheFrontAndClears() throws Exception {
        ActSearch act = start(ActSearch.class);
        search(act, "");
        assertEquals("", xSP.get(SpStrings.SEARCHHISTORY, ""));
        // Empty searches are never recorded. Searching 减脂, then 增肌, then 减脂 again moves 减脂 to the
        // front without a duplicate, giving "减脂,增肌,".
        for (String w : new String[]{"减脂", "", "增肌", "", "减脂", ""}) search(act, w);
        assertEquals("减脂,增肌,", xSP.get(SpStrings.SEARCHHISTORY, ""));
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("减脂", "增肌")));

        // The clear button empties the stored history at once, with no idle needed.
        act.findViewById(R.id.clear_history).performClick();
        assertEquals("", xSP.get(SpStrings.SEARCHHISTORY, ""));
    }
}
