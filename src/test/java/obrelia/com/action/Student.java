package obrelia.com.action;

import obrelia.com.App;
import obrelia.com.R;
import stubs.backend.Backend;

import org.robolectric.shadows.ShadowDialog;

/** Signs a seeded student in as ActLogin (sysLogin token) and HomePage (getUserInfo, master data) store it; taps as xutils takes them. */
final class Student {
    static void signIn(Backend b, String phone) throws InterruptedException {
        obrelia.com.StudentSession.signIn(b, phone);
        App.Companion.refreshMasterData();
        stubs.host.Host.idle(1000);
    }

    /** A user's tap on a view bound with xutils @Event (which drops taps under 300 ms apart). */
    static void tap(android.view.View v) throws InterruptedException {
        stubs.host.Host.idle(350);
        v.performClick();
        stubs.host.Host.idle(1500);
    }

    /** Opens a CusSpinner's bottom list and clicks row i. */
    static void pick(android.view.View spinner, int i) throws InterruptedException {
        stubs.host.Host.idle(400);
        spinner.findViewById(R.id.spinn_btn).performClick();
        android.view.View v = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        v.measure(1080, 1920);
        v.layout(0, 0, 1080, 1920);
        ((android.view.ViewGroup) v.findViewById(R.id.pop_recy)).getChildAt(i).performClick();
        stubs.host.Host.idle(1500);
    }

    static void confirm() throws InterruptedException {
        obrelia.com.Ui.inDialog(R.id.conform_btn);
    }

    static String dialogText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
