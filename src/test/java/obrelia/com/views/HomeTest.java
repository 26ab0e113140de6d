/*
 * Exercises the home screen against the backend store. It covers the launch ad cached by home, the
 * drawer, the server-provided tabs and cards, the web tab, click reporting and routing, profile
 * refresh from a stored token, the update and privacy dialogs, the nutritionist disclaimer and the
 * survey prompt. Each test starts HomePage or another screen, then checks started intents, dialogs
 * found by view id, preference values, or rows the app wrote to store tables. The text and page
 * helpers read a dialog's TextView and switch the tab pager.
 */
package obrelia.com.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.util.xSP;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.access.ActLogin;

import static obrelia.com.StudentSession.signIn;
import static obrelia.com.Ui.clickText;
import static obrelia.com.Ui.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {

    /**
     * Casts the found view to TextView, so the id must exist in the dialog and be a text view.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Switches the pager, then idles so callers can check dialogs or the current item afterwards.
     */
    static void page(HomePage h, int i) throws InterruptedException {
        ((ViewPager) h.findViewById(R.id.tabViewPager)).setCurrentItem(i);
        idle();
    }

    @Test
    public void launchShowsTheAdCachedByHomeAndOpensIt() throws Exception {
        // HomePage runs first because it stores the launch ad info that LaunchAct reads; LaunchAct
        // then shows the ad with an image, and tapping it opens ActPageMd with FROM_LAUNCH set to
        // true.
        start(HomePage.class);
        assertTrue(SpStrings.getLaunchAdInfo() != null);
        LaunchAct l = start(LaunchAct.class);
        assertEquals(View.VISIBLE, l.findViewById(R.id.ad_layout).getVisibility());
        assertNotNull(((ImageView) l.findViewById(R.id.img_ad)).getDrawable());
        l.findViewById(R.id.img_ad).performClick();
        Intent next = nextStarted();
        assertEquals(ActPageMd.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FROM_LAUNCH", false));
    }

    @Test
    public void drawerRowOpensItsScreen() throws Exception {
        HomePage h = start(HomePage.class);
        ((android.support.v4.widget.DrawerLayout) h.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        obrelia.com.Ui.lay(h);
        clickText(h.getWindow().getDecorView(), "应用设置");
        assertEquals(obrelia.com.views.home.ActSetting.class.getName(), nextStarted().getComponent().getClassName());
        View head = h.findViewById(R.id.head_headimg);
        // While signed out, the header shows 游客, and tapping the avatar opens ActLogin.
        assertTrue(head.isShown() && texts(h).contains("游客"));
        head.performClick();
        assertEquals(ActLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirServerCards() throws Exception {
        HomePage h = start(HomePage.class);
        assertTrue(texts(h).containsAll(List.of("训练视频", "我的考试", "去考试")));
    }

    @Test
    public void webTabLoadsTheCardUrl() throws Exception {
        HomePage h = start(HomePage.class);
        page(h, 3);
        // Pager index 3 is the web tab, and it must load the URL given by its card.
        assertEquals("https://app.example/sphtml/find.html", org.robolectric.Shadows.shadowOf((WebView) h.findViewById(R.id.web_home)).getLastLoadedUrl());
    }

    @Test
    public void cardTapIsReportedThenRoutedOrSentToLogin() throws Exception {
        HomePage h = start(HomePage.class);
        // Each card tap is written to the clicks table as well as routed; the 训练视频 tap opens
        // ActPageVideo, and its report is row 1 with id "1".
        clickText(h.getWindow().getDecorView(), "训练视频");
        assertEquals(ActPageVideo.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", backend.store.table("clicks").getJSONObject(1).getString("id"));
        clickText(h.getWindow().getDecorView(), "营养文章");
        assertEquals(ActPageMd.class.getName(), nextStarted().getComponent().getClassName());
        // Signed out, 去考试 sends the student to ActLogin, yet the tap is still reported, giving 4
        // rows.
        clickText(h.getWindow().getDecorView(), "去考试");
        assertEquals(ActLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(4, backend.store.table("clicks").size());

        signIn(backend);
        // After sign-in the same card opens the exam screen, and clicks grows from 4 to 6 for this
        // single tap.
        clickText(h.getWindow().getDecorView(), "去考试");
        Intent next = nextStarted();
        assertEquals("obrelia.com.views.home.b_action.a_test.view.ActTest", next.getComponent().getClassName());
        assertEquals(6, backend.store.table("clicks").size());
    }

    @Test
    public void storedTokenRefreshesProfileTabsAndReportsDevice() throws Exception {
        // Only a token is stored. Starting HomePage must fetch the profile, putting the nickname
        // into preferences and the header, load the student's tabs, and log the device with uid
        // "1" and device name robolectric.
        xSP.put(SpStrings.USERINFO, "{\"token\":\"tok-student-1\"}");
        HomePage h = start(HomePage.class);
        assertEquals("学员小李", SpStrings.getUserInfo().getNickName());
        assertEquals("学员小李", ((TextView) h.findViewById(R.id.head_username)).getText().toString());
        List<String> shown = texts(h);
        assertTrue(shown.toString(), shown.containsAll(List.of("运动营养师", "ACSM", "推荐")));
        JSONObject log = backend.store.table("loginLogs").getJSONObject(0);
        assertEquals("1", log.getString("uid"));
        assertEquals("robolectric", log.getString("deviceName"));
    }

    @Test
    public void newerVersionIsAnnounced() throws Exception {
        start(HomePage.class);
        // The update dialog is the one holding alert_title.
        assertEquals("发现新版本", text(dialogWith(R.id.alert_title), R.id.alert_title));
    }

    @Test
    public void privacyAgreementAskedUntilAccepted() throws Exception {
        start(HomePage.class);
        // Agreeing stores "1" under isFist, so a second start of HomePage must show no agreement
        // dialog.
        dialogWith(R.id.agree).findViewById(R.id.agree).performClick();
        assertEquals("1", xSP.get("isFist", ""));
        start(HomePage.class);
        assertNull(dialogWith(R.id.agree));
    }

    @Test
    public void nutritionistDisclaimerRefusedThenAgreed() throws Exception {
        signIn(backend);
        HomePage h = start(HomePage.class);
        ViewPager vp = h.findViewById(R.id.tabViewPager);
        // Leaving page 0 and coming back shows the disclaimer. Refusing with the left button sends
        // the pager back to item 1.
        page(h, 1);
        page(h, 0);
        Dialog d = dialogWith(R.id.bt_left);
        assertEquals("本课程内容仅供参考", text(d, R.id.notice_title));
        d.findViewById(R.id.bt_left).performClick();
        idle();
        assertEquals(1, vp.getCurrentItem());
        page(h, 0);
        // On the next visit, the right button agrees and writes isAlert "0" to sportFlags row 0.
        dialogWith(R.id.bt_right).findViewById(R.id.bt_right).performClick();
        idle();
        assertEquals("0", backend.store.table("sportFlags").getJSONObject(0).getString("isAlert"));
    }

    @Test
    public void pendingSurveyLeadsToTheSurveyList() throws Exception {
        signIn(backend);
        start(HomePage.class);
        // Exactly one showing dialog holds tv_notice, so the survey prompt is not shown twice; its
        // positive button starts a screen with ID "11".
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && x.findViewById(R.id.tv_notice) != null).count());
        AlertDialog d = (AlertDialog) dialogWith(R.id.tv_notice);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("11", nextStarted().getStringExtra("ID"));

        // CerAct shows the same survey prompt, which leads to the same ID.
        start(obrelia.com.views.home.certificate.CerAct.class);
        ((AlertDialog) dialogWith(R.id.tv_notice)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("11", nextStarted().getStringExtra("ID"));
    }
}
