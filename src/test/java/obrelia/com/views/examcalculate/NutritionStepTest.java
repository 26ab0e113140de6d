/*
 * Exercises the two nutrition-calculation screens, ActExamCT and ActExamCTB, by typing into their
 * fields, picking popup items and submitting. Each screen sends its answers as a JSON array in the
 * infos field of a testSubmits row, and submit() parses that array for the assertions. type()
 * enters text one character at a time, so the decimal limits on the fields can be checked, e.g.
 * "55.55" stored as "55.5".
 */
package obrelia.com.views.examcalculate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.examcalculateB.ActExamCTB;
import obrelia.com.views.examplan.ActExamNew2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NutritionStepTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * The activity class is a parameter so the same INFO payload (trainKbn "1", no survey) can
     * start either variant.
     */
    static Intent exam(Class<?> cls, String testNo, String allSteps) {
        JSONObject t = new JSONObject().fluentPut("testNo", testNo).fluentPut("courseNo", "01").fluentPut("duration", "60")
                .fluentPut("trainKbn", "1").fluentPut("trainAllStep", allSteps).fluentPut("cmtSign", "0").fluentPut("needSurvey", "0");
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("INFO", t.toJSONString());
    }

    /**
     * Appending each character separately, instead of one setText, means any watcher or filter on
     * the field sees the input keystroke by keystroke, as real typing would.
     */
    static void type(Activity act, int id, String s) {
        EditText e = act.findViewById(id);
        for (char c : s.toCharArray()) e.append(String.valueOf(c));
    }

    /**
     * Opens the popup behind the clicked view and clicks the child at position item; idle() is
     * needed first so the popup window exists when it is looked up.
     */
    static void pick(Activity act, int id, int item) throws Exception {
        act.findViewById(id).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) pop.getContentView().findViewById(R.id.pop_recy)).getChildAt(item).performClick();
    }

    JSONArray submit(Activity act, int button) throws Exception {
        act.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        // Calls idle() up to ten times, stopping as soon as testSubmits has a row, so a submit
        // that needs several rounds still lands before the first row is read; without a row the
        // getJSONObject(0) below fails.
        for (int i = 0; i < 10 && backend.store.table("testSubmits").isEmpty(); i++) idle();
        idle();
        return JSON.parseArray(backend.store.table("testSubmits").getJSONObject(0).getString("infos"));
    }

    @Test
    public void fatLossCalculationLimitsDecimalsBuildsALunchAndGoesToTheNextStep() throws Exception {
        ActExamCT act = start(ActExamCT.class, exam(ActExamCT.class, "T1", "0-1-2"));
        List<String> shown = texts(act);
        assertTrue(shown.toString(), shown.containsAll(List.of("王先生", "男", "175cm", "80kg", "25%",
                "若王先生瘦体重保持不变，只减少脂肪，当达到体脂率17%时")));
        // One decimal is kept on no1: typing "55.55" is stored as "55.5", as the assertion on
        // infos index 0 shows.
        type(act, R.id.no1, "55.55");
        type(act, R.id.no16, "1.5");
        // Picking item 1 on no15 also sets its unit label tv15 to "根".
        pick(act, R.id.no15, 1);
        assertEquals("根", ((TextView) act.findViewById(R.id.tv15)).getText().toString());
        JSONArray infos = submit(act, R.id.btn_next1);
        // The fat-loss variant always sends 25 answers, indexed in question order.
        assertEquals(25, infos.size());
        assertEquals("55.5", infos.getJSONObject(0).getString("q_as"));
        assertEquals("1", infos.getJSONObject(14).getString("q_as"));
        assertEquals("15", infos.getJSONObject(15).getString("q_as"));
        assertEquals("02", backend.store.table("testSubmits").getJSONObject(0).getString("typeKbn"));
        assertEquals(ActExamNew2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void muscleGainVariantAsksItsOwnPromptsAndSends28Answers() throws Exception {
        // With trainAllStep "1" the screen finishes after submitting, which the isFinishing()
        // check confirms.
        ActExamCTB act = start(ActExamCTB.class, exam(ActExamCTB.class, "T1", "1"));
        assertTrue(texts(act).contains("若王先生希望BMI达到至少21"));
        // no7 keeps two decimals, so "1.234" is stored as "1.23" at infos index 6.
        type(act, R.id.no7, "1.234");
        JSONArray infos = submit(act, R.id.btn_next);
        assertEquals(28, infos.size());
        assertEquals("1.23", infos.getJSONObject(6).getString("q_as"));
        assertTrue(act.isFinishing());
    }
}
