/*
 * A thin wrapper over greenrobot's default EventBus. pause and resume check registration first, so
 * repeated calls never register or unregister a subscriber twice.
 */
package com.garrolin.libservice.helper.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内事件总线（greenrobot EventBus 默认实例）。
 */
public final class EventBus2 {

    private EventBus2() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 页面暂停：停止接收事件
     */
    public static void pause(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 页面恢复：开始接收事件
     */
    public static void resume(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
