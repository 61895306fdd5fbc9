/*
 * Turns a Date into millisecond timestamps for a later moment. The day-based methods first drop
 * the time of day by formatting the date as yyyy-MM-dd and parsing it back in the default time
 * zone.
 */
package com.zennomex.hmall.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final long HOUR_INTERVAL = 3600 * 1000;
    private static final long MIN_INTERVAL = 60 * 1000;

    /**
     * 根据输入日期获取间隔天数后第天时间
     * <p>
     * 日期达式为 yyyy-MM-dd
     *
     * @param date     输入日期时间戳
     * @param interval 间隔天数
     * @return 间隔多少天后日期的日期时间戳
     */
    public static Long nextIntervalDate(Date date, int interval) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing truncates the date to its own midnight. A date at 15:30 on
            // day D with interval 2 then becomes midnight starting day D+3, because interval + 1
            // days are added.
            Date dayDate = sdf.parse(sdf.format(date));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dayDate);
            calendar.add(Calendar.DATE, interval + 1);
            return calendar.getTime().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Long nextHoursDate(Date date, int hours) {
        // HOUR_INTERVAL is a long, so the product does not overflow int.
        return date.getTime() + hours * HOUR_INTERVAL;
    }

    public static Long nextMinsDate(Date date, int mins) {
        return date.getTime() + mins * MIN_INTERVAL;
    }

    /**
     * 间隔多少毫秒时间
     *
     * @param date     date
     * @param interval interval
     * @return long
     */
    public static Long intervalSeconds(Date date, int interval) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dayDate = sdf.parse(sdf.format(date));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dayDate);
            calendar.add(Calendar.DATE, interval + 1);
            // The result is milliseconds, not seconds. For a date at 15:30 and interval 0, this is
            // 8.5 hours, or 30,600,000 ms, to the next midnight.
            return calendar.getTimeInMillis() - date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
