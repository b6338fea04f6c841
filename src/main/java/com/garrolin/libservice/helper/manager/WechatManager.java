/*
 * Lazily creates and registers the single WeChat IWXAPI with the app context and a fixed app id.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libbase.base.application.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台接口（支付、登录、分享）
 */
public final class WechatManager {
    private static final WechatManager INSTANCE = new WechatManager();
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    private WechatManager() {
    }

    public static WechatManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so concurrent first calls create and register the API once; later calls return
     * the same object.
     */
    public synchronized IWXAPI getWxApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), WECHAT_APP_ID, true);
            api.registerApp(WECHAT_APP_ID);
        }
        return api;
    }
}
