/*
 * Holds one chapter's charge within a consume record: the chapter name and the currency and coupon
 * amounts taken.
 */
package com.garrolin.appuser.server.entity;

/**
 * 消费明细：一章的扣费
 */
public class ConsumeDetail {
    private String chapterName;
    private int currencyCount;
    private int couponCount;

    public String getChapterName() {
        return chapterName;
    }

    public int getCurrencyCount() {
        return currencyCount;
    }

    public int getCouponCount() {
        return couponCount;
    }
}
