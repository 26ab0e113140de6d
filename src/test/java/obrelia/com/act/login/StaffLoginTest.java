/*
 * Robolectric tests cover staff sign-in, registration, password recovery and change, and the home
 * screen, all against the fake backend store. Tests edit backend rows directly, drive screens
 * through the shared Ui helpers, and read results from toasts, started intents, SPUtil preferences
 * and the store. Each screen reached by a click is started from the intent the click produced.
 */
package obrelia.com.act.login;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.misavia.idcsollib.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import obrelia.com.R;
import obrelia.com.act.StaffTestBase;
import obrelia.com.act.home.HomeAct;
import obrelia.com.act.msg.MsgAct;
import obrelia.com.act.my.MyAct;
import obrelia.com.act.my.MyDetailInfoAct;
import obrelia.com.util.StringUtils;

import static obrelia.com.Ui.click;
import static obrelia.com.Ui.clickText;
import static obrelia.com.Ui.type;
import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StaffLoginTest extends StaffTestBase {

    /**
     * First staff row, the account home() and login use; tests change it in place before the
     * screen reads it.
     */
    private JSONObject staff() {
        return backend.store.table("staff").getJSONObject(0);
    }

    @Test
    public void loginStoresUserAndOpensHome() throws Exception {
        HomeAct home = home();
        assertEquals("101", StringUtils.getUid());
        assertTrue(texts(home).containsAll(List.of("快速查询", "学员管理", "学员查询", "巡课", "转介绍", "我的")));
    }

    @Test
    public void loginRejectsBadInput() throws Exception {
        login("", "123456");
        assertEquals("请输入手机号码", toast());
        login("139000", "123456");
        assertEquals("手机号码格式不正确", toast());
        login("13900000001", "");
        assertEquals("请输入密码", toast());
        login("13900000001", "bad999");
        assertEquals("密码错误", toast());
        login("13900000009", "123456");
        assertEquals("用户名不存在", toast());
        // None of the failed attempts may leave user info in preferences.
        assertNull(SPUtil.get(StringUtils.SDF_USERINFO, null));
    }

    @Test
    public void registerModeCreatesAccountAndOpensHome() throws Exception {
        // The "registeract" extra picks the mode; "registeract_reg" is registration, which rejects
        // a phone that is already a staff row.
        RegisterAct reg = start(RegisterAct.class, new Intent().setClassName("obrelia.com", RegisterAct.class.getName())
                .putExtra("registeract", "registeract_reg"));
        type(reg, R.id.phone_number, "13900000001");
        click(reg, R.id.send_code);
        assertEquals("该手机号已注册", toast());
        type(reg, R.id.phone_number, "13900000055");
        // The tests wait 700 ms before every repeated click on the same screen's buttons.
        Thread.sleep(700);
        click(reg, R.id.send_code);
        type(reg, R.id.username, "新员工");
        type(reg, R.id.regist_code, "123456");
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.check_password, "abc123");
        click(reg, R.id.bt_regist);
        assertEquals(HomeAct.class.getName(), nextStarted().getComponent().getClassName());
        // The new account is the fourth staff row, after the three seeded ones, and its uid
        // becomes the stored uid.
        JSONObject u = backend.store.table("staff").getJSONObject(3);
        assertEquals("新员工", u.get("nickname"));
        assertEquals(u.get("uid"), StringUtils.getUid());
    }

    @Test
    public void forgotPasswordResetsBySmsCode() throws Exception {
        LoginAct login = start(LoginAct.class);
        // The "找回密码" link starts RegisterAct; its intent is reused so the screen opens in recovery
        // mode.
        clickText(login.getWindow().getDecorView(), "找回密码");
        RegisterAct reg = start(RegisterAct.class, nextStarted());
        type(reg, R.id.phone_number, "13900000001");
        click(reg, R.id.send_code);
        type(reg, R.id.regist_code, "123456");
        type(reg, R.id.et_password, "new123");
        type(reg, R.id.check_password, "new123");
        click(reg, R.id.bt_regist);
        assertEquals("找回密码成功", toast());
        assertEquals("new123", staff().get("psw"));
    }

    @Test
    public void forgotPasswordChecks() throws Exception {
        RegisterAct reg = start(RegisterAct.class, new Intent().setClassName("obrelia.com", RegisterAct.class.getName())
                .putExtra("registeract", "registeract_find"));
        type(reg, R.id.phone_number, "13900000077");
        click(reg, R.id.send_code);
        assertEquals("该手机号未注册", toast());
        type(reg, R.id.phone_number, "13900000001");
        // A five-digit code fails the local format check; "654321" later passes local checks but
        // the backend answers "验证码错误", so the password stays "123456".
        type(reg, R.id.regist_code, "12345");
        Thread.sleep(700);
        click(reg, R.id.bt_regist);
        assertEquals("验证码不正确", toast());
        type(reg, R.id.regist_code, "654321");
        type(reg, R.id.et_password, "new123");
        type(reg, R.id.check_password, "new124");
        Thread.sleep(700);
        click(reg, R.id.bt_regist);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.check_password, "new123");
        Thread.sleep(700);
        click(reg, R.id.bt_regist);
        assertEquals("验证码错误", toast());
        assertEquals("123456", staff().get("psw"));
    }

    @Test
    public void changePasswordFromProfile() throws Exception {
        MyAct my = start(MyAct.class, fromHome(home(), R.string.my));
        click(my, R.id.tv_my_detail);
        MyDetailInfoAct detail = start(MyDetailInfoAct.class, nextStarted());
        click(detail, R.id.tv_changepwd);
        ChangePwdAct ch = start(ChangePwdAct.class, nextStarted());
        type(ch, R.id.et_oldpwd, "wrong1");
        type(ch, R.id.et_newpwd, "abc789");
        type(ch, R.id.et_confpwd, "abc789");
        click(ch, R.id.bt_commit_changepwd);
        assertEquals("旧密码错误", toast());
        type(ch, R.id.et_oldpwd, "123456");
        Thread.sleep(700);
        click(ch, R.id.bt_commit_changepwd);
        assertEquals("修改密码成功", toast());
        assertEquals("abc789", staff().get("psw"));
    }

    @Test
    public void homeMenuFollowsRoleAndAccountStatus() throws Exception {
        // Status "0" is set before sign-in, so the stored status is "0" and the student-management
        // entry gives no intent, only a toast.
        staff().put("status", "0");
        HomeAct home = home();
        assertEquals("0", SPUtil.get(StringUtils.SDF_USERSTATUS, null));
        assertNull(fromHome(home, R.string.enrollmanage));
        assertEquals("账号已失效，请重新登录", toast());
        // Base data and the course set are still cached for an invalid account.
        assertTrue(((String) SPUtil.get(StringUtils.SDF_BASEDATE, "")).contains("stu_statuses"));
        assertTrue(((String) SPUtil.get(StringUtils.SDF_COURSESET, "")).contains("全能套餐"));
        // onResume is called through reflection so the menu is rebuilt from the changed role and
        // portal flag without signing in again; type "6" keeps only the query entry.
        staff().put("user_type", "6");
        staff().put("canPotral", "0");
        ReflectionHelpers.callInstanceMethod(home, "onResume");
        idle();
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("学员查询") && !shown.contains("学员管理") && !shown.contains("巡课"));
    }

    @Test
    public void newerVersionPromptsDownload() throws Exception {
        home();
        assertFalse(dialog().contains("修复已知问题"));
        // Raising the stored version_code to "2" makes the second sign-in see a newer version and
        // show the update dialog.
        backend.store.table("appVersions").getJSONObject(0).put("version_code", "2");
        home();
        assertTrue(dialog().toString(), dialog().contains("修复已知问题"));
        // Several dialogs may exist, so only the one that is showing and has the download button
        // is clicked.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.dia_newv_godown) != null) d.findViewById(R.id.dia_newv_godown).performClick();
        assertEquals("http://app-server.example:9050/mobileApp/download", nextStarted().getDataString());
    }

    @Test
    public void homeShowsNoticeAndAlertAndRegistersPush() throws Exception {
        // A maintenance notice with one labelled button and an empty second button.
        backend.store.table("maintenance").add(new JSONObject().fluentPut("title", "系统维护").fluentPut("content", "今晚维护")
                .fluentPut("btn1", new JSONObject().fluentPut("Tx", "知道了").fluentPut("To", "*")).fluentPut("btn2", new JSONObject()));
        backend.store.table("alerts").getJSONObject(0).put("versionName", "2");
        HomeAct home = home();
        assertTrue(dialog().containsAll(List.of("系统维护", "今晚维护", "知道了")));
        // Advances the main looper by 3000 ms so the delayed new-version alert is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        idle();
        assertTrue(dialog().toString(), dialog().containsAll(List.of("发现新版本", "立即更新")));
        // Push registration is read from static fields on JPushInterface; the alias is the staff
        // token.
        assertEquals("tok-staff-101", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertFalse(((Set<?>) ReflectionHelpers.getStaticField(JPushInterface.class, "tags")).isEmpty());
        click(home, R.id.msgtx);
        Intent msg = nextStarted();
        assertEquals(MsgAct.class.getName(), msg.getComponent().getClassName());
        assertTrue(texts(start(MsgAct.class, msg)).contains("3月10日开学，请做好准备"));
    }
}
