// Stand-in for Pangle's TTAdSdk (ad SDK, no registry here): there is no ad network, so init
// reports failure and every load reports "no ad" through the caller's error callback, on the main
// thread after the load call returns, so the app goes on without an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    static final int NO_AD = 20001;
    static final String NO_AD_MESSAGE = "暂无广告";

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdNative NATIVE = new TTAdNative() {
        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }
    };

    private static final TTAdManager MANAGER = context -> NATIVE;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(() -> callback.fail(4000, "ad SDK not available"));
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
