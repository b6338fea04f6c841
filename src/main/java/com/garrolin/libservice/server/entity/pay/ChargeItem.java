/*
 * Describes one charge option: display text, currency and coupon counts, original and present
 * prices, a gear id and type, a sign string, and a selection flag. Two derived getters add the
 * counts together and scale the present price down by one hundred for display.
 */
package com.garrolin.libservice.server.entity.pay;

public class ChargeItem {

    private String comboText;
    private int currencyCount;
    private int couponCount;
    private int originalPrice;
    private int presentPrice;
    private String gearId;
    private String gearType;
    private String sign;
    private boolean clickState;

    public String getComboText() {
        return comboText;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getCurrencyCount() {
        return currencyCount;
    }

    public String getGearId() {
        return gearId;
    }

    public String getGearType() {
        return gearType;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPresentPrice() {
        return presentPrice;
    }

    /**
     * Integer division drops the remainder before conversion, so 1299 gives "12" and 99 gives "0";
     * use getPresentPrice when the exact amount is needed.
     */
    public String getPrice() {
        return String.valueOf(presentPrice / 100);
    }

    public String getSign() {
        return sign;
    }

    /**
     * Adds the currency and coupon counts: 600 and 60 give 660. The int sum can overflow only if
     * both counts are very large.
     */
    public int getTotal() {
        return currencyCount + couponCount;
    }

    /**
     * Defaults to false and changes only through setClickState.
     */
    public boolean isClickState() {
        return clickState;
    }

    public void setClickState(boolean clickState) {
        this.clickState = clickState;
    }

    public void setComboText(String comboText) {
        this.comboText = comboText;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCurrencyCount(int currencyCount) {
        this.currencyCount = currencyCount;
    }

    public void setGearId(String gearId) {
        this.gearId = gearId;
    }

    public void setGearType(String gearType) {
        this.gearType = gearType;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPresentPrice(int presentPrice) {
        this.presentPrice = presentPrice;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
