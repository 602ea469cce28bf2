/*
 * Formats epoch milliseconds and reformats server timestamps in yyyy-MM-dd HH:mm:ss, creating a
 * new SimpleDateFormat on each call.
 */
package com.valravex.mcs.view.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换。服务器的时间为 "yyyy-MM-dd HH:mm:ss"
 */
public class DateUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒转成给定格式的时间
     */
    public static String getDateToString(long milSecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milSecond));
    }

    /**
     * 服务器时间取 "HH:mm"
     */
    public static String Hourmin(String time) {
        return convert(time, "HH:mm");
    }

    /**
     * 服务器时间取 "MM-dd"
     */
    public static String MonthDay(String time) {
        return convert(time, "MM-dd");
    }

    /**
     * 两个 "HH:mm" 之间相差的小时数
     */
    public static String getTimeDifferenceHour(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            long diff = format.parse(endTime).getTime() - format.parse(startTime).getTime();
            // Both times parse onto the same day, so the result is the difference in hours with a
            // fraction: 08:00 to 17:30 gives 9.5, and an end before the start gives a negative
            // value.
            return String.valueOf(diff / 3600000.0);
        } catch (ParseException e) {
            return "0";
        }
    }

    private static String convert(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Input that does not parse is returned unchanged, so callers display the raw string
            // instead of failing.
            return time;
        }
    }
}
