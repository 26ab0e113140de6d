package obrelia.com.act;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.act.home.HomeAct;
import obrelia.com.act.login.LoginAct;
import obrelia.com.model.HomeGVItemBean;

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

    /** Taps the action bar's right button. */
    protected static void right(Activity act) throws InterruptedException {
        act.findViewById(R.id.actionbar_right).performClick();
        idle();
    }

    /** Taps the home menu item with this label and returns the screen it starts. */
    protected static Intent fromHome(HomeAct home, int label) throws InterruptedException {
        GridView g = home.findViewById(R.id.gridview_home);
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (home.getString(label).equals(((HomeGVItemBean) g.getAdapter().getItem(i)).getName())) g.performItemClick(null, i, i);
        Intent next;
        do next = nextStarted(); while (next != null && !next.getComponent().getClassName().startsWith("obrelia.com.act"));
        return next;
    }
}
