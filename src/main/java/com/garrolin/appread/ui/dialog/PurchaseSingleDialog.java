/*
 * Bottom dialog for buying one chapter. initView shows the chapter title, the balances and a price
 * that applies the account discount only for VIP levels, then sets the confirm text from whether
 * coins plus coupons cover it. Taps can toggle auto-purchase of the next chapter, open the VIP
 * page, hand off to batch purchase through the listener, or confirm. Confirm recomputes the
 * discounted price, then either reports the chapter and toggle state to the listener and closes,
 * or opens the charge page and stays open.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.text.TextFormatter;

/**
 * 单章购买弹窗
 */
public class PurchaseSingleDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_auto_next)
    TextView tvAutoNext;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_replace)
    TextView tvReplace;
    @BindView(R2.id.tv_vip)
    TextView tvVip;
    @BindView(R2.id.tv_price_original)
    TextView tvPriceOriginal;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_batch)
    TextView tvBatch;

    /**
     * onPurchase receives the toggle's selected state at confirm time, not the autoNext field.
     */
    public interface OnPurchaseListener {
        void onPurchase(Chapter chapter, boolean isAutoNext);

        void onBatchPurchase();
    }

    private Chapter chapter;
    private UserAccount account;
    private boolean autoNext;
    private OnPurchaseListener listener;
    private String bookId;

    public PurchaseSingleDialog(@NonNull Context context, Chapter chapter, UserAccount account, boolean autoNext, String bookId, OnPurchaseListener listener) {
        super(context);
        this.chapter = chapter;
        this.account = account;
        this.autoNext = autoNext;
        this.bookId = bookId;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.read_dialog_purchase_single;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText(chapter.getChapterName());
        tvAutoNext.setSelected(autoNext);
        tvBalance.setText(account.getCurrencyBalance() + "书币");
        tvReplace.setText(account.getCouponBalance() + "代币");
        int price;
        if (account.getVipLevelCode().equals("0")) {
            // Non-VIP users pay the chapter price at a factor of 1, and the original-price line is
            // hidden because there is nothing to compare it with.
            price = TextFormatter.getDiscountPrice(chapter.getPrice(), 1);
            tvVip.setText("成为VIP用户, 可享更多优惠");
            tvPriceOriginal.setVisibility(View.GONE);
            tvPrice.setText(price + "书币");
        } else {
            // For a stored discount of 0.8 the label shows 8.0, and the price goes through
            // getDiscountPrice with 0.8.
            double discount = Double.parseDouble(account.getDiscount()) * 100 / 10D;
            price = TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(account.getDiscount()));
            tvVip.setText("你已是" + account.getVipLevelName() + "，享" + discount + "折优惠");
            tvPrice.setText("折后：" + price + "书币");
        }
        if (price > (account.getCurrencyBalance() + account.getCouponBalance())) {
            tvConfirm.setText("余额不足，点击充值");
        } else {
            tvConfirm.setText("确定");
        }
        // Both branches leave the toggle selected, overriding the earlier setSelected(autoNext).
        // When autoNext was already on, the toggle is also hidden.
        if (!autoNext) {
            tvAutoNext.setSelected(true);
        } else {
            tvAutoNext.setSelected(true);
            tvAutoNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Safe to call before binding: the null check skips the view when it is not bound, and the
     * stored flag is what initView reads later.
     */
    public void setAuto(boolean isAuto) {
        this.autoNext = isAuto;
        if(tvAutoNext != null) {
            tvAutoNext.setSelected(isAuto);
        }
    }

    @OnClick({R2.id.iv_close, R2.id.tv_auto_next, R2.id.tv_vip, R2.id.tv_confirm, R2.id.tv_batch})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_auto_next) {
            // Flips only the view's selected state; the autoNext field is left unchanged.
            tvAutoNext.setSelected(!tvAutoNext.isSelected());
        } else if (id == R.id.tv_vip) {
            ARouter.getInstance()
                    .build("/service/web")
                    .withString("url", "/member?theme=1")
                    .navigation();
        } else if (id == R.id.tv_confirm) {
            // 书币
            double price = Double.parseDouble(chapter.getPrice());
            // The price is recomputed here from the chapter and account rather than read from the
            // confirm text.
            if (account != null) {
                price = TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(account.getDiscount()));
            }
            // When the balance is short, the charge page opens and this dialog is not dismissed.
            if (price > (account.getCurrencyBalance() + account.getCouponBalance())) {
                ARouter.getInstance()
                        .build("/user/charge")
                        .withString("from", "单章购买弹框")
                        .withString("viewType", "2")
                        .withString("bookId", bookId)
                        .navigation();
            } else {
                if (listener != null) {
                    listener.onPurchase(chapter, tvAutoNext.isSelected());
                }
                dismiss();
            }
        } else if (id == R.id.tv_batch) {
            // Hands off to the listener and closes; this dialog opens no batch dialog itself.
            if (listener != null) {
                listener.onBatchPurchase();
            }
            dismiss();
        }
    }
}
