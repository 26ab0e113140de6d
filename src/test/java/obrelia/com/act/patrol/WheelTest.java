/*
 * A Robolectric test opens the three-level picker popup and picks one row in each of its three
 * lists. pick clicks a row inside the popup. The test checks that the popup closes and that the
 * chosen path is written to the trigger text.
 */
package obrelia.com.act.patrol;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WheelTest extends SignedInStaffTest {

    private static void pick(PopupWindow pop, int list, int row) throws InterruptedException {
        // The row view comes fresh from the adapter, and both the position and the id passed are
        // the row index.
        ListView lv = pop.getContentView().findViewById(list);
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        idle();
    }

    @Test
    public void threeLevelPickerShowsTheChosenPath() throws Exception {
        WheelAct act = start(WheelAct.class);
        TextView choose = act.findViewById(R.id.tv_choose);
        choose.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Rows 2, 2 and 1 across the levels give the text "1,11,110".
        pick(pop, R.id.kindal, 2);
        pick(pop, R.id.kindbl, 2);
        pick(pop, R.id.kindcl, 1);
        assertFalse(pop.isShowing());
        assertEquals("1,11,110", choose.getText().toString());
    }
}
