/*
 * Shows a centered add/cancel dialog, or in reward mode a watch-video/leave dialog, and fills its
 * content area with a native express ad when the server says one should appear. initData asks the
 * ad service about position "7". If the result says to show, loadAd loads from one of two SDKs
 * chosen by a ThemeManager flag, adds the rendered view to flContent and flips the flag. Button
 * taps go to OnAddShelfListener, and onDismiss releases the subscription and any ad held.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.request.AdRequest;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class AddShelfAdDialog extends BaseCenterDialog {
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    private OnAddShelfListener listener;
    /**
     * When true, initView swaps the three labels, and a tap on tvAdd calls onReward instead of
     * onAdd.
     */
    private boolean rewardMode;
    private boolean cancelable;
    /**
     * Subscription to the showAd request, kept so onDismiss can dispose it and a late result
     * cannot load an ad after the dialog is gone.
     */
    private Disposable adDisposable;
    private NativeExpressAD nativeExpressAd;
    /**
     * Held so onDismiss can destroy the rendered ad; each is set only by its own SDK branch.
     */
    private TTNativeExpressAd ttNativeExpressAd;
    private NativeExpressADView nativeExpressADView;
    /**
     * Ad width in dp, computed in initView and passed to the TT ad slot; it is 0 until initView
     * runs.
     */
    private int adWidth;

    public AddShelfAdDialog(@NonNull Context context, boolean cancelable, boolean rewardMode, OnAddShelfListener listener) {
        super(context);
        this.listener = listener;
        this.rewardMode = rewardMode;
        this.cancelable = cancelable;
    }

    @Override
    public void initData() {
        // Errors are swallowed, so a failed request just leaves flContent empty and the buttons
        // still work.
        adDisposable = ServiceApiServer.get().showAd(new AdRequest("7")).subscribe(adShowResult -> {
            showIfShouldShow(adShowResult);
        }, throwable -> {
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        if (rewardMode) {
            tvAdd.setText("看视频，赚书币");
            tvTip.setText("阁下，这么狠心的离开吗~");
            tvCancel.setText("离开");
        }
        // Screen width is converted from px to dp and scaled to 80%: a 1080 px screen at density 3
        // gives 360 dp, so adWidth is 288.
        adWidth=(int)(SizeUtils.px2dp(ScreenUtils.getScreenWidth())*0.8f);

    }

    private void loadAd(AdShowResult adShowResult) {
        // The flag is read here and inverted at the end of this method, so consecutive calls
        // switch SDKs whether or not this load succeeds.
        if (ThemeManager.getInstance().isUseTtAd()) {
            TTAdSdk.getAdManager().createAdNative(getContext()).loadNativeExpressAd(new AdSlot.Builder().setCodeId("952359808").setSupportDeepLink(true).setExpressViewAcceptedSize(adWidth, 0).setAdCount(1).setAdLoadType(TTAdLoadType.LOAD).build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // Only the first ad in the list is used, matching setAdCount(1); an empty or
                    // null list adds nothing.
                    if (null != list && !list.isEmpty()) {
                        TTNativeExpressAd ad = list.get(0);
                        ttNativeExpressAd = ad;
                        ad.render();
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {

                            }

                            @Override
                            public void onAdShow(View view, int i) {

                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {

                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                // The view is only added once rendering succeeds; a render failure
                                // leaves the content area empty.
                                flContent.addView(view);
                            }
                        });
                    }
                }
            });
        } else {
            // This branch sizes the ad with getADSize instead of adWidth.
            nativeExpressAd = new NativeExpressAD(getContext(), getADSize(), "8055666443493964", new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    nativeExpressADView = list.get(0);
                    nativeExpressADView.render();
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    flContent.addView(nativeExpressADView.getRootView());
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError adError) {

                }
            });
            nativeExpressAd.loadAD(1);
        }
        // alternate between the two ad networks on each show
        ThemeManager.getInstance().setUseTtAd(!ThemeManager.getInstance().isUseTtAd());
        // Reported when loading starts, with the level name from the server result, not when the
        // ad is actually displayed.
        AdReportHelper.report("返回入口", adShowResult.getLevelName());
    }

    private ADSize getADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Called only from the showAd subscriber; nothing is loaded when shouldShow is false.
     */
    private void showIfShouldShow(AdShowResult adShowResult) throws Throwable {
        if (adShowResult.shouldShow()) {
            loadAd(adShowResult);
        }
    }

    public interface OnAddShelfListener {
        void onCancel();

        void onAdd();

        void onReward();
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_add})
    public void onClick(View view) {
        View v = view;
        int i = v.getId();
        // Only the listener is notified; this method does not dismiss the dialog itself.
        if (i == R.id.tv_cancel) {
            if (listener != null)
                listener.onCancel();
        } else if (i == R.id.tv_add) {
            if (listener != null) {
                if (!rewardMode)
                    listener.onAdd();
                else
                    listener.onReward();
            }
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing first stops a pending showAd result from starting a load after dismissal.
        if (adDisposable != null)
            adDisposable.dispose();
        // References are cleared after destroy so a second dismiss does not destroy them again.
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
            ttNativeExpressAd = null;
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
    }

    @Override
    public int getLayoutId() {
        // Picks the layout variant for the current reading page style; any style without its own
        // layout falls back to the white one.
        PageStyle pageStyle = ReadConfigManager.getInstance().getPageStyle();
        switch (pageStyle) {
            case BG_WHITE:
                return R.layout.read_dialog_ad_shelf_white;
            case BG_NIGHT:
                return R.layout.read_dialog_ad_shelf_night;
            case BG_GREEN:
                return R.layout.read_dialog_ad_shelf_green;
            case BG_YELLOW:
                return R.layout.read_dialog_ad_shelf_yellow;
            default:
                return R.layout.read_dialog_ad_shelf_white;
        }
    }
}
