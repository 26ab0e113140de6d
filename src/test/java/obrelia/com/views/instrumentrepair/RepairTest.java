/*
 * Tests the equipment-repair form InstrumentRepairInfoAct. fill() sets the device type, branch and
 * campus spinners and the three text fields, and commit() confirms through the positive button of
 * the AlertDialog. The stored repairs row is then checked field by field. One test attaches two
 * photos through the picker result; the other leaves one field empty and checks the repeated-tap
 * guard.
 */
package obrelia.com.views.instrumentrepair;

import obrelia.com.Ui;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Each call writes three bytes to a new temporary .jpg, so two calls give two distinct image
     * URIs.
     */
    private static Uri image() throws Exception {
        File f = File.createTempFile("repair", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(f);
    }

    /**
     * idle() between the branch and campus spinners lets the campus choices update for the chosen
     * branch before campus position 2 is selected.
     */
    private static InstrumentRepairInfoAct fill(String floor, String area, String content) throws Exception {
        InstrumentRepairInfoAct act = start(InstrumentRepairInfoAct.class);
        ((Spinner) act.findViewById(R.id.spn_device_type)).setSelection(1);
        ((Spinner) act.findViewById(R.id.spn_branch_courts)).setSelection(1);
        idle();
        ((Spinner) act.findViewById(R.id.spn_campus)).setSelection(2);
        ((EditText) act.findViewById(R.id.et_floor)).setText(floor);
        ((EditText) act.findViewById(R.id.et_area_content)).setText(area);
        ((EditText) act.findViewById(R.id.et_content)).setText(content);
        // The final idle() lets the spinner selections and text settle before a test commits.
        idle();
        return act;
    }

    private static void commit(InstrumentRepairInfoAct act) throws Exception {
        act.findViewById(R.id.btn_commit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void submitsARepairWithPhotosAndTheCampusOfTheChosenBranch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InstrumentRepairInfoAct act = fill("3", "东侧", "跑带不转");
        act.findViewById(R.id.rl_add_pics).performClick();
        idle();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        // The result carries two URIs in one ClipData, a multi-select pick, so the label reads 2
        // of a 9-photo limit.
        data.setClipData(ClipData.newRawUri("", image()));
        data.getClipData().addItem(new ClipData.Item(image()));
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, data);
        assertEquals("修改上传图片(2/9)", ((TextView) act.findViewById(R.id.tv_pics_desc)).getText().toString());
        commit(act);
        JSONObject r = backend.store.table("repairs").getJSONObject(0);
        assertEquals("01", r.getString("eType"));
        assertEquals("01", r.getString("szCode"));
        // With device type 1, branch 1 and campus 2 the row stores eType "01", szCode "01" and
        // disCode "D2".
        assertEquals("D2", r.getString("disCode"));
        assertEquals("3", r.getString("floor"));
        assertEquals("东侧", r.getString("region"));
        assertEquals("跑带不转", r.getString("describe"));
        // Both uploaded images are stored as one comma-separated imgs string.
        assertEquals(2, r.getString("imgs").split(",").length);
        assertTrue(act.isFinishing());
    }

    @Test
    public void stopsCopyingFieldsAtTheFirstEmptyOneAndBlocksRepeatedTaps() throws Exception {
        // The area field is empty, so fields are copied only up to it: floor is stored, but
        // describe, which follows it, is absent.
        InstrumentRepairInfoAct act = fill("3", "", "跑带不转");
        act.findViewById(R.id.btn_commit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A second tap before idle() runs hits the guard against repeated taps and shows its toast
        // instead of sending again.
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals("请勿频繁操作！", Ui.toast());
        idle();
        JSONObject r = backend.store.table("repairs").getJSONObject(0);
        assertEquals("3", r.getString("floor"));
        assertNull(r.get("describe"));
    }
}
