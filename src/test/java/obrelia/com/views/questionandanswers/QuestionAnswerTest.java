/*
 * Robolectric tests that drive the question-and-answer screens and check both what the screens
 * show and what lands in the tables of the back end whose store the tests read directly. Each test
 * opens an activity, clicks views and calls idle() so queued work finishes. It then asserts on
 * backend.store rows, toasts and view text. The helpers find a list fragment by its mTag, read the
 * question titles it has laid out, and build a detail intent carrying an iid. Row indexes such as
 * getJSONObject(2) count records already in the tables, so they depend on the store's data when
 * each test begins.
 */
package obrelia.com.views.questionandanswers;

import obrelia.com.Ui;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.adapter.EvaRecyAda;
import obrelia.com.adapter.ques.AnsListAda;
import obrelia.com.model.compont.eva.EvaInfo;
import obrelia.com.model.rsp.ques.AnsList;
import obrelia.com.StudentSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class QuestionAnswerTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Returns the root view of the fragment whose mTag equals tag, or null when none matches;
     * every fragment in the manager is cast to QuesFra, so any other fragment type there makes
     * this throw ClassCastException.
     */
    private static View tab(QueAndAnsAct act, int tag) {
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (((QuesFra) f).mTag == tag) return f.getView();
        return null;
    }

    /**
     * Collects the tv_ques_tile text of each row the RecyclerView currently has attached, in child
     * order; rows that are not laid out are not children and are missed, and rows without that
     * view are skipped.
     */
    private static List<String> shown(View v) {
        List<String> out = new java.util.ArrayList<>();
        RecyclerView r = v.findViewById(R.id.rv_que_and_ans);
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView t = r.getChildAt(i).findViewById(R.id.tv_ques_tile);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Builds an intent for QueAndAnsDetailAct with the question id in the "iid" extra, so the
     * detail screen can be opened without going through the list.
     */
    private static Intent detail(String iid) {
        return new Intent(RuntimeEnvironment.getApplication(), QueAndAnsDetailAct.class).putExtra("iid", iid);
    }

    @Test
    public void browsesAllMyAnswersAndMyQuestionsAndLikesAQuestion() throws Exception {
        QueAndAnsAct act = start(QueAndAnsAct.class);
        // Tab 1 must list both questions in this order, while tabs 2 and 3 each list only one of
        // them.
        assertEquals(List.of("深蹲膝盖疼怎么办？", "跑步前要拉伸吗？"), shown(tab(act, 1)));
        assertEquals(List.of("深蹲膝盖疼怎么办？"), shown(tab(act, 2)));
        assertEquals(List.of("跑步前要拉伸吗？"), shown(tab(act, 3)));

        // After the like on tab 1's first row, the stored question must carry isL "1", a toast
        // must appear and that row's praise count must read "4".
        Ui.row(tab(act, 1).findViewById(R.id.rv_que_and_ans), 0).findViewById(R.id.iv_praise).performClick();
        idle();
        assertEquals("1", backend.store.table("questions").getJSONObject(0).getString("isL"));
        assertEquals("点赞成功！", Ui.toast());
        assertEquals("4", ((TextView) Ui.row(tab(act, 1).findViewById(R.id.rv_que_and_ans), 0).findViewById(R.id.tv_praise_num)).getText().toString());
    }

    @Test
    public void asksAQuestionFromMyQuestionsAndRejectsAnEmptyOne() throws Exception {
        QueAndAnsAct act = start(QueAndAnsAct.class);
        // The intent returned by nextStarted() after the click on tab 3's write button is what
        // opens AddQueAct.
        tab(act, 3).findViewById(R.id.fab_write).performClick();
        AddQueAct ask = start(AddQueAct.class, nextStarted());
        ((EditText) ask.findViewById(R.id.et_title)).setText("如何增肌？");
        // Sending with only a title must be refused with a toast.
        ask.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入完整的内容！", Ui.toast());
        ((EditText) ask.findViewById(R.id.et_add_que_cont)).setText("每周练几次");
        ask.findViewById(R.id.tv_send).performClick();
        idle();
        // Index 2 is the third record, so two questions must exist before this one; the new
        // question must also show last on tab 3 once the asking screen finishes.
        JSONObject q = backend.store.table("questions").getJSONObject(2);
        assertEquals("如何增肌？", q.getString("ititle"));
        assertEquals("每周练几次", q.getString("iinfo"));
        assertTrue(ask.isFinishing());
        assertEquals(List.of("跑步前要拉伸吗？", "如何增肌？"), shown(tab(act, 3)));
    }

    @Test
    public void opensAQuestionWithItsAnswersAndLikesTheTeacherAnswer() throws Exception {
        // The teacher answer's iinfo is replaced before any screen opens, so the detail WebView
        // must receive exactly this HTML through loadDataWithBaseURL.
        String html = "<p style=\"color:#6b6f71\">膝盖弯曲不超过90%</p>";
        backend.store.table("questions").getJSONObject(0).getJSONObject("empA").put("iinfo", html);
        QueAndAnsAct list = start(QueAndAnsAct.class);
        Ui.row(tab(list, 1).findViewById(R.id.rv_que_and_ans), 0).findViewById(R.id.cv_item).performClick();
        QueAndAnsDetailAct act = start(QueAndAnsDetailAct.class, nextStarted());
        List<String> shown = texts(act);
        // The message lists everything texts() found, so a failure shows what the screen
        // displayed.
        assertTrue(shown.toString(), shown.containsAll(List.of("深蹲膝盖疼怎么办？", "深蹲时膝盖疼", "张教练", "高级教练", "学员小王", "我也有这个问题")));
        assertEquals(html, shadowOf((WebView) act.findViewById(R.id.wv_ans_detail)).getLastLoadDataWithBaseURL().data);
        // Liking the teacher answer must set isL "1" on the first answers record and raise the
        // shown count to "2".
        act.findViewById(R.id.iv_tea_praise).performClick();
        idle();
        assertEquals("1", backend.store.table("answers").getJSONObject(0).getString("isL"));
        assertEquals("2", ((TextView) act.findViewById(R.id.tv_tea_praise_num)).getText().toString());
    }

    @Test
    public void writingOnAQuestionThatDidNotLoadOpensNothing() throws Exception {
        // iid "99" is expected to match no question, so the write button must start no activity.
        QueAndAnsDetailAct act = start(QueAndAnsDetailAct.class, detail("99"));
        act.findViewById(R.id.fab_write).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void answersAQuestionAndTheDetailShowsIt() throws Exception {
        QueAndAnsDetailAct act = start(QueAndAnsDetailAct.class, detail("1"));
        act.findViewById(R.id.fab_write).performClick();
        AddAnsAct answer = start(AddAnsAct.class, nextStarted());
        // Sending before typing anything must be refused with a toast.
        answer.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入完整的内容！", Ui.toast());
        ((EditText) answer.findViewById(R.id.et_ans_cont)).setText("先放松再练");
        answer.findViewById(R.id.tv_send).performClick();
        idle();
        // The new answer is the third answers record and must point at question "1"; the
        // still-open detail screen's adapter must then hold it at position 1.
        JSONArray answers = backend.store.table("answers");
        assertEquals("1", answers.getJSONObject(2).getString("qid"));
        assertTrue(answer.isFinishing());
        List<AnsList.ListBean> ansShown = ((AnsListAda) ((RecyclerView) act.findViewById(R.id.rcv_ans_list)).getAdapter()).getData();
        assertEquals("先放松再练", ansShown.get(1).getIinfo());
    }

    @Test
    public void readsAnAnswerCommentsRepliesAndLikesIt() throws Exception {
        // Opens the answer detail directly with tag "tea" and iid "11"; the WebView must receive
        // the stored answer HTML unchanged.
        AnsDetailAct act = start(AnsDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), AnsDetailAct.class)
                .putExtra("tag", "tea").putExtra("iid", "11"));
        assertTrue(texts(act).containsAll(List.of("张教练", "高级教练", "学员小王", "谢谢老师")));
        assertEquals("<p>注意膝盖方向与脚尖一致</p>", shadowOf((WebView) act.findViewById(R.id.wv_ans_detail)).getLastLoadDataWithBaseURL().data);
        EditText box = act.findViewById(R.id.edt_eva_add);
        act.findViewById(R.id.img_eva_to).performClick();
        assertEquals("评论内容不能为空！", Ui.toast());
        box.setText("收到");
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        // The new comment is the second answerEvas record, must name answer "11" as contentId, and
        // must show second in the adapter.
        JSONArray evas = backend.store.table("answerEvas");
        assertEquals("收到", evas.getJSONObject(1).getString("evaCont"));
        assertEquals("11", evas.getJSONObject(1).getString("contentId"));
        List<EvaInfo> evaShown = ((EvaRecyAda) ((RecyclerView) act.findViewById(R.id.md_evarecy)).getAdapter()).getData();
        assertEquals("收到", evaShown.get(1).getEvaCont());

        // Clicking the first comment makes the box a reply: its hint must name that comment's
        // author, and the stored reply, the third answerEvas record, must carry id2 "1".
        Ui.row(act.findViewById(R.id.md_evarecy), 0).findViewById(R.id.lay_parent_eva).performClick();
        assertEquals("@学员小王", box.getHint().toString());
        box.setText("不客气");
        act.findViewById(R.id.img_eva_to).performClick();
        idle();
        assertEquals("1", evas.getJSONObject(2).getString("id2"));

        // Liking the answer must set isL "1" on the first answers record, and the comment box must
        // be empty by then.
        act.findViewById(R.id.iv_praise).performClick();
        idle();
        assertEquals("1", backend.store.table("answers").getJSONObject(0).getString("isL"));
        assertFalse(box.getText().length() > 0);
    }
}
