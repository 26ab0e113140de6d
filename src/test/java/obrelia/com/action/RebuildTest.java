/*
 * Covers two rebuild flows for the signed-in student. In the list-based flow a form sends campus,
 * district and course picks, and an entry can be revoked. In the other flow, started from the
 * student-info tab, fee dialogs lead to an application form, and an existing application is shown
 * and revoked. It also opens that form from a page-card route and checks that a date reply without
 * a list gives no dates.
 */
package obrelia.com.action;

import obrelia.com.Ui;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.ipersen.presenter.RebuildApplyPIImpl;
import obrelia.com.content.PageScreensTest;
import obrelia.com.views.home.b_action.ReLearnUpdateAct;
import obrelia.com.views.home.e_zoe.ZoeSpInfoFrag;
import obrelia.com.views.home.e_zoe.ZoeTabAct;
import obrelia.com.views.home.rebuild.ActRebuild;
import obrelia.com.views.home.rebuild.ActRebuildApply;
import obrelia.com.views.list.ReLearnList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RebuildTest extends AppTestBase {

    @Test
    public void rebuildV1ListAppliesAndRevokes() throws Exception {
        Student.signIn(backend, "13800000001");
        ReLearnList list = start(ReLearnList.class);
        list.findViewById(R.id.tool_right).performClick();
        ReLearnUpdateAct form = start(ReLearnUpdateAct.class, nextStarted());
        // Each pick takes the first row of its spinner, giving campus "01" and district "D1"
        // below.
        Student.pick(form.findViewById(R.id.relearn_schoolzone), 0);
        Student.pick(form.findViewById(R.id.relearn_distict), 0);
        Student.pick(form.findViewById(R.id.relearn_course_set), 0);
        Student.pick(form.findViewById(R.id.relearn_in_school), 0);
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("申请重修成功", Ui.toast());
        JSONArray rows = backend.store.table("relearns");
        JSONObject added = rows.getJSONObject(rows.size() - 1);
        assertEquals("01", added.getJSONObject("campus").getString("code"));
        assertEquals("D1", added.getJSONObject("discrint").getString("code"));

        Ui.row(list.findViewById(R.id.abRecycle), 0).findViewById(R.id.btn_appvbak).performClick();
        Student.confirm();
        // Revoking removes the row with applicationNo R1 from the store.
        assertTrue(backend.store.table("relearns").stream().noneMatch(r -> "R1".equals(((JSONObject) r).getString("applicationNo"))));
    }

    /**
     * Signs in, opens the tab activity and returns the view of its student-info fragment, or null
     * if no such fragment is attached.
     */
    private View studentInfoTab() throws Exception {
        Student.signIn(backend, "13800000001");
        ZoeTabAct tabs = start(ZoeTabAct.class);
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof ZoeSpInfoFrag) return f.getView();
        return null;
    }

    @Test
    public void rebuildV2ApplyFromStudentInfo() throws Exception {
        View tab = studentInfoTab();
        View apply = tab.findViewById(R.id.btn_applyrebuild2);
        assertEquals(View.VISIBLE, apply.getVisibility());
        Student.signIn(backend, "13800000001");
        apply.performClick();
        idle();
        // The first btn_b leads to the fee notice; the second accepts it and starts the form in
        // ADD mode.
        Ui.inDialog(R.id.btn_b);
        assertEquals("重修费用", Student.dialogText(R.id.dia_noticetx));
        Ui.inDialog(R.id.btn_b);
        Intent next = nextStarted();
        assertEquals("ADD", next.getStringExtra("PAGE_ID"));
        ActRebuildApply form = start(ActRebuildApply.class, next);
        form.findViewById(R.id.btn_commit_rebuildapply).performClick();
        idle();
        assertEquals("提交成功", Ui.toast());
        JSONObject sent = backend.store.table("stuBack").getJSONObject(0);
        // An add is sent with opKbn "A" and application kind "04"; info is a JSON string whose
        // enterMonth code is checked.
        assertEquals("A", sent.getString("opKbn"));
        assertEquals("04", sent.getString("applicationKbn"));
        assertEquals("202404", JSONObject.parseObject(sent.getString("info")).getJSONObject("enterMonth").getString("code"));
    }

    @Test
    public void rebuildApplyOpensFromAPageCardThatNamesNoMode() throws Exception {
        Student.signIn(backend, "13800000001");
        // The routed card names no mode, yet the form must open with campus and month filled.
        Intent next = PageScreensTest.route("03", "r1", "/function/rebuildApply");
        assertEquals(ActRebuildApply.class.getName(), next.getComponent().getClassName());
        ActRebuildApply form = start(ActRebuildApply.class, next);
        assertTrue(texts(form).toString(), texts(form).containsAll(List.of("申请重修", "北京校区", "2024年4月")));
    }

    @Test
    public void aDateReplyWithoutAListGivesNoDates() {
        // A success reply with no data list must give an empty result.
        assertTrue(new RebuildApplyPIImpl().genDateBackAble("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}").isEmpty());
    }

    @Test
    public void rebuildV2ShowsApplicationAndRevokes() throws Exception {
        // An s_id on the stored application makes the tab button open the existing application;
        // revoking must send opKbn "D" with that id.
        backend.store.table("stuBack").getJSONObject(0).put("s_id", "S1");
        studentInfoTab().findViewById(R.id.btn_applyrebuild2).performClick();
        idle();
        ActRebuild act = start(ActRebuild.class, nextStarted());
        assertTrue(texts(act).toString(), texts(act).contains("审核中"));
        act.findViewById(R.id.btn_back).performClick();
        Student.confirm();
        assertEquals("撤销成功", Ui.toast());
        JSONObject sent = backend.store.table("stuBack").getJSONObject(0);
        assertEquals("D", sent.getString("opKbn"));
        assertEquals("S1", sent.getString("id"));
    }
}
