/*
 * Tests school evaluations: the list with its like counter, adding an evaluation, and the
 * activity-evaluation variant of the same form. likes() returns the like-count view of the first
 * list row, and that view also serves as the like button. Each check compares the screen with the
 * backend's spEvas table. The fixture holds two rows there, so a new evaluation lands at index 2.
 */
package obrelia.com.campus;

import obrelia.com.StudentSession;
import obrelia.com.Ui;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.EvaAct;
import obrelia.com.views.list.SpEvltListAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class EvaluationTest extends AppTestBase {

    private SpEvltListAct openList() throws Exception {
        StudentSession.signIn(backend);
        return start(SpEvltListAct.class);
    }

    private static TextView likes(SpEvltListAct list) {
        RecyclerView rv = list.findViewById(R.id.abRecycle);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tm_eva_retcount);
    }

    @Test
    public void schoolEvaluationsAreListedLikedAndAdded() throws Exception {
        SpEvltListAct list = openList();
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.List.of("学员小王", "老师很专业", "3")));
        likes(list).performClick();
        idle();
        // The fixture count of 3 must rise to 4, both on screen and in the stored row.
        assertEquals("4", likes(list).getText().toString());
        assertEquals("4", backend.store.table("spEvas").getJSONObject(0).getString("ev_extc"));

        list.findViewById(R.id.btn_add).performClick();
        EvaAct eva = start(EvaAct.class, nextStarted());
        ((EditText) eva.findViewById(R.id.eva_edt)).setText("环境很好");
        ((RatingBar) eva.findViewById(R.id.eva_rate)).setRating(5);
        eva.findViewById(R.id.cmt_btn).performClick();
        idle();
        JSONObject added = backend.store.table("spEvas").getJSONObject(2);
        assertEquals("环境很好", added.getString("ev_ct"));
        // The rating of 5 is stored as the text 5.0, the float form of the star value.
        assertEquals("5.0", added.getString("ev_st"));
        assertEquals("评价成功", Ui.toast());
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.abRecycle)).getAdapter()).getData().size());
    }

    @Test
    public void failedLikeIsReportedAndEmptyOrActivityEvaluationFollowTheirRules() throws Exception {
        SpEvltListAct list = openList();
        // Renaming the stored id makes the like point at a record that no longer exists, so the
        // backend's failure message must reach the user as a toast.
        backend.store.table("spEvas").getJSONObject(0).put("ev_id", "gone");
        likes(list).performClick();
        idle();
        assertEquals("记录不存在", Ui.toast());

        // INFO set to ACT with ID 7 switches the form to evaluating an activity. The star rating
        // is hidden, and the row is saved with acid and content fields instead of ev_ct and ev_st.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaAct.class).putExtra("INFO", "ACT").putExtra("ID", "7");
        EvaAct eva = start(EvaAct.class, i);
        assertEquals(View.GONE, eva.findViewById(R.id.star_lay).getVisibility());
        eva.findViewById(R.id.cmt_btn).performClick();
        idle();
        assertEquals(((EditText) eva.findViewById(R.id.eva_edt)).getHint().toString(), Ui.toast());
        ((EditText) eva.findViewById(R.id.eva_edt)).setText("活动很好");
        eva.findViewById(R.id.cmt_btn).performClick();
        idle();
        JSONObject added = backend.store.table("spEvas").getJSONObject(2);
        assertEquals("7", added.getString("acid"));
        assertEquals("活动很好", added.getString("content"));
    }
}
