package obrelia.com.action;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.util.xSP;

import java.util.Map;

import obrelia.com.App;
import obrelia.com.R;
import obrelia.com.tool.util.SpStrings;
import stubs.backend.Backend;

import org.robolectric.shadows.ShadowDialog;

/** Signs a seeded student in as ActLogin (sysLogin token) and HomePage (getUserInfo, master data) store it; clicks dialogs. */
final class Student {
    static void signIn(Backend b, String phone) throws InterruptedException {
        String tok = b.store.call("sysLogin", Map.<String, Object>of("registerNo", phone, "password", "123456")).getString("result");
        JSONObject u = b.store.call("getUserInfo", Map.<String, Object>of("token", tok)).getJSONObject("result");
        xSP.put(SpStrings.USERINFO, u.toJSONString());
        App.Companion.refreshMasterData();
        stubs.host.Host.idle(1000);
    }

    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(R.id.toasr_textview)).getText().toString();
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
