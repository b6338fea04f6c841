/*
 * Wraps the current user's account record, which is null when the field was never populated.
 */
package com.garrolin.libservice.server.entity.read.result;

import com.garrolin.libservice.server.entity.user.UserAccount;

/**
 * 折扣结果：当前用户的账户（余额、折扣）
 */
public class DiscountResult {
    private UserAccount accountInfo;

    public UserAccount getAccountInfo() {
        return accountInfo;
    }
}
