/*
 * Adds alias methods over ComUtils. Each forwards to an inherited helper under another name,
 * except formatDate, which returns its argument unchanged.
 */
package obrelia.com.util;

import java.util.List;

import obrelia.com.model.ModSpinner;

/**
 * ComUtils under the names the staff screens use.
 */
public class CheckUtil extends ComUtils {

    public static List<ModSpinner> addDefaultItem(List<ModSpinner> list) {
        return addDefSelect(list);
    }

    public static boolean isEmpty(String str) {
        return isEmptyOrNull(str);
    }

    public static boolean isPhoneNumber(String phone) {
        return isPhone(phone);
    }

    /**
     * No formatting happens: the same string passed in is returned, null included.
     */
    public static String formatDate(String date) {
        return date;
    }

    public static String getImgUrl(String path) {
        return getPicPath(path);
    }

    /**
     * Gives the same result as getImgUrl, since both call getPicPath.
     */
    public static String formatImageUrl(String path) {
        return getPicPath(path);
    }

    public static String formatUrl(String path) {
        return getUrlPath(path);
    }
}
