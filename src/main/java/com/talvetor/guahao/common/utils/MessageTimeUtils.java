package com.talvetor.guahao.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间：保存格式 “yyyy-MM-dd HH:mm:ss”，列表中的时间显示
 */
public class MessageTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new SimpleDateFormat is built on every call because the class is not thread-safe, so one
     * shared instance could corrupt results across threads.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    public static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date);
    }

    /**
     * Any failure counts as invalid, including null: parse(null) throws NullPointerException, and
     * the catch takes every Exception.
     */
    public static boolean isValidDate(String date) {
        try {
            parseDate(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getCurrentTime() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * 列表中的时间：今天显示“HH:mm”，昨天显示“昨天”，今年显示“MM-dd”，否则“yyyy-MM-dd”
     */
    public static String formatTime(String date) {
        if (date == null || date.length() == 0) {
            return "";
        }
        Date d;
        try {
            d = parseDate(date);
        } catch (ParseException e) {
            // A stored value with no time part is still shown. Any other format is returned
            // unchanged rather than dropped.
            try {
                d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            } catch (ParseException e1) {
                return date;
            }
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // This counts calendar days, so 00:05 today against 23:50 yesterday is 1. A future date
        // gives a negative count and falls through to the year check.
        int days = daysBetween(d, now.getTime());
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
        } else if (days == 1) {
            return "昨天";
        } else if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    /**
     * @return 两个日期相差的天数（按日历日，to 在 from 之后为正）
     */
    public static int daysBetween(Date from, Date to) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(from);
        clearTime(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(to);
        clearTime(c2);
        long diff = c2.getTimeInMillis() - c1.getTimeInMillis();
        // The result is rounded, not truncated, so a 23-hour daylight-saving day (0.958 days)
        // still counts as 1.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
