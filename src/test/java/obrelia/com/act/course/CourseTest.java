/*
 * Checks that course lists show only the signed-in user's courses. Each test rewrites the uid of
 * rows in the backend "courses" table, signs in by phone number, and then reads the texts on the
 * opened list screen.
 */
package obrelia.com.act.course;

import android.content.Intent;

import org.junit.Test;

import java.util.List;

import obrelia.com.act.SignedInStaffTest;
import obrelia.com.act.home.HomeAct;

import static org.junit.Assert.*;

public class CourseTest extends SignedInStaffTest {

    @Test
    public void teacherSeesOnlyOwnCoursesFromHomeMenu() throws Exception {
        // Rows 0 and 2 get uid 102, so the asserts expect the account signed in with 13900000002
        // to see names 1 and 3 but not name 2.
        backend.store.table("courses").getJSONObject(0).put("uid", "102");
        backend.store.table("courses").getJSONObject(2).put("uid", "102");
        HomeAct home = signIn("13900000002");
        Intent next = fromHome(home, obrelia.com.R.string.teacherclass);
        assertEquals(CourseListTeachAct.class.getName(), next.getComponent().getClassName());
        List<String> shown = texts(start(CourseListTeachAct.class, next));
        assertTrue(shown.toString(), shown.contains("示例名称1") && shown.contains("示例名称3"));
        assertFalse(shown.contains("示例名称2"));
    }

    @Test
    public void myCoursesListsTheSignedInUsersCourses() throws Exception {
        // Only row 1 is given uid 103, so the account signed in with 13900000003 must see name 2
        // and not name 1.
        backend.store.table("courses").getJSONObject(1).put("uid", "103");
        signIn("13900000003");
        List<String> shown = texts(start(CourseListAct.class));
        assertTrue(shown.toString(), shown.contains("示例名称2"));
        assertFalse(shown.contains("示例名称1"));
    }
}
