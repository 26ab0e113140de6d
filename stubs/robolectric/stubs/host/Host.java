// Host-side helpers shared by the start command and the tests: one stand-in back end per JVM, and idling the
// main looper while the app's requests run on xUtils' threads.
package stubs.host;

import android.os.Looper;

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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
