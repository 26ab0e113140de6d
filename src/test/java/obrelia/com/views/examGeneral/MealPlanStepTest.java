/*
 * Drives the meal-plan exam screen ActExamGEL against the test backend. Each test builds the
 * launch intent with exam(), fills or skips the form, confirms through submit(), then checks the
 * stored testSubmits row and the next activity started. The @Before sign-in runs before any screen
 * starts. The two tests differ only in trainAllStep and needSurvey, and those values decide
 * whether the theory step or the course survey comes next.
 */
package obrelia.com.views.examGeneral;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.examplan.ActExamNew2;
import obrelia.com.views.questionnaire.QuestionnaireQuelistAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MealPlanStepTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Builds the INFO extra as a JSON string with trainKbn "2" and testNo "T4" fixed; allSteps
     * becomes trainAllStep and survey becomes needSurvey.
     */
    static Intent exam(String allSteps, String survey) {
        JSONObject t = new JSONObject().fluentPut("testNo", "T4").fluentPut("courseNo", "01").fluentPut("duration", "60")
                .fluentPut("trainKbn", "2").fluentPut("trainAllStep", allSteps).fluentPut("cmtSign", "0").fluentPut("needSurvey", survey);
        return new Intent(RuntimeEnvironment.getApplication(), ActExamGEL.class).putExtra("INFO", t.toJSONString());
    }

    /**
     * Tapping btn_next only opens a confirm dialog, and the submit starts once that dialog's
     * conform_btn is clicked; idle() follows so the submit is processed before callers read
     * testSubmits.
     */
    static void submit(ActExamGEL act) throws Exception {
        act.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
    }

    @Test
    public void fillsTheDailyMealPlanAndGoesToTheProfessionalTheoryStep() throws Exception {
        ActExamGEL act = start(ActExamGEL.class, exam("0-1-2", "0"));
        List<String> shown = texts(act);
        // Passing the list as the message prints every visible text if one profile value is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("训练目标：减脂", "王女士", "女", "162cm", "65kg")));
        ((EditText) act.findViewById(R.id.ed_1)).setText("200.5");
        ((EditText) act.findViewById(R.id.ed_2)).setText("80");
        // The vegetable value comes from a popup list, and its first row is clicked, so the test
        // later checks only that vegetable is non-empty rather than a fixed value.
        act.findViewById(R.id.tv_choice).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) pop.getContentView().findViewById(R.id.pop_recy)).getChildAt(0).performClick();
        submit(act);
        JSONObject sent = backend.store.table("testSubmits").getJSONObject(0);
        assertEquals("02", sent.getString("typeKbn"));
        // For this step infos is a JSON object keyed by field name, and the typed values come back
        // unchanged, e.g. "200.5" and "80".
        JSONObject plan = JSON.parseObject(sent.getString("infos"));
        assertEquals("200.5", plan.getString("total_daily_carbon_water_intake"));
        assertEquals("80", plan.getString("total_daily_protein_intake"));
        assertTrue(plan.getString("vegetable").length() > 0);
        Intent next = nextStarted();
        assertEquals(ActExamNew2.class.getName(), next.getComponent().getClassName());
        assertEquals("pro", next.getStringExtra("type"));
    }

    @Test
    public void theLastStepOpensTheCourseSurveyWhenOneIsDue() throws Exception {
        // An untouched form with needSurvey "1" and trainAllStep "0-1" leads to
        // QuestionnaireQuelistAct; its id and type extras both carry "01", the same value as
        // courseNo in INFO.
        ActExamGEL act = start(ActExamGEL.class, exam("0-1", "1"));
        submit(act);
        Intent next = nextStarted();
        assertEquals(QuestionnaireQuelistAct.class.getName(), next.getComponent().getClassName());
        assertEquals("01", next.getStringExtra("id"));
        assertEquals("01", next.getStringExtra("type"));
    }
}
