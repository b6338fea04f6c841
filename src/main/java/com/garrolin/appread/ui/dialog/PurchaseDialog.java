/*
 * Bottom dialog for buying several chapters at once. From a start chapter it gathers the following
 * chapters that report isLock(), lets the user pick how many with a SeekBar, and shows the
 * discounted total against the coin and coupon balances. Confirming either hands the start chapter
 * and count to the listener or, when the balance is short, opens the charge page. The confirm
 * button's text carries that choice from setPrice to onClick.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 批量购买弹窗
 */
public class PurchaseDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_start)
    TextView tvStart;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.pb_purchase)
    SeekBar pbPurchase;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_replace)
    TextView tvReplace;
    @BindView(R2.id.tv_vip)
    TextView tvVip;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * 批量购买监听
     */
    public interface OnBatchPurchaseListener {
        void onBatch(Chapter startChapter, int count);
    }

    private OnBatchPurchaseListener listener;
    private Chapter startChapter;
    private UserAccount account;
    /**
     * chapters is a private list built from the caller's entries. unlockedChapters is filled in
     * initData and drives both the SeekBar range and the price sum.
     */
    private List<Chapter> chapters, unlockedChapters;
    /**
     * Starts at 10 and is overwritten by each setPrice call; onClick sends it as the purchase
     * count.
     */
    private int selectedCount = 10;
    private int totalPrice;
    private String bookId;

    public PurchaseDialog(@NonNull Context context, Chapter startChapter, UserAccount account, List<Chapter> chapters, String bookId, OnBatchPurchaseListener onBatchPurchaseListener) {
        super(context);
        this.listener = onBatchPurchaseListener;
        this.chapters = new ArrayList<>();
        this.chapters.addAll(chapters);
        this.unlockedChapters = new ArrayList<>();
        this.startChapter = startChapter;
        this.account = account;
        this.bookId = bookId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.read_dialog_purchase;
    }

    @Override
    public void initData() {
        if (startChapter != null && !chapters.isEmpty()) {
            for (int i = 0; i < chapters.size(); i++) {
                // Keeps chapters whose sort number is at or after the start chapter's and whose
                // isLock() is true, in the given list's order.
                if (chapters.get(i).getSortNum() >= startChapter.getSortNum() && chapters.get(i).isLock()) {
                    unlockedChapters.add(chapters.get(i));
                }
            }
        }
        if (unlockedChapters.size() > 0) {
            // The first collected chapter becomes the start, so the purchase begins at the first
            // flagged chapter rather than at the one passed in.
            startChapter = unlockedChapters.get(0);
            // With more than ten chapters the bar counts chapters beyond a floor of ten, matching
            // the +10 in onProgressChanged. For 25 chapters max is 15: progress 0 means 10
            // chapters and progress 15 means 25.
            if (unlockedChapters.size() > 10) {
                pbPurchase.setMax(unlockedChapters.size() - 10);
                pbPurchase.setProgress(0);
            } else {
                // With ten or fewer chapters the bar maps one-to-one and starts full. For 6
                // chapters max and progress are both 6, and dragging to 0 selects none, which
                // onClick then ignores.
                pbPurchase.setMax(unlockedChapters.size());
                pbPurchase.setProgress(unlockedChapters.size());
            }
            setPrice(Math.min(unlockedChapters.size(), 10));
        } else {
            // With nothing to buy, the bar is emptied and every label shows zero.
            pbPurchase.setMax(0);
            tvTotal.setText(0 + "书币");
            tvConfirm.setText("确定");
            tvCount.setText("后" + 0 + '章');
        }
        // startChapter must be non-null here, even when no chapter matched.
        tvStart.setText("起始章节：" + startChapter.getChapterName());
    }

    @Override
    public void initView() {
        tvBalance.setText(account.getCurrencyBalance() + "书币");
        tvReplace.setText(account.getCouponBalance() + "代币");
        pbPurchase.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (unlockedChapters.size() > 10) {
                    setPrice(i + 10);
                } else {
                    setPrice(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A level code of "0" takes the plain invitation text. Any other code shows the discount:
        // a stored 0.8 becomes 0.8 × 100 / 10 = 8.0 in the 折 form.
        if (account.getVipLevelCode().equals("0")) {
            tvVip.setText("成为VIP用户, 可享更多优惠");
        } else {
            double discount = Double.parseDouble(account.getDiscount()) * 100 / 10D;
            tvVip.setText("你已是" + account.getVipLevelName() + "，享" + discount + "折优惠");
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Recomputes the total for the first i collected chapters, pricing each through
     * TextFormatter.getDiscountPrice with the account discount. The j < size guard keeps an i
     * above the list size from reading past it. The confirm text switches to the top-up prompt
     * when coins plus coupons fall short, which is how onClick tells the two cases apart.
     */
    private void setPrice(int i) {
        this.totalPrice = 0;
        this.selectedCount = i;
        double discount = Double.parseDouble(account.getDiscount());
        for (int j = 0; j < i; j++) {
            if (j < unlockedChapters.size()) {
                totalPrice += TextFormatter.getDiscountPrice(unlockedChapters.get(j).getPrice(), discount);
            }
        }
        // A discount of exactly 1 means no reduction, so the 折后 prefix is left off.
        tvTotal.setText((discount == 1 ? "" : "折后：") + totalPrice + "书币");
        if (account.getCurrencyBalance() + account.getCouponBalance() >= totalPrice) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText("余额不足，点击充值");
        }
        tvCount.setText("后" + i + '章');
    }

    @OnClick({R2.id.iv_close, R2.id.tv_vip, R2.id.tv_confirm})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_vip) {
            ARouter.getInstance()
                    .build("/service/web")
                    .withString("url", "/member?theme=1")
                    .navigation();
        } else if (id == R.id.tv_confirm) {
            // Any text other than 确定 is the top-up prompt set by setPrice, so the user is sent to
            // the charge route with this book's id.
            if (!TextUtils.equals(tvConfirm.getText(), "确定")) {
                ARouter.getInstance()
                        .build("/user/charge")
                        .withString("from", "批量购买弹框")
                        .withString("viewType", "2")
                        .withString("bookId", bookId)
                        .navigation();
            } else {
                // A count of zero sends nothing; it occurs when the bar is dragged to its start
                // with ten or fewer chapters.
                if (listener != null && selectedCount != 0) {
                    listener.onBatch(startChapter, selectedCount);
                }
            }
            // The dialog closes on both paths, including after opening the charge page.
            dismiss();
        }
    }
}
