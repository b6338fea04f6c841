/*
 * Purchase parameters from the web page: the combo id and payment channel code that
 * WebPresenter.buyMember takes.
 */
package com.garrolin.libservice.server.entity.pay;

/**
 * H5 会员购买参数
 */
public class MemberShip {
    private String comboId;
    private String payChannel;

    public String getComboId() {
        return comboId;
    }

    public String getPayChannel() {
        return payChannel;
    }
}
