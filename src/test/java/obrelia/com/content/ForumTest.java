/*
 * Tests the forum: posts appear on the home page's third tab and in the routed list, a post's
 * detail takes replies to the post or to a single reply, and an author page toggles following.
 * Each check compares the screen against rows written to the backend's tables ugcReplies and
 * likes.
 */
package obrelia.com.content;

import obrelia.com.StudentSession;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.HomePage;
import obrelia.com.views.custom.ViewGallyAc;
import obrelia.com.views.home.ugc.ActUGCDetail;
import obrelia.com.views.home.ugc.ActUGCList;
import obrelia.com.views.home.ugc.ActUGCPerHp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class ForumTest extends AppTestBase {

    @Test
    public void forumTabAndListShowPostsAndOpenThem() throws Exception {
        HomePage home = start(HomePage.class);
        ((ViewPager) home.findViewById(R.id.tabViewPager)).setCurrentItem(2);
        idle();
        assertTrue(texts(Ui.lay(home)).toString(), texts(Ui.lay(home)).contains("今天的训练心得"));

        // Page type "03" routes to ActUGCList.
        ActUGCList list = start(ActUGCList.class, PageScreensTest.route("03", "u1", "/function/ugcList"));
        assertTrue(texts(Ui.lay(list)).toString(), texts(Ui.lay(list)).containsAll(List.of("张教练", "今天的训练心得")));
        // Inside the first row, lay_child opens the post detail, while img_head opens the author's
        // page.
        Ui.click(list.findViewById(R.id.ab_recycle), 0, R.id.lay_child);
        assertEquals(ActUGCDetail.class.getName(), nextStarted().getComponent().getClassName());
        Ui.click(list.findViewById(R.id.ab_recycle), 0, R.id.img_head);
        assertEquals(ActUGCPerHp.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void postDetailShowsRepliesTakesAReplyAndOpensItsImages() throws Exception {
        StudentSession.signIn(backend);
        ActUGCDetail act = start(ActUGCDetail.class, new Intent().putExtra("ID", "1"));
        // "  1" is the reply count with its leading spaces, as the screen renders it.
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("张教练", "今天的训练心得", "  1", "学习了")));

        ((EditText) act.findViewById(R.id.edt_eva_add)).setText("受教了");
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        idle();
        // After sending, the count goes from "  1" to "  2" and the new text is listed.
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("  2", "受教了")));
        // Row index 1 is the first new reply; it must point to post 1.
        assertEquals("1", backend.store.table("ugcReplies").getJSONObject(1).getString("ugcId"));

        // Tapping an existing reply targets it: the hint becomes "@  学员小王  " and the next reply is
        // stored with toReplyId "1".
        Ui.click(act.findViewById(R.id.evarecy_ugc), 0, R.id.lay_parent_eva);
        assertEquals("@  学员小王  ", ((EditText) act.findViewById(R.id.edt_eva_add)).getHint().toString());
        ((EditText) act.findViewById(R.id.edt_eva_add)).setText("同意");
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        idle();
        assertEquals("1", backend.store.table("ugcReplies").getJSONObject(2).getString("toReplyId"));
        ((EditText) act.findViewById(R.id.edt_eva_add)).setText("再评一句");
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        idle();
        JSONObject onPost = backend.store.table("ugcReplies").getJSONObject(3);
        assertEquals("再评一句", onPost.getString("content"));
        assertEquals("", onPost.getString("toReplyId"));
        assertEquals("请输入", ((EditText) act.findViewById(R.id.edt_eva_add)).getHint().toString());

        // The single post image opens a gallery with one page, and tapping the pager closes the
        // gallery.
        act.findViewById(R.id.img_single).performClick();
        Intent gallery = nextStarted();
        ViewGallyAc g = start(ViewGallyAc.class, gallery);
        ViewPager pager = g.findViewById(R.id.img_view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        pager.performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void authorPageShowsProfileAndPostsAndTogglesFollow() throws Exception {
        StudentSession.signIn(backend);
        // The likes table is emptied first so the follow button starts in the unfollowed state,
        // tag "0".
        backend.store.table("likes").clear();
        // INFO is a JSON string naming author uid 9.
        ActUGCPerHp act = start(ActUGCPerHp.class, new Intent().putExtra("INFO", "{\"userInfoFrom\":{\"uid\":\"9\"}}"));
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("张教练", "共计1个动态", "今天的训练心得")));
        assertEquals("0", act.findViewById(R.id.imgbtn_like_hp).getTag());

        // The first click sets the tag to "1" and adds a likes row with authorId 9. The second
        // click removes that row, so the table ends up empty.
        act.findViewById(R.id.imgbtn_like_hp).performClick();
        idle();
        assertEquals("1", act.findViewById(R.id.imgbtn_like_hp).getTag());
        assertEquals("9", backend.store.table("likes").getJSONObject(0).getString("authorId"));
        act.findViewById(R.id.imgbtn_like_hp).performClick();
        idle();
        assertFalse(backend.store.table("likes").size() > 0);
    }
}
