/*
 * Receives the load events of a rewarded video ad for a ReadingActivity. It stores the loaded ad
 * on the activity, attaches a RewardAdInteraction to it, and shows the ad once it is cached. scene
 * and result are kept so that both this class and the interaction listener report with the same
 * scene and level name.
 */
package com.garrolin.appread.ui.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;

class RewardAdCallback implements TTAdNative.RewardVideoAdListener {
    final ReadingActivity activity;
    final String scene;
    final AdShowResult result;

    RewardAdCallback(ReadingActivity activity, String scene, AdShowResult result) {
        this.activity = activity;
        this.scene = scene;
        this.result = result;
    }

    @Override
    public void onError(int i, String s) {
        // A load failure only shows the SDK's message as a short toast; no ad is stored and no
        // chapter request follows.
        ToastUtils.showShort(s);
    }


    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // The ad is kept on the activity rather than here, and the cached callback below reads it
        // back from the activity.
        activity.ttRewardVideoAd = ttRewardVideoAd;
        activity.ttRewardVideoAd.setRewardAdInteractionListener(new RewardAdInteraction(this));
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // The ad is shown only if a load has stored one, and it is the activity's copy that is
        // shown, not the argument.
        if(activity.ttRewardVideoAd != null){
            activity.ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
            // This report is sent as showing starts; RewardAdInteraction sends the same report
            // again on show and on click.
            AdReportHelper.report("穿山甲",scene,result.getLevelName());
        }
    }
}
