/*
 * Holds today's reading minutes and reward flag; getIsReceive turns a null flag into "0", so it
 * never returns null.
 */
package com.garrolin.appuser.server.entity;

/**
 * 今日阅读时长（分钟）与签到奖励领取状态（"0" 为无可领取）。
 */
public class ReadTime {
    private int minute;
    private String isReceive;

    public int getMinute() {
        return minute;
    }

    public String getIsReceive() {
        return isReceive == null ? "0" : isReceive;
    }
}
