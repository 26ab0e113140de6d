/*
 * Robolectric tests cover the hand-in list, which searches, marks checked accounts as ready and
 * stores their pay numbers, and the student search, which needs a query before it lists matches.
 */
package obrelia.com.act.ready;

import android.widget.CheckBox;

import org.junit.Test;

import java.util.List;

import obrelia.com.R;
import obrelia.com.act.StaffTestBase;
import obrelia.com.act.home.HomeAct;
import obrelia.com.act.stusearch.StuSearchAct;

import static obrelia.com.Ui.click;
import static obrelia.com.Ui.type;
import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;

public class ReadyAndSearchTest extends StaffTestBase {

    @Test
    public void prepareToHandInCheckedAccounts() throws Exception {
        ReadListAct r = start(ReadListAct.class, fromHome(home(), R.string.readyman));
        assertTrue(rowTexts(r, R.id.lv_readies).containsAll(List.of("示例名称1", "示例名称2")));
        // Searching by this phone drops "示例名称1" from the rows.
        type(r, R.id.et_searchkey, "13800000012");
        click(r, R.id.btn_searchcommit);
        assertFalse(rowTexts(r, R.id.lv_readies).contains("示例名称1"));
        ((CheckBox) r.findViewById(R.id.ready_check)).setChecked(true);
        click(r, R.id.ready_commit);
        ok();
        assertEquals("准备交账操作成功", toast());
        // The submitted record's paynos includes "2", the remaining row.
        assertTrue(backend.store.table("readies").getJSONObject(0).getString("paynos").contains("2"));
    }

    @Test
    public void studentSearchNeedsInputAndFinds() throws Exception {
        StuSearchAct s = start(StuSearchAct.class, fromHome(home(), R.string.stusearch));
        click(s, R.id.stu_sea_search);
        assertEquals("请输入查询内容", toast());
        type(s, R.id.stu_sea_searchby, "名称2");
        // Waits before clicking search again.
        Thread.sleep(700);
        click(s, R.id.stu_sea_search);
        List<String> shown = texts(s);
        assertTrue(shown.toString(), shown.contains("示例名称2") && !shown.contains("示例名称1"));
    }
}
