/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label by comparing it with the current time
 * against fixed thresholds.
 */
package com.garrolin.libbase.util.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public final class TimeFormatUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeFormatUtil() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 距今的说法：刚刚 / N分钟前 / N小时前 / 昨天 / N天前 / 同年 MM-dd / 往年 yyyy-MM-dd。
     * 空串返回 ""，解析不了原样返回。
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            // A new formatter on each call because SimpleDateFormat is not thread-safe; the text
            // is read in the device's default time zone.
            date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        if (date == null) {
            return time;
        }
        // A future time gives a negative diff and falls into 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        // Integer division: e.g. 47 hours is 1 day and shows 昨天, while 49 hours is 2 days and
        // shows 2天前.
        long days = diff / 86_400_000L;
        if (days == 1) {
            return "昨天";
        }
        if (days < 30) {
            return days + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // From 30 days back the label is a date: MM-dd when the year matches the current calendar
        // year, otherwise yyyy-MM-dd.
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
