// Stand-in for Tencent Bugly crash reporting (a reporting service, not rebuilt): accepts the set-up and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
