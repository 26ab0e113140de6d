package com.misavia.idcsollib.util;

import java.util.Date;

public class DateUtil {

    /**
     * Whole days from begin to end (negative when end is earlier).
     */
    public static int daysBetween(Date begin, Date end) {
        return (int) ((end.getTime() - begin.getTime()) / (1000L * 60 * 60 * 24));
    }
}
