/*
 * Tests the ACSM course flow from the home page: chapter test, instant answer feedback, score and
 * retry. It also checks that reloaded ACSM chapters leave the online course list alone, and that
 * finished tests list, open their detail and page in. Courses.home signs in a student with both
 * course entitlements; Courses.tab selects the pager page that shows a given fragment class, and
 * Courses.await polls the screen for a text for up to ten seconds.
 */
package obrelia.com.online;

import obrelia.com.StudentSession;
import obrelia.com.Ui;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.HomePage;
import obrelia.com.views.acsm.ACSMActTestDetail;
import obrelia.com.views.acsm.ACSMFrag;
import obrelia.com.views.acsm.ACSMLessonAct;
import obrelia.com.views.acsm.ACSMOnlineExam;
import obrelia.com.views.acsm.ACSMTestListAct;
import obrelia.com.views.onlineeducation.OnlineExamResultAct;
import obrelia.com.views.onlineeducation.OnlineFrag;
import obrelia.com.views.onlineeducation.TipExamAct;
import obrelia.com.views.onlineeducation.bean.LessonBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 2000dp tall screen lets more list rows lay out, so rows reached by adapter position have view
 * holders.
 */
@Config(qualifiers = "h2000dp")
public class AcsmCourseTest extends AppTestBase {

    /**
     * Selects the ACSM tab, opens the course, expands chapter 0 and taps its item 1, the chapter
     * test. It returns the intent that tap started.
     */
    private Intent openChapterTest(HomePage home) throws Exception {
        ACSMFrag acsm = Courses.tab(home, ACSMFrag.class);
        Courses.await(home, "ACSM私人教练");
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("ACSM认证课程", "ACSM私人教练")));
        Ui.clickText(acsm.getView(), "ACSM私人教练");
        ACSMLessonAct lesson = start(ACSMLessonAct.class, nextStarted());
        Courses.tapChild(lesson, 0, 1);
        assertTrue(texts(lesson).toString(), texts(lesson).containsAll(List.of("第一章 运动生理", "肌肉与能量", "第一章测试")));
        return nextStarted();
    }

    @Test
    public void acsmChapterTestGivesInstantFeedbackAndShowsTheScore() throws Exception {
        Intent tip = openChapterTest(Courses.home(backend));
        assertEquals(TipExamAct.class.getName(), tip.getComponent().getClassName());
        TipExamAct tipAct = start(TipExamAct.class, tip);
        // The tip page must state one question and a 30-minute limit.
        Courses.await(tipAct, "本次ACSM测试共1题，限时30分钟");
        assertTrue(texts(tipAct).contains("本次ACSM测试共1题，限时30分钟"));
        tipAct.findViewById(R.id.bt_start).performClick();
        ACSMOnlineExam exam = start(ACSMOnlineExam.class, nextStarted());
        Courses.await(exam, "深蹲主要锻炼哪个部位？");
        assertTrue(texts(exam).toString(), texts(exam).contains("深蹲主要锻炼哪个部位？"));

        // A wrong choice is answered with a toast naming the correct option; choosing the correct
        // one afterwards is still allowed.
        Ui.clickText(exam.getWindow().getDecorView(), option(exam, "肱二头肌"));
        idle();
        assertEquals("选择错误，正确答案为股四头肌", Ui.toast());
        Ui.clickText(exam.getWindow().getDecorView(), option(exam, "股四头肌"));
        idle();
        exam.findViewById(R.id.btn_next).performClick();
        // Finishing asks for confirmation. After it, the stored result's infos must record an
        // answer whose q_as value starts with A.
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
        assertTrue(backend.store.table("onlineResults").getJSONObject(0).getString("infos").contains("\"q_as\":\"A"));
        OnlineExamResultAct result = start(OnlineExamResultAct.class, nextStarted());
        Courses.await(result, "90");
        assertTrue(texts(result).toString(), texts(result).containsAll(List.of("90", "恭喜你，考试通过。", "再测一次")));

        // The left button on the result page (再测一次) starts the exam again.
        result.findViewById(R.id.bt_left).performClick();
        assertEquals(ACSMOnlineExam.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Returns the trimmed option label that ends with "：" plus the name, so the click matches the
     * whole label with its prefix. If no label matches, it fails with the screen's texts.
     */
    private static String option(ACSMOnlineExam exam, String name) {
        for (String t : texts(exam)) if (t.trim().endsWith("：" + name)) return t.trim();
        throw new AssertionError(texts(exam).toString());
    }

    @Test
    public void reloadedAcsmChaptersDoNotReplaceTheOnlineCourseTab() throws Exception {
        HomePage home = Courses.home(backend);
        OnlineFrag online = Courses.tab(home, OnlineFrag.class);
        // Takes the first lesson of the first lesson set and opens ACSMLessonAct for it directly,
        // at position 0.
        LessonBean acsm = JSON.parseObject(backend.store.table("lessonSets").getJSONObject(0).getJSONArray("list").getString(0), LessonBean.class);
        Intent toLesson = new Intent(home, ACSMLessonAct.class).putExtra("lesson", acsm).putExtra("ps", 0);
        ActivityController<ACSMLessonAct> lesson = Robolectric.buildActivity(ACSMLessonAct.class, toLesson).setup();
        // Pausing and resuming makes the lesson screen load its chapters again. The online tab's
        // first course must remain 体能训练入门 afterwards.
        lesson.pause().resume();
        idle();
        RecyclerView courses = online.getView().findViewById(R.id.recycleView);
        assertEquals("体能训练入门", ((LessonBean) ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().get(0)).getNames());
    }

    @Test
    public void finishedTestsAreListedAndOpenTheirScore() throws Exception {
        // Adds a finished chapter test scored 85 with one wrong answer.
        backend.store.table("tests").add(JSON.parseObject("{\"uid\":\"1\",\"testNo\":\"AT0\",\"testKbn\":\"1\",\"testName\":\"ACSM第一章测试\",\"testStatus\":\"1\",\"testScore\":\"85\",\"testError\":\"1\",\"pracDtl\":\"0\"}"));
        ACSMFrag acsm = Courses.tab(Courses.home(backend), ACSMFrag.class);
        acsm.getView().findViewById(R.id.bt_endlist).performClick();
        ACSMTestListAct list = start(ACSMTestListAct.class, nextStarted());
        Courses.await(list, "ACSM第一章测试");
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("ACSM第一章测试", "85", "在线章节测试")));
        RecyclerView rv = list.findViewById(R.id.ab_recycle2);
        // The row at position 1 opens a detail with the course name, the score 85 and the
        // wrong-answer review. Row 0 opens a detail showing 答题详情.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.test_opbtn).performClick();
        ACSMActTestDetail dtl = start(ACSMActTestDetail.class, nextStarted());
        Courses.await(dtl, "错题解析");
        assertTrue(texts(dtl).toString(), texts(dtl).containsAll(List.of("ACSM私人教练", "85", "错题解析")));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.test_opbtn).performClick();
        dtl = start(ACSMActTestDetail.class, nextStarted());
        Courses.await(dtl, "答题详情");
        assertTrue(texts(dtl).toString(), texts(dtl).contains("答题详情"));
    }

    @Test
    public void moreFinishedTestsAreAddedPageByPage() throws Exception {
        StudentSession.signIn(backend);
        JSONArray tests = backend.store.table("tests");
        // Adds 20 finished tests on top of those already stored.
        for (int i = 0; i < 20; i++) tests.add(new JSONObject().fluentPut("uid", "1").fluentPut("testNo", "P" + i).fluentPut("testKbn", "1")
                .fluentPut("testName", "练习" + i).fluentPut("testStatus", "1").fluentPut("testScore", "60").fluentPut("testError", "0").fluentPut("pracDtl", "0"));
        ACSMTestListAct list = start(ACSMTestListAct.class);
        BaseQuickAdapter<?, ?> ada = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.ab_recycle2)).getAdapter();
        assertEquals(20, ada.getData().size());
        // The first page shows 20 rows, and one load-more call appends the one remaining row,
        // making 21.
        list.onLoadMoreRequested();
        idle();
        assertEquals(21, ada.getData().size());
    }
}
