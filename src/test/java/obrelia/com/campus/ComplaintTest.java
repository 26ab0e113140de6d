/*
 * Exercises the complaint flow against a signed-in student's backend: listing, adding,
 * withdrawing, deleting and the detail screen. openList signs in, refreshes master data and idles
 * before it starts the list. Each test acts on the list and then checks both the backend's
 * complaints table and the list's visible text. A change therefore has to reach the store and also
 * be redrawn on screen.
 */
package obrelia.com.campus;

import obrelia.com.StudentSession;
import obrelia.com.Ui;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.App;
import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.complain.ActAddComp;
import obrelia.com.views.home.complain.ActCompDetail;
import obrelia.com.views.list.ComplainList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class ComplaintTest extends AppTestBase {

    private ComplainList openList() throws Exception {
        StudentSession.signIn(backend);
        App.Companion.refreshMasterData();
        idle();
        return start(ComplainList.class);
    }

    @Test
    public void complaintIsAddedAfterAcceptingTheNoticeAndListed() throws Exception {
        ComplainList list = openList();
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("食堂问题", "处理中", "东区", "后勤")));
        list.findViewById(R.id.btn_add_comp).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice's confirm button starts out disabled. This loop calls idle() up to 60 times
        // until the button is enabled, and the assert after the loop fails the test if it never
        // is.
        for (int i = 0; i < 60 && !notice.findViewById(R.id.conform_btn).isEnabled(); i++) idle();
        assertTrue(notice.findViewById(R.id.conform_btn).isEnabled());
        notice.findViewById(R.id.conform_btn).performClick();
        ActAddComp add = start(ActAddComp.class, nextStarted());
        ((Spinner) add.findViewById(R.id.district_spn_comp)).setSelection(2);
        ((Spinner) add.findViewById(R.id.item_spn_comp)).setSelection(1);
        ((EditText) add.findViewById(R.id.cp_title)).setText("宿舍漏水");
        ((EditText) add.findViewById(R.id.cp_content)).setText("302宿舍天花板漏水");
        idle();
        add.findViewById(R.id.btn_commit).performClick();
        // A second click right after the first must be rejected with the rate-limit toast. The
        // table size of 2 below, one existing complaint plus one new, proves that only one submit
        // went through.
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请勿频繁操作！", Ui.toast());
        idle();
        assertEquals(2, backend.store.table("complaints").size());
        JSONObject sent = backend.store.table("complaints").getJSONObject(1);
        assertEquals("宿舍漏水", sent.getString("title"));
        // Spinner position 2 picked district 西区 and position 1 picked item 教学; the backend stores
        // the chosen entries with their names.
        assertEquals("西区", sent.getJSONObject("district").getString("name"));
        assertEquals("教学", sent.getJSONObject("item").getString("name"));
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("宿舍漏水", "待处理")));
    }

    @Test
    public void complaintIsWithdrawnThenDeleted() throws Exception {
        ComplainList list = openList();
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btn_back).performClick();
        Ui.inDialog(R.id.conform_btn);
        JSONArray comps = backend.store.table("complaints");
        assertEquals("已撤回", comps.getJSONObject(0).getJSONObject("status").getString("name"));
        assertTrue(texts(list).contains("已撤回"));
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btn_del).performClick();
        Ui.inDialog(R.id.conform_btn);
        // Deleting row 0 must leave the table empty, because the fixture holds a single complaint.
        assertTrue(comps.isEmpty());
        assertTrue(!texts(list).contains("食堂问题"));
    }

    @Test
    public void detailShowsStatusAndWithdrawsTheComplaint() throws Exception {
        ComplainList list = openList();
        Ui.row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.lay_child).performClick();
        ActCompDetail dtl = start(ActCompDetail.class, nextStarted());
        assertTrue(texts(dtl).toString(), texts(dtl).contains("处理中"));
        dtl.findViewById(R.id.btn_comp_back).performClick();
        Ui.inDialog(R.id.conform_btn);
        assertEquals("已撤回", backend.store.table("complaints").getJSONObject(0).getJSONObject("status").getString("name"));
        // Withdrawing from the detail screen closes it, and the list still open behind it must
        // show the new status.
        assertTrue(dtl.isFinishing());
        assertTrue(texts(list).contains("已撤回"));
    }
}
