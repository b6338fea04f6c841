/*
 * Shows a bottom sheet for subscribing to a whole book or, in download mode, starting a download.
 * It also shows the reader's balance, VIP level name and an optional membership row. initView
 * hands the constructor's price and account to updateInfo and then shows exactly one of the
 * subscribe and download buttons. updateInfo is public so callers can refresh the labels later
 * with new values. Taps go to OnSubscribeListener or open member and VIP web pages.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.text.TextFormatter;

public class SubscribeAllDialog extends BaseBottomDialog {
    @BindView(R2.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R2.id.tv_user)
    TextView tvUser;
    /**
     * The balance text is written into the view with id tv_time.
     */
    @BindView(R2.id.tv_time)
    TextView tvBalance;
    @BindView(R2.id.tv_member)
    TextView tvMember;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.tv_subscribe_all)
    TextView tvSubscribe;
    private boolean showMember;
    private boolean downloadMode;
    private UserAccount userAccount;
    private String chapterPrice;
    private Double price;
    private OnSubscribeListener subscribeListener;
    /**
     * Selects between the scroll layouts keyed by the night theme and the layout supplied by the
     * current page style.
     */
    private boolean scrollMode;

    public SubscribeAllDialog(@NonNull Context context, boolean scrollMode, boolean showMember, boolean downloadMode, UserAccount userAccount, String chapterPrice, Double price, OnSubscribeListener subscribeListener) {
        super(context);
        this.showMember = showMember;
        this.userAccount = userAccount;
        this.chapterPrice = chapterPrice;
        this.downloadMode = downloadMode;
        this.price = price;
        this.subscribeListener = subscribeListener;
        this.scrollMode = scrollMode;
    }

    @Override
    public int getLayoutId() {
        if (scrollMode) {
            return ThemeManager.getInstance().isNight() ? R.layout.read_scroll_subscribe_all_night : R.layout.read_scroll_subscribe_all_white;
        } else {
            return ReadConfigManager.getInstance().getPageStyle().getScrollSubscribeAll();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        updateInfo(chapterPrice, userAccount);
        if (downloadMode) {
            tvSubscribe.setVisibility(View.GONE);
            tvDownload.setVisibility(View.VISIBLE);
        } else {
            tvSubscribe.setVisibility(View.VISIBLE);
            tvDownload.setVisibility(View.GONE);
        }
    }

    public void updateInfo(String chapterPrice, UserAccount userAccount) {
        this.userAccount = userAccount;
        this.chapterPrice = chapterPrice;
        // The member row is only ever made visible here, for a non-VIP user when showMember is
        // set; a later call never hides it again.
        if (showMember && !UserManager.getInstance().isVip()) {
            rlMember.setVisibility(View.VISIBLE);
        }
        if (this.userAccount != null) {
            tvUser.setText(this.userAccount.getVipLevelName());
        }
        // Without an account the balance shows a blank space before the coin unit.
        tvBalance.setText("余额：" + (this.userAccount == null ? " " : this.userAccount.getTotal()) + "币");
        // An empty or null price gives a placeholder label, and a tap on it then only closes the
        // dialog.
        if (TextUtils.isEmpty(chapterPrice)) {
            tvSubscribe.setText("整本订阅：" + "  书币");
        } else {
            if (userAccount == null) {
                tvSubscribe.setText("整本订阅：" + chapterPrice + "书币");
            } else if (this.userAccount.getTotal() < TextFormatter.getDiscountPrice(chapterPrice, Double.parseDouble(this.userAccount.getDiscount()))) {
                tvSubscribe.setText("余额不足：" + (TextFormatter.getDiscountPrice(chapterPrice, Double.parseDouble(this.userAccount.getDiscount()))) + "书币");
            } else {
                tvSubscribe.setText("整本订阅：" + (TextFormatter.getDiscountPrice(chapterPrice, Double.parseDouble(this.userAccount.getDiscount()))) + "书币");
            }
        }

    }

    @OnClick({R2.id.tv_subscribe_all, R2.id.tv_user, R2.id.tv_member, R2.id.tv_download})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_subscribe_all) {
            // The listener is called only when a price is known, but the dialog closes either way.
            if (subscribeListener != null && !TextUtils.isEmpty(chapterPrice)) {
                subscribeListener.onSubscribe();
            }
            dismiss();
        } else if (id == R.id.tv_user) {
            ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
        } else if (id == R.id.tv_member) {
            ARouter.getInstance().build("/service/web").withString("url", "/vip?theme=1").navigation();
        } else if (id == R.id.tv_download) {
            // The download button is shown only in download mode, where it replaces the subscribe
            // button.
            subscribeListener.onDownload();
            dismiss();
        }
    }

    public interface OnSubscribeListener {
        void onSubscribe();

        void onDownload();
    }
}
