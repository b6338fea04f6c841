/*
 * Static helpers that turn times into display strings. They cover relative text through
 * TimeFormatUtil, a clock time formatted by pattern, and the zero-padded hour, minute and second
 * parts of a countdown in seconds.
 */
package com.garrolin.libservice.util;

import com.garrolin.libbase.util.time.TimeFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 距今的说法（刚刚、5分钟前、昨天、MM-dd…）
     */
    public static String formatTime(String time) {
        return TimeFormatUtil.format(time);
    }

    /**
     * 毫秒时间按 pattern 显示，如 "HH:mm"
     */
    public static String format(long millis, String pattern) {
        // A new formatter is created on each call, so no instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 倒计时的时、分、秒，两位：3725 秒 → "01"、"02"、"05"
     */
    public static String getHour(long seconds) {
        // Hours are not wrapped at 24: 90061 seconds gives "25" here, and getMinute and getSecond
        // give "01" and "01".
        return twoDigits(seconds / 3600);
    }

    public static String getMinute(long seconds) {
        return twoDigits(seconds % 3600 / 60);
    }

    public static String getSecond(long seconds) {
        return twoDigits(seconds % 60);
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
