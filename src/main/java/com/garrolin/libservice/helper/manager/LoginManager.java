/*
 * Answers login state from AccountIdManager, and opens the login route when a check finds the user
 * logged out. canClick() throttles repeated clicks using the time of the last allowed one.
 */
package com.garrolin.libservice.helper.manager;

import android.os.SystemClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.manager.AccountIdManager;

/**
 * 登录检查与去登录，以及防连点。
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /**
     * Time of the last allowed click, from elapsedRealtime; 0 means none yet.
     */
    private long lastClick;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return AccountIdManager.getInstance().isLogin();
    }

    /**
     * 已登录返回 true；未登录打开登录页并返回 false
     */
    public boolean checkLogin() {
        if (isLogin()) {
            return true;
        }
        toLogin();
        return false;
    }

    /**
     * 打开登录页
     */
    public void toLogin() {
        ARouter.getInstance().build("/service/login").navigation();
    }

    /**
     * 距上一次放行超过 ms 毫秒才放行（防连点）
     */
    public synchronized boolean canClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        // With ms 500, a call 300 ms after the last allowed one returns false and leaves lastClick
        // unchanged, so only allowed calls move the window.
        if (lastClick != 0 && now - lastClick < ms) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
