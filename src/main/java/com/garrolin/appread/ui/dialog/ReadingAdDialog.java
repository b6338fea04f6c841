/*
 * Shows a centered ad prompt on the reading screen that closes itself after a countdown. initView
 * reads an optional "autoClose" seconds value from the ad config JSON. It then starts an Rx
 * interval whose ticks update the countdown label and finally dismiss the dialog, and onDismiss
 * disposes that subscription so no tick reaches the views afterwards. The reward button hands the
 * ad result to the host listener, the charge button opens the charge route and reports the tap,
 * and the close button dismisses. The layout is picked from the current page style.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.widget.MyRelativeLayout;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 阅读页广告弹窗
 */
public class ReadingAdDialog extends BaseCenterDialog {
    /**
     * Filled from whichever layout getLayoutId chose, so all four layout variants need these IDs.
     */
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.rl_ad)
    MyRelativeLayout rlAd;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_charge)
    TextView tvCharge;
    @BindView(R2.id.tv_reward)
    TextView tvReward;
    private Disposable countdownDisposable;
    /**
     * Countdown length in seconds; it stays 4 unless the config supplies a positive autoClose
     * value.
     */
    private int autoCloseSeconds = 4;
    private onAdListener adListener;
    private AdConfig adConfig;
    private AdShowResult adResult;
    private int adType = 0;

    public ReadingAdDialog(@NonNull Context context, int type, AdConfig adConfig, AdShowResult adResult, onAdListener adListener) {
        super(context);
        this.adConfig = adConfig;
        this.adListener = adListener;
        this.adResult = adResult;
        this.adType = type;
    }

    @Override
    public void initView() {
        // Only the type value 9 changes the title; any other type keeps the layout's own title
        // text.
        if (adType == 9) {
            tvTitle.setText("CC酱送给阁下福利啦~");
        }
        if (adConfig != null) {
            String configParam = adConfig.getConfigParam();
            if (!TextUtils.isEmpty(configParam)) {
                try {
                    JSONObject pObject = new JSONObject(configParam);
                    // getInt throws when the key is missing or not numeric, and the empty catch
                    // then keeps the default; a value of 0 or less also keeps it.
                    int time = pObject.getInt("autoClose");
                    if (time > 0) {
                        autoCloseSeconds = time;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        startCountdown(autoCloseSeconds);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        PageStyle pageStyle = ReadConfigManager.getInstance().getPageStyle();
        return switch (pageStyle) {
            case BG_WHITE -> R.layout.read_dialog_ad_white;
            case BG_NIGHT -> R.layout.read_dialog_ad_night;
            case BG_GREEN -> R.layout.read_dialog_ad_green;
            case BG_YELLOW -> R.layout.read_dialog_ad_yellow;
            default -> R.layout.read_dialog_ad_white;
        };
    }

    /**
     * 启动倒计时，每秒减 1，到 0 时结束
     */
    private void startCountdown(int seconds) {
        // With seconds = 4 the interval fires at once and then every second, take keeps 5 ticks (0
        // to 4), and map turns them into 4, 3, 2, 1, 0.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(sec -> seconds - sec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        sec -> {
                            // Ticks 4 to 1 update the label; tick 0 closes the dialog instead of
                            // showing "0".
                            if (sec != 0) {
                                tvTime.setText(sec + "秒后自动关闭");
                            } else {
                                dismiss();
                            }
                        },
                        err -> {
                            // 可根据需要处理异常
                        }
                );
    }

    @OnClick({R2.id.tv_reward, R2.id.tv_charge, R2.id.iv_close})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_reward) {
            if (adListener != null) {
                // The dialog stays open after this; closing is left to the listener, the close
                // button or the countdown.
                adListener.showAd(adResult);
            }
        } else if (i == R.id.tv_charge) {
            ARouter.getInstance().build("/user/charge")
                    .withString("from", "热启动弹框")
                    .withString("viewType","2")
                    .navigation();
            AdReportHelper.report("热启动广告弹框");
        } else if (i == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops the countdown however the dialog closes, so a later tick does not call setText or
        // dismiss again.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    public interface onAdListener {
        void showAd(AdShowResult item);
    }
}
