/*
 * Exercises the student exam module against the stub backend: the exam list with its leave notice,
 * the paid-resit gate and rules dialog before an exam starts, and routing of training-plan tests
 * to the two calculation screens. It also covers taking, timing out and hand-signing an exam, the
 * survey before an exam, the result detail and the resit application. Each test signs in the
 * seeded student by phone and edits only the store rows it needs. Each then follows the intent the
 * previous activity started to the next screen.
 */
package obrelia.com.action;

import obrelia.com.Ui;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.b_action.a_test.view.ActExamNew;
import obrelia.com.views.home.b_action.a_test.view.ActTest;
import obrelia.com.views.home.b_action.a_test.view.ActExam;
import obrelia.com.views.home.b_action.a_test.view.ActSurvey;
import obrelia.com.views.home.b_action.a_test.view.ActTestDetail;
import obrelia.com.views.home.b_action.a_test.view.SignForTestAct;
import obrelia.com.views.home.b_action.ReTestUpdateAct;
import obrelia.com.views.examcalculate.ActExamCT;
import obrelia.com.views.examcalculateB.ActExamCTB;
import obrelia.com.model.test.model.TestUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppTestBase {

    /**
     * Signs in the seeded student, which also refreshes master data, and opens the exam list.
     */
    private ActTest openExams() throws Exception {
        Student.signIn(backend, "13800000001");
        return start(ActTest.class);
    }

    /**
     * Presses the action button of a laid-out child of the list's RecyclerView, so row must be on
     * screen; idle then lets the resulting requests finish.
     */
    private static void clickTest(ActTest act, int row) throws InterruptedException {
        ((RecyclerView) act.findViewById(R.id.mAbRecycle)).getChildAt(row).findViewById(R.id.test_opbtn).performClick();
        idle();
    }

    @Test
    public void examListShowsPendingAndDoneTestsAndLeaveNotice() throws Exception {
        // Flags an outstanding leave with a message, which opening the list must show as a toast.
        backend.store.table("hasLeave").getJSONObject(0).fluentPut("hasLeave", "1").put("hasLeaveMsg", "你有未销假的请假");
        ActTest act = openExams();
        assertTrue(texts(act).toString(), texts(act).containsAll(java.util.List.of("初级理论考试", "在线章节测试")));
        assertEquals("你有未销假的请假", Ui.toast());
    }

    @Test
    public void startExamNeedsPaidResitThenShowsRulesAndOpensExam() throws Exception {
        ActTest act = openExams();
        clickTest(act, 0);
        // With no paid resit record the first test is refused with the resit notice.
        assertEquals("补考次数已到，请申请补考", Student.dialogText(R.id.notice_content));

        // A paid resit row for uid 1 and test T1 lifts the refusal, so the second press shows the
        // rules dialog whose button starts the exam.
        backend.store.table("resitPays").add(new JSONObject().fluentPut("uid", "1").fluentPut("testNo", "T1").fluentPut("paid", "1"));
        clickTest(act, 0);
        assertEquals("考试须知", Student.dialogText(R.id.notice_title));
        Ui.inDialog(R.id.notice_btn);
        Intent exam = nextStarted();
        assertEquals(ActExamNew.class.getName(), exam.getComponent().getClassName());
        // The exam screen receives the test row as JSON in the INFO extra.
        assertTrue(exam.getStringExtra("INFO").contains("\"testNo\":\"T1\""));
    }

    @Test
    public void startExamRoutesTrainingPlanStepByTargetAndExpiredTimeAsksToSubmit() throws Exception {
        // Marks the test as training-plan step 1, so starting it routes by the plan step's target.
        backend.store.table("tests").getJSONObject(0).fluentPut("trainKbn", "1").put("trainStep", "1");
        backend.store.table("resitPays").add(new JSONObject().fluentPut("uid", "1").fluentPut("testNo", "T1").fluentPut("paid", "1"));
        ActTest act = openExams();
        clickTest(act, 0);
        Ui.inDialog(R.id.notice_btn);
        // The seeded plan step leads to ActExamCTB; setting the step's targetNo to 2 sends the
        // next start to ActExamCT instead.
        assertEquals(ActExamCTB.class.getName(), nextStarted().getComponent().getClassName());
        backend.store.table("planSteps").getJSONObject(0).put("targetNo", "2");
        clickTest(act, 0);
        Ui.inDialog(R.id.notice_btn);
        assertEquals(ActExamCT.class.getName(), nextStarted().getComponent().getClassName());

        // Storing a start time of "0" for T1 makes the next press report the answer time as over
        // and ask for submission.
        TestUtil.startTestTime("T1", "0");
        clickTest(act, 0);
        assertEquals("答题时间已经结束,请提交本次试题", Student.dialogText(R.id.notice_content));
    }

    /**
     * Opens the exam screen directly with the first test row as INFO; fluentPut changes the stored
     * row itself, so the chosen duration is in the store as well, and "0" gives a timer that has
     * already run out.
     */
    private ActExamNew takeExam(String duration) throws Exception {
        Student.signIn(backend, "13800000001");
        JSONObject t1 = backend.store.table("tests").getJSONObject(0).fluentPut("duration", duration);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActExamNew.class).putExtra("INFO", t1.toJSONString());
        return start(ActExamNew.class, i);
    }

    @Test
    public void takeExamReportsResumeAnswersAndSubmits() throws Exception {
        ActExamNew exam = takeExam("60");
        assertTrue(texts(exam).toString(), texts(exam).contains("深蹲主要锻炼哪个部位？") || texts(exam).contains("蛋白质每克热量？"));
        // Opening the exam must report an event with opcode "1".
        assertEquals("1", backend.store.table("testExceptions").getJSONObject(0).getString("opcode"));

        // Each page of the exam pager holds its own answer list; this taps the first option of the
        // first question.
        View page = Ui.row(exam.findViewById(R.id.recycle_test_content), 0).findViewById(R.id.dtl_recy);
        Ui.row(page, 0).findViewById(R.id.radioid).performClick();
        idle();
        exam.findViewById(R.id.btn_next).performClick();
        idle();
        // The second next press asks to submit, and confirm() accepts.
        exam.findViewById(R.id.btn_next).performClick();
        Student.confirm();
        JSONObject sent = backend.store.table("testSubmits").getJSONObject(0);
        assertEquals("T1", sent.getString("testNo"));
        // The answers go out inside infos as JSON with a q_as key.
        assertTrue(sent.toJSONString(), sent.getString("infos").contains("{\"q_as\":"));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void examTimerEndForcesSubmit() throws Exception {
        ActExamNew exam = takeExam("0");
        idle();
        // With duration "0" the timer ends at once and asks to submit; pressing the notice button
        // sends the paper.
        assertEquals("答题时间已经结束,请确认提交试卷", Student.dialogText(R.id.notice_content));
        Ui.inDialog(R.id.notice_btn);
        assertEquals("T1", backend.store.table("testSubmits").getJSONObject(0).getString("testNo"));
    }

    @Test
    public void examWithSignSheetUploadsHandSignature() throws Exception {
        // cmtSign "1" routes submission through the hand-signature screen, which uploads the
        // drawing and sends its path as signFile.
        backend.store.table("tests").getJSONObject(0).put("cmtSign", "1");
        ActExamNew exam = takeExam("60");
        exam.findViewById(R.id.tool_right).performClick();
        Student.confirm();
        Intent sign = nextStarted();
        assertEquals(SignForTestAct.class.getName(), sign.getComponent().getClassName());
        SignForTestAct act = start(SignForTestAct.class, sign);
        act.findViewById(R.id.cmt_btn).performClick();
        idle();
        JSONObject sent = backend.store.table("testSubmits").getJSONObject(0);
        assertEquals("T1", sent.getString("testNo"));
        assertTrue(sent.toJSONString(), sent.getString("signFile").startsWith("/upload/"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void surveyBeforeExamIsSentThenOpensExam() throws Exception {
        Student.signIn(backend, "13800000001");
        String t1 = backend.store.table("tests").getJSONObject(0).toJSONString();
        // The survey screen gets the same test row as INFO and shows the teacher line from it.
        ActSurvey survey = start(ActSurvey.class, new Intent(RuntimeEnvironment.getApplication(), ActSurvey.class).putExtra("INFO", t1));
        assertTrue(texts(survey).toString(), texts(survey).contains("教学老师：王老师"));
        survey.findViewById(R.id.cmt_btn).performClick();
        idle();
        // The answers are stored under infos, and the content recorded for them is checked.
        assertEquals("教学满意度", backend.store.table("surveyAnswers").getJSONObject(0).getJSONObject("infos").getString("content"));
        Intent next = nextStarted();
        assertEquals(ActExam.class.getName(), next.getComponent().getClassName());
        assertTrue(texts(start(ActExam.class, next)).toString().contains("深蹲主要锻炼哪个部位？"));
    }

    @Test
    public void examOpenedWithoutItsInfoLeavesOnBack() throws Exception {
        Student.signIn(backend, "13800000001");
        // No INFO extra at all: pressing back must still finish the screen.
        ActExam exam = start(ActExam.class, new Intent(RuntimeEnvironment.getApplication(), ActExam.class));
        exam.onBackPressed();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void doneTestOpensResultDetail() throws Exception {
        ActTest act = openExams();
        // The second fragment of the list holds the finished tests.
        View done = act.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mAbRecycle);
        Ui.row(done, 0).findViewById(R.id.test_opbtn).performClick();
        Intent detail = nextStarted();
        // Finished tests open the detail with the practice page id.
        assertEquals("TEST_FLG_PRAC", detail.getStringExtra("PAGE_ID"));
        ActTestDetail page = start(ActTestDetail.class, detail);
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.List.of("90", "李明", "答题详情")));
    }

    @Test
    public void resitApplicationSendsChosenCourse() throws Exception {
        Student.signIn(backend, "13800000001");
        ReTestUpdateAct act = start(ReTestUpdateAct.class);
        // Picks the second course, so the code "02" must be what is sent.
        Student.pick(act.findViewById(R.id.retest_course), 1);
        act.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("申请补考成功", Ui.toast());
        assertEquals("02", backend.store.table("resits").getJSONObject(0).getString("courseNo"));
    }
}
