/*
 * Singleton over Hawk for account state. Login is judged from the token that AppConfigManager
 * stores, and the account id defaults to 0 when unset. The gift-closed flag defaults to false, and
 * once set nothing here clears it. logout clears the token and user id through AppConfigManager
 * and deletes the account id and three user entries directly.
 */
package com.garrolin.libbase.manager;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

/**
 * 账户：登录凭证（token，与 AppConfigManager 共用）、账户 id 与新人礼包是否已关闭，保存在 Hawk 中。
 */
public final class AccountIdManager {
    private static final AccountIdManager INSTANCE = new AccountIdManager();

    private static final String ACCOUNT_ID = "accountId";
    private static final String GIFT_CLOSED = "giftClosed";

    private AccountIdManager() {
    }

    public static AccountIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 持有登录凭证即为已登录
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return AppConfigManager.getInstance().getToken();
    }

    public int getAccountId() {
        return Hawk.get(ACCOUNT_ID, 0);
    }

    public void setAccountId(int accountId) {
        Hawk.put(ACCOUNT_ID, accountId);
    }

    /**
     * 退出登录：清除凭证、用户 id 与账户 id，及 UserManager 保存的用户、账户与绑定手机
     */
    public void logout() {
        AppConfigManager.getInstance().setToken("");
        AppConfigManager.getInstance().setUserId("");
        Hawk.delete(ACCOUNT_ID);
        // These literal keys must equal the ones used when the entries were stored, or logout
        // leaves them behind.
        Hawk.delete("serviceUser");
        Hawk.delete("serviceAccount");
        Hawk.delete("serviceBindPhone");
    }

    public boolean isGiftClosed() {
        return Hawk.get(GIFT_CLOSED, false);
    }

    public void setGiftClosed() {
        Hawk.put(GIFT_CLOSED, true);
    }
}
