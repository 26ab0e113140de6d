/*
 * Checks the score-marking screen opened from home. It must open with test CT1 selected and one
 * list row per stored test student. The action-bar button may show only once a student is ticked,
 * and submitting writes the chosen score division's key into that student's okKbn.
 */
package obrelia.com.act.teaching;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static org.junit.Assert.*;

public class SignScoreTest extends SignedInStaffTest {

    @Test
    public void checkedStudentsAreMarkedForTheChosenTest() throws Exception {
        SignScoreAct act = start(SignScoreAct.class, fromHome(signIn("13900000002"), R.string.signScore));
        assertEquals("CT1", ((obrelia.com.model.ModSpinner) ((Spinner) act.findViewById(R.id.spinner_test)).getSelectedItem()).getKey());
        ListView stus = act.findViewById(R.id.lv_readies);
        assertEquals(backend.store.table("courseTestStus").size(), stus.getAdapter().getCount());
        // Nothing is ticked yet, so the action-bar button must not be visible.
        assertNotEquals(android.view.View.VISIBLE, act.findViewById(R.id.actionbar_right).getVisibility());
        ((CheckBox) act.findViewById(R.id.ready_check)).setChecked(true);
        assertEquals(android.view.View.VISIBLE, act.findViewById(R.id.actionbar_right).getVisibility());
        ((Spinner) act.findViewById(R.id.spinner_scorediv)).setSelection(1);
        right(act);
        // The expected key is read back from the spinner, so the check holds whatever division
        // sits at position 1.
        String kbn = ((obrelia.com.model.ModSpinner) ((Spinner) act.findViewById(R.id.spinner_scorediv)).getSelectedItem()).getKey();
        assertEquals(kbn, backend.store.table("courseTestStus").getJSONObject(0).getString("okKbn"));
    }
}
