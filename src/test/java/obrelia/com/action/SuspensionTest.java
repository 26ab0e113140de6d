/*
 * Tests the student suspension module, reached from the apply button on the student-info tab. The
 * list can return a student to school and revoke an application. The form checks dates, length,
 * reason and proof before it sends a new application, and the same form edits an existing one. A
 * seeded mix of pending and approved rows checks the buttons left after a withdrawal.
 * openFromStudentInfo prepares the first row, follows the tab button to the list and closes the
 * notice shown there.
 */
package obrelia.com.action;

import obrelia.com.Ui;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.b_action.SuspensionAct;
import obrelia.com.views.home.b_action.SuspensionListAct;
import obrelia.com.views.home.e_zoe.ZoeSpInfoFrag;
import obrelia.com.views.home.e_zoe.ZoeTabAct;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class SuspensionTest extends AppTestBase {

    /**
     * Gives the first row a year-long date range before signing in, then returns the list once its
     * notice is dismissed.
     */
    private SuspensionListAct openFromStudentInfo() throws Exception {
        backend.store.table("dropOuts").getJSONObject(0).fluentPut("dropStartDate", "2024-01-01").put("dropEndDate", "2024-12-31");
        Student.signIn(backend, "13800000001");
        ZoeTabAct tabs = start(ZoeTabAct.class);
        Button apply = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof ZoeSpInfoFrag) apply = f.getView().findViewById(R.id.btn_applyrebuild);
        // The label check shows the button found is the suspension entry.
        assertEquals("申请休学", apply.getText().toString());
        apply.performClick();
        SuspensionListAct list = start(SuspensionListAct.class, nextStarted());
        Ui.inDialog(R.id.notice_btn);
        return list;
    }

    @Test
    public void suspensionListReturnsToSchoolAndRevokes() throws Exception {
        SuspensionListAct list = openFromStudentInfo();
        assertTrue(texts(list).toString(), texts(list).contains("休学原因：示例内容1"));
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.backschoolapply).performClick();
        Student.confirm();
        // Returning to school sets inSchoolKbn "1" on the row.
        assertEquals("1", backend.store.table("dropOuts").getJSONObject(0).getString("inSchoolKbn"));
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btn_appvbak).performClick();
        Student.confirm();
        // Revoking deletes the only row.
        assertTrue(backend.store.table("dropOuts").isEmpty());
    }

    @Test
    public void suspensionApplyChecksDatesReasonAndProofThenSends() throws Exception {
        SuspensionListAct list = openFromStudentInfo();
        list.findViewById(R.id.tool_right).performClick();
        SuspensionAct form = start(SuspensionAct.class, nextStarted());
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请选择开始日期", Ui.toast());
        Student.tap(form.findViewById(R.id.leavestartdate));
        Student.confirm();
        Student.tap(form.findViewById(R.id.leaveenddate));
        Student.confirm();
        // Both dates were accepted as they opened, a span under 180 days, so the commit is
        // refused.
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("休学天数不可小于180天", Ui.toast());
        // Reopens the end date and moves it one year ahead so the span is long enough.
        Student.tap(form.findViewById(R.id.leaveenddate));
        DatePicker dp = ShadowDialog.getLatestDialog().findViewById(R.id.dia_datepicker);
        dp.updateDate(dp.getYear() + 1, dp.getMonth(), dp.getDayOfMonth());
        Student.confirm();
        ((EditText) form.findViewById(R.id.leavereason)).setText("出国交流");
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请上传休学证明", Ui.toast());

        // Grants camera and storage permissions so tapping the proof image starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Student.tap(form.findViewById(R.id.img_prove));
        File proof = new File(form.getCacheDir(), "proof.png");
        Files.write(proof.toPath(), new byte[]{1, 2, 3});
        // Writes a small file to the cache and hands it back as the picker's result, as a chosen
        // image.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        Student.tap(form.findViewById(R.id.btn_commit));
        // The new application is stored as the second row.
        JSONObject added = backend.store.table("dropOuts").getJSONObject(1);
        assertEquals("出国交流", added.getString("dropReason"));
        assertTrue(added.toJSONString(), added.getString("dropEnclosure").startsWith("/upload/"));
        // Row 1 is fetched first so its texts are part of the list before the check.
        Ui.row(list.findViewById(R.id.ab_recycle), 1);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.List.of("休学原因：出国交流", "所在学期：2024春季", "所在分院：北京校区")));

        Ui.row(list.findViewById(R.id.ab_recycle), 1).findViewById(R.id.btn_appvedt).performClick();
        SuspensionAct edit = start(SuspensionAct.class, nextStarted());
        ((EditText) edit.findViewById(R.id.leavereason)).setText("访学");
        Student.tap(edit.findViewById(R.id.btn_commit));
        // The edit keeps two rows and changes the same stored object, so added shows the new
        // reason with its proof path kept.
        assertEquals(2, backend.store.table("dropOuts").size());
        assertEquals("访学", added.getString("dropReason"));
        assertTrue(added.toJSONString(), added.getString("dropEnclosure").startsWith("/upload/"));
        Ui.row(list.findViewById(R.id.ab_recycle), 1).findViewById(R.id.btn_appvbak).performClick();
        Student.confirm();
        assertEquals(1, backend.store.table("dropOuts").size());
        // Revoking row 1 leaves the seeded application with dropNo "1".
        assertEquals("1", backend.store.table("dropOuts").getJSONObject(0).getString("dropNo"));
    }

    @Test
    public void suspensionEditNeedsInSchoolProofWhenTickedThenUpdates() throws Exception {
        SuspensionListAct list = openFromStudentInfo();
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btn_appvedt).performClick();
        SuspensionAct form = start(SuspensionAct.class, nextStarted());
        ((EditText) form.findViewById(R.id.leavereason)).setText("出国交流");
        ((CheckBox) form.findViewById(R.id.cb_inschool)).setChecked(true);
        // With the in-school box ticked and no proof, commit is refused; unticking lets the edit
        // through.
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请上传在校大学生证明", Ui.toast());
        ((CheckBox) form.findViewById(R.id.cb_inschool)).setChecked(false);
        Student.tap(form.findViewById(R.id.btn_commit));
        assertEquals("出国交流", backend.store.table("dropOuts").getJSONObject(0).getString("dropReason"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void afterAWithdrawalAPendingApplicationStillShowsEditAndWithdraw() throws Exception {
        // Seeds three rows cloned from row 0 with dropType 0: pending dropNo "1", dropNo "2"
        // approved at both levels, and pending dropNo "3".
        JSONObject pending = backend.store.table("dropOuts").getJSONObject(0).fluentPut("dropType", 0);
        JSONObject approved = ((JSONObject) pending.clone()).fluentPut("dropNo", "2").fluentPut("dropApprovalResult", new JSONObject().fluentPut("code", "02"));
        backend.store.table("dropOuts").add(approved.fluentPut("dropDirectorApprovalResult", new JSONObject().fluentPut("code", "02")));
        backend.store.table("dropOuts").add(((JSONObject) pending.clone()).fluentPut("dropNo", "3"));
        SuspensionListAct list = openFromStudentInfo();
        RecyclerView rows = list.findViewById(R.id.ab_recycle);
        // After row 0 is withdrawn, the row now at position 1 must still show both withdraw and
        // edit.
        Ui.row(rows, 0).findViewById(R.id.btn_appvbak).performClick();
        Student.confirm();
        assertEquals(View.VISIBLE, Ui.row(rows, 1).findViewById(R.id.btn_appvbak).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(rows, 1).findViewById(R.id.btn_appvedt).getVisibility());
    }
}
