/*
 * Runs the units in the back end's coops table through their screens, signed in as a seeded market
 * staff account before each test. Tests start activities with Robolectric, set search boxes and
 * spinners, tap swipe-menu labels and dialog buttons, then check either the rows and texts shown
 * or the records the back end saved. A screen started for a result is launched by hand from the
 * recorded Intent and its result passed back with receiveResult, so each flow runs list, child
 * screen, result, reload in that order.
 */
package obrelia.com.act.cooperate;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.act.SignedInStaffTest;
import obrelia.com.act.consultation.CoopAddFeedAct;
import obrelia.com.act.consultation.CoopDetailAct;

import static obrelia.com.Ui.toast;
import static obrelia.com.Ui.inDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CooperateTest extends SignedInStaffTest {

    /**
     * Runs before every test, so each screen starts with the staff login already stored.
     */
    @Before
    public void marketStaff() throws Exception {
        signIn("13900000003");
    }

    /**
     * Row i of the coops table, counted from 0; tests put fields into it before a screen loads and
     * read saved fields from it afterwards.
     */
    private JSONObject coop(int i) {
        return backend.store.table("coops").getJSONObject(i);
    }

    @Test
    public void listSearchesAndLoadsCitiesOfProvince() throws Exception {
        // Placing the third unit in province "01" makes it the only row left once the province
        // spinner picks position 1.
        coop(2).put("areaACode", "01");
        CooperateAct act = start(CooperateAct.class);
        assertTrue(texts(act).contains("示例运动馆1"));

        ((EditText) act.findViewById(R.id.coop_searchkey)).setText("运动馆3");
        // The key matches only the third unit, so after the reply the first unit must be gone.
        act.findViewById(R.id.coop_searchcommit).performClick();
        idle();
        assertTrue(texts(act).contains("示例运动馆3"));
        assertFalse(texts(act).contains("示例运动馆1"));

        ((EditText) act.findViewById(R.id.coop_searchkey)).setText("");
        ((Spinner) act.findViewById(R.id.coop_levela)).setSelection(1);
        // The key was cleared so only the province applies; choosing it also loads its cities, so
        // after idle the city spinner has two entries with "0101" at position 1 and one row
        // remains.
        idle();
        Spinner city = act.findViewById(R.id.coop_levelb);
        assertEquals(2, city.getCount());
        assertEquals("0101", ((obrelia.com.model.ModSpinner) city.getItemAtPosition(1)).getKey());
        assertEquals(1, rows(act));
        assertTrue(texts(act).contains("示例运动馆3"));
        assertFalse(texts(act).contains("示例运动馆1"));
    }

    @Test
    public void filterScreenCascadesRegionsAndReturnsChoice() throws Exception {
        // The third unit gets both region codes, so it still matches when the filter returns city
        // "0101".
        coop(2).put("areaACode", "01");
        coop(2).put("areaBCode", "0101");
        CooperateAct list = start(CooperateAct.class);
        right(list);
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        FilterCooperAct filter = start(FilterCooperAct.class, toFilter);
        ((Spinner) filter.findViewById(R.id.filter_province)).setSelection(1);
        // Each level is idled after its choice because choosing a province loads its cities and
        // choosing a city loads its areas; the counts of 2 confirm each load arrived.
        idle();
        Spinner city = filter.findViewById(R.id.filter_city);
        assertEquals(2, city.getCount());
        city.setSelection(1);
        idle();
        assertEquals(2, ((Spinner) filter.findViewById(R.id.filter_area)).getCount());
        // Confirm finishes the filter within the click and sets filterstring_cooper to JSON whose
        // mana_city_Code holds the chosen city.
        filter.findViewById(R.id.filter_cooper_conform).performClick();
        assertTrue(filter.isFinishing());
        Intent back = shadowOf(filter).getResultIntent();
        assertEquals("0101", JSON.parseObject(back.getStringExtra("filterstring_cooper")).getString("mana_city_Code"));

        // Passing the result back with request code 1 makes the list reload with the filter,
        // leaving only the third unit.
        shadowOf(list).receiveResult(toFilter, 1, back);
        idle();
        assertEquals(1, rows(list));
        assertTrue(texts(list).contains("示例运动馆3"));
    }

    /**
     * Counts adapter entries, not laid-out rows, so rows off screen are counted too.
     */
    private static int rows(CooperateAct list) {
        return ((android.widget.ListView) list.findViewById(R.id.cooplistview)).getAdapter().getCount();
    }

    @Test
    public void swipeMenuDeletesAndBlacklists() throws Exception {
        CooperateAct act = start(CooperateAct.class);
        // clickText climbs from the first visible "废弃" label, on the first row, to a clickable
        // parent; deleting that unit leaves two in the table and removes "示例运动馆1" from the screen.
        Ui.clickText(act.getWindow().getDecorView(), "废弃");
        assertEquals(2, backend.store.table("coops").size());
        assertFalse(texts(act).contains("示例运动馆1"));

        // After the deletion the first "拉黑" belongs to the unit now at index 0, which keeps coopid
        // "2"; the reason typed into dia_content goes with the confirm.
        Ui.clickText(act.getWindow().getDecorView(), "拉黑");
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dia_content)).setText("欠款");
        inDialog(R.id.dia_ok);
        assertEquals("1", coop(0).getString("inBlack"));
        assertEquals("2", coop(0).getString("coopid"));
    }

    @Test
    public void blacklistGoesToTheRowTappedLast() throws Exception {
        CooperateAct act = start(CooperateAct.class);
        android.widget.ListView list = act.findViewById(R.id.cooplistview);
        // Row views come straight from the adapter, so each label belongs to a known row;
        // cancelling on row 0 and confirming on row 1 checks that the dialog acts on the row
        // tapped last, leaving row 0's inBlack at "0".
        obrelia.com.Ui.clickText(list.getAdapter().getView(0, null, list), "拉黑");
        inDialog(R.id.dia_cancel);
        obrelia.com.Ui.clickText(list.getAdapter().getView(1, null, list), "拉黑");
        inDialog(R.id.dia_ok);
        assertEquals("1", coop(1).getString("inBlack"));
        assertEquals("0", coop(0).getString("inBlack"));
    }

    @Test
    public void addUnitWithContactIsSavedAndListReloads() throws Exception {
        CooperateAct list = start(CooperateAct.class);
        // toaddunit uses a plain start, so the next started Intent is taken without a request
        // code.
        list.findViewById(R.id.toaddunit).performClick();
        AddCoopAct add = start(AddCoopAct.class, shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.adun_name)).setText("新合作馆");
        // The contact screen is started for a result; its code and Intent are replayed into
        // AddCoopAct before commit so the saved record carries contact connorA.
        add.findViewById(R.id.adun_conna).performClick();
        Intent toConn = shadowOf(add).getNextStartedActivityForResult().intent;
        AddConnAct conn = start(AddConnAct.class, toConn);
        ((EditText) conn.findViewById(R.id.conn_name)).setText("张经理");
        ((EditText) conn.findViewById(R.id.conn_tel)).setText("13700000009");
        Ui.clickText(conn.getWindow().getDecorView(), "提交");
        assertTrue(conn.isFinishing());
        shadowOf(add).receiveResult(toConn, shadowOf(conn).getResultCode(), shadowOf(conn).getResultIntent());
        add.findViewById(R.id.btn_commit).performClick();
        // Commit asks for confirmation first; after OK the new unit is at index 3, after the three
        // seeded ones.
        inDialog(R.id.dia_okcancel_okbtn);
        assertTrue(add.isFinishing());
        // coopinfo is stored as a JSON string, so it is parsed before its fields are read.
        JSONObject saved = coop(3);
        JSONObject info = JSON.parseObject(saved.getString("coopinfo"));
        assertEquals("新合作馆", info.getString("coopName"));
        assertEquals("张经理", info.getJSONObject("connorA").getString("conName"));
        // idle lets the list's reload reply arrive, giving four rows.
        idle();
        assertEquals(4, rows(list));
    }

    @Test
    public void aFranchisorSearchedAgainSavesTheOneShown() throws Exception {
        AddCoopAct add = start(AddCoopAct.class);
        ((EditText) add.findViewById(R.id.adun_name)).setText("新合作馆");
        ((EditText) add.findViewById(R.id.adun_addition_coop)).setText("运动馆");
        idle();
        ((Spinner) add.findViewById(R.id.adun_addition)).setSelection(1);
        ((EditText) add.findViewById(R.id.adun_addition_coop)).setText("运动馆2");
        // The first search fills the adun_addition spinner and position 1 is chosen; a narrower
        // search then replaces the entries, and the save must carry addtId "2", the unit the
        // second search shows, not the earlier pick.
        idle();
        add.findViewById(R.id.btn_commit).performClick();
        inDialog(R.id.dia_okcancel_okbtn);
        assertEquals("2", JSON.parseObject(coop(3).getString("coopinfo")).getString("addtId"));
    }

    @Test
    public void contactPhoneUsedByAnotherUnitAsksFirstAndNameIsRequired() throws Exception {
        // Giving the first unit a contact makes its phone number already in use when the new
        // contact reuses it.
        coop(0).put("connorA", JSON.parseObject("{\"conName\":\"李\",\"conPhone\":\"13700000001\"}"));
        AddConnAct conn = start(AddConnAct.class);
        // Submitting with no name is refused with the conn_namehint toast.
        Ui.clickText(conn.getWindow().getDecorView(), "提交");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.conn_namehint), toast());
        ((EditText) conn.findViewById(R.id.conn_name)).setText("王");
        ((EditText) conn.findViewById(R.id.conn_tel)).setText("13700000001");
        // With a name and the taken number, submit does not finish but shows a confirm dialog
        // naming the unit that holds the phone; only its OK finishes the screen.
        Ui.clickText(conn.getWindow().getDecorView(), "提交");
        assertFalse(conn.isFinishing());
        assertTrue(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.dia_okcancel_content)).getText().toString().contains("示例运动馆1"));
        inDialog(R.id.dia_okcancel_okbtn);
        assertTrue(conn.isFinishing());
    }

    @Test
    public void detailShowsServerRecordAndContactsForMarketStaff() throws Exception {
        CooperateAct list = start(CooperateAct.class);
        // The first unit is changed after the list has loaded, so the detail screen must show the
        // record fetched for it, not the list row's data.
        coop(0).put("address", "新地址1号");
        coop(0).put("connorA", JSON.parseObject("{\"conName\":\"李经理\",\"conPhone\":\"13700000001\"}"));
        ((android.widget.ListView) list.findViewById(R.id.cooplistview)).performItemClick(null, 0, 0);
        CoopDetailAct detail = start(CoopDetailAct.class, shadowOf(list).getNextStartedActivity());
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("示例运动馆1"));
        assertTrue(shown.toString(), shown.contains("新地址1号"));
        assertTrue(shown.toString(), shown.contains("李经理"));

        // The right button opens the edit screen; saving a new name must keep coopid "1" and add
        // no row, so the table stays at three.
        right(detail);
        AddCoopAct edit = start(AddCoopAct.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.adun_name)).setText("改名运动馆");
        edit.findViewById(R.id.btn_commit).performClick();
        inDialog(R.id.dia_okcancel_okbtn);
        assertTrue(edit.isFinishing());
        assertEquals("1", JSON.parseObject(coop(0).getString("coopinfo")).getString("coopid"));
        assertEquals(3, backend.store.table("coops").size());
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() throws Exception {
        // The unit arrives as a JSON string in the cooperate extra, and its name must appear on
        // screen.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CoopAddFeedAct.class)
                .putExtra("cooperate", "{\"coopId\":\"2\",\"coopName\":\"示例运动馆2\",\"coopaddress\":\"示例内容2\"}");
        CoopAddFeedAct act = start(CoopAddFeedAct.class, in);
        assertTrue(texts(act).contains("示例运动馆2"));
        // A first submit with the feedback box empty is refused with the feedbackhint toast.
        act.findViewById(R.id.addev_conform).performClick();
        idle();
        assertEquals(act.getString(R.string.feedbackhint), toast());
        ((EditText) act.findViewById(R.id.coopaddev_feedback)).setText("合作顺利");
        act.findViewById(R.id.addev_conform).performClick();
        idle();
        assertTrue(act.isFinishing());
        // The saved feedback must hold the unit id "2" from the extra, uid "103" and the typed
        // text.
        JSONObject fb = backend.store.table("coopFeedbacks").getJSONObject(0);
        assertEquals("2", fb.getString("id"));
        assertEquals("103", fb.getString("uid"));
        assertEquals("合作顺利", fb.getString("content"));
    }
}
