/*
 * Drives the staff teacher-evaluation flow under Robolectric against the stub backend store. It
 * sets teacher "1" on the first course, signs in and opens the course list. It then follows that
 * row's evaluate button into the form and commits the form. Finally it checks the stored evaluated
 * flag and that the same list now hides the row's button.
 */
package obrelia.com.act.teachereval;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TeacherEvalTest extends SignedInStaffTest {

    @Test
    public void courseTeacherIsEvaluatedOnce() throws Exception {
        backend.store.table("evaCourses").getJSONObject(0).put("teacher_no", "1");
        signIn("13900000003");
        TeacherEvalAct list = start(TeacherEvalAct.class);
        ListView rows = list.findViewById(R.id.lv_teachereval);
        assertTrue(rows.getAdapter().getCount() > 0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_eval).performClick();
        AddEvalAct add = start(AddEvalAct.class, shadowOf(list).getNextStartedActivity());
        ListView evals = add.findViewById(R.id.listview_addeval);
        View first = evals.getAdapter().getView(0, null, evals);
        first.findViewById(R.id.check_comm_a).performClick();
        // Passing row 0's view as convertView makes the adapter rebind that view for row 1; the
        // box must come back unchecked, so a tick on a reused view does not carry into another
        // row.
        assertFalse(((CheckBox) evals.getAdapter().getView(1, first, evals).findViewById(R.id.check_comm_a)).isChecked());
        add.findViewById(R.id.btn_commit).performClick();
        idle();
        assertTrue(add.isFinishing());
        assertEquals("1", backend.store.table("evaCourses").getJSONObject(0).getString("evaluated"));
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_eval).getVisibility());
    }
}
