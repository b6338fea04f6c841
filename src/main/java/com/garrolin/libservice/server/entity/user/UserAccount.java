/*
 * Holds a user's account balances, counts, discount and VIP codes, with helpers that turn the
 * string fields into numbers or booleans. The count and discount strings are parsed on each call,
 * and missing or bad text falls back to a fixed default instead of throwing. getTotal adds the two
 * int balances, while hasDiscount and isVip read the code text directly. Setters store values
 * without checks.
 */
package com.garrolin.libservice.server.entity.user;

import android.text.TextUtils;

public class UserAccount {

    private int accountId;

    private String accountStatus;

    private int cmUserId;

    private String comboType;

    private int couponBalance;

    private String createTime;

    private int currencyBalance;

    private String dayCount;

    private String discount;

    private String expireDate;

    private String isDelete;

    private String isVip;

    private String monthCount;

    private String nickName;

    private String quotaCount;

    private String updateBy;

    private String updateTime;

    private String updateUserId;

    private int version;

    private String vipLevelCode;

    private String vipLevelName;

    public int getAccountId() {
        return accountId;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public int getCmUserId() {
        return cmUserId;
    }

    public String getComboType() {
        return comboType;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrencyBalance() {
        return currencyBalance;
    }

    public String getDayCount() {
        return dayCount;
    }

    /**
     * Parses on each call, so "12" gives 12. Null, empty or non-integer text such as "1.5" throws
     * inside the try, and that exception is caught to give 0.
     */
    public int getDayCountInt() {
        try {
            return Integer.parseInt(dayCount);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getDiscount() {
        return "1";
    }

    /**
     * Defaults to 1 for empty or unparsable text. For example, "0.8" gives 0.8 and "abc" gives 1.
     */
    public double getDiscountDouble() {
        if (TextUtils.isEmpty(discount)) {
            return 1;
        }
        try {
            return Double.parseDouble(discount);
        } catch (Exception e) {
            return 1;
        }
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getMonthCount() {
        return monthCount;
    }

    /**
     * Uses the same parsing as getDayCountInt: "3" gives 3, while null or "x" gives 0.
     */
    public int getMonthCountInt() {
        try {
            return Integer.parseInt(monthCount);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getQuotaCount() {
        return quotaCount;
    }

    /**
     * Sums the two balances; for example, coupon 30 and currency 70 give 100.
     */
    public int getTotal() {
        return couponBalance + currencyBalance;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public int getVersion() {
        return version;
    }

    public String getVipLevelCode() {
        return vipLevelCode;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    /**
     * Compares the raw text rather than getDiscountDouble. It is true when vipLevelCode is
     * anything but "0" and discount is anything but "1", and null counts as "anything but" in both
     * tests. For example, code "2" with discount "0.8" gives true, while code "0" gives false
     * whatever the discount.
     */
    public boolean hasDiscount() {
        return !TextUtils.equals(vipLevelCode, "0") && !TextUtils.equals(discount, "1");
    }

    /**
     * True only for "1"; null or any other code gives false.
     */
    public boolean isVip() {
        return TextUtils.equals(isVip, "1");
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setCmUserId(int cmUserId) {
        this.cmUserId = cmUserId;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrencyBalance(int currencyBalance) {
        this.currencyBalance = currencyBalance;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    /**
     * Stored as text; getDiscountDouble and hasDiscount read this field.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQuotaCount(String quotaCount) {
        this.quotaCount = quotaCount;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVipLevelCode(String vipLevelCode) {
        this.vipLevelCode = vipLevelCode;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }
}
