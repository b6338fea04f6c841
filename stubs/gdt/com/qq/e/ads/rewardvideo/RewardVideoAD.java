// Stand-in for GDT's reward video ad (Tencent ad SDK, no registry here): there is no ad network,
// so loadAD reports "no ad" through onError on the main thread and nothing is ever shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "暂无广告")));
    }

    public void showAD() {
    }
}
