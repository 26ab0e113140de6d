/*
 * Drives the body-metric input screen under Robolectric. open() builds a metric bean with a name
 * and a 50–70 range, passes it as the "data" extra and starts the activity; each test then types
 * into the screen's fields and presses OK. A valid entry must come back as the activity result,
 * carrying the same bean filled with the value, a percent and a colour. Invalid input must raise a
 * toast and leave the screen open.
 */
package obrelia.com.campus;

import obrelia.com.Ui;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.model.rsp.bodyinfo.BodyinfoModel;
import obrelia.com.views.home.e_zoe.BodyInputActi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BodyMetricTest extends AppTestBase {

    private BodyInputActi open() throws Exception {
        BodyinfoModel.BodyprosBean bean = new BodyinfoModel.BodyprosBean();
        bean.setP_t("体重");
        bean.setP_min("50");
        bean.setP_max("70");
        return start(BodyInputActi.class, new Intent(RuntimeEnvironment.getApplication(), BodyInputActi.class).putExtra("data", bean));
    }

    @Test
    public void editedMetricIsReturnedWithItsPercent() throws Exception {
        BodyInputActi act = open();
        assertEquals("体重", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) act.findViewById(R.id.ed_name)).setText("60");
        act.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, shadowOf(act).getResultCode());
        BodyinfoModel.BodyprosBean out = (BodyinfoModel.BodyprosBean) shadowOf(act).getResultIntent().getSerializableExtra("data");
        assertEquals("60", out.getP_v());
        // 0.50 equals (60 − 50) / (70 − 50), the typed value's position inside the bean's range,
        // written with two decimals.
        assertEquals("0.50", out.getP_p());
        assertEquals("#00FF61", out.getP_c());
    }

    @Test
    public void emptyValueAndMinAboveMaxAreRefused() throws Exception {
        BodyInputActi act = open();
        act.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("请输入体重", Ui.toast());
        ((EditText) act.findViewById(R.id.ed_name)).setText("60");
        ((EditText) act.findViewById(R.id.ed_min)).setText("80");
        // A min of 80 is above the max of 70 set in open(), so the entry is refused even though
        // the value 60 is valid.
        act.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("最小值不可以大于最大值", Ui.toast());
        assertEquals(false, act.isFinishing());

        ((EditText) act.findViewById(R.id.ed_min)).setText("50");
        ((EditText) act.findViewById(R.id.ed_name)).setText("abc");
        // Min is set back to 50 first, so the non-numeric value is the only error left to report.
        act.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("请输入有效数字", Ui.toast());
        assertEquals(false, act.isFinishing());
    }
}
