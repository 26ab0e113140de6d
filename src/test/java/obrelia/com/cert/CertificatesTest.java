/*
 * Tests the certificate screens for a signed-in student: the tabbed certificate page, external
 * certificate applications, mailing-address editing and the certificate-application list. list()
 * picks the RecyclerView from the first or the second tab's fragment. next() asserts which
 * activity was started, then returns its intent so the test can start that activity. Each test
 * drives a screen and then checks the backend's otherCers, users or apyCers table, the toast and
 * the visible text.
 */
package obrelia.com.cert;

import obrelia.com.StudentSession;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.home.certificate.MyCerFrag;
import obrelia.com.views.home.certificate.OtherCerFragNew;
import obrelia.com.views.custom.ViewGallyAc;
import obrelia.com.views.home.b_action.b_apy.view.ActApyCerList;
import obrelia.com.views.home.b_action.b_apy.view.ActUpdateApy;
import obrelia.com.views.home.certificate.CerAct;
import obrelia.com.views.home.certificate.ExternalCerApplyAct;
import obrelia.com.views.home.certificate.OtherCerStepDetailAct;
import obrelia.com.views.home.certificate.SubCerAddressAct;
import obrelia.com.views.home.e_zoe.SetCerAddrAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CertificatesTest extends AppTestBase {

    /**
     * Tab 0 maps to MyCerFrag, and any other tab value maps to OtherCerFragNew.
     */
    static RecyclerView list(CerAct act, int tab) {
        return Ui.frag(act, tab == 0 ? MyCerFrag.class : OtherCerFragNew.class, 0).findViewById(R.id.absRecyView);
    }

    /**
     * Fails the test when the next started intent targets a different class, which catches a
     * button that opens the wrong screen.
     */
    static Intent next(Class<?> expected) throws InterruptedException {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myCertificatesListOpenTheImageAndDownloadIt() throws Exception {
        StudentSession.signIn(backend);
        CerAct act = start(CerAct.class);
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("我的证书", "初级教练证书", "C0001")));
        Ui.click(list(act, 0), 0, R.id.btn_scan);
        next(ViewGallyAc.class);
        Ui.click(list(act, 0), 0, R.id.btn_down);
        idle();
        assertEquals("图片保存成功！请到相册中查看！", Ui.toast());
        // Exactly one file must exist in the external DCIM/Camera folder, showing that the
        // download wrote a single image there.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
    }

    @Test
    public void externalApplicationWithdrawsAndShowsProgress() throws Exception {
        StudentSession.signIn(backend);
        CerAct act = start(CerAct.class);
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("急救证书", "已申请", "撤回")));
        // Row 0 of the second tab is an applied external certificate; its withdraw button must set
        // c_state to 已撤回 in the backend.
        Ui.click(list(act, 1), 0, R.id.btn_withdraw);
        idle();
        assertEquals("已撤回", backend.store.table("otherCers").getJSONObject(0).getString("c_state"));
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("已撤回", "查看进度")));

        // After the withdrawal the same button shows 查看进度, and it now opens the progress screen
        // instead of withdrawing again.
        Ui.click(list(act, 1), 0, R.id.btn_withdraw);
        OtherCerStepDetailAct step = start(OtherCerStepDetailAct.class, next(OtherCerStepDetailAct.class));
        assertTrue(texts(Ui.lay(step)).toString(), texts(Ui.lay(step)).containsAll(List.of("急救证书", "线上缴费", "200", "李明", "已提交申请")));
    }

    @Test
    public void applyingForAnExternalCertificateChecksFieldsAndType() throws Exception {
        StudentSession.signIn(backend);
        CerAct cer = start(CerAct.class);
        ((Toolbar) cer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_add, 0);
        ExternalCerApplyAct act = start(ExternalCerApplyAct.class, next(ExternalCerApplyAct.class));
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).contains("急救证书"));

        act.findViewById(R.id.btn_commit).performClick();
        // No idle() comes before this check, so the empty-name toast must be shown directly on the
        // click.
        assertEquals("名字不能为空！", Ui.toast());
        Ui.type(act, R.id.et_name, "李明");
        Ui.type(act, R.id.et_phone, "13800000001");
        Ui.type(act, R.id.et_mailing_address, "示例路2号");
        act.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("你尚未选择申请证书类型！", Ui.toast());
        // The table still has only the fixture's row: a missing certificate type stops the submit
        // before anything is stored.
        assertEquals(1, backend.store.table("otherCers").size());

        Ui.click(act.findViewById(R.id.lv_Apply_cer_type), 0, R.id.iv_check_state);
        // Checking type 0 must show its fee before anything is submitted.
        assertEquals("费用 200元", ((TextView) act.findViewById(R.id.tv_money)).getText().toString());
        act.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("申请证书成功！", Ui.toast());
        // The new application is added at index 1 with the checked type's code.
        assertEquals("01", backend.store.table("otherCers").getJSONObject(1).getString("c_type"));
    }

    @Test
    public void mailingAddressIsCheckedAndSaved() throws Exception {
        StudentSession.signIn(backend);
        CerAct cer = start(CerAct.class);
        cer.findViewById(R.id.btn_save).performClick();
        SubCerAddressAct act = start(SubCerAddressAct.class, next(SubCerAddressAct.class));
        // The form opens filled with the stored address, which is then cleared to test the refusal
        // of an empty address.
        assertEquals("示例市示例路1号", ((EditText) act.findViewById(R.id.et_mailing_address)).getText().toString());
        Ui.type(act, R.id.et_mailing_address, "");
        act.findViewById(R.id.btn_save).performClick();
        assertEquals("邮寄地址不能为空！", Ui.toast());
        Ui.type(act, R.id.et_mailing_address, "新地址8号");
        act.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("新地址8号", backend.store.table("users").getJSONObject(0).getString("cerAddress"));
        assertTrue(act.isFinishing());

        SetCerAddrAct set = start(SetCerAddrAct.class);
        Ui.type(set, R.id.in_ceraddr, "另一地址9号");
        Ui.type(set, R.id.in_cername, "李明");
        Ui.type(set, R.id.in_cermobile, "13900000009");
        set.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("另一地址9号", backend.store.table("users").getJSONObject(0).getString("cerAddress"));
        assertEquals("13900000009", backend.store.table("users").getJSONObject(0).getString("cerMobile"));
        // SetCerAddrAct updates the certificate address and mobile, but it must leave the login
        // phone number unchanged.
        assertEquals(StudentSession.PHONE, backend.store.table("users").getJSONObject(0).getString("phonenum"));
    }

    @Test
    public void applicationListEditsAndCancels() throws Exception {
        StudentSession.signIn(backend);
        ActApyCerList act = start(ActApyCerList.class);
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("示例名称1", "编辑申请", "撤销申请")));
        RecyclerView rows = act.findViewById(R.id.la_op_recycle);
        Ui.click(rows, 0, R.id.btn_contact);
        ActUpdateApy edit = start(ActUpdateApy.class, next(ActUpdateApy.class));
        // The names appear with four leading spaces, so the match uses them exactly as shown.
        assertTrue(texts(Ui.lay(edit)).toString(), texts(edit).containsAll(List.of("    急救证书", "    营养师证书")));
        RecyclerView cers = edit.findViewById(R.id.la_op_recycle);
        Ui.click(cers, 1, R.id.checkid);
        edit.findViewById(R.id.la_updateapi_btn_commit).performClick();
        idle();
        JSONObject saved = backend.store.table("apyCers").getJSONObject(0);
        // After row 1 is toggled, the saved application must hold exactly one certificate, with
        // code 01.
        assertEquals(1, saved.getJSONArray("cers").size());
        assertEquals("01", saved.getJSONArray("cers").getJSONObject(0).getString("code"));
        assertTrue(edit.isFinishing());

        Ui.click(rows, 0, R.id.btn_bill);
        // Cancelling goes through a confirmation dialog. Once it is confirmed, the row's active
        // flag becomes 0 and the cancel button text disappears from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
        idle();
        assertEquals("0", backend.store.table("apyCers").getJSONObject(0).getString("active"));
        assertTrue(texts(Ui.lay(act)).toString(), !texts(Ui.lay(act)).contains("撤销申请"));
    }
}
