/*
 * One recharge order: the package label, the recharge time as text and the amount as a long.
 */
package com.garrolin.appuser.server.entity;

/**
 * 充值订单
 */
public class Order {
    private String comboText;
    private String rechargeTime;
    private long amount;

    public String getComboText() {
        return comboText;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public long getAmount() {
        return amount;
    }
}
