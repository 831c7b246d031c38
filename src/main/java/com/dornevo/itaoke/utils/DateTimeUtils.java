/*
 * Formats millisecond timestamps as Chinese relative labels ("刚刚", "N分钟之前", "N小时之前", "昨天 …") or
 * fixed patterns, and parses date strings. It uses shared SimpleDateFormat instances created with
 * the default locale and time zone. getTodayTime gives local midnight, which getChinaTime and
 * getChinaTime2 use to choose between "hours ago", "yesterday" and a full date.
 */
package com.dornevo.itaoke.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 时间工具类
 */


public class DateTimeUtils {

    /**
     * Created once at class load and reused by every method except the two that take a pattern
     * argument.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat monthDayMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");

    public static String getChinaTime(long time) {
        String ymd = "";

        // A future time gives a negative difference, which falls in the first branch and shows
        // "刚刚".
        long subTime = System.currentTimeMillis() - time;

        if (subTime < 60 * 1000L) { // 一分钟内
            ymd = "刚刚";
        } else if (subTime < 60 * 1000L * 60L) { // 一小时内
            // Integer division truncates: 119 seconds ago gives "1分钟之前".
            ymd = subTime / 60L / 1000L + "分钟之前";
        } else {
            // Past the one-hour mark, the label depends on midnight today. After midnight it shows
            // truncated hours, so 150 minutes ago gives "2小时之前". Within the 24 hours before
            // midnight it shows "昨天" with the time. Anything older shows the full date and time.
            long todayTime = getTodayTime();
            if (time > todayTime) {
                ymd = subTime / 60L / 60L / 1000L + "小时之前";
            } else if (time > todayTime - 60 * 1000L * 60L * 24) {
                ymd = "昨天 " + timeFormat.format(new Date(time));
            } else {
                ymd = dateTimeFormat.format(new Date(time));
            }
        }

        return ymd;
    }

    /**
     * Same rules as getChinaTime; only the oldest case differs, showing month, day and minutes
     * without the year.
     */
    public static String getChinaTime2(long time) {
        String ymd = "";

        long subTime = System.currentTimeMillis() - time;

        if (subTime < 60 * 1000L) { // 一分钟内
            ymd = "刚刚";
        } else if (subTime < 60 * 1000L * 60L) { // 一小时内
            ymd = subTime / 60L / 1000L + "分钟之前";
        } else {
            long todayTime = getTodayTime();
            if (time > todayTime) {
                ymd = subTime / 60L / 60L / 1000L + "小时之前";
            } else if (time > todayTime - 60 * 1000L * 60L * 24) {
                ymd = "昨天 " + timeFormat.format(new Date(time));
            } else {
                ymd = monthDayMinuteFormat.format(new Date(time));
            }
        }

        return ymd;
    }

    public static String getChinaTime3(long time) {
        return dateMinuteFormat.format(new Date(time));
    }

    /**
     * On a ParseException, the stack trace is printed and "" is returned. The input is read in the
     * Chinese locale.
     */
    public static String parseDateTime(String dateString, String originalFormat, String outputFromat) {
        SimpleDateFormat format = new SimpleDateFormat(originalFormat, Locale.CHINA);
        String resultat = "";
        try {
            Date date = format.parse(dateString);
            SimpleDateFormat dateFormat = new SimpleDateFormat(outputFromat, new Locale("CN"));
            resultat = dateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultat;
    }

    /**
     * 获取相对当前时间的时间跨度
     *
     * @param dateString     时间字符串
     * @param originalFormat 时间字符串的格式。例如 yyyy-MM-dd HH:mm:ss 、yyyy-MM-dd HH:mm
     * @return 相对当前时间的时间跨度字符串，解析失败时返回空字符串
     */
    public static String getRelativeTimeSpan(String dateString, String originalFormat) {
        SimpleDateFormat format = new SimpleDateFormat(originalFormat, Locale.CHINA);
        String result = "";
        try {
            Date date = format.parse(dateString);
            // The span is measured against the current time when the call is made.
            result = DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getDateFormate(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    public static String getDayFormate(long time) {
        return dayFormat.format(new Date(time));
    }

    public static String getHourFormate(long time) {
        return dateMinuteFormat.format(new Date(time));
    }

    /**
     * The input must match "yyyy-MM-dd HH:mm", or ParseException is thrown. The result has zero
     * seconds.
     */
    public static long parse(String time) throws ParseException {
        return dateMinuteFormat.parse(time).getTime();
    }

    /**
     * Clears hour, minute, second and millisecond of the current local time. Called at 15:30, it
     * returns that day's 00:00:00.000 in the default time zone.
     */
    public static long getTodayTime() {

        final Calendar c = Calendar.getInstance();

        c.set(Calendar.HOUR_OF_DAY, 0);

        c.set(Calendar.SECOND, 0);

        c.set(Calendar.MINUTE, 0);

        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    /**
     * Gives the same "yyyy-MM-dd" output as getDayFormate.
     */
    public static String getDayFormat4(long time) {
        return dayFormat.format(new Date(time));
    }
}
