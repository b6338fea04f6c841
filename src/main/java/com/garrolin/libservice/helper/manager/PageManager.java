/*
 * Opens the user home page route for a given id, falling back to the logged-in user.
 */
package com.garrolin.libservice.helper.manager;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 打开用户主页
 */
public final class PageManager {
    private static final PageManager INSTANCE = new PageManager();

    private PageManager() {
    }

    public static PageManager getInstance() {
        return INSTANCE;
    }

    /**
     * userId 为空时打开自己的主页
     */
    public void open(String userId) {
        // A null or empty userId sends UserManager's id, which is "" when logged out.
        ARouter.getInstance().build("/community/user/page")
                .withString("user_id", TextUtils.isEmpty(userId) ? UserManager.getInstance().getUserId() : userId)
                .navigation();
    }
}
