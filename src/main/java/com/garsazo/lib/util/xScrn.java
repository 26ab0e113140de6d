package com.garsazo.lib.util;

import com.garsazo.lib.app.x;

/**
 * Screen size in px of the application's display metrics; the height includes the status bar.
 */
public class xScrn {

    public static int getScreenWidth() {
        return x.ctx().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWithStatusHeight() {
        return x.ctx().getResources().getDisplayMetrics().heightPixels;
    }
}
