/*
 * Covers login, registration, password reset, QQ binding and device-unbind requests through
 * ActLogin, using the backend's users table. Tests type into fields and tap buttons, then check
 * the toast, the token read back through SpStrings, and store rows. fillDialog serves the
 * register, reset and bind flows, since all three open the dialog that holds edt_username_regist.
 */
package obrelia.com.views.access;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.util.xSP;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.util.SpStrings;

import static obrelia.com.Ui.click;
import static obrelia.com.Ui.clickText;
import static obrelia.com.Ui.dialogWith;
import static obrelia.com.Ui.toast;
import static obrelia.com.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Granted before every test, so each screen runs with phone-state access already held.
     */
    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Fills the register / reset / bind dialog, asking for the code first. */
    static void fillDialog(String phone, String code, String psw, String conf) throws InterruptedException {
        // The dialog is found by its phone field. The code is requested after the phone is filled
        // in and before the code field is set, and submit comes last. Calling it again refills
        // whichever dialog is still showing, which registerDialogChecks relies on for its three
        // attempts in a row.
        Dialog d = dialogWith(R.id.edt_username_regist);
        ((EditText) d.findViewById(R.id.edt_username_regist)).setText(phone);
        d.findViewById(R.id.btn_varcode_regist).performClick();
        idle();
        ((EditText) d.findViewById(R.id.edt_varcode_regist)).setText(code);
        ((EditText) d.findViewById(R.id.edt_psw_regist)).setText(psw);
        ((EditText) d.findViewById(R.id.edt_psw_conf_regist)).setText(conf);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Scans users for the first row with that phonenum; returns null when none matches.
     */
    JSONObject userByPhone(String phone) {
        for (Object o : backend.store.table("users")) if (phone.equals(((JSONObject) o).getString("phonenum"))) return (JSONObject) o;
        return null;
    }

    @Test
    public void passwordAndCodeLoginStoreTheToken() throws Exception {
        ActLogin a = start(ActLogin.class);
        // A correct phone and password store token tok-student-1, show 登录成功 and finish the screen.
        type(a, R.id.phone_number, "13800000001");
        type(a, R.id.password, "123456");
        click(a, R.id.btn_login);
        assertEquals("tok-student-1", SpStrings.getUserToken());
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());

        // Removing USERINFO signs the student out; to_login_way then switches to code login, where
        // the code is sent before it is entered.
        xSP.remove(SpStrings.USERINFO);
        a = start(ActLogin.class);
        click(a, R.id.to_login_way);
        type(a, R.id.et_phone_number, "13800000001");
        click(a, R.id.tv_send_code);
        assertEquals("验证码发送成功", toast());
        type(a, R.id.et_user_vfcode, "123456");
        click(a, R.id.btn_login);
        assertEquals("tok-student-1", SpStrings.getUserToken());
    }

    @Test
    public void loginRejectsMissingOrWrongInput() throws Exception {
        ActLogin a = start(ActLogin.class);
        // Each click reports only the first problem, in this order: empty phone, empty password,
        // wrong password.
        click(a, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(a, R.id.phone_number, "13800000001");
        click(a, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(a, R.id.password, "bad");
        click(a, R.id.btn_login);
        assertEquals("密码错误", toast());

        click(a, R.id.to_login_way);
        // A four-digit phone is rejected before any code is sent; a wrong code fails, and no token
        // is stored.
        type(a, R.id.et_phone_number, "1380");
        click(a, R.id.tv_send_code);
        assertEquals("请输入正确手机号", toast());
        type(a, R.id.et_phone_number, "13800000001");
        type(a, R.id.et_user_vfcode, "000000");
        click(a, R.id.btn_login);
        assertEquals("验证码错误", toast());
        assertEquals(null, SpStrings.getUserToken());
    }

    @Test
    public void registerWithCodeSignsTheNewUserIn() throws Exception {
        ActLogin a = start(ActLogin.class);
        click(a, R.id.to_registe);
        // A new phone with the right code and matching passwords registers and signs in with that
        // user's token.
        fillDialog("13800000009", "123456", "abc123", "abc123");
        assertEquals("注册成功", toast());
        assertEquals(userByPhone("13800000009").getString("token"), SpStrings.getUserToken());
    }

    @Test
    public void registerDialogChecks() throws Exception {
        ActLogin a = start(ActLogin.class);
        click(a, R.id.to_registe);
        // Three attempts on one dialog: passwords that differ, a wrong code, and a phone already
        // registered; none of them stores a token.
        fillDialog("13800000009", "123456", "abc123", "abc124");
        assertEquals("两次密码不一致", toast());
        fillDialog("13800000009", "999999", "abc123", "abc123");
        assertEquals("验证码错误", toast());
        fillDialog("13800000001", "123456", "abc123", "abc123");
        assertEquals("该手机号已注册", toast());
        assertEquals(null, SpStrings.getUserToken());
    }

    @Test
    public void resetPasswordWithCode() throws Exception {
        ActLogin a = start(ActLogin.class);
        clickText(a.getWindow().getDecorView(), "忘记密码");
        // A reset writes the new password into that user's psw.
        fillDialog("13800000001", "123456", "654321", "654321");
        assertEquals("修改密码成功，请重新登录", toast());
        assertEquals("654321", userByPhone("13800000001").getString("psw"));
    }

    @Test
    public void qqLoginBindsPhoneThenLogsStraightIn() throws Exception {
        ActLogin a = start(ActLogin.class);
        // The first QQ tap finds no binding and opens the dialog; binding a new phone creates the
        // user and signs in with its token.
        click(a, R.id.img_qq);
        fillDialog("13800000010", "123456", "abc123", "abc123");
        assertEquals("绑定成功", toast());
        JSONObject bound = userByPhone("13800000010");
        assertEquals(bound.getString("token"), SpStrings.getUserToken());

        xSP.remove(SpStrings.USERINFO);
        a = start(ActLogin.class);
        // After sign-out, a second QQ tap logs straight in with the bound token and finishes the
        // screen.
        click(a, R.id.img_qq);
        assertEquals(bound.getString("token"), SpStrings.getUserToken());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deviceBoundElsewhereOffersUnbindRequest() throws Exception {
        // A device value set on the user makes password login refuse, store no token, and offer
        // 申请解绑 on the dialog's alert_btnb.
        userByPhone("13800000001").put("device", "other-phone");
        ActLogin a = start(ActLogin.class);
        type(a, R.id.phone_number, "13800000001");
        type(a, R.id.password, "123456");
        click(a, R.id.btn_login);
        assertEquals(null, SpStrings.getUserToken());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("申请解绑", ((TextView) d.findViewById(R.id.alert_btnb)).getText().toString());
        d.findViewById(R.id.alert_btnb).performClick();
        Intent next = nextStarted();
        assertEquals(UnbindAct.class.getName(), next.getComponent().getClassName());

        // UnbindAct arrives with the phone filled in; the submitted request is stored in unbinds
        // with the phone and the reason in infos.
        UnbindAct u = start(UnbindAct.class, next);
        assertEquals("13800000001", ((EditText) u.findViewById(R.id.ET_phone)).getText().toString());
        type(u, R.id.ET_password, "123456");
        type(u, R.id.ET_release, "换了手机");
        click(u, R.id.Btn_commit);
        assertEquals("解绑申请成功，请等待管理员审核", toast());
        JSONObject req = backend.store.table("unbinds").getJSONObject(0);
        assertEquals("13800000001", req.getString("phonenum"));
        assertEquals("换了手机", req.getString("infos"));
    }
}
