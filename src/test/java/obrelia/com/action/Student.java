package obrelia.com.action;

import obrelia.com.App;
import obrelia.com.R;
import stubs.backend.Backend;

import org.robolectric.shadows.ShadowDialog;

/** Signs a seeded student in as ActLogin (sysLogin token) and HomePage (getUserInfo, master data) store it; clicks dialogs. */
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

    /** Row i of a list, scrolled to and laid out as a 1080x1920 screen. */
    static android.view.View row(android.view.View list, int i) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
        rv.scrollToPosition(i);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void confirm() throws InterruptedException {
        dialog(R.id.conform_btn);
    }

    /** Clicks a view of the dialog shown last. */
    static void dialog(int id) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        stubs.host.Host.idle(1500);
    }

    static String dialogText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
