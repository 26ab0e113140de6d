/*
 * Covers two enrolment forms: the discount sign-up reached from the enrolment page, and the
 * self-enrolment preview. openDiscountForm refreshes master data, opens the enrolment page, checks
 * its content and clicks sign-up to start the form, so each discount test begins from that page.
 * Submissions are verified through the rows written to the backend's disSigns and selfSigns tables
 * and through the toast that is shown.
 */
package obrelia.com.campus;

import obrelia.com.StudentSession;
import obrelia.com.Ui;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.App;
import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.ActSignAct;
import obrelia.com.views.home.c_sign.DisSignAct;
import obrelia.com.views.home.c_sign.SelfConfAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class EnrolmentTest extends AppTestBase {

    private DisSignAct openDiscountForm() throws Exception {
        App.Companion.refreshMasterData();
        idle();
        ActSignAct sign = start(ActSignAct.class);
        assertTrue(texts(sign).toString(), texts(sign).contains("示例内容1"));
        sign.findViewById(R.id.sign_sign).performClick();
        return start(DisSignAct.class, nextStarted());
    }

    @Test
    public void discountEnrolmentSendsChosenZoneTermNameAndPhone() throws Exception {
        StudentSession.signIn(backend);
        DisSignAct form = openDiscountForm();
        ((EditText) form.findViewById(R.id.et_sign_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_sign_tel)).setText("13700000009");
        form.findViewById(R.id.bntcommit).performClick();
        idle();
        JSONObject sent = backend.store.table("disSigns").getJSONObject(0);
        // No zone or term was picked in the test, so 01 and 1 are the form's default choices, sent
        // along with the name and phone.
        assertEquals("01", sent.getString("sz_code"));
        assertEquals("1", sent.getString("termNo"));
        assertEquals("张三", sent.getString("name"));
        assertEquals("13700000009", sent.getString("phonenum"));
        assertEquals("报名成功，审核之后招生老师会联系您", Ui.toast());
    }

    @Test
    public void discountEnrolmentRejectsMissingNameAndBadPhone() throws Exception {
        // This test does not sign in; validation has to reject the input before anything reaches
        // the backend, as the empty table checked at the end shows.
        DisSignAct form = openDiscountForm();
        EditText name = form.findViewById(R.id.et_sign_name), tel = form.findViewById(R.id.et_sign_tel);
        tel.setText("13700000009");
        form.findViewById(R.id.bntcommit).performClick();
        idle();
        assertEquals(name.getHint().toString(), Ui.toast());
        name.setText("张三");
        // A phone of five digits is refused, so the check needs more than the characters being
        // digits.
        tel.setText("12345");
        form.findViewById(R.id.bntcommit).performClick();
        idle();
        assertEquals(tel.getHint().toString(), Ui.toast());
        assertTrue(backend.store.table("disSigns").isEmpty());
    }

    @Test
    public void selfEnrolmentPreviewShowsFormAndSubmitsIt() throws Exception {
        StudentSession.signIn(backend);
        // The preview receives the whole applicant record as a JSON string in the INFO extra and
        // must show its zone and personal fields.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelfConfAct.class)
                .putExtra("INFO", "{\"token\":\"tok-student-1\",\"schoolZone\":{\"code\":\"01\",\"name\":\"北京校区\"},\"name\":\"李明\",\"idNo\":\"110101200001010011\",\"phonenum\":\"13800000001\"}");
        SelfConfAct conf = start(SelfConfAct.class, i);
        assertTrue(texts(conf).toString(), texts(conf).containsAll(java.util.List.of("分院", "北京校区", "李明", "110101200001010011")));
        conf.findViewById(R.id.sign_cmtbtn).performClick();
        idle();
        JSONObject sent = backend.store.table("selfSigns").getJSONObject(0);
        assertEquals("李明", sent.getString("name"));
        assertEquals("自助入学信息提交成功", Ui.toast());
        assertTrue(conf.isFinishing());
    }
}
