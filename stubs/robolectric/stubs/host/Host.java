// Host-side helpers shared by the start command and the tests: one stand-in back end per JVM, and idling the
// main looper (its clock moving with real time, so the app's timers run) while requests run on xUtils' threads.
package stubs.host;

import android.os.Looper;

import java.time.Duration;

import stubs.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private static Backend backend;

    private Host() {
    }

    public static synchronized Backend backend() throws Exception {
        if (backend == null) backend = Backend.start();
        return backend;
    }

    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
