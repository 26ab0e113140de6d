/*
 * Robolectric tests cover class patrol: adding a patrol record, filtering and deleting records,
 * the access of staff without a teaching role, and the patrol form and its explanation page.
 * patrolLead gives the first staff member a role before sign-in, and each test reads the results
 * from the fake backend tables.
 */
package obrelia.com.act.patrol;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;
import obrelia.com.act.home.HomeAct;

import static obrelia.com.Ui.toast;
import static obrelia.com.Ui.inDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PatrolTest extends SignedInStaffTest {

    private HomeAct patrolLead() throws Exception {
        // One role entry with code R100, zone "01" and section "P1" is written before signIn, so
        // the session carries it.
        backend.store.table("staff").getJSONObject(0).put("roles", JSON.parseArray("[{\"role_code\":\"R100\",\"sz_code\":\"01\",\"section2_code\":\"P1\"}]"));
        return signIn("13900000001");
    }

    @Test
    public void patrolRecordIsAddedForTheChosenTeacher() throws Exception {
        patrolLead();
        AddPatrolAct add = start(AddPatrolAct.class);
        ((EditText) add.findViewById(R.id.patrol_content)).setText("课堂秩序良好");
        // Validation checks the teacher before the content.
        add.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("请选择教师", toast());

        ((Spinner) add.findViewById(R.id.patrol_build)).setSelection(1);
        idle();
        ((Spinner) add.findViewById(R.id.patrol_classroom)).setSelection(1);
        idle();
        ((Spinner) add.findViewById(R.id.patrol_teacher)).setSelection(1);
        idle();
        ((EditText) add.findViewById(R.id.patrol_content)).setText("");
        add.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals(add.getString(R.string.patrol_contenthint), toast());

        ((EditText) add.findViewById(R.id.patrol_content)).setText("课堂秩序良好");
        add.findViewById(R.id.btn_commit).performClick();
        inDialog(R.id.dia_okcancel_okbtn);
        // The new record is the third row, after two seeded ones, and carries the chosen teacher
        // and the signed-in uid.
        JSONObject rec = backend.store.table("patrols").getJSONObject(2);
        assertEquals("T01", rec.getString("teacher_no"));
        assertEquals("课堂秩序良好", rec.getString("patrol_content"));
        assertEquals("101", rec.getString("uid"));
    }

    @Test
    public void patrolListFiltersByEmployeeAndDeletesChecked() throws Exception {
        patrolLead();
        // The second seeded record gets teacher "E1", so the employee filter leaves exactly one
        // row of two.
        backend.store.table("patrols").getJSONObject(1).put("teacher_no", "E1");
        AddPatrolAct add = start(AddPatrolAct.class);
        right(add);
        PatrolListAct list = start(PatrolListAct.class, shadowOf(add).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.patrollistview);
        assertEquals(2, rows.getAdapter().getCount());
        ((Spinner) list.findViewById(R.id.pa_sp_part)).setSelection(1);
        idle();
        ((Spinner) list.findViewById(R.id.pa_sp_emp)).setSelection(1);
        idle();
        assertEquals(1, rows.getAdapter().getCount());

        ((CheckBox) list.findViewById(R.id.ready_check)).setChecked(true);
        list.findViewById(R.id.ready_commit).performClick();
        inDialog(R.id.dia_okcancel_okbtn);
        // Deleting the checked row removes the filtered record and leaves the one with patrol_id
        // "1".
        assertEquals(1, backend.store.table("patrols").size());
        assertEquals("1", backend.store.table("patrols").getJSONObject(0).getString("patrol_id"));
    }

    @Test
    public void staffWithoutTeachingRoleSeesAllRecordsWithoutDelete() throws Exception {
        // Staff 3 has no teaching role: the list is unfiltered and the delete bar is GONE.
        signIn("13900000003");
        PatrolListAct list = start(PatrolListAct.class);
        assertEquals(2, ((ListView) list.findViewById(R.id.patrollistview)).getAdapter().getCount());
        assertEquals(android.view.View.GONE, list.findViewById(R.id.ready_coml).getVisibility());
    }

    @Test
    public void patrolFormIsSubmittedAndExplained() throws Exception {
        Intent next = fromHome(patrolLead(), R.string.classpatrol);
        // The home menu opens PatrolAct in patrol mode through this extra.
        assertEquals("PATROLACT_VALUE_PATROL", next.getStringExtra("PATROLACT_KEY"));
        PatrolAct act = start(PatrolAct.class, next);
        assertTrue(texts(act).toString(), texts(act).contains("示例名称1"));
        ((Spinner) act.findViewById(R.id.pa_sp_teacher)).setSelection(1);
        act.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("保存成功！", toast());
        // Saving stores flag "01", the chosen teacher "E1" and the question text in patrol_info.
        JSONObject rec = backend.store.table("patrolInfos").getJSONObject(0);
        assertEquals("01", rec.getString("patrol_flg"));
        assertEquals("E1", rec.getString("teacher_id"));
        assertTrue(rec.getString("patrol_info").contains("讲课思路是否清晰"));

        right(act);
        PatrolExplainAct explain = start(PatrolExplainAct.class, shadowOf(act).getNextStartedActivity());
        assertTrue(texts(explain).contains("巡课须知：请如实填写"));
    }
}
