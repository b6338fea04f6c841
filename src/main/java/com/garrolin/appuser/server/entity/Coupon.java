/*
 * Read-only view of one coupon: it has only getters and no constructor arguments, so its values
 * come only from whatever fills the private fields.
 */
package com.garrolin.appuser.server.entity;

/**
 * 代币（券）：来源、余额、总额、状态（1 可用 2 已使用 3 已失效 4 即将到期）与到期时间
 */
public class Coupon {
    private String from;
    private int balance;
    private int totalAmount;
    /**
     * Held as a string, not an int, so the status codes are compared as text.
     */
    private String couponStatus;
    private String effectEndTime;

    public String getFrom() {
        return from;
    }

    public int getBalance() {
        return balance;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getEffectEndTime() {
        return effectEndTime;
    }
}
