// Stand-in for Pangle's ad loader (ad SDK, no registry here). Listeners declared here.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Pangle's interface also declares loadSplashAd and other loaders; this one declares two.
 */
public interface TTAdNative {
    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
