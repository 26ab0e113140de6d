/*
 * Covers the staff attendance screen reached from the home menu. Starting a roll call stores a
 * sign-in code, and the code screen replaces it with a fresh one. Confirming on the code screen
 * clears all codes, and the student list is then committed as a check. Two shorter cases cover a
 * course without classes and an account with an inactive status. Each case signs in with the same
 * staff phone and asserts against the rows the stub backend keeps.
 */
package obrelia.com.act.teaching;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static obrelia.com.Ui.toast;
import static obrelia.com.Ui.inDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AttendanceTest extends SignedInStaffTest {

    /**
     * Signs in this staff phone and follows the teaching-management entry on the home screen into
     * the attendance activity.
     */
    private StuAttendanceAct open() throws Exception {
        return start(StuAttendanceAct.class, fromHome(signIn("13900000002"), R.string.teachmanage));
    }

    @Test
    public void signInCodeRotatesThenAttendanceIsTaken() throws Exception {
        StuAttendanceAct act = open();
        assertTrue(texts(act).toString(), ((TextView) act.findViewById(R.id.att_classtime)).getText().toString().contains("示例名称1"));
        act.findViewById(R.id.att_startbtn).performClick();
        idle();
        inDialog(R.id.dia_gotobtn);
        assertEquals("102", backend.store.table("signCodes").getJSONObject(0).getString("uid"));
        Intent toCode = shadowOf(act).getNextStartedActivity();
        // The code screen gets its own controller instead of start(), so the test can later drive
        // it through pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<SignCodeAct> ctl = org.robolectric.Robolectric.buildActivity(SignCodeAct.class, toCode).setup();
        SignCodeAct code = ctl.get();
        // Idles at most 20 rounds until the screen has stored a second code, so the rotation has
        // happened before the shown text is read; the extra idle lets the view take the new value.
        for (int i = 0; i < 20 && backend.store.table("signCodes").size() < 2; i++) idle();
        idle();
        String shown = ((TextView) code.findViewById(R.id.tx_signcode)).getText().toString();
        assertEquals(backend.store.table("signCodes").getJSONObject(1).getString("id"), shown);

        code.findViewById(R.id.conformbtn).performClick();
        inDialog(R.id.dia_okcancel_okbtn);
        assertTrue(code.isFinishing());
        // Confirming must remove every stored sign-in code.
        assertEquals(0, backend.store.table("signCodes").size());
        // The code screen is torn down before the attendance screen's student list is checked
        // against the stored students.
        ctl.pause().stop().destroy();
        idle();
        ListView stus = act.findViewById(R.id.att_stulist);
        assertEquals(backend.store.table("attenStus").size(), stus.getAdapter().getCount());
        act.findViewById(R.id.att_commitbtn).performClick();
        idle();
        assertEquals(act.getString(R.string.stu_attendance_success), toast());
        assertEquals("1", backend.store.table("checks").getJSONObject(0).getString("courseno"));
    }

    @Test
    public void courseWithoutClassesStillOpensSignInConfirmation() throws Exception {
        // Removing checkClss leaves the first course without classes; the confirmation dialog must
        // still open, naming the course, with an empty class list.
        backend.store.table("checkCourses").getJSONObject(0).remove("checkClss");
        StuAttendanceAct act = open();
        act.findViewById(R.id.att_startbtn).performClick();
        idle();
        android.app.Dialog dia = obrelia.com.Ui.dialogWith(R.id.dia_gotobtn);
        assertNotNull(dia);
        assertTrue(((TextView) dia.findViewById(R.id.dia_info)).getText().toString().contains("示例名称1"));
        assertEquals(0, ((ListView) dia.findViewById(R.id.dia_list)).getAdapter().getCount());
    }

    @Test
    public void invalidAccountCannotOpenAttendance() throws Exception {
        // Status "0" on the second staff record must block this phone: fromHome gives null instead
        // of an intent and the invalid-account toast is shown.
        backend.store.table("staff").getJSONObject(1).put("status", "0");
        obrelia.com.act.home.HomeAct home = signIn("13900000002");
        assertNull(fromHome(home, R.string.teachmanage));
        assertEquals(home.getString(R.string.invalidateaccount), toast());
    }
}
