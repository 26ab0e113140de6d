/*
 * Requests groups of Android runtime permissions for an activity, and opens the app's system
 * settings page. Each method does nothing below API 23. All request methods pass the same request
 * code, 123, so the activity's result callback cannot tell from the code alone which group was
 * asked for.
 */
package obrelia.com.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;

public class PermissionUtil {

    /**
     * U盟需要的权限的网络
     */
    public static void checkPermissionUM(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Ten permissions are requested in a single call, covering storage, location, phone,
            // logs, accounts and several system settings.
            String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP
                    , android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS
                    , android.Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
        }
    }

    /**
     * 缓存网络图片权限的网络
     */
    public static void checkPermissionDownNetImg(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= 23) {
            // INTERNET is a normal permission granted at install, so only the two storage entries
            // can lead to a prompt.
            String[] mPermissionList = new String[]{android.Manifest.permission.INTERNET, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
        }
    }

    /**
     * 拨号的权限
     */
    public static void checkPermissionDial(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Dialing only needs CALL_PHONE; the trailing comma adds no extra element.
            String[] mPermissionList = new String[]{android.Manifest.permission.CALL_PHONE,};
            ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
        }
    }


    /**
     * 打开应用详情设置页
     */
    public static void checkPermissionNotifi(Activity mActivity) {
        // Nothing is checked here. On API 23 and up, this opens the app's details screen in system
        // settings, found by a package: URI built from the activity's package name.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent notificationIntent = new Intent();
            notificationIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            notificationIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            // The screen is started through ActivityUtils, not through mActivity itself.
            ActivityUtils.startActivity(notificationIntent);
        }
    }
}
