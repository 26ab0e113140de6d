/*
 * Reads the app's version name and code from its own PackageInfo, returning "" or 0 when the
 * lookup fails.
 */
package com.garsazo.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.xutils.x;

public class xVersion {

    public static String getAppVersionName(Context context) {
        PackageInfo info = getInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        // Takes the application context from xUtils instead of a context passed in by the caller.
        PackageInfo info = getInfo(x.app());
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged and null is returned, so each caller substitutes its own
            // default.
            xL.e(e.getMessage());
            return null;
        }
    }
}
