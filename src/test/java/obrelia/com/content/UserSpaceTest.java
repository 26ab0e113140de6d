/*
 * Tests the user space screen, which lists followed authors on tab 0 and collected articles on tab
 * 2. Removing an entry goes through a confirm dialog and deletes the backend row.
 */
package obrelia.com.content;

import obrelia.com.StudentSession;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.ActPageMd;
import obrelia.com.views.home.e_zoe.UserSpaceAct;
import obrelia.com.views.home.e_zoe.UserSpaceFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserSpaceTest extends AppTestBase {

    /**
     * Presses cancel on the first row of the given tab, then confirms with conform_btn.
     */
    static void cancelFirst(UserSpaceAct act, int tab) throws InterruptedException {
        Ui.click(row(act, tab), 0, R.id.tv_cancel_space);
        Ui.inDialog(R.id.conform_btn);
    }

    /**
     * Returns the list of the UserSpaceFrag at the given tab index.
     */
    static RecyclerView row(UserSpaceAct act, int tab) {
        return Ui.frag(act, UserSpaceFrag.class, tab).findViewById(R.id.abs_recyview);
    }

    @Test
    public void spaceListsFollowedAuthorsAndCollectionsOpensAndRemovesThem() throws Exception {
        StudentSession.signIn(backend);
        UserSpaceAct act = start(UserSpaceAct.class);
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("我关注的", "视频收藏", "文章收藏", "张教练")));
        cancelFirst(act, 0);
        // Unfollowing removes the likes row, and the author's name leaves the screen.
        assertEquals(0, backend.store.table("likes").size());
        assertFalse(texts(Ui.lay(act)).contains("张教练"));

        ((ViewPager) act.findViewById(R.id.tabViewPager)).setCurrentItem(2);
        idle();
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).contains("蛋白质的摄入"));
        Ui.click(row(act, 2), 0, R.id.lay_parent);
        assertEquals(ActPageMd.class.getName(), nextStarted().getComponent().getClassName());
        cancelFirst(act, 2);
        assertEquals(0, backend.store.table("collects").size());
    }
}
