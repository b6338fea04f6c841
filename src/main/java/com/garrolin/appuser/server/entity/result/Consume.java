/*
 * One consume record: order id, book name, remark, time as text and the amounts charged in
 * currency and coupons.
 */
package com.garrolin.appuser.server.entity.result;

/**
 * 消费记录；hasDetail 为 1 时可查看按章明细
 */
public class Consume {
    private int orderId;
    private String bookName;
    private String remark;
    private String consumeTime;
    private int currencyCount;
    private int couponCount;
    private String hasDetail;

    public int getOrderId() {
        return orderId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getRemark() {
        return remark;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public int getCurrencyCount() {
        return currencyCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    /**
     * Only the exact string "1" enables detail; null, "0" or any other value gives false.
     */
    public boolean showDetail() {
        return "1".equals(hasDetail);
    }
}
