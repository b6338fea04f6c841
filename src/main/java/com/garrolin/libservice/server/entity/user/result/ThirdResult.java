/*
 * Wraps one ThirdInfo under the field name otherAccount; its getter gives null until set.
 */
package com.garrolin.libservice.server.entity.user.result;

import com.garrolin.libservice.server.entity.user.ThirdInfo;

public class ThirdResult {
    private ThirdInfo otherAccount;

    public ThirdInfo getOtherAccount() {
        return otherAccount;
    }

    public void setOtherAccount(ThirdInfo otherAccount) {
        this.otherAccount = otherAccount;
    }
}
