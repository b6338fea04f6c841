/*
 * Ticket summary: subscription progress toward a monthly ticket through already, total and need,
 * plus monthCount and dayCount, all ints that default to 0.
 */
package com.garrolin.appuser.server.entity;

/**
 * 月票与推荐票：本月已订阅 already / total 书币，差 need 书币得一张月票
 */
public class TicketFolder {
    private int already;
    private int total;
    private int need;
    private int monthCount;
    private int dayCount;

    public int getAlready() {
        return already;
    }

    public int getTotal() {
        return total;
    }

    public int getNeed() {
        return need;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public int getDayCount() {
        return dayCount;
    }
}
