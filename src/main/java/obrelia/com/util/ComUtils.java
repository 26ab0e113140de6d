/*
 * Static helpers for an Android app, grouped by the data they handle. Date helpers convert strings
 * between the dashed patterns and the Chinese-unit patterns. Most of them fall back to the current
 * moment when parsing fails, so bad input yields today rather than an error. Validators check
 * passwords, phone numbers, e-mail and 18-character ID numbers. Spinner helpers append ModSpinner
 * items, using key "-10" as the placeholder, and then look up selection indexes in the same list.
 * The CRModel helpers wrap Pair lists, set and clear their check flags, and read the checked codes
 * back out. A SimpleDateFormat is built inside each call, and no state is shared between calls
 * apart from the pattern strings.
 */
package obrelia.com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misavia.idcsollib.util.DateUtil;
import com.misavia.idcsollib.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;

import obrelia.com.model.CRModel;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.SE;

/**
 * 工具类
 */
public class ComUtils
{
    /**
     * Prefix for the verbose log line written by isGreatCurrentDate.
     */
    private static String TAG = ComUtils.class.getSimpleName();

    /**
     * The "1" patterns use Chinese unit characters and the "2" patterns use dashes and colons.
     * Each conversion parses with one family and formats with the other, so a pattern edited here
     * changes both directions.
     */
    private static String DATE1FORMAT = "yyyy年MM月dd日";
    private static String TIME1FORMAT = "HH时mm分";
    private static String DATE2FORMAT = "yyyy-MM-dd";
    private static String TIME2FORMAT = "HH:mm";
    private static String DATE2MONFORMAT = "yyyy-MM";
    private static String DATE1MONFORMAT = "yyyy年MM月";
    private static String DATETIME1FORMAT = "yyyy年MM月dd日 HH时mm分";
    private static String DATETIMES1FORMAT = "yyyy年MM月dd日 HH时mm分ss秒";

    /**
     * The DATETIMES variants add seconds; the other date-time patterns stop at minutes.
     */
    private static String DATETIME2FORMAT = "yyyy-MM-dd HH:mm";
    private static String DATETIMES2FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * This compact eight-digit form matches the birth-date segment that getIdBirday cuts out of an
     * ID number.
     */
    private static String YMD = "yyyyMMdd";
    /** 从18位身份证号中取出生日期，输出 yyyy-MM-dd 格式，无法取出时返回当日 */
    public static String getIdBirday(String idNo)
    {
        // The default is the current moment, so an input that is empty, not 18 characters long or
        // unparseable yields today's date.
        Date date = new Date();
        if (!StringUtil.isEmpty(idNo) && idNo.length() == 18)
        {
            // Characters at indexes 6 to 13, which are the 7th to 14th digits, hold the birth date
            // as yyyyMMdd. SimpleDateFormat is lenient by default, so an out-of-range month or day
            // rolls over into a later date and does not fail.
            String birthStr = idNo.substring(6, 14);
            SimpleDateFormat sdf1 = new SimpleDateFormat(YMD, Locale.CHINA);
            try
            {
                date = sdf1.parse(birthStr);
            } catch (ParseException e)
            {
                date = new Date();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE2FORMAT, Locale.CHINA);
        return sdf.format(date);
    }

    /** 获得当前时间 格式：yyyy-MM-dd HH:mm:ss */
    public static String getCurrDateAndTime()
    {
        // A new formatter on each call keeps this static helper free of any shared
        // SimpleDateFormat instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String getCurrDate()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The pattern contains no space, so split(" ")[0] returns the whole formatted string.
        return sdf.format(new Date()).split(" ")[0];
    }

    public static String getCurrTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(new Date()).split(" ")[0];
    }

    /** 时间比较 date1 大于 date2 返回true */
    public static final boolean compareDate(Date date1, Date date2)
    {
        // Equal instants give false. A null argument throws NullPointerException.
        return date1.getTime() > date2.getTime();
    }

    /** 将yyyy-MM-dd 格式的string转为date */
    public static Date getDateByStr(String dateStr)
    {
        Date date = null;
        // This formatter uses the default locale, and a parse failure leaves the result null,
        // unlike most converters here, which fall back to now.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    public static Date getTimeByStr(String dateStr)
    {
        Date date = null;
        // Parses time only, so the returned Date carries the formatter's epoch base date. Returns
        // null on parse failure.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try
        {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isGreatCurrentDate(String date)
    {
        // Both sides go through turn2Date, which expects the yyyy年MM月dd日 pattern and yields the
        // current moment when parsing fails. The result is true only when the first value is
        // strictly later.
        long time1 = turn2Date(date).getTime();
        long time2 = turn2Date(getCurrDate()).getTime();
        LogUtil.v(TAG + "----time1 =" + time1 + ",time2 =" + time2);
        if (time1 > time2)
        {
            return true;
        }
        return false;
    }

    /** 将yyyy-MM-dd 格式的string转为yyyy年MM月dd日格式的String */
    public static String convert2DateStr(String date)
    {
        // Empty input returns "" immediately. Input that does not parse is reported and then
        // formatted as today's date.
        if (StringUtil.isEmpty(date))
        {
            return "";
        }
        Date d = new Date();
        try
        {
            if (!StringUtil.isEmpty(date))
            {
                d = new SimpleDateFormat(DATE2FORMAT, Locale.CHINA).parse(date);
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Example: an input shaped yyyy-MM-dd keeps its digits and gains the 年, 月 and 日 unit
        // characters.
        return new SimpleDateFormat(DATE1FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy-MM 格式的string转换为yyyy年MM月格式的String */
    public static String convert2MonthStr(String date)
    {
        // The same empty-and-fallback rules as convert2DateStr apply, here at month precision.
        if (StringUtil.isEmpty(date))
        {
            return "";
        }
        Date d = new Date();
        try
        {
            if (!StringUtil.isEmpty(date))
            {
                d = new SimpleDateFormat(DATE2MONFORMAT, java.util.Locale.CHINA).parse(date);
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATE1MONFORMAT, java.util.Locale.CHINA).format(d);
    }

    /** 将yyyy-MM-dd HH:mm格式的string转换为yyyy年MM月dd日 HH时mm分的String */
    public static String convert2DateTimeStr(String date)
    {
        // Input without the minutes part fails to parse and produces the current date and time.
        if (StringUtil.isEmpty(date))
        {
            return "";
        }
        Date d = new Date();
        try
        {
            d = new SimpleDateFormat(DATETIME2FORMAT, Locale.CHINA).parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATETIME1FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy-MM-dd HH:mm:ss格式的string转换为yyyy年MM月dd日 HH时mm分ss秒的String */
    public static String convert2DateTimeSStr(String date)
    {
        // Seconds are required in the input. A value that stops at minutes falls back to now.
        if (StringUtil.isEmpty(date))
        {
            return "";
        }
        Date d = new Date();
        try
        {
            d = new SimpleDateFormat(DATETIMES2FORMAT, Locale.CHINA).parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATETIMES1FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy年MM月dd日 HH时mm分格式的string转换为yyyy-MM-dd HH:mm的String */
    public static String convertString2DateTimeStr(String stime)
    {
        // This is the reverse of convert2DateTimeStr. Empty input returns "", and unparseable
        // input returns the current date and time in the dashed form.
        Date d = new Date();
        if (StringUtil.isEmpty(stime))
        {
            return "";
        }
        try
        {
            d = new SimpleDateFormat(DATETIME1FORMAT, Locale.CHINA).parse(stime);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATETIME2FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy年MM月dd日格式的string转换为yyyy-MM-dd的String */
    public static String convertString2DateStr(String stime)
    {
        // This is the reverse of convert2DateStr. Empty input returns "", not today.
        Date d = new Date();
        if (StringUtil.isEmpty(stime))
        {
            return "";
        }
        try
        {
            d = new SimpleDateFormat(DATE1FORMAT, Locale.CHINA).parse(stime);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATE2FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy年MM月格式的string转换为yyyy-MM的String */
    public static String convertString2MonStr(String stime)
    {
        // This is the reverse of convert2MonthStr, with the same empty and fallback rules.
        Date d = new Date();
        if (StringUtil.isEmpty(stime))
        {
            return "";
        }
        try
        {
            d = new SimpleDateFormat(DATE1MONFORMAT, Locale.CHINA).parse(stime);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATE2MONFORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy年MM月dd日 转成yyyy-MM-dd */
    public static String turn2DateTimeStr(String dateStr)
    {
        // This does the same conversion as convertString2DateStr, but empty input formats today
        // instead of returning "".
        Date d = new Date();
        try
        {
            if (!StringUtil.isEmpty(dateStr))
            {
                d = new SimpleDateFormat(DATE1FORMAT, Locale.CHINA).parse(dateStr);
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATE2FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy年MM月 转换为yyyy-MM */
    public static String turn2DateMonStr(String date)
    {
        // Empty input formats the current month instead of returning "".
        Date d = new Date();
        try
        {
            if (!StringUtil.isEmpty(date))
            {
                d = new SimpleDateFormat(DATE1MONFORMAT, java.util.Locale.CHINA).parse(date);
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(DATE2MONFORMAT, java.util.Locale.CHINA).format(d);
    }

    /** 将HH时mm分 转成 HH:mm 格式 */
    public static String turn2TimeStr(String dateStr)
    {
        // Example: "08时30分" becomes "08:30". Empty or unparseable input gives the current time.
        Date d = new Date();
        try
        {
            if (!StringUtil.isEmpty(dateStr))
            {
                d = new SimpleDateFormat(TIME1FORMAT, Locale.CHINA).parse(dateStr);
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(TIME2FORMAT, Locale.CHINA).format(d);
    }

    /** 将yyyy年MM月dd日型字符串转成日期 */
    public static Date turn2Date(String dateStr)
    {
        // The parse failure is only printed, and the method returns the current moment, so callers
        // cannot tell a bad string from today.
        Date d = new Date();
        try
        {
            d = new SimpleDateFormat(DATE1FORMAT, Locale.CHINA).parse(dateStr);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Example: "08:30" becomes "08时30分". Unparseable input gives the current time in that form.
     */
    public static String convert2TimeStr(String dateStr)
    {
        Date d = new Date();
        try
        {
            d = new SimpleDateFormat(TIME2FORMAT, Locale.CHINA).parse(dateStr);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat(TIME1FORMAT, Locale.CHINA).format(d);
    }

    /** string 转 boolean，"1" 为 true */
    public static boolean string2boolean(String str)
    {
        // Only the exact string "1" is true. "true", "01", " 1" and null all give false.
        if ("1".equals(str))
        {
            return true;
        }
        return false;
    }

    /**
     * string 转 Integer，空或 null 返回 0
     */
    public static Integer string2Integer(String str)
    {
        // Null, blank or literal "null" input gives 0. Other input goes straight to
        // Integer.parseInt, which throws NumberFormatException on non-digits or surrounding
        // spaces.
        if (isEmptyOrNull(str))
        {
            return 0;
        }
        return Integer.parseInt(str);
    }

    /**
     * 6-18位，不含中文
     */
    public static boolean checkPwd(String text)
    {
        return text.matches("[^\u4E00-\u9FA5]+") && text.length() > 5 && text.length() < 19;
    }

    public static boolean checkPhone(String phone)
    {
        return isPhone(phone);
    }

    public static boolean isPhone(String phone)
    {
        // The length is measured after trimming, but the leading "1" is tested on the untrimmed
        // string, so a value with a leading space fails.
        if (StringUtil.isEmpty(phone) || phone.trim().length() != 11 || !phone.startsWith("1"))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * 大陆号码或香港号码均可
     */
    public static boolean isPhoneLegal(String str) throws PatternSyntaxException
    {
        // True if either the mainland or the Hong Kong rule accepts the string. The declared
        // PatternSyntaxException cannot come from these fixed patterns.
        return isChinaPhoneLegal(str) || isHKPhoneLegal(str);
    }

    /**
     * 大陆手机号码11位数，1开头+10位任意数
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException
    {
        // Exactly eleven digits starting with 1. The pattern is compiled again on every call.
        String regExp = "^(1)\\d{10}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 香港手机号码8位数，5|6|8|9开头+7位任意数
     */
    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException
    {
        // Exactly eight digits whose first digit is 5, 6, 8 or 9.
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean checkLength1z10(String text)
    {
        // Accepts 1 to 10 characters inclusive. Whitespace counts toward the length.
        return (text.length() > 0 && text.length() < 11);
    }

    public static boolean checkEmail(String text)
    {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dotted labels or a bracketed run of three numeric octets. The final part is 2 to 4
        // letters or 1 to 3 digits, optionally followed by a closing bracket.
        return text.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
    }

    /**
     * 18位身份证号 的判断
     * ^：代表开始 $：代表结束
     * \\d{6}：有连续的6个数字
     * ([1-2][0-9][0-9][0-9])：有连续的4个数字的分组，范围是1000-2999
     * (0[1-9]|1[0-2])：有连续的2个数字的分组，范围是01-12
     * (0[1-9]|[0-2][0-9]|3[0-1])：有连续的2个数字的分组，范围是00-31
     * \\d{3}：有连续的3个数字
     * (\\d|X|x)：有1个数字或者X、x
     * 1-6位代表地区，7-10代表年，11-12是月，13-14是日，15-17位是顺序排列，18位是校验位
     */
    public static boolean checkIdNo(String str)
    {
        if (StringUtil.isEmpty(str))
        {
            return false;
        }
        // 看看是不是18位的身份证号码

        if (str.length() != 18)
        {
            // The length check runs before the regex, so a 15-character ID is rejected without
            // matching.
            return false;
        }
        // The check is structural only. The 18th character may be any digit or X/x, and no
        // checksum is computed.
        String regExp = "^\\d{6}([1-2][0-9][0-9][0-9])(0[1-9]|1[0-2])(0[1-9]|[0-2][0-9]|3[0-1])\\d{3}(\\d|X|x)$";
        return str.matches(regExp);
    }

    public static String trimSpace(String tv)
    {
        // Null passes through unchanged, so callers must still handle a null result.
        if (tv == null)
        {
            return null;
        }
        return tv.trim();
    }

    /** 判断字符串是否是空或者是null */
    public static boolean isEmptyOrNull(String str)
    {
        // The "null" comparison is exact and case-sensitive on the untrimmed string, so " null" or
        // "NULL" count as non-empty.
        return str == null || str.trim().length() <= 0 || "null".equals(str);
    }

    /** 将null 或者 'null' 型字符串转成 '' 字符串 */
    public static String null2Black(String str)
    {
        if (isEmptyOrNull(str))
        {
            return "";
        }
        return str;
    }

    /** 字符串忽略大小写比较 判断字符串str1和字符串str2是否相等，判断时忽略大小写。 */
    public static boolean isEqualCaseInsensitive(String str1, String str2)
    {
        return isEqual(str1, str2, true);
    }

    /** 字符串大小写敏感比较 判断字符串str1和字符串str2是否相等，判断是基于大小写敏感的。 */
    public static boolean isEqualCaseSensitive(String str1, String str2)
    {
        return isEqual(str1, str2, false);
    }

    /** 字符串比较 如果两个都为nul返回相等 */
    private static boolean isEqual(String str1, String str2, boolean caseInsensitive)
    {
        // Two nulls compare equal, and one null against a non-null string compares unequal. Both
        // non-null strings go through String equality.
        if (str1 == null || str2 == null)
        {
            // 两个都为null返回true，只有一个为null返回false
            return str1 == null && str2 == null;
        }
        if (caseInsensitive)
        {
            return str1.equalsIgnoreCase(str2);
        }
        else
        {
            return str1.equals(str2);
        }
    }

    /** 给集合添加默认值,key为-10,value为请选择 */
    public static List<ModSpinner> addDefSelect(List<ModSpinner> list)
    {

        // The item is appended to the end of the list. It lands at index 0 only if the list is
        // empty when called, which getDefSelect relies on when it returns 0 for the "-10" key.
        ModSpinner bean = new ModSpinner();
        bean.setKey("-10");
        bean.setValue("请选择");
        list.add(bean);
        return list;
    }

    /** 给集合添加新的默认值,key为-10,value为传入值 */
    public static List<ModSpinner> addDefAddNew(List<ModSpinner> list, String value)
    {

        // Same "-10" placeholder key with caller-supplied text. The passed list is mutated and
        // returned.
        ModSpinner bean = new ModSpinner();
        bean.setKey("-10");
        bean.setValue(value);
        list.add(bean);
        return list;
    }

    /** 给集合添加对应值 */
    public static List<ModSpinner> addItemToSp(List<ModSpinner> list, String key, String value)
    {
        // Appends in place and returns the same list, so calls can be chained.
        ModSpinner bean = new ModSpinner();
        bean.setKey(key);
        bean.setValue(value);
        list.add(bean);
        return list;
    }

    /** 是否为请选择 */
    public static boolean isDefaultSelect(String key)
    {
        // Any item created by the addDef helpers matches here, whatever its display text.
        return "-10".equals(key);
    }

    /** 给集合添加默认值,key为-10,value为不限 */
    public static List<ModSpinner> addDefNoLimit(List<ModSpinner> list)
    {
        // "不限" reuses key "-10", so isDefaultSelect cannot tell it apart from "请选择" or "全部".
        ModSpinner bean = new ModSpinner();
        bean.setKey("-10");
        bean.setValue("不限");
        list.add(bean);
        return list;
    }

    /** 给集合添加默认值,key为-10,value为全部 */
    public static List<ModSpinner> addDefAll(List<ModSpinner> list)
    {
        // Also uses key "-10", like the other default helpers.
        ModSpinner bean = new ModSpinner();
        bean.setKey("-10");
        bean.setValue("全部");
        list.add(bean);
        return list;
    }

    /**
     * Returns -1 for a null or empty list and 0 when the pair or its code is missing. An existing
     * code returns its index from getDefSelect. A missing code is converted, appended, and its new
     * last index returned, so the list grows as a side effect.
     */
    public static int getDefSelectNoExistAdd(List<ModSpinner> list, Pair pairR)
    {
        if (list == null || list.isEmpty())
        {
            return -1;
        }
        if (pairR == null || StringUtil.isEmpty(pairR.getCode()))
        {
            return 0;
        }
        if (isInModList(list, pairR))
        {
            return getDefSelect(list, pairR.getCode());
        }
        else
        {
            list.add(ConvertRes2Bean.dyRes2SpinnBean(pairR));
            return list.size() - 1;
        }
    }

    /**
     * 指定code是否在集合中
     */
    public static boolean isInModList(List<ModSpinner> list, Pair pairR)
    {
        // The scan stops at the first item whose key equals the pair's code. Null items and items
        // with empty keys are skipped.
        if (list == null || list.isEmpty())
        {
            return false;
        }
        if (pairR == null || StringUtil.isEmpty(pairR.getCode()))
        {
            return false;
        }
        boolean result = false;
        for (ModSpinner md : list)
        {
            if (md == null || StringUtil.isEmpty(md.getKey()))
            {
                continue;
            }
            if (md.getKey().equals(pairR.getCode()))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 获得指定code在集合中的下标
     */
    public static int getDefSelect(List<ModSpinner> list, String code)
    {
        // A null list gives -1, and a null code or the "-10" placeholder gives 0.
        if (list == null)
        {
            return -1;
        }
        if (StringUtil.isNul(code))
        {
            return 0;
        }
        if (isDefaultSelect(code))
        {
            return 0;
        }
        int index = 0;
        int result = -1;
        // The loop does not break, so the last matching key wins. Example: keys [-10, A, B, A]
        // with code A returns 3.
        for (int i = 0; i < list.size(); i++)
        {
            ModSpinner ms = list.get(i);
            if (ms == null || !code.equals(ms.getKey()))
            {
                continue;
            }
            index = i;
            result = index;
        }
        // When nothing matches, index is still 0, so the method falls back to the first position
        // rather than -1. Example: code C on the list above returns 0.
        return result != -1 ? result : index;
    }

    /**
     * Matches on display value instead of key. Null list gives -1, null name gives 0, no match
     * gives 0, and several matches give the last one.
     */
    public static int getDefSelectByName(List<ModSpinner> list, String name)
    {
        if (list == null)
        {
            return -1;
        }
        if (StringUtil.isNul(name))
        {
            return 0;
        }
        int index = 0;
        for (int i = 0; i < list.size(); i++)
        {
            ModSpinner ms = list.get(i);
            if (ms == null || !name.equals(ms.getValue()))
            {
                continue;
            }
            index = i;
        }
        return index;
    }

    public static void clsTextContent(TextView... list)
    {
        // Entries that StringUtil.isNul reports are skipped, so the varargs array may contain
        // empty slots.
        for (TextView t : list)
        {
            if (StringUtil.isNul(t))
            {
                continue;
            }
            t.setText("");
        }
    }

    public static String getPicPath(String urlPre)
    {
        String result = null;
        if (null != urlPre)
        {
            // Values starting with "htt" are taken as absolute and returned unchanged. Anything
            // else is appended directly to a fixed image host, with no separator, so relative
            // paths must begin with "/". Null gives the marker string "default".
            if (urlPre.startsWith("htt"))
            {
                result = urlPre;
            }
            else
            {
                result = "http://img.example:9050" + urlPre;
            }
        }
        else
        {
            result = "default";
        }

        return result;
    }

    /**
     * Unlike getPicPath, this inserts "/" between the host and the relative path, and null maps to
     * a fixed site page.
     */
    public static String getUrlPath(String urlPre)
    {
        String result = null;
        if (null != urlPre)
        {
            if (urlPre.startsWith("htt"))
            {
                result = urlPre;
            }
            else
            {
                result = "http://img.example:9050/" + urlPre;
            }
        }
        else
        {
            result = "http://www.app-site.example/sphtml/";
        }

        return result;
    }

    /**
     * Same rules as getUrlPath, with a longer fixed prefix for relative values.
     */
    public static String getQRAdressUrlPath(String urlPre)
    {
        String result = null;
        if (null != urlPre)
        {
            if (urlPre.startsWith("htt"))
            {
                result = urlPre;
            }
            else
            {
                result = "http://img.example:9050/mobileApp/" + urlPre;
            }
        }
        else
        {
            result = "http://www.app-site.example/sphtml/";
        }

        return result;
    }

    public static void toDial(String phone, Context context)
    {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:" + phone));
        // The resolveActivity check skips the start when no app handles the dial intent, avoiding
        // ActivityNotFoundException.
        if (call.resolveActivity(context.getPackageManager()) != null)
        {
            context.startActivity(call);
        }
    }

    public static String getAllNumbers(String text)
    {
        if (text == null)
        {
            return "";
        }
        // Removes every character outside ASCII 0-9. Example: "a1-b2" gives "12". Null gives "".
        return text.replaceAll("[^0-9]", "");
    }

    public static String getAllNumbersABC(String text)
    {
        if (text == null)
        {
            return "";
        }
        // Keeps ASCII letters and digits only. Example: "a1-b2" gives "a1b2".
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }

    public static int initDefaultSel(List<ModSpinner> list, String date, String selected, String optionFlag)
    {
        // Returns -1 for a null or empty list. Otherwise the result is always a valid position or
        // 0.
        int selectedPosition = -1;
        if (list == null)
        {
            return selectedPosition;
        }
        int size = list.size();
        if (size == 0)
        {
            return selectedPosition;
        }
        // The stored option key is used only when date equals selected. In that case the first
        // item whose key equals optionFlag wins, and 0 if none does. In every other case the
        // choice goes to the date-based nearByTerm.
        if (date.equals(selected))
        {
            if (!StringUtil.isEmpty(optionFlag))
            {
                boolean isFind = false;
                for (int i = 0; i < size; i++)
                {
                    ModSpinner ms = list.get(i);
                    if (StringUtil.isNul(ms))
                    {
                        continue;
                    }
                    if (optionFlag.equals(ms.getKey()))
                    {
                        selectedPosition = i;
                        isFind = true;
                        break;
                    }
                }
                if (!isFind)
                {
                    selectedPosition = 0;
                }
            }
            else
            {
                selectedPosition = nearByTerm(list);
            }
        }
        else
        {
            selectedPosition = nearByTerm(list);
        }
        return selectedPosition;
    }

    /**
     * Each item's otherValue is read as a yyyy-MM-dd string, and adjacent items are compared in
     * pairs. Plain string comparison orders these strings by date because the fields are
     * zero-padded.
     */
    private static int nearByTerm(List<ModSpinner> list)
    {
        int size = list.size();
        // Starts at 1 so each step sees the pair (i-1, i). A list with one item skips the loop and
        // returns 0.
        for (int i = 1; i <= size - 1; i++)
        {
            ModSpinner ms = list.get(i - 1);
            ModSpinner ms2 = list.get(i);
            if (StringUtil.isNul(ms) || StringUtil.isNul(ms2))
            {
                continue;
            }
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String nowDate = sdf.format(date);
            // 比较今日与相邻两项的日期
            String startDate = (String) ms.getOtherValue();
            String endDate = (String) ms2.getOtherValue();
            if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endDate))
            {
                continue;
            }
            // Today equal to the earlier item's date skips this block and returns i-1. Today equal
            // to the later item's date returns i.
            if (!nowDate.equals(startDate))
            {
                if (nowDate.equals(endDate))
                {
                    return i;
                }
                // The parse-and-measure step is reached only when the first date is after today
                // and the second is before it. Any other ordering moves on to the next pair.
                if (nowDate.compareTo(startDate) >= 0 || nowDate.compareTo(endDate) <= 0)
                {
                    continue;
                }
                try
                {
                    Date currentDate = sdf.parse(nowDate);
                    Date newEndDate = sdf.parse(endDate);
                    // 求日期间隔天数
                    long days = DateUtil.daysBetween(currentDate, newEndDate);
                    // If today is within 5 of the second date by DateUtil.daysBetween, the second
                    // item is chosen. Otherwise control falls through to return the first item.
                    if (days <= 5)
                    {
                        return i;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // A parse or gap failure leaves the loop, and the method returns 0.
                    break;
                }
            }
            // Any pair that reaches here selects its earlier item, so later pairs are not
            // examined.
            return i - 1;
        }
        return 0;
    }

    public static boolean string2Boolean(String str)
    {
        // Same rule as string2boolean: only "1" is true.
        if ("1".equals(str))
        {
            return true;
        }
        return false;
    }

    public static boolean ifShowDis(String current, Pair pairR)
    {
        // Missing input of any kind means show. Only a fully parsed reserve range can hide the
        // item.
        if (StringUtil.isEmpty(current))
        {
            return true;
        }
        if (StringUtil.isNul(pairR))
        {
            return true;
        }
        String resverStr = pairR.getReserve();
        if (StringUtil.isEmpty(resverStr))
        {
            return true;
        }
        // The reserve string is read as JSON into SE through fastjson. Its start and end strings
        // are then compared directly with current.
        SE se = JSON.parseObject(resverStr, SE.class);
        if (StringUtil.isNul(se))
        {
            return true;
        }
        if (se.getStart_dt() == null || se.getEnd_dt() == null)
        {
            return true;
        }
        int start = current.compareTo(se.getStart_dt());
        int end = current.compareTo(se.getEnd_dt());
        // The comparison is lexicographic and inclusive at both ends, so current and the stored
        // bounds must use the same zero-padded format.
        return start >= 0 && end <= 0;
    }

    public static String getCodeFromPair(Pair pairR)
    {
        // Only a null pair maps to "". A pair whose code is null still returns null.
        if (pairR == null)
        {
            return "";
        }
        else
        {
            return pairR.getCode();
        }
    }

    public static String getNameFromPair(Pair pairR)
    {
        if (pairR == null)
        {
            return "";
        }
        else
        {
            return pairR.getName();
        }
    }

    public static String getResverFromPair(Pair pairR)
    {
        if (pairR == null)
        {
            return "";
        }
        else
        {
            return pairR.getReserve();
        }
    }

    public static List<CRModel> getPairC(List<Pair> list)
    {
        // Null or empty input gives null instead of an empty list, so callers must check for null.
        // Null elements are dropped.
        if (list == null || list.size() == 0)
        {
            return null;
        }
        List<CRModel> crList = new ArrayList<CRModel>();
        for (Pair p : list)
        {
            if (p == null)
            {
                continue;
            }
            crList.add(new CRModel(p, "C"));
        }
        return crList;
    }

    public static CRModel getPairC(Pair pairR)
    {
        if (pairR == null)
        {
            return null;
        }
        // Wraps a single pair with the same "C" tag that the list overload uses.
        CRModel crModel = new CRModel(pairR, "C");
        return crModel;
    }

    public static List<CRModel> getPairR(List<Pair> list)
    {
        if (list == null || list.size() == 0)
        {
            return null;
        }
        List<CRModel> crList = new ArrayList<CRModel>();
        for (Pair p : list)
        {
            if (p == null)
            {
                continue;
            }
            // Same as the list form of getPairC but tagged "R".
            crList.add(new CRModel(p, "R"));
        }
        return crList;
    }

    /**
     * Only sets flags and never clears them, so earlier selections stay unless resetCheck runs
     * first. Every item whose code matches is checked, and empty strings are ignored.
     */
    public static void setChecked(List<CRModel> list, String... strs)
    {
        for (String s : strs)
        {
            if (StringUtil.isEmpty(s))
            {
                continue;
            }
            for (CRModel crModel : list)
            {
                if (crModel == null)
                {
                    continue;
                }
                if (s.equals(crModel.getCode()))
                {
                    crModel.setRetd(true);
                }
            }
        }
    }

    public static void resetCheck(List<CRModel> list)
    {
        // Clears the flag on every item. Null elements are not skipped here.
        for (CRModel crModel : list)
        {
            crModel.setRetd(false);
        }
    }

    public static String readCr(List<CRModel> list)
    {
        if (list == null)
        {
            return null;
        }
        StringBuilder sBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            CRModel cr = list.get(i);
            if (cr == null)
            {
                continue;
            }
            // Checked codes are joined in list order with commas. Example: checked A and C give
            // "A,C".
            if (cr.isRetd())
            {
                sBuilder.append(cr.getCode() + ",");
            }
        }
        String result = sBuilder.toString();
        if (StringUtil.isEmpty(result))
        {
            result = "";
        }
        else
        {
            // Drops the trailing comma added after the last code. No checked items gives "" rather
            // than null.
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String readCrJson(List<CRModel> list)
    {
        if (list == null)
        {
            return null;
        }

        List<String> codeList = new ArrayList<String>();
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            CRModel cr = list.get(i);
            if (cr == null)
            {
                continue;
            }
            if (cr.isRetd())
            {
                codeList.add(cr.getCode());
            }
        }
        // fastjson serialises the codes as a JSON string array, so no checked items gives "[]". A
        // null list gives null.
        return JSON.toJSONString(codeList);
    }

    /** 解析 A,B,c */
    public static List<String> inflaterUnTag(String str)
    {
        if (isEmptyOrNull(str))
        {
            return null;
        }
        List<String> list = new ArrayList<String>();
        // String.split drops trailing empty fields but keeps inner ones, and parts are not
        // trimmed. Example: "A,,B," gives [A, "", B]. Null, blank or "null" input gives null.
        String[] strs = str.split(",");
        for (String s : strs)
        {
            list.add(s);
        }
        return list;
    }

    public static boolean isNull(Integer integer)
    {
        if (integer == null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static ImageOptions imageOptions;

}
