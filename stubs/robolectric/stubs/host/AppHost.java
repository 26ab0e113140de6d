// The start command's host run (not a test; asserts nothing): starts the stand-in back end, runs the manifest's
// Application and the student launcher (or, with -Dapp.flow=staff, the staff LoginAct) under Robolectric, follows
// the screens it starts and prints what each one shows.
package stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Host.backend();
        boolean staff = "staff".equals(System.getProperty("app.flow"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                staff ? "obrelia.com.act.login.LoginAct" : "obrelia.com.views.LaunchAct");
        for (int hop = 0; hop < 4 && intent != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity act = Robolectric.buildActivity(cls, intent).setup().get();
            Host.idle(3000);
            System.out.println("== " + cls.getSimpleName());
            print(act.getWindow().getDecorView(), "  ");
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            String in = v instanceof RecyclerView ? indent + "- " : indent;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), in);
        }
    }
}
