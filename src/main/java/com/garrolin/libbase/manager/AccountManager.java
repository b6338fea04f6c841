/*
 * Singleton that reports the app as running while ActivityStack holds any activity, and saves the
 * push alias to Hawk; nothing here reads the alias back.
 */
package com.garrolin.libbase.manager;

import com.orhanobut.hawk.Hawk;

/**
 * 应用运行状态与推送别名。
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private static final String PUSH_ALIAS = "pushAlias";

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * 应用已有页面在运行
     */
    public boolean isAppRunning() {
        return !ActivityStack.getInstance().isEmpty();
    }

    public void savePushAlias(String alias) {
        Hawk.put(PUSH_ALIAS, alias);
    }
}
