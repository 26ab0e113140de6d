/*
 * Null and blank checks for strings and lists, plus small helpers for phone and password format,
 * number parsing, date strings and index adjustment. Blank means null, whitespace only, or the
 * text "null" after trimming. The length, parsing and default helpers all build on that rule.
 */
package com.garsazo.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class xStr {

    public static boolean notNull(Object object){
        return !isNull(object);
    }

    public static boolean isEmpty(String str){
        // For example, "  null " counts as empty, so lengthOf returns 0 for it.
        return isNull(str)||"".equals(str.trim())||"null".equals(str.trim());
    }

    public static boolean isNotEmpty(String str){
        return !isEmpty(str);
    }

    public static boolean isEmpty(List<?> list){
        return isNull(list)||list.size()==0;
    }

    public static int lengthOf(String str){
        return isEmpty(str)?0:str.length();
    }

    public static int sizeOf(List<?> list){
        return isEmpty(list)?0:list.size();
    }

    public static boolean checkPhone(String phone){
        return isPhoneNo(phone);
    }

    public static boolean isPhoneNo(String phone){
        // Checks only that the trimmed length is 11 and that the untrimmed text starts with "1".
        // So "10000000000" passes, while " 10000000000" fails because of its leading space.
        return isEmpty(phone)||phone.trim().length()!=11||!phone.startsWith("1")
                ?false:true;
    }

    private static final String REGEX_MOBILE="^(1[3,4,5,6,7,8,9][0-9])\\d{8}$";
    /**
     * \w allows letters, digits and underscore, from 8 to 20 of them, matched against the whole
     * string.
     */
    private static final String REGEX_PSW="\\w{8,20}";

    public static boolean valiPsw(String psw){
        return Pattern.matches(REGEX_PSW,psw)?true:false;
    }

    public static int String2Int(String str){
        // Blank input gives 0; any other text that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        return isEmpty(str)?0:Integer.parseInt(str);
    }

    public static String getNowDateStr(){
        // A formatter is created per call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(DATETIMEFORMAT,Locale.CHINA);
        Date nowDate=new Date();
        String nowDateStr=simpleDateFormat.format(nowDate);
        return nowDateStr;
    }

    static private String DATETIMEFORMAT="yyyy-MM-dd HH:mm:ss";
    static private String DATE1MONFORMAT="yyyy年MM月";
    static private String DATE2MONFORMAT="yyyy-MM";

    public static String turn2DateMonStr(String dateStr){
        // With blank input the current month is returned as a four-digit year, a hyphen and a
        // two-digit month; otherwise the input is returned unchanged.
        if(isEmpty(dateStr)){
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(DATE2MONFORMAT,Locale.CHINA);
            Date nowDate=new Date();
            String nowDateStr=simpleDateFormat.format(nowDate);
            return fefaultStr(nowDateStr);
        }else {
            return fefaultStr(dateStr);
        }
    }

    private static String fefaultStr(String str){
        return isEmpty(str)?"":str;
    }

    public static String convert2MonthStr(String str){
        return fefaultStr(str);
    }

    public static boolean isNull(Object object){
        return null==object;
    }

    public static int min20(int index){
        // Turns a count-style value into a zero-based index: 3 gives 2, and 0 or any negative
        // gives 0.
        return index<=0?0:index-1;
    }
}
