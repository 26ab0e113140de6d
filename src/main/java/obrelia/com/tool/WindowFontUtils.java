/*
 * Toggles the light-status-bar system UI flag on an activity's decor view, which switches the
 * status bar content between dark and light.
 */
package obrelia.com.tool;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class WindowFontUtils {

    /**
     * dark true: dark status bar text and icons (API 23+), false: light ones.
     */
    public static void changeStatusBarTextImgColor(Activity activity, boolean dark) {
        // Below API 23 the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reading the current flags first and changing only this one bit keeps every other
            // system UI flag as it was.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
