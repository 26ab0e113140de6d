/*
 * Static readers of device build fields, the first usable IPv4 address, a color resource and
 * application meta-data. The color and meta-data lookups use the application context from
 * com.garsazo.lib.app.x. Lookup failures are logged through xL and turned into a fallback value.
 */
package com.garsazo.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.garsazo.lib.app.x;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device and application facts read from the system.
 */
public class xCxt {

    public static String getPhoneOs() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneSerialNo() {
        return Build.SERIAL;
    }

    /**
     * First non-loopback IPv4 address of the device, "" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    // Raw address length tells the family: 4 bytes for IPv4 and 16 for IPv6, so
                    // IPv6 and loopback entries are skipped and the first hit in the system's
                    // interface order is returned.
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            xL.e("getIPAddress " + e.getMessage());
        }
        return "";
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(x.ctx(), colorId);
    }

    /**
     * A meta-data string of the application's manifest entry, or defValue when absent.
     */
    public static String getMetaDataStringApplication(String key, String defValue) {
        try {
            // The GET_META_DATA flag is needed for metaData to be filled in the returned
            // ApplicationInfo.
            ApplicationInfo info = x.ctx().getPackageManager()
                    .getApplicationInfo(x.ctx().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and getString gives null for a
            // missing key; both cases fall through to defValue.
            if (info.metaData != null && info.metaData.getString(key) != null) {
                return info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            xL.e(e.getMessage());
        }
        return defValue;
    }
}
