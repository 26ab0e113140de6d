package obrelia.com.act;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.act.home.HomeAct;

import static org.robolectric.Shadows.shadowOf;

/** Staff app: signs in through LoginAct as the seeded staff user; its lists and dialogs. */
public abstract class StaffTestBase extends SignedInStaffTest {

    /** Logs in as the seeded staff user and shows the home screen login starts. */
    protected static HomeAct home() throws Exception {
        HomeAct home = signIn("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Confirms the dialog shown last. */
    protected static void ok() throws InterruptedException {
        Ui.inDialog(R.id.dia_okcancel_okbtn);
    }

    protected static void row(android.app.Activity a, int listId, int pos) {
        android.widget.AdapterView<?> l = a.findViewById(listId);
        l.performItemClick(null, pos, pos);
    }

    /** Texts of every row the list's adapter gives. */
    protected static List<String> rowTexts(android.app.Activity a, int listId) {
        android.widget.AdapterView<?> l = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) out.addAll(texts(l.getAdapter().getView(i, null, l)));
        return out;
    }

    /** Texts of the dialogs now showing. */
    protected static List<String> dialog() {
        List<String> out = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        return out;
    }
}
