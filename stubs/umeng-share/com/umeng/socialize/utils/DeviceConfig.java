// Stand-in for Umeng share 6.x DeviceConfig (not served): the application context, set by UMShareAPI.get/init.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
