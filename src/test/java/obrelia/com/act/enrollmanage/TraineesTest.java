/*
 * Drives the trainee-management screens against the test backend: the trainee list, its detail
 * screen, and the screens the detail opens for follow-ups, tuition, admission data, void requests,
 * transfers and referrer edits. Each test seeds or changes rows in the backend store, then moves
 * through home menu entries or detail buttons. It types and clicks through the Ui helpers, accepts
 * dialogs with ok(), and checks both the toast text and what landed in the store tables. Several
 * of these forms can also be opened from home, where a phone search fills them instead of a list
 * row.
 */
package obrelia.com.act.enrollmanage;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import obrelia.com.R;
import obrelia.com.act.StaffTestBase;

import static obrelia.com.Ui.click;
import static obrelia.com.Ui.type;
import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TraineesTest extends StaffTestBase {

    /**
     * The backend "trains" table. Rows changed here before a screen opens are what that screen
     * loads, and the app's writes are read back from it in the asserts.
     */
    private JSONArray trains() {
        return backend.store.table("trains");
    }

    /**
     * Opens the trainee list the way the home menu does: fromHome yields the intent for the
     * enrollmanage entry, and start launches it.
     */
    private EnrollmgAct list() throws Exception {
        return start(EnrollmgAct.class, fromHome(home(), R.string.enrollmanage));
    }

    /** Opens trainee row pos from the trainee list. */
    private EnrollmgDetailAct detail(EnrollmgAct list, int pos) throws Exception {
        // Clicking the row is expected to start the detail screen; nextStarted supplies that
        // intent, so the detail opens with whatever extras the list put on it.
        row(list, R.id.listView_student, pos);
        return start(EnrollmgDetailAct.class, nextStarted());
    }

    /**
     * Adapter item count of the ListView with the given id; used to check paging and filtering.
     */
    private static int rows(android.app.Activity a, int id) {
        return ((ListView) a.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void traineeListSearchesFiltersAndPages() throws Exception {
        // Adds ten trainees, t_no 10 to 19, all with status code 01. The asserts expect 10 rows on
        // the first page and 13 after one footer refresh.
        for (int i = 10; i < 20; i++) trains().add(new JSONObject().fluentPut("t_no", "" + i).fluentPut("t_name", "学员" + i)
                .fluentPut("t_phoneNum", "137000000" + i).fluentPut("t_status", new JSONObject().fluentPut("code", "01")));
        EnrollmgAct list = list();
        assertTrue(rowTexts(list, R.id.listView_student).containsAll(List.of("张三", "李四")));
        assertEquals(10, rows(list, R.id.listView_student));
        list.onFooterRefresh(null);
        idle();
        assertEquals(13, rows(list, R.id.listView_student));
        // A name search must narrow the list to the single matching row.
        type(list, R.id.et_searchkey, "李四");
        click(list, R.id.btn_searchcommit);
        assertEquals(1, rows(list, R.id.listView_student));
        // The key is cleared first so that only the status filter decides the result; spinner
        // position 3 is expected to leave only 王五.
        type(list, R.id.et_searchkey, "");
        ((Spinner) list.findViewById(R.id.spinner_stu_status)).setSelection(3);
        idle();
        assertEquals(1, rows(list, R.id.listView_student));
        assertTrue(rowTexts(list, R.id.listView_student).contains("王五"));
    }

    @Test
    public void detailAndQuickSearchByPhone() throws Exception {
        // Row 1 is expected to open 李四, with the phone number shown on the detail.
        EnrollmgDetailAct d = detail(list(), 1);
        assertTrue(texts(d).containsAll(List.of("李四", "13700000002")));
        // The same detail class opened from the fastsearch home entry gets its trainee from a
        // phone search instead of a list row.
        EnrollmgDetailAct q = start(EnrollmgDetailAct.class, fromHome(home(), R.string.fastsearch));
        type(q, R.id.et_searchkey, "13700000003");
        click(q, R.id.tv_searchcommit);
        assertTrue(texts(q).contains("王五"));
        // A number that matches no trainee must end with the 记录不存在 toast.
        type(q, R.id.et_searchkey, "13799999999");
        // Leaves 700 ms between the earlier click on this screen and the next one.
        Thread.sleep(700);
        click(q, R.id.tv_searchcommit);
        assertEquals("记录不存在", toast());
    }

    @Test
    public void editNameAndPhoneUpdatesServerAndList() throws Exception {
        EnrollmgAct list = list();
        EnrollmgDetailAct d = detail(list, 0);
        // The name edit goes through a confirm dialog; after ok() and idle(), both the store and
        // the list still open behind the detail must show the new name.
        type(d, R.id.tv_name, "张三丰");
        click(d, R.id.updatetranamebtn);
        ok();
        idle();
        assertEquals("张三丰", trains().getJSONObject(0).get("t_name"));
        assertTrue(rowTexts(list, R.id.listView_student).contains("张三丰"));
        // A seven-digit number must be rejected with the format toast; only the 11-digit number
        // typed after it is confirmed and stored.
        type(d, R.id.tv_mobilephone, "1370000");
        Thread.sleep(700);
        click(d, R.id.updatetraphonebtn);
        assertEquals("手机号码格式不正确", toast());
        type(d, R.id.tv_mobilephone, "13711112222");
        Thread.sleep(700);
        click(d, R.id.updatetraphonebtn);
        ok();
        assertEquals("13711112222", trains().getJSONObject(0).get("t_phoneNum"));
    }

    @Test
    public void webCallReachesServer() throws Exception {
        EnrollmgDetailAct d = detail(list(), 0);
        click(d, R.id.webcallbtn);
        assertEquals("拨号成功", toast());
        // Row 0 of the list is trainee 1, so the webcall entry must carry trainNo "1".
        assertEquals("1", backend.store.table("webcalls").getJSONObject(0).get("trainNo"));
    }

    @Test
    public void recordsOpenInTheirList() throws Exception {
        // Gives the first flow entry a known value, so the follow-info list has a row text to look
        // for.
        trains().getJSONObject(0).getJSONArray("flowList").getJSONObject(0).put("values", "电话回访");
        EnrollmgDetailAct d = detail(list(), 0);
        click(d, R.id.detail_followinfos);
        AgentTrainInfoAct a = start(AgentTrainInfoAct.class, nextStarted());
        assertTrue(texts(a).toString(), rowTexts(a, R.id.ablistview).contains("电话回访"));
    }

    @Test
    public void addTraineeWithIntroducer() throws Exception {
        EnrollmgAct list = list();
        // The list's right action-bar button opens the add form.
        click(list, R.id.actionbar_right);
        AddEnrollmgAct add = start(AddEnrollmgAct.class, nextStarted());
        // Committing an empty form must stop at the name check.
        click(add, R.id.btn_commit);
        assertEquals("请输入学员姓名", toast());
        type(add, R.id.addenroll_enrollname, "赵六");
        // With 13700000001 the warning view must read 选项1; the form then switches to a different
        // number before committing.
        type(add, R.id.addenroll_enrolltel, "13700000001");
        idle();
        assertEquals("选项1", ((android.widget.TextView) add.findViewById(R.id.addenroll_warning)).getText().toString());
        type(add, R.id.addenroll_enrolltel, "13700000066");
        idle();
        type(add, R.id.addenroll_turnname, "介绍人甲");
        type(add, R.id.addenroll_turnphone, "13600000009");
        Thread.sleep(700);
        click(add, R.id.btn_commit);
        ok();
        // The new trainee is expected at index 3, after the rows present before, and the list
        // behind the form must show it.
        JSONObject t = trains().getJSONObject(3);
        assertEquals("赵六", t.get("t_name"));
        assertEquals("介绍人甲", t.get("introducer"));
        assertTrue(rowTexts(list, R.id.listView_student).contains("赵六"));
    }

    @Test
    public void followUpFromDetailAndFromHome() throws Exception {
        EnrollmgDetailAct d = detail(list(), 0);
        // Follow-up from the detail: the stored record must carry id "1", the number of trainee 0,
        // and the typed detail text.
        click(d, R.id.detail_toaddfollow);
        AddFollowAct f = start(AddFollowAct.class, nextStarted());
        type(f, R.id.addf_detail, "约了周末面谈");
        click(f, R.id.btn_commit);
        ok();
        assertEquals("录入跟单成功！", toast());
        JSONObject rec = backend.store.table("follows").getJSONObject(0);
        assertEquals("1", rec.get("id"));
        assertEquals("约了周末面谈", rec.get("detail"));

        // From home, searching 13700000003 fills the form with 王五 and teacher 选项3. Committing must
        // then be refused with a dialog mentioning 不能录入跟单, leaving a single follow record.
        AddFollowAct q = start(AddFollowAct.class, fromHome(home(), R.string.addfollow));
        type(q, R.id.et_searchkey, "13700000003");
        click(q, R.id.tv_searchcommit);
        assertTrue(texts(q).contains("王五"));
        assertEquals("选项3", ((android.widget.TextView) q.findViewById(R.id.teacher_name)).getText().toString());
        Thread.sleep(700);
        click(q, R.id.btn_commit);
        assertTrue(dialog().toString(), dialog().toString().contains("不能录入跟单"));
        assertEquals(1, backend.store.table("follows").size());

        // With user_type 21 and canFollow set on trainee 0, the detail's right button is expected
        // to open the follow-up form. With the default staff, as in voidRequestCarriesPhoto, that
        // button opens the void form. This commit is stored as the second follow record.
        backend.store.table("staff").getJSONObject(0).put("user_type", "21");
        trains().getJSONObject(0).put("canFollow", "1");
        EnrollmgDetailAct agent = detail(list(), 0);
        click(agent, R.id.actionbar_right);
        AddFollowAct af = start(AddFollowAct.class, nextStarted());
        click(af, R.id.btn_commit);
        ok();
        assertEquals("1", backend.store.table("follows").getJSONObject(1).get("id"));
    }

    @Test
    public void voidRequestCarriesPhoto() throws Exception {
        EnrollmgDetailAct d = detail(list(), 0);
        click(d, R.id.actionbar_right);
        AddInvalidAct v = start(AddInvalidAct.class, nextStarted());
        // take_file starts an activity for a result; the test answers that same intent with
        // RESULT_OK and a file URI to a temporary JPEG.
        click(v, R.id.take_file);
        // Three bytes are enough, because only the presence of imageFile in the stored request is
        // checked.
        File img = File.createTempFile("proof", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        Intent pick = shadowOf(v).getNextStartedActivityForResult().intent;
        shadowOf(v).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();
        type(v, R.id.invalid_info, "重复登记");
        click(v, R.id.btn_commit);
        ok();
        JSONObject rec = backend.store.table("invalidReqs").getJSONObject(0);
        assertEquals("1", rec.get("trainNo"));
        assertEquals("重复登记", rec.get("invalidInfo"));
        assertNotNull(rec.get("imageFile"));
    }

    @Test
    public void tuitionFromDetail() throws Exception {
        EnrollmgDetailAct d = detail(list(), 0);
        click(d, R.id.detail_toschoolfee);
        AddSchoolFeeAct s = start(AddSchoolFeeAct.class, nextStarted());
        // The fee field is emptied first, so the empty-fee check fires.
        type(s, R.id.addsf_schoolfee, "");
        click(s, R.id.btn_commit);
        assertEquals("请输入学费", toast());
        // Each of the six fee fields gets 100; school_fee is then checked in the stored tuition
        // row.
        for (int id : new int[]{R.id.addsf_schoolfee, R.id.addsf_schoolfeeless, R.id.addsf_inschoolprefee, R.id.addsf_inschoolfee, R.id.addsf_bedfee, R.id.addsf_securefee})
            type(s, id, "100");
        Thread.sleep(700);
        click(s, R.id.btn_commit);
        // The commit may raise several confirmation dialogs in a row; up to four are accepted,
        // stopping as soon as the latest one is no longer showing.
        for (int i = 0; i < 4 && ShadowDialog.getLatestDialog().isShowing(); i++) ok();
        assertEquals("录入学费成功！", toast());
        JSONObject rec = backend.store.table("tuitions").getJSONObject(0);
        assertEquals("100", rec.getString("school_fee"));

        // Quick mode from home: searching 13700000002 must fill the form with 李四 and teacher 选项2.
        AddSchoolFeeAct q = start(AddSchoolFeeAct.class, fromHome(home(), R.string.addschoolfee));
        type(q, R.id.et_searchkey, "13700000002");
        click(q, R.id.tv_searchcommit);
        assertTrue(texts(q).contains("李四"));
        assertEquals("选项2", ((android.widget.TextView) q.findViewById(R.id.teacher_name)).getText().toString());
    }

    @Test
    public void admissionInfoFromDetail() throws Exception {
        EnrollmgDetailAct d = detail(list(), 2);
        // The admission button raises a dialog that must be accepted before the form is started.
        click(d, R.id.detail_toinschool);
        ok();
        AddEnrInfoAct e = start(AddEnrInfoAct.class, nextStarted());
        // After the second entry, the field must hold exactly the mobile number typed last.
        type(e, R.id.addenroll_telphone, "010-1234");
        type(e, R.id.addenroll_telphone, "13700000003");
        assertEquals("13700000003", ((android.widget.TextView) e.findViewById(R.id.addenroll_telphone)).getText().toString());
        type(e, R.id.addenroll_qq, "");
        click(e, R.id.btn_commit);
        assertEquals("请输入QQ号码", toast());
        type(e, R.id.addenroll_qq, "10001");
        type(e, R.id.addenroll_wechat, "ww");
        type(e, R.id.addenroll_busyname, "王父");
        type(e, R.id.addenroll_busyphone, "13700000004");
        type(e, R.id.addenroll_homeaddress, "北京");
        // Position 1 is chosen in each of the two area spinners and in education and job, with
        // idle() after each, so any reload caused by one selection finishes before the next.
        for (int id : new int[]{R.id.area_firsp, R.id.area_secsp, R.id.addenroll_education, R.id.addenroll_job}) {
            ((Spinner) e.findViewById(id)).setSelection(1);
            idle();
        }
        Thread.sleep(700);
        click(e, R.id.btn_commit);
        ok();
        // The stored record is checked as text for the values typed into busyname and qq.
        String rec = backend.store.table("enters").getJSONObject(0).toString();
        assertTrue(rec, rec.contains("王父") && rec.contains("10001"));

        AddEnrInfoAct q = start(AddEnrInfoAct.class, fromHome(home(), R.string.addinschool));
        type(q, R.id.et_searchkey, "13700000002");
        click(q, R.id.tv_searchcommit);
        assertTrue(texts(q).contains("李四"));
        assertEquals("选项2", ((android.widget.TextView) q.findViewById(R.id.teacher_name)).getText().toString());
    }

    @Test
    public void transferToEmployee() throws Exception {
        // t_canTrans is set on trainee 0 so the transfer button on its detail can be used.
        trains().getJSONObject(0).put("t_canTrans", "1");
        EnrollmgAct list = list();
        EnrollmgDetailAct d = detail(list, 0);
        click(d, R.id.detail_tranftrain);
        TranfTrainAct t = start(TranfTrainAct.class, nextStarted());
        // The transfer screen must list the 教学部 group and both employees; choosing group 1 and
        // searching must drop 王老师.
        assertTrue(texts(t).containsAll(List.of("教学部", "王老师", "赵老师")));
        ((Spinner) t.findViewById(R.id.tranf_groups)).setSelection(1);
        click(t, R.id.btn_searchcommit);
        assertFalse(texts(t).contains("王老师"));
        // Tapping employee row 0 of the filtered list and confirming moves the trainee; the owner
        // must become E002, and the detail must finish.
        row(t, R.id.listView_student, 0);
        ok();
        assertEquals("转移成功", toast());
        assertEquals("E002", trains().getJSONObject(0).get("owner"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void editTraineesReferrer() throws Exception {
        // t_canEditIntro is set so the detail's referrer edit button can be used.
        trains().getJSONObject(0).put("t_canEditIntro", "1");
        EnrollmgDetailAct d = detail(list(), 0);
        click(d, R.id.btn_toeditIntro);
        UpdateIntroInfoSelfAct u = start(UpdateIntroInfoSelfAct.class, nextStarted());
        // The edit screen must start with the current referrer phone, 13800000011.
        assertTrue(texts(u).contains("13800000011"));
        type(u, R.id.addenroll_turnname, "新介绍人");
        click(u, R.id.btn_commit);
        assertEquals("转介绍信息保存成功", toast());
        assertTrue(trains().getJSONObject(0).toString().contains("新介绍人"));
    }
}
