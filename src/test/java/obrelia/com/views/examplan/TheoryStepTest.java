/*
 * Covers the theory question screen ActExamNew2. Tests answer a question and submit, check that
 * leaving the screen is reported, and check which screen follows a middle step. exam() builds the
 * shared INFO payload, and PlanStepTest uses it as well. Submits are read back from the backend's
 * testSubmits table and leave reports from testExceptions.
 */
package obrelia.com.views.examplan;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.examcalculateB.ActExamCTB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 3000dp-tall screen lets the question list lay out its rows, so getChildAt(0) finds the first
 * question and its options.
 */
@Config(qualifiers = "h3000dp")
public class TheoryStepTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * stuInfos is the only field beyond the common exam keys; allSteps becomes trainAllStep and
     * decides which screen follows the submit.
     */
    static Intent exam(Class<?> cls, String allSteps) {
        JSONObject t = new JSONObject().fluentPut("testNo", "T1").fluentPut("courseNo", "01").fluentPut("duration", "60")
                .fluentPut("trainKbn", "1").fluentPut("trainAllStep", allSteps).fluentPut("cmtSign", "0").fluentPut("needSurvey", "0")
                .fluentPut("stuInfos", "李明");
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("INFO", t.toJSONString());
    }

    private static void submit(ActExamNew2 act) throws Exception {
        act.findViewById(R.id.tool_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
    }

    @Test
    public void answersTheoryQuestionsAndSubmitsTheLastStep() throws Exception {
        ActExamNew2 act = start(ActExamNew2.class, exam(ActExamNew2.class, "0-1-2"));
        List<String> shown = texts(act);
        // Either question may come first, so the check accepts either prompt.
        assertTrue(shown.toString(), shown.contains("深蹲主要锻炼哪个部位？") || shown.contains("蛋白质每克热量？"));
        RecyclerView page = act.findViewById(R.id.recycle_test_content);
        RecyclerView options = page.getChildAt(0).findViewById(R.id.dtl_recy);
        // The radio button of the first option in the first question is clicked, giving one
        // answered question out of the two sent.
        options.getChildAt(0).findViewById(R.id.radioid).performClick();
        idle();
        submit(act);
        JSONObject sent = backend.store.table("testSubmits").getJSONObject(0);
        assertEquals("03", sent.getString("typeKbn"));
        JSONArray infos = JSON.parseArray(sent.getString("infos"));
        assertEquals(2, infos.size());
        // The answered question's q_as is a single letter A or B followed by a comma; the regex
        // needs only one such entry among the two.
        assertTrue(infos.toString(), infos.toString().matches(".*\"q_as\":\"[AB],\".*"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void leavingTheExamIsReportedAndWarned() throws Exception {
        // The controller is built by hand instead of with start() so the test can pause and resume
        // the same activity.
        ActivityController<ActExamNew2> c = Robolectric.buildActivity(ActExamNew2.class, exam(ActExamNew2.class, "0-1-2")).setup();
        idle();
        c.pause();
        idle();
        c.resume();
        idle();
        JSONArray sent = backend.store.table("testExceptions");
        // The three reports arrive in order with opcodes 1, 0, 1, and then a warning dialog tells
        // the student not to leave the exam page.
        assertEquals("1", sent.getJSONObject(0).getString("opcode"));
        assertEquals("0", sent.getJSONObject(1).getString("opcode"));
        assertEquals("1", sent.getJSONObject(2).getString("opcode"));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("请勿离开考试页面", ((android.widget.TextView) warning.findViewById(R.id.notice_content)).getText().toString());
    }

    @Test
    public void aMiddleStepLeadsToTheCalculationPageChosenByTheTarget() throws Exception {
        // With trainAllStep "0-2-1" the submit is followed by ActExamCTB rather than a finish.
        ActExamNew2 act = start(ActExamNew2.class, exam(ActExamNew2.class, "0-2-1"));
        submit(act);
        idle();
        assertEquals(ActExamCTB.class.getName(), nextStarted().getComponent().getClassName());
    }
}
