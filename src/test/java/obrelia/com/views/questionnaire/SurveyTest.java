/*
 * Robolectric test that goes from the third tab of the test list into a questionnaire, answers its
 * first question and saves it, then checks what the back end stored. It checks that picking a
 * plain answer after a reason was ticked leaves that reason unchecked in the uploaded JSON, and
 * that the remark is sent as itemComment.
 */
package obrelia.com.views.questionnaire;

import obrelia.com.Ui;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.StudentSession;
import obrelia.com.views.home.b_action.a_test.view.ActTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SurveyTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        idle();
        StudentSession.signIn(backend);
    }

    /**
     * Returns the check icon of the i-th attached child of a RecyclerView passed as a plain View;
     * only rows currently laid out can be reached.
     */
    private static View option(View list, int i) {
        return ((RecyclerView) list).getChildAt(i).findViewById(R.id.iv_check_state);
    }

    @Test
    public void answersASurveyFromTheTestListAndAPlainChoiceClearsTheOtherReasons() throws Exception {
        ActTest tests = start(ActTest.class);
        ((android.support.design.widget.TabLayout) tests.findViewById(R.id.ab_tab)).getTabAt(2).select();
        idle();
        View frag = null;
        // If several QuestionnaireFrag instances are attached, the last one wins; if none is, frag
        // stays null and the lookup on the next line throws.
        for (Fragment f : tests.getSupportFragmentManager().getFragments())
            if (f instanceof QuestionnaireFrag) frag = f.getView();
        RecyclerView surveys = frag.findViewById(R.id.abMoreRecyclerVview);
        assertTrue(texts(tests).containsAll(List.of("教学满意度调查", "初级课程")));
        surveys.getChildAt(0).findViewById(R.id.btn_start).performClick();
        QuestionnaireQuelistAct act = start(QuestionnaireQuelistAct.class, nextStarted());
        assertTrue(texts(act).containsAll(List.of("对老师是否满意", "满意", "不满意", "其他")));

        // Picking option 2 must reveal the reason list; the row is read again after each idle()
        // because the list may have rebound its views.
        View item = ((RecyclerView) act.findViewById(R.id.rcv_que_list)).getChildAt(0);
        option(item.findViewById(R.id.rcv_que_ans_list), 2).performClick();
        idle();
        item = ((RecyclerView) act.findViewById(R.id.rcv_que_list)).getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.rcv_que_why_list).getVisibility());
        option(item.findViewById(R.id.rcv_que_why_list), 0).performClick();
        // Ticks the first reason and then switches to option 0; the saved JSON must show option 0
        // checked and both option 2 and the reason unchecked.
        option(item.findViewById(R.id.rcv_que_ans_list), 0).performClick();
        idle();
        item = ((RecyclerView) act.findViewById(R.id.rcv_que_list)).getChildAt(0);
        ((EditText) item.findViewById(R.id.et_remarks)).setText("希望多些练习");

        ((Toolbar) act.findViewById(R.id.actBackTl)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the save through the menu and the confirmed dialog, the first questionnaires
        // record must be marked done; its info field holds the answers as JSON array text, which
        // is parsed on the next line.
        JSONObject done = backend.store.table("questionnaires").getJSONObject(0);
        assertEquals("1", done.getString("done"));
        JSONObject sent = com.alibaba.fastjson.JSON.parseArray(done.getString("info")).getJSONObject(0);
        assertEquals("1", sent.getJSONArray("rdOptions").getJSONObject(0).getString("isChecked"));
        assertEquals("0", sent.getJSONArray("rdOptions").getJSONObject(2).getString("isChecked"));
        assertEquals("0", sent.getJSONArray("ckOptions").getJSONObject(0).getString("isChecked"));
        assertEquals("希望多些练习", sent.getString("itemComment"));
        assertEquals("上传成功！", Ui.toast());
        assertTrue(act.isFinishing());
    }
}
