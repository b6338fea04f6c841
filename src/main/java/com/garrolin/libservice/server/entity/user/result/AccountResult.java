/*
 * Wraps a single UserAccount under the field name accountInfo; the getter returns null until the
 * setter runs.
 */
package com.garrolin.libservice.server.entity.user.result;

import com.garrolin.libservice.server.entity.user.UserAccount;

public class AccountResult {
    private UserAccount accountInfo;

    public UserAccount getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(UserAccount accountInfo) {
        this.accountInfo = accountInfo;
    }
}
