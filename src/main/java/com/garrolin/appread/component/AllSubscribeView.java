/*
 * Shows a whole-book purchase offer with the user's VIP level name, coin balance and a subscribe
 * label. The label's price and wording depend on the account's discount and on whether the balance
 * covers that price. refreshView draws this state and can be called again with a new price and
 * account. Taps on the subscribe label go to OnSubscribeListener, while the user and member labels
 * open web pages through ARouter.
 */
package com.garrolin.appread.component;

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
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.text.TextFormatter;

/**
 * 整本订阅
 */
public class AllSubscribeView extends BaseView {

    @BindView(R2.id.tv_member)
    TextView tvMember;
    @BindView(R2.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R2.id.tv_subscribe_all)
    TextView tvSubscribe;
    @BindView(R2.id.tv_time)
    TextView tvBalance;
    @BindView(R2.id.tv_user)
    TextView tvUser;

    private UserAccount account;
    private String price;
    private Chapter chapter;
    private Double discount;
    /**
     * Combined with the user's VIP state to decide whether the member row is visible.
     */
    private boolean showMember;
    private OnSubscribeListener subscribeListener;

    /**
     * Stores the values for initView, which draws the first state through refreshView.
     */
    public AllSubscribeView(@NonNull Context context, boolean showMember, UserAccount account, String price, Double discount, Chapter chapter, OnSubscribeListener subscribeListener) {
        super(context);
        this.showMember = showMember;
        this.account = account;
        this.price = price;
        this.discount = discount;
        this.subscribeListener = subscribeListener;
        this.chapter = chapter;
    }

    @Override
    protected void initView() {
        refreshView(price, account);
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the page style current at inflation, so the view matches the
        // reading theme.
        return ReadConfigManager.getInstance().getPageStyle().getScrollSubscribeAll();
    }

    /**
     * Replaces the stored price and account before drawing, so later taps use these values.
     */
    public void refreshView(String price, UserAccount account) {
        this.account = account;
        this.price = price;
        // The member row is shown only when showMember is set and the user is not VIP, and is
        // hidden otherwise.
        if (showMember && !UserManager.getInstance().isVip()) {
            rlMember.setVisibility(VISIBLE);
        } else {
            rlMember.setVisibility(GONE);
        }
        // A null account gives an empty level name and a balance of a single space.
        tvUser.setText(this.account == null ? "" : this.account.getVipLevelName());
        tvBalance.setText("余额：" + (this.account == null ? " " : this.account.getTotal()) + "币");
        {
            // An empty or null price shows the label with no amount, and onClick then ignores taps
            // on it.
            if (TextUtils.isEmpty(price)) {
                tvSubscribe.setText("整本订阅：" + "  书币");
            } else {
                // Without an account the raw price is shown, undiscounted.
                if (this.account == null) {
                    tvSubscribe.setText("整本订阅：" + price + "书币");
                } else {
                    // Compares the balance with the discounted price. A non-numeric discount
                    // string throws NumberFormatException, and a null one throws
                    // NullPointerException.
                    if (this.account.getTotal() < TextFormatter.getDiscountPrice(price, Double.parseDouble(this.account.getDiscount()))) {
                        tvSubscribe.setText("余额不足：" + TextFormatter.getDiscountPrice(price, Double.parseDouble(this.account.getDiscount())) + "书币");
                    } else {
                        tvSubscribe.setText("整本订阅：" + TextFormatter.getDiscountPrice(price, Double.parseDouble(this.account.getDiscount())) + "书币");
                    }
                }
            }
        }
    }

    @OnClick({R2.id.tv_subscribe_all, R2.id.tv_user, R2.id.tv_member})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_subscribe_all) {
            // Balance is not checked here, so a tap also reaches the listener when the label reads
            // insufficient balance.
            if (subscribeListener != null && !TextUtils.isEmpty(price)) {
                subscribeListener.onSubscribe(chapter);
            }
        } else if (id == R.id.tv_user) {
            // Both web labels open the same route and differ only in the url extra.
            ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
        } else if (id == R.id.tv_member) {
            ARouter.getInstance().build("/service/web").withString("url", "/vip?theme=1").navigation();
        }
    }

    /**
     * Receives the chapter given to the constructor when the subscribe label is tapped.
     */
    public interface OnSubscribeListener {
        void onSubscribe(Chapter chapter);
    }
}
