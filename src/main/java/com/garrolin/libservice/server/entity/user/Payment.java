/*
 * Plain holder for two order strings, orderInfo and orderNo, set and read through accessors with
 * no checks or conversion.
 */
package com.garrolin.libservice.server.entity.user;

public class Payment {
    private String orderInfo;

    private String orderNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
