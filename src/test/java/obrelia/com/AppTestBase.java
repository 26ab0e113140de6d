package obrelia.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import stubs.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh stand-in back end for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend();
        backend.reset();
    }

    protected static <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return act;
    }

    /** Lets the app's requests reach the back end and their replies reach the screen. */
    protected static void idle() throws InterruptedException {
        Host.idle(1500);
    }

    /** The next Activity the app started, waiting for ARouter's asynchronous navigation. */
    protected static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Host.idle(10);
        }
        return null;
    }

    /** Every visible text on the screen, in view order. */
    protected static List<String> texts(Activity act) {
        return texts(act.getWindow().getDecorView());
    }

    /** Every visible text under this view, in view order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
