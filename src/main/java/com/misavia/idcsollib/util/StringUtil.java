/*
 * Static string helpers: emptiness tests that treat the literal text "null" like a blank string,
 * regex checks for e-mail, name and phone input, number formatting and conversion, a date-range
 * test built on DateUtil, and in-place blanking of repeated array entries. Most helpers get their
 * null and blank handling from isEmpty, so changing isEmpty changes them all.
 */
package com.misavia.idcsollib.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 所有字符串操作方法在此
 */
public class StringUtil {

    public static String ifNull2String(String nullStr) {
        return isEmpty(nullStr) ? "" : nullStr;
    }

    public static boolean isNul(Object o) {
        return o == null;
    }

    public static boolean notNull(Object o) {
        return !isNul(o);
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 字符串
     * @return true 为空 false 非空
     */
    public static boolean isEmpty(String str) {
        if (str == null) return true;
        // The string is trimmed only for the test, so "  " and " null " both count as empty.
        if ("null".equals(str.trim()) || "".equals(str.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断排序为空
     *
     * @param strlist 字符串列表
     * @return true 至少一个不为空     false 全为空
     */
    public static boolean isAllEmpty(String... strlist) {
        // With no arguments the loop never runs and the result is false. ("", "a") gives true.
        boolean isempty = false;
        for (String anStrlist : strlist) {
            if (!StringUtil.isEmpty(anStrlist)) {
                isempty = true;
            }
        }
        return isempty;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 字符串
     * @return true 不为空      false 为空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 判断排序为空
     *
     * @param strlist 字符串列表
     * @return true 全不为空  false 部分为空
     */
    public static boolean isAllNotEmpty(String... strlist) {
        // With no arguments the result stays true. ("a", "null") gives false, because "null"
        // counts as empty.
        boolean isNotEmpty = true;
        for (String anStrlist : strlist) {
            if (StringUtil.isEmpty(anStrlist)) isNotEmpty = false;
        }
        return isNotEmpty;
    }

    /**
     * 保留两位小数
     *
     * @return 字符串
     */
    public static String FormatDouble(String param) {

        // Blank or "null" input gives "0.00". Other text must parse as a double, or parseDouble
        // throws NumberFormatException; "3.14159" formats to "3.14".
        if (isEmpty(param)) {
            return "0.00";
        }

        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(Double.parseDouble(param));
    }

    /**
     * 检测是否为有效的电子邮箱地址
     *
     * @param email 需要检查的字符串
     * @return true 符合   false 不符合
     */
    public static boolean checkEmail(String email) {
        return email
                .matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
    }

    /**
     * 检测是否为有效的真实名称
     *
     * @param name 需要检查的字符串
     * @return true 符合   false 不符合
     */
    public static boolean checkIdName(String name) {
        // String.matches needs the whole string to fit one alternative: Chinese characters
        // optionally joined by · or •, or ASCII letters only. So "Anna" passes and "Anna Lee"
        // fails on the space.
        return name
                .matches("^[\\u4e00-\\u9fa5]+(([·]|[•])[\\u4e00-\\u9fa5]+)*$|([a-zA-Z]+)$");
    }

    /**
     * 检测是否为有效的电话号码
     *
     * @param cell 需要检查的字符串
     * @return true 符合   false 不符合
     */
    public static boolean checkPhone(String cell) {
        if (cell != null) {
            // Accepts 11 digits starting with 1, optionally preceded by two or three digits in
            // parentheses or by three digits and a hyphen.
            return cell.matches("^((\\(\\d{2,3}\\))|(\\d{3}\\-))?1\\d{10}$");
        }
        return false;
    }

    /**
     * 判断搜索日期是否正确，小于当前系统时间，大于1星期
     *
     * @param beginDate 开始时间 格式 yyyy-MM-dd
     * @param endDate   结束时间 格式 yyyy-MM-dd
     * @return true 正确  false 超出一周
     */
    public static boolean betweenNDays(String beginDate, String endDate) {

        if (StringUtil.isEmpty(beginDate))
            return false;

        Date begin = null;
        Date end = null;

        try {
            begin = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(beginDate);

            if (StringUtil.isEmpty(endDate))
                end = new Date();
            else
                end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(endDate);

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        int daysbetween = DateUtil.daysBetween(begin, end);

        // True when DateUtil.daysBetween returns at most 8. An empty end date means now, and an
        // unparseable date has already returned false.
        return daysbetween <= (7 + 1);
    }

    public static Integer String2Integer(String number) {
        // Text such as "12a" throws NumberFormatException; only blank or "null" text yields null.
        return isEmpty(number) ? null : Integer.parseInt(number);
    }

    public static boolean intToBoolean(int param) {
        return param != 0;
    }

    // 查找数组中重复的值
    public static String[] removeDuplicate(String[] s) {
        // Modifies and returns the same array: later entries equal to an earlier one become "", so
        // {"a","b","a"} becomes {"a","b",""}.
        for (int i = 0; i < s.length - 1; i++) {
            for (int j = s.length - 1; j > i; j--) {
                if (s[j].equals(s[i])) {
                    s[j] = "";
                }
            }
        }
        return s;
    }

    //转换数量 如 1000 = 1k
    public static String generate(int param) {

        String result;

        // Integer division picks the unit: 1500 gives "1K", 25000 gives "2W", 999999 gives "99W",
        // 3500000 gives "3M" and 2000000000 gives "2G". Values below 1000, negatives included,
        // come back as plain digits.
        if ((param / 1000) >= 1) {

            if ((param / 10000) >= 1) {

                if ((param / 1000000) >= 1) {

                    int i = param / 1000000000;

                    if (i >= 1) {
                        result = i + "G";
                    } else {
                        result = (param / 1000000) + "M";
                    }

                } else {
                    result = (param / 10000) + "W";
                }

            } else {
                result = (param / 1000) + "K";
            }

        } else {
            result = param + "";
        }

        return result;
    }
}
