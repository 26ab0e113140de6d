/*
 * Reports whether external storage is in the MEDIA_MOUNTED state, that is, mounted with read and
 * write access.
 */
package obrelia.com.util;

import android.os.Environment;

/**
 * SDCard相关
 *
 */

public class SDCardUtil {

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean isHasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
