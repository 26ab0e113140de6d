/*
 * Checks the body base-info screen. It shows the profile, lets the student pick an age range from
 * a popup and save it, rejects saving without the required fields, and uploads and deletes body
 * photos. Every test signs in first. Results are read from the bodyBase and bodyPics tables and
 * from the screen's finishing state.
 */
package obrelia.com.views.bodyinfo;

import obrelia.com.Ui;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.home.e_zoe.ZoeTabAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseInfoActTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    @Test
    public void showsProfileAndSavesAPickedAge() throws Exception {
        ZoeTabAct me = start(ZoeTabAct.class);
        // The screen is reached from ZoeTabAct's 基础信息 entry.
        Ui.clickText(me.getWindow().getDecorView(), "基础信息");
        Intent next = nextStarted();
        assertEquals(BaseInfoAct.class.getName(), next.getComponent().getClassName());
        BaseInfoAct act = start(BaseInfoAct.class, next);
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("男", "18-25", "170")));
        // Tapping the current age opens a popup list; child 1 is the second range, saved as age
        // "02", while sex keeps "01". Saving finishes the screen.
        Ui.clickText(act.getWindow().getDecorView(), "18-25");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) pop.getContentView().findViewById(R.id.pop_recy)).getChildAt(1).performClick();
        act.findViewById(R.id.bt_commit).performClick();
        idle();
        JSONObject rec = backend.store.table("bodyBase").getJSONObject(0);
        assertEquals("02", rec.getString("age"));
        assertEquals("01", rec.getString("sex"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void requiresSexAgeAndHeightBeforeSaving() throws Exception {
        // Blanking sex and height in the stored record makes saving fail with the sex prompt
        // first, and the screen stays open.
        backend.store.table("bodyBase").getJSONObject(0).fluentPut("sex", "").fluentPut("height", "");
        BaseInfoAct act = start(BaseInfoAct.class);
        act.findViewById(R.id.bt_commit).performClick();
        idle();
        assertEquals("请选择性别", Ui.toast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void uploadsAPickedPhotoAndDeletesOne() throws Exception {
        // Camera and storage permissions are granted up front so tapping the upload cell starts
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseInfoAct act = start(BaseInfoAct.class);
        // An age is picked first so the final save succeeds.
        Ui.clickText(act.getWindow().getDecorView(), "18-25");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) pop.getContentView().findViewById(R.id.pop_recy)).getChildAt(1).performClick();
        RecyclerView grid = act.findViewById(R.id.rc_img);
        // Grid child 1's upload control starts the picker for a result; a three-byte temp JPEG is
        // returned as its data URI.
        grid.getChildAt(1).findViewById(R.id.img_up).performClick();
        idle();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("body", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();
        JSONArray pics = backend.store.table("bodyPics");
        // The upload adds a second bodyPics row whose path starts with /upload/, and the grid
        // grows to 3 items.
        assertEquals(2, pics.size());
        assertTrue(pics.getJSONObject(1).getString("bodyPic").startsWith("/upload/"));
        assertEquals(3, grid.getAdapter().getItemCount());

        // Deleting from child 0 removes one row and one grid item; saving still stores age "02".
        grid.getChildAt(0).findViewById(R.id.img_delet).performClick();
        idle();
        assertEquals(1, pics.size());
        assertEquals(2, grid.getAdapter().getItemCount());
        act.findViewById(R.id.bt_commit).performClick();
        idle();
        assertEquals("02", backend.store.table("bodyBase").getJSONObject(0).getString("age"));
    }
}
