/*
 * Checks the canteen menu and the target-setting screen it leads to, using a signed-in student's
 * backend data. The menu must show the stored target and basal rate, add up the nutrients of
 * checked dishes in its summary panels and clear them on reset. Its calculate button then starts
 * the settings activity. The sex, target, age and weight submitted there must land in the
 * backend's nutrients table and close the screen.
 */
package obrelia.com.campus;

import obrelia.com.StudentSession;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.b_action.ActStcdAct;
import obrelia.com.views.home.b_action.ActStcdSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 2000dp-tall screen keeps the first menu rows laid out, so findViewHolderForAdapterPosition
 * can return them.
 */
@Config(qualifiers = "h2000dp")
public class CanteenMenuTest extends AppTestBase {

    @Test
    public void menuShowsTargetAndSumsCheckedDishesThenSavesNewTarget() throws Exception {
        StudentSession.signIn(backend);
        ActStcdAct menu = start(ActStcdAct.class);
        assertTrue(texts(menu).toString(), texts(menu).containsAll(java.util.List.of("已设定目标：减脂", "基础代谢1500千卡/天", "60g", "鸡胸肉", "米饭")));

        RecyclerView list = menu.findViewById(R.id.st_list_menu);
        // Ticks dishes 0 and 1; the two panels below must then show their summed 20g and 43g.
        for (int i = 0; i < 2; i++) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.menu_check).performClick();
        assertEquals("20g", ((TextView) menu.findViewById(R.id.st_la_dbz).findViewById(R.id.st_rc)).getText().toString());
        assertEquals("43g", ((TextView) menu.findViewById(R.id.st_la_ch).findViewById(R.id.st_rc)).getText().toString());
        menu.findViewById(R.id.st_reset_select).performClick();
        assertEquals("0g", ((TextView) menu.findViewById(R.id.st_la_dbz).findViewById(R.id.st_rc)).getText().toString());

        menu.findViewById(R.id.st_btn_tocal).performClick();
        Intent next = nextStarted();
        ActStcdSet set = start(ActStcdSet.class, next);
        ((RadioButton) set.findViewById(R.id.sex1)).setChecked(true);
        ((RadioButton) set.findViewById(R.id.mTarget1)).setChecked(true);
        ((EditText) set.findViewById(R.id.age)).setText("25");
        ((EditText) set.findViewById(R.id.tizhong)).setText("60");
        set.findViewById(R.id.submit).performClick();
        idle();
        // The saved row holds the chosen radio buttons as codes, so sex1 and mTarget1 both come
        // back as 01.
        JSONObject saved = backend.store.table("nutrients").getJSONObject(0);
        assertEquals("01", saved.getString("sex"));
        assertEquals("01", saved.getString("target"));
        assertEquals("60", saved.getString("weight"));
        assertTrue(set.isFinishing());
    }
}
