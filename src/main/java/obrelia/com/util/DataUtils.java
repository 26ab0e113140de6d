/*
 * Static helpers that give the number of whole days between two dates, taken either from
 * yyyy-MM-dd strings or from Date objects.
 */
package obrelia.com.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DataUtils {
    public DataUtils() {
    }

    public static int getDistanceTimemin(String starTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long day = 0L;

        try {
            Calendar calendar = Calendar.getInstance();
            // Both strings are parsed as midnight in GMT+8, so their difference is a multiple of a
            // day.
            TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
            calendar.setTimeZone(tz);
            df.setTimeZone(tz);
            Date beforeDate = df.parse(starTime);
            calendar.setTime(beforeDate);
            Date afterDate = df.parse(endTime);
            long beforeTime = beforeDate.getTime();
            long afterTime = afterDate.getTime();
            long diff = afterTime - beforeTime;
            // Long division truncates toward zero, so an end date before the start date gives a
            // negative count.
            day = diff / 86400000L;
            long minute = diff / 60000L;
            long second = diff / 1000L;
        } catch (ParseException ex) {
            // After a parse failure the method returns 0, the same value as two equal dates.
            ex.printStackTrace();
        }

        return (int) day;
    }

    public static int getDateDuranDay(Date d1, Date d2) {
        // Whole days are truncated, so 36 hours gives 1, and either date being null gives -1.
        return d1 !=null && d2 !=null ?(int)((d2.getTime() - d1.getTime()) / 86400000):-1 ;
    }
}
