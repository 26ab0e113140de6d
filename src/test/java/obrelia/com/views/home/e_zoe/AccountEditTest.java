/*
 * Tests the account screens reached from settings: changing the password, changing the phone
 * number, feedback and editing the profile. fromSettings() signs in, taps a settings row, checks
 * which activity that row starts and starts it with the same intent. me() reads the first row of
 * the backend users table, so each test checks the stored result of its edits and not only the
 * toast.
 */
package obrelia.com.views.home.e_zoe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.home.ActSetting;

import static obrelia.com.StudentSession.signIn;
import static obrelia.com.Ui.click;
import static obrelia.com.Ui.toast;
import static obrelia.com.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountEditTest extends AppTestBase {

    /**
     * Only the first users row is read, which is the user that signIn() puts in session in these
     * tests.
     */
    JSONObject me() {
        return backend.store.table("users").getJSONObject(0);
    }

    /** Signs in, opens settings and taps a row; returns the screen the row opens. */
    <T extends Activity> T fromSettings(int row, Class<T> cls) throws Exception {
        signIn(backend);
        click(start(ActSetting.class), row);
        // The started intent is checked against cls before use, so a row that opens the wrong
        // screen fails here instead of at a cast.
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    @Test
    public void changePassword() throws Exception {
        SetPswAct a = fromSettings(R.id.lay_psw_change, SetPswAct.class);
        type(a, R.id.ET_old_password, "123456");
        type(a, R.id.ET_new_password, "abcdef");
        type(a, R.id.ET_con_password, "abcdef");
        // The stored psw changes to the new value only when the old password "123456" matches and
        // both new entries agree.
        click(a, R.id.Btn_commit);
        assertEquals("密码修改成功，下次登录请使用新密码", toast());
        assertEquals("abcdef", me().getString("psw"));
    }

    @Test
    public void changePasswordRejectsMismatchAndWrongOld() throws Exception {
        SetPswAct a = fromSettings(R.id.lay_psw_change, SetPswAct.class);
        type(a, R.id.ET_old_password, "123456");
        type(a, R.id.ET_new_password, "abcdef");
        type(a, R.id.ET_con_password, "abcdeg");
        // A mismatched confirmation is rejected with the old password still correct; the wrong old
        // password is then tried with matching entries, so each toast comes from one check alone.
        click(a, R.id.Btn_commit);
        assertEquals("两次密码不一致", toast());
        type(a, R.id.ET_old_password, "000000");
        type(a, R.id.ET_con_password, "abcdef");
        click(a, R.id.Btn_commit);
        assertEquals("旧密码错误", toast());
        // Neither rejected attempt changes the stored password.
        assertEquals("123456", me().getString("psw"));
    }

    @Test
    public void changePhoneWithCode() throws Exception {
        ChangeMobileAct a = fromSettings(R.id.lay_phone_change, ChangeMobileAct.class);
        type(a, R.id.ET_phone, "13800000020");
        // Requesting a code for a free eleven-digit number succeeds; the code "123456" typed next
        // is accepted on commit.
        click(a, R.id.Btn_getvcode);
        assertEquals("验证码发送成功", toast());
        type(a, R.id.ET_password, "123456");
        type(a, R.id.ET_vacode, "123456");
        click(a, R.id.Btn_commit);
        assertEquals("手机号修改成功，下次请使用新手机号登录", toast());
        assertEquals("13800000020", me().getString("phonenum"));
    }

    @Test
    public void changePhoneChecksNumberAndCode() throws Exception {
        ChangeMobileAct a = fromSettings(R.id.lay_phone_change, ChangeMobileAct.class);
        // "1380" is too short, "13800000002" already belongs to an account, and "000000" is a
        // wrong code; the stored number stays "13800000001" through all three.
        type(a, R.id.ET_phone, "1380");
        click(a, R.id.Btn_getvcode);
        assertEquals("请输入正确手机号", toast());
        type(a, R.id.ET_phone, "13800000002");
        click(a, R.id.Btn_getvcode);
        assertEquals("该手机号已注册", toast());
        type(a, R.id.ET_phone, "13800000020");
        click(a, R.id.Btn_getvcode);
        type(a, R.id.ET_vacode, "000000");
        click(a, R.id.Btn_commit);
        assertEquals("验证码错误", toast());
        assertEquals("13800000001", me().getString("phonenum"));
    }

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() throws Exception {
        FeedBackAct a = fromSettings(R.id.lay_feedback, FeedBackAct.class);
        // Tapping send with empty content stores nothing.
        click(a, R.id.btn_cmt);
        assertTrue(backend.store.table("feedbacks").isEmpty());
        type(a, R.id.content, "视频加载慢");
        click(a, R.id.btn_cmt);
        assertEquals("反馈成功，感谢您的反馈", toast());
        JSONObject f = backend.store.table("feedbacks").getJSONObject(0);
        assertEquals("视频加载慢", f.getString("content"));
        // The feedback row is tied to the signed-in user's uid "1".
        assertEquals("1", f.getString("uid"));
    }

    @Test
    public void editProfileSendsNameSexAndNewAvatar() throws Exception {
        // Camera and storage permissions are granted up front so the avatar picker can open
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(backend);
        obrelia.com.App.Companion.refreshMasterData();
        // refreshMasterData() loads in the background, so the loop calls idle() up to twenty times
        // until the master data is stored before the profile screen opens.
        for (int i = 0; i < 20 && SpStrings.getMasterData() == null; i++) idle();
        ZoeInfoUpdateAct a = start(ZoeInfoUpdateAct.class);
        // A nickname of one space is refused, leaving the stored nickName unchanged.
        type(a, R.id.in_nickname, " ");
        click(a, R.id.btn_commit);
        assertEquals("学员小李", me().getString("nickName"));

        type(a, R.id.in_nickname, "小李同学");
        Spinner sex = a.findViewById(R.id.in_sex);
        sex.setSelection(0);
        // The listener is called directly with position 0 so the screen records the choice at
        // once; position 0 is stored as sex "02".
        sex.getOnItemSelectedListener().onItemSelected(sex, null, 0, 0);
        click(a, R.id.in_headimg);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File img = new File(a.getCacheDir(), "me.png");
        // The avatar is a three-byte cache file returned as the picker result with RESULT_OK;
        // after commit the stored headImg path starts with "/upload/".
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        click(a, R.id.btn_commit);
        assertEquals("更新成功", toast());
        assertEquals("小李同学", me().getString("nickName"));
        assertEquals("02", me().getString("sex"));
        assertTrue(me().getString("headImg"), me().getString("headImg").startsWith("/upload/"));
    }
}
