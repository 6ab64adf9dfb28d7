/*
 * Builds time labels for a chat list walked from the newest message to the oldest.
 * initReferenceDate stores the newest time in a static field. Each formatChatTime call compares
 * that time with the previous message, returns a label for the later message when the gap is at
 * least five minutes, and then moves the reference back to the previous message. Calls must follow
 * message order, and this state is static, so it is shared by every caller.
 */
package com.talvetor.guahao.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天记录的时间标签：相邻两条消息间隔超过 5 分钟时显示后一条的时间
 */
public class DateUtils {

    /** 显示时间标签的最小间隔 */
    private static final long LABEL_INTERVAL = 5 * 60 * 1000L;

    /**
     * Time of the later message in the current comparison; null when the last parsed time was
     * missing or unparseable.
     */
    private static Date referenceDate;

    /**
     * 以最新一条消息的时间作为比较基准
     */
    public static void initReferenceDate(String date) {
        referenceDate = DateFormatUtils.parseDate(date);
    }

    /**
     * @param date 前一条消息的时间
     * @return 基准消息（后一条）的时间标签；间隔不足时返回空串
     */
    public static String formatChatTime(String date) {
        Date previous = DateFormatUtils.parseDate(date);
        Date current = referenceDate;
        // The reference moves before the checks, so the next call compares against this message
        // even when this call returns "".
        referenceDate = previous;
        if (current == null) {
            return "";
        }
        // A gap of 4 minutes returns "", while exactly 5 minutes returns a label because the test
        // is strictly less than. An unparseable previous time always yields a label for the
        // current one.
        if (previous != null && current.getTime() - previous.getTime() < LABEL_INTERVAL) {
            return "";
        }
        return formatLabel(current);
    }

    /**
     * @return 第一条消息的时间标签（总是显示）
     */
    public static String formatFirstChatTime(String date) {
        Date d = DateFormatUtils.parseDate(date);
        return d == null ? "" : formatLabel(d);
    }

    /**
     * @return 当前时间，用于“最后更新”
     */
    public static String getNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String formatLabel(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String pattern;
        // A time on the same calendar day shows only the time, a time earlier in the same year
        // adds month and day, and an older time adds the year.
        if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
