/*
 * Bottom dialog for buying a run of locked chapters in one go, with the count chosen on a seek
 * bar. initData requests the discount and account info for the book. When that arrives, the dialog
 * fills the balance and VIP lines, collects the locked chapters from the start chapter onward and
 * prices the first chunk. Moving the seek bar re-prices through setPrice, which also decides
 * whether the confirm button means purchase or recharge. A confirm click then either opens the
 * charge page or reports the start chapter and count to the listener, and the pending request is
 * disposed on dismiss.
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
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.request.NovelRequest;
import com.garrolin.libservice.util.text.TextFormatter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BatchDialog extends BaseBottomDialog {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_start)
    TextView tvStart;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.pb_purchase)
    SeekBar pbPurchase;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_replace)
    TextView tvReplace;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_vip)
    TextView tvVip;
    @BindView(R2.id.tv_count)
    TextView tvCount;

    /**
     * Private copy of the caller's list, so later changes to the caller's list do not alter the
     * scan in updateRange; the Chapter objects themselves are shared.
     */
    private List<Chapter> chapters;
    /**
     * Locked chapters whose sort number is at or after the start chapter, in the order of
     * chapters; setPrice prices the first batchCount of them.
     */
    private List<Chapter> lockedChapters;
    /**
     * Replaced by the first locked chapter once updateRange finds any, so the listener gets the
     * first chapter that actually needs buying.
     */
    private Chapter startChapter;
    private UserAccount account;
    private OnBatchPurchaseListener listener;
    /**
     * Count reported on confirm; setPrice overwrites it on every re-price.
     */
    private int batchCount = 10;
    private int totalPrice;
    private String bookId;
    /**
     * Held so onDismiss can cancel the discount request.
     */
    private Disposable discountDisposable;

    public BatchDialog(@NonNull Context context,
                       Chapter startChapter,
                       List<Chapter> chapters,
                       String bookId,
                       OnBatchPurchaseListener listener) {
        super(context);

        this.listener = listener;
        this.chapters = new ArrayList<>();
        this.chapters.addAll(chapters);
        this.lockedChapters = new ArrayList<>();
        this.startChapter = startChapter;
        this.bookId = bookId;
    }

    @Override
    public void initData() {
        // The discount request drives everything else: until it succeeds, no range, price or
        // balance is filled in.
        getDiscount();
    }

    // Collects the locked chapters from the start chapter on and sets up the seek bar
    private void updateRange() {
        if (startChapter != null && !chapters.isEmpty()) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getSortNum() >= startChapter.getSortNum() && chapters.get(i).isLock()) {
                    lockedChapters.add(chapters.get(i));
                }
            }
        }
        if (lockedChapters.size() > 0) {
            startChapter = lockedChapters.get(0);
            // With more than 10 locked chapters the bar counts only chapters beyond the first 10,
            // e.g. 25 locked gives max 15, where progress 0 means 10 chapters and progress 15
            // means all 25; onProgressChanged adds the matching offset.
            if (lockedChapters.size() > 10) {
                pbPurchase.setMax(lockedChapters.size() - 10);
                pbPurchase.setProgress(0);
            } else {
                // With 10 or fewer the bar maps directly to the count and starts full, e.g. 6
                // locked gives max 6 and progress 6, so all 6 are preselected.
                pbPurchase.setMax(lockedChapters.size());
                pbPurchase.setProgress(lockedChapters.size());
            }
            // Prices the initial selection explicitly instead of waiting for a seek bar callback.
            setPrice(Math.min(lockedChapters.size(), 10));
        } else {
            // No locked chapters: show a zero total and the plain confirm label.
            pbPurchase.setMax(0);
            tvTotal.setText(0 + "书币");
            tvConfirm.setText("确定");
            tvCount.setText("后" + 0 + '章');
        }
        // Shows the first locked chapter when one exists, otherwise the start chapter passed in.
        tvStart.setText("起始章节：" + startChapter.getChapterName());
    }

    private void getDiscount() {
        // Errors are swallowed, so a failed request leaves the dialog without price, range or
        // balance data.
        discountDisposable = ServiceApiServer.get().getDiscount(new NovelRequest(bookId))
                .subscribe(this::onDiscountLoaded,
                        error -> {
                        });
    }

    private void onDiscountLoaded(DiscountResult result) throws Throwable {
        // A null result or missing account info is ignored the same way.
        if (result != null && result.getAccountInfo() != null) {
            // account is assigned first because bindAccount reads the VIP level name from this
            // field and setPrice returns early without it.
            account = result.getAccountInfo();
            bindAccount(account);
            updateRange();
        }
    }

    private void setPrice(int count) {
        // Without account data no discount is known, so nothing is priced and batchCount keeps its
        // previous value.
        if (account == null) {
            return;
        }
        totalPrice = 0;
        batchCount = count;
        // The discount is a ratio parsed from a string on each call; exactly 1.0 means no discount
        // and drops the discount prefix from the total.
        double discount = Double.parseDouble(account.getDiscount());
        // Each chapter price is discounted separately and then summed; the size check means a
        // count larger than the list simply prices every locked chapter.
        for (int i = 0; i < count; i++) {
            if (i < lockedChapters.size()) {
                totalPrice += TextFormatter.getDiscountPrice(lockedChapters.get(i).getPrice(), discount);
            }
        }
        tvTotal.setText((discount == 1.0 ? "" : "折后：") + totalPrice + "书币");
        // Affordability counts currency plus coupon balance, and the resulting label is what
        // onClick checks to choose between purchase and recharge.
        if (account.getCurrencyBalance() + account.getCouponBalance() >= totalPrice) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText("余额不足，点击充值");
        }
        tvCount.setText("后" + count + '章');
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        pbPurchase.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the offset set in updateRange: above 10 locked chapters, progress 0
                // means 10 chapters.
                if (lockedChapters.size() > 10) {
                    setPrice(progress + 10);
                } else {
                    setPrice(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void bindAccount(UserAccount account) {
        if (account == null) {
            return;
        }
        tvBalance.setText(account.getCurrencyBalance() + "书币");
        tvReplace.setText(account.getCouponBalance() + "代币");
        if (account.getVipLevelCode().equals("0")) {
            tvVip.setText("成为VIP用户, 可享更多优惠");
        } else {
            // Turns the discount ratio into the tenths figure shown to the user, e.g. 0.8 becomes
            // 8.0.
            double discount = Double.parseDouble(account.getDiscount()) * 100 / 10;
            tvVip.setText("你已是" + this.account.getVipLevelName() + "，享" + discount + "折优惠");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.read_dialog_purchase;
    }

    @OnClick({R2.id.iv_close, R2.id.tv_vip, R2.id.tv_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_vip) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/member?theme=1")
                    .navigation();
        } else if (id == R.id.tv_confirm) {
            // The label set in setPrice picks the branch: any text other than the confirm label
            // means the balance was short, so the charge page opens instead.
            if (!TextUtils.equals(tvConfirm.getText(), "确定")) {
                ARouter.getInstance().build("/user/charge")
                        .withString("from", "批量购买弹框")
                        .withString("viewType", "4")
                        .withString("bookId", bookId)
                        .navigation();
            } else if (listener != null && batchCount != 0) {
                // A batchCount of zero, reached by dragging the bar to 0 with 10 or fewer locked
                // chapters, sends nothing but still dismisses.
                listener.onBatch(startChapter, batchCount);
            }
            // Dismisses in every confirm branch, including after opening the charge page.
            dismiss();
        }
    }

    /**
     * Callback receiving the first chapter to buy and how many chapters to buy from it.
     */
    public interface OnBatchPurchaseListener {

        void onBatch(Chapter startChapter, int count);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancels the pending discount request so its result cannot update the views of a
        // dismissed dialog.
        if (discountDisposable != null) {
            discountDisposable.dispose();
        }
    }
}
