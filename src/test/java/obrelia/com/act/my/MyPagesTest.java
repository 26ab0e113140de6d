/*
 * Robolectric tests open each page under the "my" menu and check what it shows or saves in the
 * fake backend. open() clicks a control, checks which activity the resulting intent targets, and
 * starts it, so page chains can be followed link by link.
 */
package obrelia.com.act.my;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import obrelia.com.R;
import obrelia.com.act.StaffTestBase;
import obrelia.com.act.msg.MsgListAct;
import obrelia.com.act.webview.DetailWebView;

import static obrelia.com.Ui.click;
import static obrelia.com.Ui.type;
import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;

public class MyPagesTest extends StaffTestBase {

    /**
     * Signs in through home() and opens the "my" page from its menu entry.
     */
    private MyAct my() throws Exception {
        return start(MyAct.class, fromHome(home(), R.string.my));
    }

    /**
     * Fails at once if the click starts a different activity than expected, then starts the target
     * from that intent.
     */
    private <T extends android.app.Activity> T open(android.app.Activity from, int id, Class<T> cls) throws Exception {
        click(from, id);
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    @Test
    public void messageListShowsStaffMessages() throws Exception {
        MsgListAct m = open(my(), R.id.tv_my_msg, MsgListAct.class);
        assertTrue(texts(m).containsAll(List.of("开学通知", "考试安排")));
    }

    @Test
    public void profileShowsSignedInUser() throws Exception {
        MyDetailInfoAct d = open(my(), R.id.tv_my_detail, MyDetailInfoAct.class);
        assertTrue(texts(d).containsAll(List.of("招生老师", "13900000001", "2235")));
    }

    @Test
    public void aboutPagesOpen() throws Exception {
        AboutUsAct a = open(my(), R.id.tv_my_about, AboutUsAct.class);
        assertTrue(texts(a).contains("1.0"));
        click(a, R.id.tv_help);
        Intent web = nextStarted();
        assertEquals(DetailWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("使用帮助", web.getStringExtra("detailwebview_title"));
        // Waits before clicking another control on the same page.
        Thread.sleep(700);
        open(a, R.id.tv_suggestion, SuggestionAct.class);
    }

    @Test
    public void setInviteCodeChecksAndLocks() throws Exception {
        JSONObject me = backend.store.table("staff").getJSONObject(0);
        // User type "1" is set before the page opens, where the invite-code setting is reached.
        me.put("user_type", "1");
        RecommAppAct r = open(my(), R.id.tv_my_recomm, RecommAppAct.class);
        SetInviteCodeAct s = open(r, R.id.tv_setcode, SetInviteCodeAct.class);
        click(s, R.id.btn_commit);
        assertEquals("请输入推荐码", toast());
        type(s, R.id.et_invite_code, "2235");
        Thread.sleep(700);
        click(s, R.id.btn_commit);
        // "2235" passes the empty check but is rejected by format; "8888" is accepted and stored
        // as cus_invite_code.
        assertEquals("推荐码格式不正确", toast());
        type(s, R.id.et_invite_code, "8888");
        Thread.sleep(700);
        click(s, R.id.btn_commit);
        assertEquals("设置邀请码成功！", toast());
        assertEquals("8888", me.get("cus_invite_code"));
        Thread.sleep(700);
        SetInviteCodeAct again = open(r, R.id.tv_setcode, SetInviteCodeAct.class);
        // Once a code is set, reopening the page disables the commit button.
        assertFalse(again.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void invitedPeopleTwoLevels() throws Exception {
        // Adds a second-level invitee whose parent is "1".
        backend.store.table("invited").add(new JSONObject().fluentPut("id", "9").fluentPut("name", "二级学员").fluentPut("next_count", "0").fluentPut("parent", "1"));
        InvitePeopleAct p = open(open(my(), R.id.tv_my_recomm, RecommAppAct.class), R.id.tv_tv_invitepeople, InvitePeopleAct.class);
        assertTrue(texts(p).containsAll(List.of("示例名称1", "示例名称2")));
        android.widget.ListView l = p.findViewById(R.id.listView_invitepeople);
        // Clicking the count in row 0 opens a second list holding that row's invitees only.
        l.getAdapter().getView(0, null, l).findViewById(R.id.tv_count).performClick();
        InvitePeopleAct sec = start(InvitePeopleAct.class, nextStarted());
        List<String> shown = texts(sec);
        assertTrue(shown.toString(), shown.contains("二级学员") && !shown.contains("示例名称1"));
    }

    @Test
    public void referrersListAddAndEdit() throws Exception {
        IntroListAct l = open(my(), R.id.tv_my_intro, IntroListAct.class);
        assertTrue(texts(l).contains("示例内容1"));
        AddIntroInfoAct add = open(l, R.id.actionbar_right, AddIntroInfoAct.class);
        type(add, R.id.addenroll_turnname, "介绍人3");
        type(add, R.id.addenroll_turn_tel, "13600000003");
        click(add, R.id.btn_commit);
        assertEquals("转介绍信息保存成功", toast());
        assertEquals(3, backend.store.table("introInfos").size());
        assertTrue(texts(l).contains("介绍人3"));
        // Tapping row 0 opens the same form in edit mode, filled with the first referrer.
        row(l, R.id.listView_enrollment, 0);
        AddIntroInfoAct edit = start(AddIntroInfoAct.class, nextStarted());
        assertTrue(texts(edit).contains("介绍人1"));
        type(edit, R.id.addenroll_turnname, "介绍人一");
        click(edit, R.id.btn_commit);
        // Editing keeps the count at three and changes the first record in place.
        assertEquals(3, backend.store.table("introInfos").size());
        assertTrue(backend.store.table("introInfos").getJSONObject(0).toString().contains("介绍人一"));
    }
}
