/*
 * Tests the student check-in keypad and the leave module. The check-in keypad sends the typed
 * code, and the leave list opens behind a disclaimer. Leaves are withdrawn or reported back from
 * the list, a failed refresh still ends, and the form checks input when creating or editing.
 * openLeaves prepares two leave rows, one to withdraw and edit and one to report back, then signs
 * in and closes the notice. Form presses go through Student.tap, whose waits let the throttled
 * click handler accept each press.
 */
package obrelia.com.action;

import obrelia.com.Ui;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.ActSignCodeAct;
import obrelia.com.views.home.b_action.LeaveUpdateAct;
import obrelia.com.views.list.LeaveList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LeaveTest extends AppTestBase {

    @Test
    public void checkInSendsTypedCode() throws Exception {
        Student.signIn(backend, "13800000001");
        ActSignCodeAct act = start(ActSignCodeAct.class);
        // Types 1, 2, 9, deletes the 9, then 3 and 4 and submits, so the code sent is 1234.
        for (int id : new int[]{R.id.cal_1, R.id.cal_2, R.id.cal_9, R.id.cal_del, R.id.cal_3, R.id.cal_4, R.id.cal_cmt}) Student.tap(act.findViewById(id));
        assertEquals("签到成功", Ui.toast());
        assertEquals("1234", backend.store.table("checkins").getJSONObject(0).getString("checkCode"));
    }

    private LeaveList openLeaves() throws Exception {
        JSONArray leaves = backend.store.table("leaves");
        // Row 0 gets canBack and canEdit set and a one-day length; the tests withdraw and edit it.
        leaves.getJSONObject(0).fluentPut("canBack", "1").fluentPut("canEdit", "1").put("leaveDays", "1");
        // Row 1 gets canBack "0" and approval result code "02"; the tests report it back.
        leaves.getJSONObject(1).fluentPut("canBack", "0").put("approvalResult", new JSONObject().fluentPut("code", "02").fluentPut("name", "通过"));
        Student.signIn(backend, "13800000001");
        LeaveList list = start(LeaveList.class);
        assertEquals("免责声明", Student.dialogText(R.id.notice_title));
        Ui.inDialog(R.id.notice_btn);
        return list;
    }

    @Test
    public void leaveListCancelsAndReportsBack() throws Exception {
        LeaveList list = openLeaves();
        assertTrue(texts(list).toString(), texts(list).contains("请假原因：示例内容1"));
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btn_appvbak).performClick();
        Student.confirm();
        // Withdrawing changes row 0's approval result code to "04" in the store.
        assertEquals("04", backend.store.table("leaves").getJSONObject(0).getJSONObject("approvalResult").getString("code"));
        Ui.row(list.findViewById(R.id.ab_recycle), 1).findViewById(R.id.btn_reportback).performClick();
        Student.confirm();
        assertEquals("1", backend.store.table("leaves").getJSONObject(1).getString("reportBack"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        LeaveList list = openLeaves();
        // A plain string in the table is not a record, so the next refresh fails; the spinner must
        // still stop.
        backend.store.table("leaves").add("不是记录");
        SwipeRefreshLayout swipe = list.findViewById(R.id.ab_swipe_fresh);
        swipe.setRefreshing(true);
        list.onRefresh();
        idle();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void leaveRequestChecksInputAndSaves() throws Exception {
        LeaveList list = openLeaves();
        list.findViewById(R.id.tool_right).performClick();
        LeaveUpdateAct form = start(LeaveUpdateAct.class, nextStarted());
        // Opening the form announces how many leaves remain this term.
        assertEquals("本学期还可请假3次", Ui.toast());
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请选择开始时间", Ui.toast());
        // Each date dialog is confirmed on the date it opens with.
        Student.tap(form.findViewById(R.id.leavestartdate));
        Student.confirm();
        Student.tap(form.findViewById(R.id.leaveenddate));
        Student.confirm();
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请选择所在课程", Ui.toast());
        Student.pick(form.findViewById(R.id.leavecourse), 0);
        ((EditText) form.findViewById(R.id.leavedays)).setText("2");
        // Two days is refused for the dates picked; one day passes below.
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请输入正确请假天数", Ui.toast());
        ((EditText) form.findViewById(R.id.leavedays)).setText("1");
        ((EditText) form.findViewById(R.id.leavereason)).setText("发烧");
        Student.tap(form.findViewById(R.id.btn_commit));
        JSONArray leaves = backend.store.table("leaves");
        JSONObject added = leaves.getJSONObject(leaves.size() - 1);
        assertEquals("发烧", added.getString("leaveReason"));
        // The chosen course is stored as an object and its name is checked.
        assertEquals("全能初级", added.getJSONObject("course").getString("name"));
        idle();
        // After idling the list reloads with the new leave, four rows in all.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.ab_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void leaveEditKeepsNumberAndRejectsOver180Days() throws Exception {
        LeaveList list = openLeaves();
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btn_appvedt).performClick();
        Intent edit = nextStarted();
        // Only this copied intent gets a far end date, which must be refused as over 180 days; the
        // unchanged intent is reused below for a valid edit.
        JSONObject info = JSONObject.parseObject(edit.getStringExtra("INFO")).fluentPut("leaveEndDate", "2024-12-31");
        LeaveUpdateAct form = start(LeaveUpdateAct.class, new Intent(edit).putExtra("INFO", info.toJSONString()));
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请假天数不可大于180天", Ui.toast());

        form = start(LeaveUpdateAct.class, edit);
        ((EditText) form.findViewById(R.id.leavereason)).setText("复诊");
        Student.tap(form.findViewById(R.id.btn_commit));
        // The edit overwrites row 0 instead of adding a row.
        assertEquals("复诊", backend.store.table("leaves").getJSONObject(0).getString("leaveReason"));
    }
}
