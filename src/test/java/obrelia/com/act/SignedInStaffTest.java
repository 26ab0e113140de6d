package obrelia.com.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.act.home.HomeAct;
import obrelia.com.act.login.LoginAct;

/** Staff screens: signs in through the app's login screen and opens the home screen it starts. */
public abstract class SignedInStaffTest extends AppTestBase {

    protected static LoginAct login(String phone, String psw) throws Exception {
        LoginAct act = start(LoginAct.class);
        ((EditText) act.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.et_login_password)).setText(psw);
        act.findViewById(R.id.login).performClick();
        idle();
        return act;
    }

    protected static HomeAct signIn(String phone) throws Exception {
        login(phone, "123456");
        return start(HomeAct.class, nextStarted());
    }

    /** The first visible view showing exactly this text. */
    protected static View byText(Activity act, String text) {
        return find(act.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the action bar's right button. */
    protected static void right(Activity act) throws InterruptedException {
        act.findViewById(R.id.actionbar_right).performClick();
        idle();
    }

    protected static void click(Activity act, String text) throws InterruptedException {
        byText(act, text).performClick();
        idle();
    }

    /** Taps the home menu item with this label and returns the screen it starts. */
    protected static Intent fromHome(HomeAct home, int label) throws InterruptedException {
        android.widget.AdapterView<?> grid = home.findViewById(R.id.gridview_home);
        View item = byText(home, home.getString(label));
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        Intent next;
        do next = nextStarted(); while (next != null && !next.getComponent().getClassName().startsWith("obrelia.com.act"));
        return next;
    }

    /** Clicks a view of the dialog the screen showed last. */
    protected static void inDialog(int id) throws InterruptedException {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView tv = t.getView().findViewById(com.misavia.idcsollib.R.id.ninetd_toasr_textview);
        return tv == null ? ShadowToast.getTextOfLatestToast() : tv.getText().toString();
    }
}
