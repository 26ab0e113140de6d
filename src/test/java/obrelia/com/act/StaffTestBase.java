package obrelia.com.act;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.act.home.HomeAct;
import obrelia.com.model.HomeGVItemBean;

import static org.robolectric.Shadows.shadowOf;

/** Staff app: signs in through LoginAct and opens what the home menu starts. */
public abstract class StaffTestBase extends SignedInStaffTest {

    /** Logs in as the seeded staff user and shows the home screen login starts. */
    protected static HomeAct home() throws Exception {
        HomeAct home = signIn("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Taps the home menu item with this name; returns the screen intent it starts. */
    protected static Intent menu(HomeAct home, String name) throws Exception {
        GridView g = home.findViewById(R.id.gridview_home);
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (name.equals(((HomeGVItemBean) g.getAdapter().getItem(i)).getName())) g.performItemClick(null, i, i);
        return nextStarted();
    }

    protected static void click(android.app.Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        idle();
    }

    protected static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Confirms the dialog shown last. */
    protected static void ok() throws InterruptedException {
        inDialog(R.id.dia_okcancel_okbtn);
    }

    protected static void row(android.app.Activity a, int listId, int pos) {
        android.widget.AdapterView<?> l = a.findViewById(listId);
        l.performItemClick(null, pos, pos);
    }

    /** Texts of every row the list's adapter gives. */
    protected static List<String> rowTexts(android.app.Activity a, int listId) {
        android.widget.AdapterView<?> l = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) collect(l.getAdapter().getView(i, null, l), out);
        return out;
    }

    /** Texts of the dialogs now showing. */
    protected static List<String> dialog() {
        List<String> out = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
