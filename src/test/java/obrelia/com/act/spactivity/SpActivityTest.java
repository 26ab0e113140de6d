/*
 * Robolectric tests cover the event screens: opening an event from the list, who may register or
 * comment by user type, registration checks, and posting a comment. The detail helper sets the
 * third staff member's user type, signs in as that member and opens the first event, so every test
 * starts from the same detail page.
 */
package obrelia.com.act.spactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SpActivityTest extends SignedInStaffTest {

    private SpActivityDetailAct detail(String userType) throws Exception {
        // The type is written before signIn so the session reads it.
        backend.store.table("staff").getJSONObject(2).put("user_type", userType);
        signIn("13900000003");
        SpActivityAct list = start(SpActivityAct.class);
        ListView rows = list.findViewById(R.id.listView_act);
        assertTrue(rows.getAdapter().getCount() > 0);
        // Passes no view, only position and id 0, to open the first event.
        rows.performItemClick(null, 0, 0);
        return start(SpActivityDetailAct.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void eventDetailShowsServerRecordAndComments() throws Exception {
        // The stored date string must appear reformatted with year, month and day units.
        backend.store.table("activities").getJSONObject(0).put("public_date", "2024-05-20");
        SpActivityDetailAct act = detail("3");
        List<String> shown = texts(act);
        assertTrue(shown.toString(), shown.contains("示例名称1") && shown.contains("活动很好"));
        assertTrue(shown.toString(), shown.contains("2024年05月20日"));
        assertTrue(act.findViewById(R.id.detail_toregistonline).isEnabled());
    }

    @Test
    public void staffOfTypeSixMayNotRegisterOrComment() throws Exception {
        SpActivityDetailAct act = detail("6");
        assertFalse(act.findViewById(R.id.detail_toregistonline).isEnabled());
        assertFalse(act.findViewById(R.id.detail_tocomm).isEnabled());
    }

    @Test
    public void registrationChecksInputThenEnrols() throws Exception {
        SpActivityDetailAct act = detail("3");
        act.findViewById(R.id.detail_toregistonline).performClick();
        SpActReg2CommAct reg = start(SpActReg2CommAct.class, shadowOf(act).getNextStartedActivity());
        // The name field starts filled with the signed-in staff name.
        assertEquals("市场专员", ((EditText) reg.findViewById(R.id.et_onlinereg_name)).getText().toString());
        ((EditText) reg.findViewById(R.id.et_onlinereg_name)).setText("");
        reg.findViewById(R.id.detail_toregistonline).performClick();
        idle();
        // The empty name is checked first, then the phone format.
        assertEquals(reg.getString(R.string.spact_onlinereg_myname_empty), toast());
        ((EditText) reg.findViewById(R.id.et_onlinereg_name)).setText("张三");
        ((EditText) reg.findViewById(R.id.et_onlinereg_phone)).setText("123");
        Thread.sleep(700);
        reg.findViewById(R.id.detail_toregistonline).performClick();
        idle();
        assertEquals(reg.getString(R.string.phone_is_wrong), toast());
        ((EditText) reg.findViewById(R.id.et_onlinereg_phone)).setText("13812345678");
        Thread.sleep(700);
        reg.findViewById(R.id.detail_toregistonline).performClick();
        idle();
        assertEquals("活动报名成功", toast());
        JSONObject r = backend.store.table("activityRegs").getJSONObject(0);
        // The registration row holds the event id "1" and the typed name.
        assertEquals("1", r.getString("acid"));
        assertEquals("张三", r.getString("name"));
    }

    @Test
    public void commentIsAddedToTheEvent() throws Exception {
        SpActivityDetailAct act = detail("3");
        act.findViewById(R.id.detail_tocomm).performClick();
        SpActReg2CommAct comm = start(SpActReg2CommAct.class, shadowOf(act).getNextStartedActivity());
        ((EditText) comm.findViewById(R.id.et_comm)).setText("组织有序");
        comm.findViewById(R.id.detail_toregistonline).performClick();
        idle();
        assertEquals("评价活动成功", toast());
        // The new comment is the second row, after one seeded comment.
        assertEquals("组织有序", backend.store.table("activityEvas").getJSONObject(1).getString("content"));
    }
}
