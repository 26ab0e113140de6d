/*
 * Robolectric tests file student complaints from the list screen's right action and check the
 * saved record and the list count. The second test switches campus zones and checks which
 * department code is saved. Both read the last row of the "stuComplains" table as the new record.
 */
package obrelia.com.act.stucomplain;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.act.SignedInStaffTest;

import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ComplainTest extends SignedInStaffTest {

    @Test
    public void complaintIsFiledAndListed() throws Exception {
        signIn("13900000001");
        StuComplainAct list = start(StuComplainAct.class);
        ListView rows = list.findViewById(R.id.stuevalistview);
        // Count before filing, so the list can be checked for exactly one more row afterward.
        int before = rows.getAdapter().getCount();
        assertTrue(before > 0);
        right(list);
        StuAddComplainAct add = start(StuAddComplainAct.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.addevabtn).performClick();
        idle();
        // An empty form fails first on the person complained about.
        assertEquals(add.getString(R.string.stuaddeva_evaerhint), toast());
        ((EditText) add.findViewById(R.id.stuaddeva_evaer)).setText("李老师");
        ((EditText) add.findViewById(R.id.stuaddeva_content)).setText("上课迟到");
        ((Spinner) add.findViewById(R.id.stuaddeva_partment)).setSelection(1);
        add.findViewById(R.id.addevabtn).performClick();
        idle();
        assertTrue(add.isFinishing());
        com.alibaba.fastjson.JSONArray all = backend.store.table("stuComplains");
        JSONObject rec = all.getJSONObject(all.size() - 1);
        assertEquals("李老师", rec.getString("toer_name"));
        assertEquals("02", rec.getString("topm_code"));
        assertEquals("101", rec.getString("uid"));
        // The list the complaint was started from grows by one after the form finishes.
        assertEquals(before + 1, rows.getAdapter().getCount());
    }

    @Test
    public void complaintToAnotherZoneSendsThatZonesFirstDepartment() throws Exception {
        // As on a device: re-selecting the row already shown does not report a selection (Robolectric's shadow would).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // Adds department "11" in zone "02", which is that zone's only department.
            backend.store.table("departs").add(JSONObject.parseObject("{\"code\":\"11\",\"name\":\"招生部\",\"sz_code\":\"02\"}"));
            signIn("13900000001");
            StuComplainAct list = start(StuComplainAct.class);
            right(list);
            StuAddComplainAct add = start(StuAddComplainAct.class, shadowOf(list).getNextStartedActivity());
            Spinner partment = add.findViewById(R.id.stuaddeva_partment);
            // Two departments are listed before the switch; after choosing the other zone, one is
            // listed at position 0, and the saved code must still be "11".
            assertEquals(2, partment.getCount());
            Ui.clickText(add.getWindow().getDecorView(), "深圳校区");
            assertEquals(1, partment.getCount());
            assertEquals(0, partment.getSelectedItemPosition());
            ((EditText) add.findViewById(R.id.stuaddeva_evaer)).setText("王老师");
            ((EditText) add.findViewById(R.id.stuaddeva_content)).setText("宿舍报修无人处理");
            add.findViewById(R.id.addevabtn).performClick();
            idle();
            assertTrue(add.isFinishing());
            com.alibaba.fastjson.JSONArray all = backend.store.table("stuComplains");
            JSONObject rec = all.getJSONObject(all.size() - 1);
            assertEquals("02", rec.getString("tosz_code"));
            assertEquals("11", rec.getString("topm_code"));
        } finally {
            // Cleared in finally so later tests get Robolectric's default spinner behaviour even
            // if an assertion fails.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }
}
