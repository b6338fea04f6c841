/*
 * Holds two independent flags: whether the new-user gift can be claimed and whether its entry is
 * shown.
 */
package com.garrolin.libservice.server.entity.user;

/**
 * 新用户礼包：fresh 可领，show 显示入口
 */
public class FreshResult {
    private boolean fresh;
    private boolean show;

    public boolean isFresh() {
        return fresh;
    }

    public boolean isShow() {
        return show;
    }
}
