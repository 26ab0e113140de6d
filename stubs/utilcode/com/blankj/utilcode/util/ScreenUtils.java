// Stand-in for blankj utilcode 1.x ScreenUtils (not served): screen width in px.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
