/*
 * Tests certificate lookup by holder name: a known name must list its certificate title and
 * number, an empty name must be refused with a toast equal to the field's hint, and an unknown
 * name must not show that certificate.
 */
package obrelia.com.campus;

import obrelia.com.Ui;
import android.widget.EditText;

import org.junit.Test;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.list.CerAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CertificateLookupTest extends AppTestBase {

    @Test
    public void certificatesAreFoundByHolderName() throws Exception {
        CerAct act = start(CerAct.class);
        ((EditText) act.findViewById(R.id.search_name)).setText("李明");
        act.findViewById(R.id.search_btn).performClick();
        idle();
        assertTrue(texts(act).toString(), texts(act).containsAll(List.of("初级教练证书", "C0001")));
    }

    @Test
    public void emptyNameIsRefusedAndOtherNamesFindNothing() throws Exception {
        CerAct act = start(CerAct.class);
        EditText name = act.findViewById(R.id.search_name);
        act.findViewById(R.id.search_btn).performClick();
        idle();
        // The expected message is read from the field's own hint, so changing the hint text does
        // not break this check.
        assertEquals(name.getHint().toString(), Ui.toast());
        name.setText("王五");
        act.findViewById(R.id.search_btn).performClick();
        idle();
        assertFalse(texts(act).contains("初级教练证书"));
    }
}
