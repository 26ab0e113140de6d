/*
 * Checks two read-only lists. The signed-in student's timetable must show course, room and time,
 * and the outstanding-students list must show both fixture and added entries and narrow them by
 * sex.
 */
package obrelia.com.campus;

import obrelia.com.StudentSession;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import obrelia.com.App;
import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.CusSpinner;
import obrelia.com.views.list.CourseSchuListAct;
import obrelia.com.views.list.ExtStuAct;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class TimetableAndOutstandingTest extends AppTestBase {

    @Test
    public void timetableShowsTheStudentsCourses() throws Exception {
        StudentSession.signIn(backend);
        CourseSchuListAct act = start(CourseSchuListAct.class);
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("基础课", "302教室", "上午 9:00")));
    }

    @Test
    public void outstandingStudentsAreListedAndFilteredBySex() throws Exception {
        App.Companion.refreshMasterData();
        idle();
        // The added student has sex code 01. After position 2 of the sex spinner is picked, only
        // this entry must remain and the fixture's student must be gone.
        backend.store.table("extStus").add(JSON.parseObject("{\"name\":\"赵强\",\"sex\":\"01\",\"cou_code\":\"01\",\"term\":\"2024春季\",\"ext_remark\":\"勤奋\"}"));
        ExtStuAct act = start(ExtStuAct.class);
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("王芳", "优秀学员", "赵强")));
        ((CusSpinner) act.findViewById(R.id.spsex)).setSelected(2);
        idle();
        assertTrue(texts(act).contains("赵强"));
        assertFalse(texts(act).contains("王芳"));
    }
}
