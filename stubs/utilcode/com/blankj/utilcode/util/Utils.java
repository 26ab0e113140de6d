// Stand-in for blankj utilcode 1.x Utils (1.x not served; only androidx-based 1.30.7): finds the running Application without an init call.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
