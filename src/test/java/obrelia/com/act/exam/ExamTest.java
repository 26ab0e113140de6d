/*
 * Tests the exam screens for the staff account signed in with 13900000002. Covered are the exam
 * list and its per-row candidate button, the add-exam form with a district choice and a range
 * picked on a separate screen, the resit candidate list, and the sign step for qualification
 * exams. The helpers click a child view inside a freshly built row view, or tick a node in the
 * range screen's tree. Each test checks toasts, which screens finish, and rows written to backend
 * tables such as examsStaff, examStuSets and unsetStudents.
 */
package obrelia.com.act.exam;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static obrelia.com.Ui.toast;
import static obrelia.com.Ui.inDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends SignedInStaffTest {

    /**
     * Signs in, then opens the exam entry from the returned home screen.
     */
    private ExamListAct list() throws Exception {
        return start(ExamListAct.class, fromHome(signIn("13900000002"), R.string.exam));
    }

    /**
     * Builds the row's view straight from the adapter, with no recycled view, so the click reaches
     * the listeners set on that view; idle() then runs whatever the click posted.
     */
    private static void tapRow(ListView list, int row, int id) throws InterruptedException {
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
        idle();
    }

    /** Opens the range screen from the form, ticks the first chapter and commits. */
    private static void pickRange(AddExamAct add, int course) throws Exception {
        // The range field starts ExamRangeAct, and the test launches it with that same intent.
        add.findViewById(R.id.addexam_range).performClick();
        ExamRangeAct range = start(ExamRangeAct.class, shadowOf(add).getNextStartedActivity());
        ((Spinner) range.findViewById(R.id.exam_sp_course)).setSelection(course);
        // course is a spinner position. The tree list is taken as the last child of
        // main_relative_layout and must hold two nodes for that course.
        idle();
        ListView tree = (ListView) ((ViewGroup) range.findViewById(R.id.main_relative_layout)).getChildAt(((ViewGroup) range.findViewById(R.id.main_relative_layout)).getChildCount() - 1);
        assertEquals(2, tree.getAdapter().getCount());
        ((CheckBox) ((ViewGroup) tree.getAdapter().getView(0, null, tree)).getChildAt(0)).setChecked(true);
        // With the checkbox in the first tree row ticked, the commit must finish the range screen,
        // and the form then shows the chosen chapter.
        range.findViewById(R.id.btn_commit).performClick();
        idle();
        assertTrue(range.isFinishing());
    }

    @Test
    public void examListUpdatesCandidatesOrOpensResitListAndDetail() throws Exception {
        ExamListAct act = list();
        ListView rows = act.findViewById(R.id.patrollistview);
        // Two seeded exams. Row 0's button adds an examStuSets row for exam 1, while row 1's opens
        // the resit list with INFO JSON whose t_id is 2.
        assertEquals(2, rows.getAdapter().getCount());
        tapRow(rows, 0, R.id.btn_upstuinfo);
        assertEquals("1", backend.store.table("examStuSets").getJSONObject(0).getString("exam_id"));
        tapRow(rows, 1, R.id.btn_upstuinfo);
        Intent resit = shadowOf(act).getNextStartedActivity();
        assertEquals(ResetStudentListAct.class.getName(), resit.getComponent().getClassName());
        assertEquals("2", JSON.parseObject(resit.getStringExtra("INFO")).getString("t_id"));

        // An item click on row 0 opens the detail, and its commit adds a second examStuSets row.
        rows.performItemClick(null, 0, 0);
        ExamDetailAct detail = start(ExamDetailAct.class, shadowOf(act).getNextStartedActivity());
        assertTrue(texts(detail).contains("示例名称1"));
        detail.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals(2, backend.store.table("examStuSets").size());
    }

    @Test
    public void newExamWithCampusCascadeAndRangeIsCreated() throws Exception {
        ExamListAct act = list();
        right(act);
        AddExamAct add = start(AddExamAct.class, shadowOf(act).getNextStartedActivity());
        Spinner district = add.findViewById(R.id.sp_addexam_schdis);
        // Position 1 of the district spinner holds key D1, which later appears as the t_district
        // code.
        assertEquals("D1", ((obrelia.com.model.ModSpinner) district.getItemAtPosition(1)).getKey());
        district.setSelection(1);
        idle();
        pickRange(add, 0);
        assertTrue(texts(add).toString(), texts(add).contains("第一章"));

        ((EditText) add.findViewById(R.id.addexam_name)).setText("期中考试");
        add.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("新增考试成功！", toast());
        assertTrue(add.isFinishing());
        // The new exam is the third examsStaff row. Its infos field is a JSON string holding the
        // name, the district code and the range codes, and its uid is the signed-in user's, 102.
        JSONObject exam = backend.store.table("examsStaff").getJSONObject(2);
        JSONObject infos = JSON.parseObject(exam.getString("infos"));
        assertEquals("102", exam.getString("uid"));
        assertEquals("期中考试", infos.getString("t_name"));
        assertEquals("D1", infos.getJSONObject("t_district").getString("code"));
        assertEquals("01", infos.getJSONArray("t_infos").getJSONObject(0).getString("code"));
        // The list behind the form must now hold three rows, with the new name last.
        ListView rows = act.findViewById(R.id.patrollistview);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("期中考试", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_name)).getText().toString());
        rows.performItemClick(null, 2, 2);
        ExamDetailAct detail = start(ExamDetailAct.class, shadowOf(act).getNextStartedActivity());
        assertTrue(texts(detail).contains("期中考试"));
    }

    @Test
    public void examEndingBeforeItStartsIsRefused() throws Exception {
        // Started with no intent. An end date one day before the start must be refused, and only
        // the two seeded exams remain.
        AddExamAct add = start(AddExamAct.class);
        ((TextView) add.findViewById(R.id.addexam_date_start)).setText("2024-03-12");
        ((TextView) add.findViewById(R.id.addexam_date_end)).setText("2024-03-11");
        add.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("结束日期不能小于开始日期！", toast());
        assertEquals(2, backend.store.table("examsStaff").size());
    }

    @Test
    public void resitCandidatesAreSetAfterConfirm() throws Exception {
        // The first two unset students are put in test 2, the exam in row 1, so the resit list
        // shows both.
        for (int i = 0; i < 2; i++) backend.store.table("unsetStudents").getJSONObject(i).put("testNo", "2");
        ExamListAct act = list();
        tapRow(act.findViewById(R.id.patrollistview), 1, R.id.btn_upstuinfo);
        ResetStudentListAct resit = start(ResetStudentListAct.class, shadowOf(act).getNextStartedActivity());
        ListView stus = resit.findViewById(R.id.lv_studies);
        assertEquals(2, stus.getAdapter().getCount());
        // all_commit is off while nothing is ticked and turns on once one box is ticked.
        assertFalse(resit.findViewById(R.id.all_commit).isEnabled());
        ((CheckBox) stus.getAdapter().getView(0, null, stus).findViewById(R.id.rm_check)).setChecked(true);
        assertTrue(resit.findViewById(R.id.all_commit).isEnabled());
        Spinner course = resit.findViewById(R.id.spinner_coursediv);
        // Changing the course spinner keeps two rows but clears the ticks, so all_commit goes off
        // again.
        course.setSelection(1);
        idle();
        assertEquals(2, stus.getAdapter().getCount());
        assertFalse(((CheckBox) stus.getAdapter().getView(0, null, stus).findViewById(R.id.rm_check)).isChecked());
        assertFalse(resit.findViewById(R.id.all_commit).isEnabled());
        ((CheckBox) stus.getAdapter().getView(0, null, stus).findViewById(R.id.rm_check)).setChecked(true);
        assertTrue(resit.findViewById(R.id.all_commit).isEnabled());
        // Confirming in the ok/cancel dialog must mark the ticked student (row 0 isChecked 1) and
        // leave row 2 at 0.
        resit.findViewById(R.id.all_commit).performClick();
        inDialog(R.id.dia_okcancel_okbtn);
        assertEquals("1", backend.store.table("unsetStudents").getJSONObject(0).getString("isChecked"));
        assertEquals("0", backend.store.table("unsetStudents").getJSONObject(2).getString("isChecked"));
    }

    @Test
    public void qualificationExamIsSignedBeforeCreation() throws Exception {
        // Adds course 20 as a third course, picked at spinner position 2. Choosing it must fill
        // the number field with 100.
        JSONArray courses = backend.store.table("baseDate").getJSONObject(0).getJSONArray("courseInfos");
        courses.add(JSON.parseObject("{\"code\":\"20\",\"name\":\"资格考试\"}"));
        ExamListAct act = list();
        right(act);
        AddExamAct add = start(AddExamAct.class, shadowOf(act).getNextStartedActivity());
        pickRange(add, 2);
        assertEquals("100", ((TextView) add.findViewById(R.id.addexam_num)).getText().toString());
        add.findViewById(R.id.btn_commit).performClick();
        idle();
        // For this course the commit opens the sign screen instead of creating the exam; the sign
        // screen's commit creates it and finishes both screens.
        Intent toSign = shadowOf(add).getNextStartedActivity();
        SignForTestAct sign = start(SignForTestAct.class, toSign);
        sign.findViewById(R.id.cmt_btn).performClick();
        idle();
        assertEquals("新增考试成功！", toast());
        assertTrue(sign.isFinishing());
        assertTrue(add.isFinishing());
        JSONObject exam = backend.store.table("examsStaff").getJSONObject(2);
        assertEquals("20", JSON.parseObject(exam.getString("infos")).getJSONObject("t_courseNo").getString("code"));
        // The stored exam must carry course code 20 and a signImg that starts with /upload/.
        assertTrue(exam.getString("signImg").startsWith("/upload/"));
    }
}
