/*
 * Robolectric tests sign in a staff member, open the leave-approval screen from the home menu and
 * act on rows of the pending list. After each action they check the pending and done list counts
 * and the record changed in the fake backend's "leaves" table. Rejection goes through a dialog
 * whose text field carries the reason.
 */
package obrelia.com.act.leave;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static obrelia.com.Ui.inDialog;
import static org.junit.Assert.*;

public class LeaveApprovalTest extends SignedInStaffTest {

    /**
     * Builds the row view fresh from the adapter with no convertView, clicks the given button
     * inside it, then idles so the request and the list refresh finish before the caller asserts.
     */
    private static void tap(ListView list, int row, int button) throws InterruptedException {
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        idle();
    }

    @Test
    public void pendingLeavesAreApprovedOrRejectedWithReason() throws Exception {
        LeaveAppvListAct act = start(LeaveAppvListAct.class, fromHome(signIn("13900000002"), R.string.leaveappv));
        ListView pending = act.findViewById(R.id.appv_0), done = act.findViewById(R.id.appv_1);
        assertEquals(3, pending.getAdapter().getCount());
        assertEquals(0, done.getAdapter().getCount());

        // Approving the first pending row sets approvalCode "02" on the first stored leave and
        // moves it across, so the counts go from 3/0 to 2/1.
        tap(pending, 0, R.id.btn_appv1);
        JSONObject first = backend.store.table("leaves").getJSONObject(0);
        assertEquals("02", first.getString("approvalCode"));
        assertEquals(2, pending.getAdapter().getCount());
        assertEquals(1, done.getAdapter().getCount());

        // After that approval, pending row 0 is the second stored leave, so this rejection lands
        // on table index 1 with code "03".
        tap(pending, 0, R.id.btn_appv0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dia_content)).setText("材料不全");
        inDialog(R.id.dia_ok);
        JSONObject second = backend.store.table("leaves").getJSONObject(1);
        assertEquals("03", second.getString("approvalCode"));
        assertEquals("材料不全", second.getString("notThroughReason"));
        assertEquals(2, done.getAdapter().getCount());
    }

    @Test
    public void rejectionGoesToTheLeaveTappedLast() throws Exception {
        LeaveAppvListAct act = start(LeaveAppvListAct.class, fromHome(signIn("13900000002"), R.string.leaveappv));
        ListView pending = act.findViewById(R.id.appv_0);
        // Cancel on row 0, reject row 1 (store index 1), then reject row 0 (store index 0); each
        // reason must reach the row tapped just before its dialog, and pending ends at 1 of 3.
        tap(pending, 0, R.id.btn_appv0);
        inDialog(R.id.dia_cancel);
        tap(pending, 1, R.id.btn_appv0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dia_content)).setText("材料不全");
        inDialog(R.id.dia_ok);
        tap(pending, 0, R.id.btn_appv0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dia_content)).setText("天数超限");
        inDialog(R.id.dia_ok);
        assertEquals("天数超限", backend.store.table("leaves").getJSONObject(0).getString("notThroughReason"));
        assertEquals("材料不全", backend.store.table("leaves").getJSONObject(1).getString("notThroughReason"));
        assertEquals(1, pending.getAdapter().getCount());
    }
}
