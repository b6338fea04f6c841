package com.garrolin.appuser.server.entity;

/**
 * 充值订单
 */
public class Order {
    private String comboText;
    private String rechargeTime;
    private String amount;

    public String getComboText() {
        return comboText;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public String getAmount() {
        return amount;
    }
}
