/*
 * Tests server-driven pages reached through ArouterUtil. Each page type code opens its own
 * activity: "01" single, "02" tabbed, "04" video, "05" article and "06" web. The checks cover each
 * page's cards, comments, likes, collects, sharing, next-video playback, and, for the web page,
 * token substitution in the URL and photo upload through the file chooser.
 */
package obrelia.com.content;

import obrelia.com.StudentSession;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.video.PolyvVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.model.compont.page.PageAction;
import obrelia.com.tool.ArouterUtil;
import obrelia.com.views.ActPageMd;
import obrelia.com.views.ActPageSingle;
import obrelia.com.views.ActPageTab;
import obrelia.com.views.ActPageVideo;
import obrelia.com.views.ActWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PageScreensTest extends AppTestBase {

    /**
     * Builds a PageAction from type, id and tag, with the fixed title "页面". It hands the action to
     * ArouterUtil and returns the intent that routing started, for the caller to launch.
     */
    public static Intent route(String type, String id, String tag) throws InterruptedException {
        PageAction a = new PageAction();
        a.setPageType(type);
        a.setPageId(id);
        a.setPageTag(tag);
        a.setPageTitle("页面");
        ArouterUtil.INSTANCE.rounterTo(a);
        return nextStarted();
    }

    @Test
    public void singleAndTabbedServerPagesShowTheirCards() throws Exception {
        Intent single = route("01", "p1", "");
        ActPageSingle s = start(ActPageSingle.class, single);
        // The toolbar must read "专题" even though route always sets the title "页面", so the shown
        // title does not come from the PageAction.
        assertEquals(texts(s).toString(), "专题", ((Toolbar) s.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(texts(Ui.lay(s)).toString(), texts(Ui.lay(s)).contains("训练视频"));

        ActPageTab t = start(ActPageTab.class, route("02", "home", ""));
        List<String> shown = texts(Ui.lay(t));
        assertTrue(shown.toString(), shown.containsAll(List.of("推荐", "课程", "论坛", "发现", "训练视频")));
    }

    /**
     * Fires the collect menu item and idles. It returns the toolbar so the caller can read the
     * item's title, which is "1" when collected and "0" when not.
     */
    static Toolbar collect(Activity act) throws InterruptedException {
        Toolbar bar = act.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.menu_item_collect, 0);
        idle();
        return bar;
    }

    @Test
    public void videoPageShowsCommentsLikesCollectsSharesAndPlaysNext() throws Exception {
        StudentSession.signIn(backend);
        ActPageVideo act = start(ActPageVideo.class, route("04", "1", ""));
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("张教练", "核心训练", "视频简介", "讲得好")));
        // The page opens already liked (tag "1").
        assertEquals("1", act.findViewById(R.id.imgbtn_like).getTag());

        ((EditText) act.findViewById(R.id.edt_eva_add)).setText("很实用");
        act.findViewById(R.id.img_eva_to).performClick();
        // A second tap right after the first is refused with the "请勿频繁操作！" toast, so only one
        // comment is stored: two rows in evas after sending.
        act.findViewById(R.id.img_eva_to).performClick();
        assertEquals("请勿频繁操作！", Ui.toast());
        // Clicking like while liked unlikes: the tag becomes "0" and the likes table ends empty.
        act.findViewById(R.id.imgbtn_like).performClick();
        idle();
        idle();
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).contains("很实用"));
        assertEquals(2, backend.store.table("evas").size());
        assertEquals("0", act.findViewById(R.id.imgbtn_like).getTag());
        assertEquals(0, backend.store.table("likes").size());

        Toolbar bar = collect(act);
        assertEquals("1", bar.getMenu().findItem(R.id.menu_item_collect).getTitle());
        // Collects row index 1 is the one just added, so the table already held one row before;
        // its contentId must be video 1.
        assertEquals("1", backend.store.table("collects").getJSONObject(1).getString("contentId"));

        act.findViewById(R.id.share_btn).performClick();
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The first share option starts a chooser; the text inside its wrapped EXTRA_INTENT must
        // mention the video's share title.
        shadowOf(board).clickOnItem(0);
        Intent sent = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("核心训练分享"));

        PolyvVideoView video = act.findViewById(R.id.polyv_video_view);
        // Seeking to 100 short of the video view's duration constant makes the page load the next
        // video, whose title 拉伸训练 then appears.
        video.seekTo(PolyvVideoView.STAND_IN_DURATION - 100);
        idle();
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).contains("拉伸训练"));
    }

    @Test
    public void articlePageShowsContentTakesCommentsAndCollects() throws Exception {
        StudentSession.signIn(backend);
        ActPageMd act = start(ActPageMd.class, route("05", "2", ""));
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).contains("张教练"));
        // The article body is loaded through loadDataWithBaseURL, so its data must contain the
        // article text.
        assertTrue(shadowOf((WebView) act.findViewById(R.id.nswebview)).getLastLoadDataWithBaseURL().data.contains("蛋白质的摄入"));

        int evas = backend.store.table("evas").size();
        // Sending with an empty box only shows "评论内容不能为空！"; the evas count must stay at the value
        // read just before.
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        assertEquals("评论内容不能为空！", Ui.toast());
        assertEquals(evas, backend.store.table("evas").size());

        ((EditText) act.findViewById(R.id.edt_eva_add)).setText("收获很大");
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        idle();
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).contains("收获很大"));

        // AppBarLayout's dispatchOffsetUpdates is not public, so it is reached by reflection.
        // Calling it with an offset of -1 acts like the app bar scrolling before the menu is used.
        java.lang.reflect.Method scrolled = android.support.design.widget.AppBarLayout.class.getDeclaredMethod("dispatchOffsetUpdates", int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(act.findViewById(R.id.app_bar), -1);
        Object before = ((Toolbar) act.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_collect).getTitle();
        String after = collect(act).getMenu().findItem(R.id.menu_item_collect).getTitle().toString();
        // The expected title is the opposite of the one before the tap, so the check holds
        // whichever state the article starts in. Collects then holds one row when collected, or
        // none otherwise.
        assertEquals("1".equals(before) ? "0" : "1", after);
        assertEquals("1".equals(after) ? 1 : 0, backend.store.table("collects").size());
    }

    /**
     * Depth-first search for the first WebView in the tree, or null if none exists. A view that is
     * not a ViewGroup fails the loop condition at once, so only groups are walked.
     */
    static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void webPageLoadsTheTaggedUrlWithTokenAndUploadsAPickedPhoto() throws Exception {
        StudentSession.signIn(backend);
        ActWeb act = start(ActWeb.class, route("06", "w1", "https://app.example/h5/form.html?t=#token#"));
        WebView web = find(act.findViewById(R.id.container));
        // The #token# placeholder in the page tag is replaced by the signed-in student's token
        // before loading.
        assertEquals("https://app.example/h5/form.html?t=tok-student-1", shadowOf(web).getLastLoadedUrl());

        // Storage permissions are granted first, so the photo option goes straight to the picker.
        shadowOf(act.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot array holds the value passed to the callback, because the lambda cannot
        // assign a local variable.
        Uri[][] got = new Uri[1][];
        act.getMyWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) v -> got[0] = v, null);
        View pop = shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_pop_photo).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("file:///sdcard/a.jpg");
        // Returning RESULT_OK with a photo URI must hand that URI to the chooser callback as its
        // first element.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, got[0][0]);
    }
}
