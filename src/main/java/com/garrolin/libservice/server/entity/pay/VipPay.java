/*
 * A recharge tier from the web page: gear id and whether to pay via WeChat.
 */
package com.garrolin.libservice.server.entity.pay;

/**
 * H5 充值档位
 */
public class VipPay {
    private int gearId;
    private boolean wx;

    public int getGearId() {
        return gearId;
    }

    public boolean isWx() {
        return wx;
    }
}
