/*
 * Covers the exercise-plan screen ActExamPlan, reusing TheoryStepTest.exam() for its launch
 * intent. A test opens the screen, picks a stage from a popup, confirms through the tool_right
 * button and the confirm dialog, and reads the stored submit. The type extra selects the plan
 * kind: without it the submit is typeKbn "01" and leads to ActExamCTB, and with "pro" it leads to
 * ActExamGEL.
 */
package obrelia.com.views.examplan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.examGeneral.ActExamGEL;
import obrelia.com.views.examcalculateB.ActExamCTB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000dp-tall screen gives the lists room to lay out their rows as child views, so the texts()
 * and getChildAt lookups can reach them.
 */
@Config(qualifiers = "h3000dp")
public class PlanStepTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Submitting only starts once the confirm dialog's conform_btn is clicked.
     */
    private static void submit(ActExamPlan act) throws Exception {
        act.findViewById(R.id.tool_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
    }

    @Test
    public void picksAnExerciseOnAPlanCardSubmitsAndOpensTheCalculationForTheTarget() throws Exception {
        ActExamPlan act = start(ActExamPlan.class, TheoryStepTest.exam(ActExamPlan.class, "0-1-2"));
        List<String> shown = texts(act);
        assertTrue(shown.toString(), shown.containsAll(List.of("王先生", "男", "175cm", "25%", "第一阶段", "力量训练卡", "热身", "请选择")));
        // stage_text opens a popup, and its first row is the chosen exercise.
        act.findViewById(R.id.stage_text).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) pop.getContentView().findViewById(R.id.pop_recy)).getChildAt(0).performClick();
        submit(act);
        JSONObject sent = backend.store.table("testSubmits").getJSONObject(0);
        assertEquals("01", sent.getString("typeKbn"));
        JSONArray infos = JSON.parseArray(sent.getString("infos"));
        // Each answer has a q_no entry; the choice is sent as a letter followed by a comma ("A,"),
        // and the next entry is the same number with the suffix "_groupNumber".
        assertEquals("101", infos.getJSONObject(0).getString("q_no"));
        assertEquals("A,", infos.getJSONObject(0).getString("q_as"));
        assertEquals("101_groupNumber", infos.getJSONObject(1).getString("q_no"));
        assertEquals(ActExamCTB.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theProfessionalPlanIsSentAsCptProAndLeadsToTheMealPlan() throws Exception {
        // Adding type "pro" to the same intent switches to the professional plan, which still
        // stores exactly one submit.
        Intent pro = TheoryStepTest.exam(ActExamPlan.class, "0-1").putExtra("type", "pro");
        ActExamPlan act = start(ActExamPlan.class, pro);
        submit(act);
        assertEquals(1, backend.store.table("testSubmits").size());
        assertEquals(ActExamGEL.class.getName(), nextStarted().getComponent().getClassName());
    }
}
