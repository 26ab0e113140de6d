/*
 * Checks the body-data, fitness-test and skill overviews, the per-item tab screens, and recording
 * values and targets through an input dialog, including a test value entered with a count that is
 * stored converted. Every test signs in first. Written values are read from the fitnessItems and
 * fitnessTargets tables.
 */
package obrelia.com.views.bodyinfo;

import obrelia.com.Ui;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BodyDataTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Fills the latest dialog's notice_content with the first value and, when a second is given,
     * ed_time with it, then confirms; at least one value is needed.
     */
    private static void enter(String... values) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.notice_content)).setText(values[0]);
        if (values.length > 1) ((EditText) d.findViewById(R.id.ed_time)).setText(values[1]);
        d.findViewById(R.id.notice_btn).performClick();
        idle();
    }

    /**
     * Returns the view of the fragment whose "ps" argument equals ps, or null when none matches.
     */
    private static android.view.View page(android.support.v4.app.FragmentActivity act, int ps) {
        for (android.support.v4.app.Fragment f : act.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("ps") == ps) return f.getView();
        return null;
    }

    @Test
    public void showsBodyTestAndSkillOverviews() throws Exception {
        List<String> body = texts(start(BodyDataAct.class));
        assertTrue(body.toString(), body.containsAll(List.of("身体成分", "体重", "70", "围度", "腰围")));
        List<String> test = texts(start(TestBodyInfoList.class));
        assertTrue(test.toString(), test.containsAll(List.of("心肺", "力量", "柔韧", "平衡", "俯卧撑", "30")));
        List<String> skill = texts(start(SkillAct.class));
        assertTrue(skill.toString(), skill.containsAll(List.of("速度", "灵敏", "爆发力", "协调", "跳绳")));
    }

    @Test
    public void showsTrendOfAnItemThenRecordsAValueAndSetsATarget() throws Exception {
        BodyDataAct overview = start(BodyDataAct.class);
        ((RecyclerView) overview.findViewById(R.id.lv_body_info)).getChildAt(0).performClick();
        Intent next = nextStarted();
        AllBodyListAct tabs = start(AllBodyListAct.class, next);
        List<String> shown = texts(tabs);
        assertTrue(shown.toString(), shown.containsAll(List.of("体重记录", "60-75", "65kg", "2024-03-01-2024-03-08")));

        // Saving 68.5 on page 0 toasts success and adds it as row 2 of fitnessItems.
        page(tabs, 0).findViewById(R.id.bt_save).performClick();
        enter("68.5");
        assertEquals("添加成功", Ui.toast());
        JSONArray items = backend.store.table("fitnessItems");
        assertEquals("68.5", items.getJSONObject(2).getString("typeDataValue"));

        // rl_tagval sets the target; 62 is stored as targetValue and shown as 62kg.
        page(tabs, 0).findViewById(R.id.rl_tagval).performClick();
        enter("62");
        JSONObject target = backend.store.table("fitnessTargets").getJSONObject(0);
        assertEquals("62", target.getString("targetValue"));
        assertTrue(texts(tabs).contains("62kg"));
    }

    @Test
    public void fitnessTestValueWithCountIsConvertedAndAnEmptyItemAsksForARecord() throws Exception {
        TestBodyInfoList overview = start(TestBodyInfoList.class);
        ((RecyclerView) overview.findViewById(R.id.lv_body_info3)).getChildAt(0).performClick();
        AllTestBodyList tabs = start(AllTestBodyList.class, nextStarted());
        // An item with no records shows 还没有记录过坐位体前屈.
        assertTrue(texts(tabs).contains("还没有记录过坐位体前屈"));
        page(tabs, 2).findViewById(R.id.bt_input).performClick();
        // Entering 100 with a count of 2 on page 2 stores "105.26" as the newest fitnessItems row.
        enter("100", "2");
        JSONArray items = backend.store.table("fitnessItems");
        assertEquals("105.26", items.getJSONObject(items.size() - 1).getString("typeDataValue"));
    }
}
