/*
 * Handles playback events of the rewarded video shown for a ReadingActivity. It reaches the
 * activity, scene and level through the RewardAdCallback that created it. Show and click events
 * send reports, and a verified reward makes the activity's presenter request the current chapter
 * again; the remaining events do nothing.
 */
package com.garrolin.appread.ui.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garrolin.libservice.helper.report.AdReportHelper;

class RewardAdInteraction implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardAdCallback callback;

    RewardAdInteraction(RewardAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        AdReportHelper.report("穿山甲",callback.scene,callback.result.getLevelName());
    }

    @Override
    public void onAdVideoBarClick() {
        AdReportHelper.report("穿山甲",callback.scene,callback.result.getLevelName());
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
        // b is the verification flag. When it is false, no toast is shown and nothing is reloaded.
        if (b) {
            ToastUtils.showShort("领取成功");
            // bookId and chapter are read from the activity at the moment the reward is verified,
            // not captured when the ad was requested.
            callback.activity.getPresenter().requestChapter(callback.activity.bookId, 0, false, callback.activity.chapter, false);
        }
    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
