/*
 * Wraps orientation checks and switches for an activity and derives a 16:9 height from the
 * screen's shorter side. The height is kept in one static field, so getHeight16_9 returns 0 until
 * generateHeight16_9 has run once.
 */
package obrelia.com.views.custom.polyv.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen orientation helpers for the player and its 16:9 portrait height. */
public class PolyvScreenUtils {
    private static int height16_9 = 0;

    /** Computes and keeps the 16:9 height for the screen's short side; returns it. */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Taking the shorter side gives the portrait width even while the device is in landscape.
        // A 1080x1920 screen yields 1080*9/16 = 607 after integer division.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        height16_9 = width * 9 / 16;
        return height16_9;
    }

    public static int getHeight16_9() {
        return height16_9;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape also hides the status bar; setPortrait clears the same flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
