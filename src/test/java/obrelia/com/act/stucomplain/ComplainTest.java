package obrelia.com.act.stucomplain;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.R;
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
        int before = rows.getAdapter().getCount();
        assertTrue(before > 0);
        right(list);
        StuAddComplainAct add = start(StuAddComplainAct.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.addevabtn).performClick();
        idle();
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
        assertEquals(before + 1, rows.getAdapter().getCount());
    }
}
