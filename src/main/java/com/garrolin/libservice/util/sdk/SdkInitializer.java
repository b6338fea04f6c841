/*
 * Starts both ad SDKs, guarded by flags in ThemeManager: the method returns early when ads are
 * disabled or when the inited flag is already set.
 */
package com.garrolin.libservice.util.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garrolin.libbase.manager.ThemeManager;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 同意隐私政策后初始化广告 SDK（穿山甲、广点通），每个进程一次
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) {
        if (ThemeManager.getInstance().isAdDisabled() || ThemeManager.getInstance().isAdSdkInited()) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName("热文小说")
                .supportMultiProcess(false)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
            }
        });
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        // The flag is set as soon as both init calls have been issued, whatever their callbacks
        // later report, so later calls stop at the guard.
        ThemeManager.getInstance().setAdSdkInited(true);
    }
}
