package com.garrolin.libservice.router.navigation.callback;

import com.alibaba.android.arouter.facade.callback.NavCallback;

/**
 * 路由回调：只需处理到达（onArrival）
 */
public abstract class ArrivalCallback extends NavCallback {
}
