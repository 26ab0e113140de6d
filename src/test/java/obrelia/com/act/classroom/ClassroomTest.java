/*
 * Checks the lecture list screen and its filter screen after signing in through the login screen
 * as a seeded staff account. The list test edits the back end's lectures table before the screen
 * starts, then compares row counts and shown texts after a keyword search and after a spinner
 * choice. The filter test reads the filtermodel JSON from the result Intent and feeds it back to a
 * second FilterAct to check the spinner is restored.
 */
package obrelia.com.act.classroom;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ClassroomTest extends SignedInStaffTest {

    @Test
    public void lecturesAreSearchedAndFilteredBySpinners() throws Exception {
        signIn("13900000003");
        // Giving the second lecture format "02" before start, which loads the list, makes it the
        // only row left once the format spinner picks position 2.
        backend.store.table("lectures").getJSONObject(1).put("format", "02");
        ClassroomAct act = start(ClassroomAct.class);
        ListView list = act.findViewById(R.id.lv_classroom);
        assertEquals(backend.store.table("lectures").size(), list.getAdapter().getCount());

        ((EditText) act.findViewById(R.id.classroom_searchby)).setText("名称1");
        // The key matches one lecture only, so after the reply the list holds a single row.
        act.findViewById(R.id.classroom_searchby_commit).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(act).contains("示例名称1"));

        ((EditText) act.findViewById(R.id.classroom_searchby)).setText("");
        ((Spinner) act.findViewById(R.id.filter_format)).setSelection(2);
        // The search box was cleared so the spinner alone decides the rows; the selection change
        // starts a reload, so idle is needed before counting.
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(act).contains("示例名称2"));
    }

    @Test
    public void filterScreenReturnsTheChosenFormatAndRestoresIt() throws Exception {
        signIn("13900000003");
        FilterAct act = start(FilterAct.class);
        ((Spinner) act.findViewById(R.id.filter_format)).setSelection(2);
        // Checked without idle: finishing and setting the result happen within the click.
        act.findViewById(R.id.filter_conform).performClick();
        assertTrue(act.isFinishing());
        String model = shadowOf(act).getResultIntent().getStringExtra("filtermodel");
        assertEquals("02", com.alibaba.fastjson.JSON.parseObject(model).getString("formatCode"));
        // Passing the returned JSON back in the filtermodel extra must put the spinner at position
        // 2 again.
        FilterAct again = start(FilterAct.class, new android.content.Intent(act, FilterAct.class).putExtra("filtermodel", model));
        assertEquals(2, ((Spinner) again.findViewById(R.id.filter_format)).getSelectedItemPosition());
    }
}
