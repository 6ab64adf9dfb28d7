/*
 * Formats server date strings, weekday names, fees in cents and masked text for display. The
 * string overloads of formatDate and formatDateTime first go through parseDate. When no pattern
 * matches they return the raw input unchanged, or "" for null. Every call builds its own
 * SimpleDateFormat, so no formatter instance is shared between callers.
 */
package com.talvetor.guahao.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 显示格式：日期、时间、星期、费用（分转元）、手机号/身份证号打码
 */
public class DateFormatUtils {

    /**
     * Index 0 is Monday and index 6 is Sunday, so the 1..7 argument of getWeekDayName maps to
     * weekDay - 1.
     */
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * 解析服务器返回的日期（“yyyy-MM-dd”，可带时间）
     */
    public static Date parseDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        // Patterns are tried longest first because SimpleDateFormat.parse(String) may stop before
        // the end of the text. Trying "yyyy-MM-dd" first would accept a value that carries a time
        // and silently drop the time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            } catch (ParseException e) {
                // try next
            }
        }
        // Reached only when all three patterns throw ParseException; callers treat null as
        // "unparseable".
        return null;
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDate(String date) {
        Date d = parseDate(date);
        // Null input gives "", unparseable input comes back as it was, and parsed input is
        // reformatted to "yyyy-MM-dd" without any time.
        return d == null ? (date == null ? "" : date) : formatDate(d);
    }

    public static String formatDateTime(String dateTime) {
        Date d = parseDate(dateTime);
        if (d == null) {
            return dateTime == null ? "" : dateTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(d);
    }

    /**
     * @param weekDay 1 周一 … 7 周日
     */
    public static String getWeekDayName(int weekDay) {
        if (weekDay < 1 || weekDay > 7) {
            return "";
        }
        return WEEK_DAYS[weekDay - 1];
    }

    public static String getWeekDayName(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 and Monday as 2, so Sunday becomes 7 and the other days
        // shift down by one: Monday 2 → 1, Saturday 7 → 6.
        return getWeekDayName(day == Calendar.SUNDAY ? 7 : day - 1);
    }

    /**
     * @param cents 以分为单位的费用
     * @return 以元为单位的文字，整元不带小数
     */
    public static String formatFee(int cents) {
        // Whole yuan print without decimals (1500 → "15"); anything else uses float division with
        // two decimals (1550 → "15.50", 5 → "0.05").
        if (cents % 100 == 0) {
            return String.valueOf(cents / 100);
        }
        return String.format(Locale.CHINA, "%.2f", cents / 100f);
    }

    /**
     * 打码：保留前 head 位和后 tail 位，中间用 * 代替
     */
    public static String mask(String text, int head, int tail) {
        // Text not longer than head + tail is returned unmasked. Otherwise each middle character
        // becomes '*': mask("abcdefgh", 2, 2) → "ab****gh".
        if (text == null || text.length() <= head + tail) {
            return text == null ? "" : text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        sb.append(text.substring(text.length() - tail));
        return sb.toString();
    }
}
