/*
 * Checks the settings screen ActSetting: logout, an expired session, the QQ group row, the version
 * check and the user agreement page. Most tests sign in against the test backend first. The
 * version test edits the alerts table between two taps, so later taps see the changed backend
 * data.
 */
package obrelia.com.views.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garsazo.lib.util.xSP;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.access.ActLogin;
import obrelia.com.views.home.xieyi.ActXieyiWeb;

import static obrelia.com.StudentSession.signIn;
import static obrelia.com.Ui.click;
import static obrelia.com.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestBase {

    @Test
    public void logoutAfterConfirmClearsTheUser() throws Exception {
        // The signed-in user's nickname must be on screen before logging out.
        signIn(backend);
        ActSetting s = start(ActSetting.class);
        assertTrue(texts(s).contains("学员小李"));
        click(s, R.id.btn_logout);
        // Logout happens only after the confirm dialog's conform_btn is clicked; after it the
        // stored user info is null and the logout button is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
        assertNull(SpStrings.getUserInfo());
        assertEquals(View.GONE, s.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() throws Exception {
        // A stored user whose token is "expired" makes the screen show the expiry toast, clear the
        // stored user and start ActLogin, with no sign-in step.
        xSP.put(SpStrings.USERINFO, "{\"token\":\"expired\"}");
        start(ActSetting.class);
        assertEquals("登录已过期，请重新登录", toast());
        assertNull(SpStrings.getUserInfo());
        assertEquals(ActLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void qqGroupRowOpensQqWithTheGroupKey() throws Exception {
        signIn(backend);
        ActSetting s = start(ActSetting.class);
        assertEquals("100000", ((TextView) s.findViewById(R.id.tv_qq_set)).getText().toString());
        click(s, R.id.lay_qqgroup);
        Intent qq = shadowOf(s).getNextStartedActivity();
        // The QQ link uses the mqqopensdkapi scheme and ends in the percent-encoded query
        // "k=key1".
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://") && qq.getDataString().endsWith("k%3Dkey1"));
    }

    @Test
    public void checkVersionShowsNewerOrLatest() throws Exception {
        ActSetting s = start(ActSetting.class);
        click(s, R.id.lay_check_version);
        // The first tap finds a newer version in the alerts table and shows the update dialog.
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_title)).getText().toString());

        // Setting versionCode to "1" in the same alerts row makes the second tap report the
        // current version as the latest.
        backend.store.table("alerts").getJSONObject(0).put("versionCode", "1");
        click(s, R.id.lay_check_version);
        assertEquals("您当前使用的是最新版本", toast());
    }

    @Test
    public void agreementOpensTheBundledPage() throws Exception {
        ActSetting s = start(ActSetting.class);
        click(s, R.id.lay_xy);
        Intent next = shadowOf(s).getNextStartedActivity();
        // The intent from the settings row is reused to start ActXieyiWeb, which must load the
        // bundled asset page.
        ActXieyiWeb x = start(ActXieyiWeb.class, next);
        assertEquals("file:///android_asset/web/userxy.html", shadowOf((WebView) x.findViewById(R.id.webView)).getLastLoadedUrl());
        // available() > 0 checks that the asset file exists and is not empty.
        assertTrue(x.getAssets().open("web/userxy.html").available() > 0);
    }
}
