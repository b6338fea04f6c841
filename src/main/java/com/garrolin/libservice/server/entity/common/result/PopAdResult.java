/*
 * Wraps the pop-up ad response; WelcomePresenter checks getPop() for null before using it.
 */
package com.garrolin.libservice.server.entity.common.result;

import com.garrolin.libservice.server.entity.common.PopAd;

/**
 * 弹窗广告，无广告时 pop 为 null
 */
public class PopAdResult {
    private PopAd pop;

    public PopAd getPop() {
        return pop;
    }
}
