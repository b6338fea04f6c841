package com.garrolin.libbase.util.time;

/**
 * 时间判断
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * last 到 now 是否还在 frequency 毫秒之内（frequency ≤ 0 表示不限频，返回 false）
     *
     * @param now       当前时间（毫秒）
     * @param last      上次时间（毫秒）
     * @param frequency 间隔（毫秒）
     */
    public static boolean isWithinFrequency(long now, long last, long frequency) {
        if (frequency <= 0) {
            return false;
        }
        return now - last < frequency;
    }
}
