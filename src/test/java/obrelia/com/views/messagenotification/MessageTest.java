/*
 * Tests the message screens: the tabbed MessageNotificationAct and the recycle bin
 * MessageRecycleBinAct. tab() finds a tab's view by its fragment tag, and boxes() reads the
 * notifys table as "id:box" strings. Tests compare those strings to see where each message was
 * moved. Rows with box "3" appear in the bin and not in the tabs, so deleting, restoring and
 * purging show up as changes to that list.
 */
package obrelia.com.views.messagenotification;

import obrelia.com.Ui;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.home.b_action.a_test.view.ActTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Every fragment in the manager is cast to MessageFrag; null is returned when no tab has the
     * tag.
     */
    private static View tab(MessageNotificationAct act, int tag) {
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (((MessageFrag) f).mTag == tag) return f.getView();
        return null;
    }

    private List<String> boxes() {
        List<String> out = new ArrayList<>();
        JSONArray t = backend.store.table("notifys");
        // Each entry is the message id and its box joined by a colon, e.g. "2:3" for message 2 in
        // box 3.
        for (int i = 0; i < t.size(); i++) out.add(t.getJSONObject(i).getString("id") + ":" + t.getJSONObject(i).getString("box"));
        return out;
    }

    @Test
    public void listsSystemAndPersonalMessagesAndOpensATarget() throws Exception {
        MessageNotificationAct act = start(MessageNotificationAct.class);
        List<String> shown = texts(act);
        assertTrue(shown.toString(), shown.containsAll(List.of("系统维护通知", "考试提醒", "明天考试")));
        // The old activity notice is in box 3, so it is missing from the tabs.
        assertFalse(shown.contains("旧活动通知"));
        Ui.row(tab(act, 2).findViewById(R.id.ab_recycle), 0).findViewById(R.id.tv_message_scan).performClick();
        assertEquals(ActTest.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deletesToTheBinThenRestoresAndPurgesOne() throws Exception {
        MessageNotificationAct act = start(MessageNotificationAct.class);
        Ui.row(tab(act, 2).findViewById(R.id.ab_recycle), 0).findViewById(R.id.tv_message_delete).performClick();
        idle();
        // Deleting the first row on tab 2 moves message 2 from box 2 to box 3 and leaves messages
        // 1 and 3 where they were.
        assertEquals(List.of("1:1", "2:3", "3:3"), boxes());
        assertFalse(texts(act).contains("考试提醒"));

        ((Toolbar) act.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_updatezoe, 0);
        // The toolbar menu item starts the bin, and its intent is reused to open it.
        MessageRecycleBinAct bin = start(MessageRecycleBinAct.class, nextStarted());
        assertTrue(texts(bin).containsAll(List.of("考试提醒", "旧活动通知", "恢复", "彻底删除")));
        Ui.row(bin.findViewById(R.id.meb_recycle), 0).findViewById(R.id.tv_message_scan).performClick();
        idle();
        // Restoring the bin's first row returns message 2 to box 2, and the tab shows it again
        // without reopening.
        assertEquals(List.of("1:1", "2:2", "3:3"), boxes());
        assertTrue(texts(act).contains("考试提醒"));

        Ui.row(bin.findViewById(R.id.meb_recycle), 0).findViewById(R.id.tv_message_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Purging, after the dialog's positive button is clicked, removes message 3 from the table
        // rather than changing its box.
        assertEquals(List.of("1:1", "2:2"), boxes());
        assertEquals("删除成功！", Ui.toast());
    }

    @Test
    public void purgeAllEmptiesOnlyTheBinAndAnEmptyBinIsRefused() throws Exception {
        // Moving message 1 into the bin gives it two rows (ids 1 and 3), while message 2 stays in
        // box 2.
        backend.store.table("notifys").getJSONObject(0).put("box", "3");
        MessageRecycleBinAct bin = start(MessageRecycleBinAct.class);
        Toolbar bar = bin.findViewById(R.id.name);
        bar.getMenu().performIdentifierAction(R.id.menu_delete_all, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Purge-all removes both bin rows, and message 2 is untouched; a second purge-all on the
        // empty bin only shows a toast.
        assertEquals(List.of("2:2"), boxes());
        bar.getMenu().performIdentifierAction(R.id.menu_delete_all, 0);
        assertEquals("当前回收站数据为空", Ui.toast());
    }

    @Test
    public void afterARestoreTheBinPagesFromItsFirstPageAgain() throws Exception {
        // Adds ids 4 to 25 in box 3, so with message 3 the bin holds 23 rows in all.
        for (int i = 4; i <= 25; i++) backend.store.table("notifys").add(new JSONObject().fluentPut("id", "" + i).fluentPut("uid", "1").fluentPut("type", "2").fluentPut("title", "通知" + i).fluentPut("box", "3"));
        MessageRecycleBinAct bin = start(MessageRecycleBinAct.class);
        RecyclerView list = bin.findViewById(R.id.meb_recycle);
        // Reaching row 20 and then calling idle() ends with all 23 rows in the adapter.
        Ui.row(list, 20);
        idle();
        assertEquals(23, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        Ui.row(list, 0).findViewById(R.id.tv_message_scan).performClick();
        idle();
        Ui.row(list, 20);
        idle();
        // After one row is restored, reaching row 20 again leaves 22 rows, one per bin message
        // still stored.
        assertEquals(22, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
