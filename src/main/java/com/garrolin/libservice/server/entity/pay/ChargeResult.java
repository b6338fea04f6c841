/*
 * Wraps the list of charge options, each a ChargeItem, behind one getter and setter.
 */
package com.garrolin.libservice.server.entity.pay;

import java.util.List;

public class ChargeResult {

    private List<ChargeItem> gearInfoList;

    public List<ChargeItem> getGearInfoList() {
        return gearInfoList;
    }

    public void setGearInfoList(List<ChargeItem> gearInfoList) {
        this.gearInfoList = gearInfoList;
    }
}
