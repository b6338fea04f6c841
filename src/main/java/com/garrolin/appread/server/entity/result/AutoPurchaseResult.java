/*
 * Wraps a list of Purchase entries in switchList; the field stays null until setSwitchList is
 * called.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.appread.server.entity.Purchase;

import java.util.List;

public class AutoPurchaseResult {
    private List<Purchase> switchList;

    public List<Purchase> getSwitchList() {
        return switchList;
    }

    public void setSwitchList(List<Purchase> switchList) {
        this.switchList = switchList;
    }
}
