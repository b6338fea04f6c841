/*
 * Bottom dialog for buying or downloading comic chapters, offering preset batches in a
 * three-column grid. initData splits the chapters into locked ones from the start point onward,
 * with the first 20 of them as a smaller batch. It also collects not-yet-downloaded chapter ids,
 * grouped as free or subscribed-paid. The selected batch, the download toggle and the account
 * balance set the pay button through refreshPayState: subscribe when the balance covers the batch,
 * suggest a charge item when it does not, or download. A pay click then goes to the listener as a
 * charge, a batch purchase or a download request, or opens the charge page.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.ui.adapter.SubscribeMangaAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 漫画版本批量购买弹框
 */
public class BatchMangaDialog extends BaseBottomDialog {

    @BindView(R2.id.view_padding)
    View viewPadding;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_start)
    TextView tvStart;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.tv_user)
    TextView tvUser;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.iv_pay)
    ImageView ivPay;
    @BindView(R2.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R2.id.ll_pay)
    LinearLayout llPay;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;

    /**
     * Private copy of the caller's chapters, read by the scan in initData.
     */
    private List<Chapter> chapters;
    private Chapter startChapter;
    private UserAccount account;
    /**
     * True after the download tab is chosen; refreshPayState clears it when a batch is picked
     * again.
     */
    private boolean downloadMode;
    private OnSubscribeListener listener;
    private int batchCount = 10;
    private int pendingIndex;
    private String bookId;
    private SubscribeMangaAdapter adapter;
    /**
     * Chooses between the white and yellow day layouts in getLayoutId and is passed to the
     * adapter.
     */
    private boolean lightTheme;
    /**
     * Filled once in initData with three entries whose order fixes the adapter positions;
     * onItemClick treats position 2 specially.
     */
    private List<SubscribeBatch> batches;
    /**
     * Ids of chapters not stored locally that are paid and already subscribed.
     */
    private List<String> paidChapterIds;
    /**
     * Ids of free chapters not stored locally; paid chapters without a subscription land in
     * neither list.
     */
    private List<String> freeChapterIds;
    private List<ChargeItem> chargeItems;
    /**
     * Charge item suggested for the current shortfall, or null when the balance suffices or no
     * batch is selected; a non-null value makes a pay click start a charge.
     */
    private ChargeItem selectedCharge;
    /**
     * At most the first 20 locked chapters from the start point.
     */
    private List<Chapter> firstBatchChapters;
    private List<Chapter> lockedChapters;
    /**
     * May hold a disabled batch after a tap, so the pay handler checks getEnable again.
     */
    private SubscribeBatch selectedBatch;

    public BatchMangaDialog(@NonNull Context context,
                            Chapter startChapter,
                            UserAccount account,
                            List<Chapter> chapters,
                            String bookId,
                            List<ChargeItem> chargeItems,
                            boolean lightTheme,
                            OnSubscribeListener listener) {
        super(context);

        this.listener = listener;
        this.chapters = new ArrayList<>();
        this.chargeItems = new ArrayList<>();
        this.chapters.addAll(chapters);
        this.startChapter = startChapter;
        this.account = account;
        this.bookId = bookId;
        this.chargeItems.addAll(chargeItems);
        this.lightTheme = lightTheme;
        // Sorted ascending by currency count so findChargeItem meets the smaller packages first;
        // the comparator subtracts the two counts.
        if (!this.chargeItems.isEmpty()) {
            Collections.sort(this.chargeItems, new Comparator<ChargeItem>() {
                @Override
                public int compare(ChargeItem o1, ChargeItem o2) {
                    return o1.getCurrencyCount() - o2.getCurrencyCount();
                }
            });
        }
        firstBatchChapters = new ArrayList<>();
        lockedChapters = new ArrayList<>();
        batches = new ArrayList<>();
        paidChapterIds = new ArrayList<>();
        freeChapterIds = new ArrayList<>();
    }

    @Override
    public void initData() {
        // With no start chapter, 0 is the lower bound, which admits every chapter with a
        // non-negative sort number.
        int startSort = startChapter != null ? startChapter.getSortNum() : 0;
        if (!chapters.isEmpty()) {
            int count = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getSortNum() >= startSort) {
                    if (chapters.get(i).isLock()) {
                        lockedChapters.add(chapters.get(i));
                        // count counts locked chapters only, so values 0 to 19 admit the first 20,
                        // e.g. 35 locked chapters give a first batch of 20 and a full batch of 35.
                        if (count <= 19) {
                            firstBatchChapters.add(chapters.get(i));
                        }
                        count++;
                    }
                }
                // Chapters not yet stored locally are queued for download
                if (!ChapterManager.getInstance().isDownloaded(chapters.get(i), bookId)) {
                    // Runs for every chapter, regardless of the start point.
                    Chapter chapter = chapters.get(i);
                    if (chapter.isPay()) {
                        if (chapter.isSubscribe()) {
                            paidChapterIds.add(String.valueOf(chapters.get(i).getChapterId()));
                        }
                    } else {
                        freeChapterIds.add(String.valueOf(chapters.get(i).getChapterId()));
                    }
                }
            }
        }
        // account must be non-null here because its discount is parsed for both chapter batches,
        // and adapter must already exist, so initView has to run before initData.
        batches.add(new SubscribeBatch(firstBatchChapters, 0, Double.parseDouble(account.getDiscount()), false));
        batches.add(new SubscribeBatch(lockedChapters, 2, Double.parseDouble(account.getDiscount()), false));
        // The third batch carries no chapters; tapping it opens the custom selection screen
        // instead of selecting it.
        batches.add(new SubscribeBatch(null, 3));
        adapter.setList(batches);
        // Shows the first locked chapter as the start when there is one.
        if (!lockedChapters.isEmpty()) {
            tvStart.setText("起始章节：" + lockedChapters.get(0).getChapterName());
        } else {
            tvStart.setText("起始章节：" + (startChapter == null ? "" : startChapter.getChapterName()));
        }
        if (account != null) {
            tvBalance.setText("余额：" + account.getTotal() + "币");
            if (account.getVipLevelCode().equals("0")) {
                tvUser.setText("普通用户");
            } else {
                tvUser.setText(account.getVipLevelName());
            }
        }

        // Starts with the download tab selected and disabled; if no batch is enabled it stays that
        // way, and a pay click then falls through to downloading.
        tvPay.setText("下载");
        ivPay.setVisibility(View.GONE);
        tvDownload.setSelected(true);
        tvDownload.setEnabled(false);
        // Selects the first enabled batch, re-enables the download tab and prices that batch.
        for (int i = 0; i < batches.size(); i++) {
            if (batches.get(i).getEnable()) {
                selectedBatch = batches.get(i);
                if (selectedBatch.getEnable()) {
                    adapter.setSelectedPosition(i);
                    tvDownload.setEnabled(true);
                    tvDownload.setSelected(false);
                    refreshPayState(selectedBatch);
                }
                break;
            }
        }
    }

    private void refreshPayState(SubscribeBatch item) {
        // The batch total is compared with account.getTotal(); nothing changes when account is
        // null.
        int price = item.getTotal();
        if (account != null) {
            // Choosing a batch leaves download mode and deselects its tab.
            if (downloadMode) {
                downloadMode = false;
                tvDownload.setSelected(false);
                if (downloadMode) {
                    ivPay.setVisibility(View.GONE);
                    tvPay.setText("订阅下载");
                }
            }
            // Shortfall with no charge items: the label becomes the go-charge text that onClick
            // matches to open the charge page.
            if (price > account.getTotal()) {
                ivPay.setVisibility(View.GONE);
                if (chargeItems.isEmpty()) {
                    rlMore.setVisibility(View.GONE);
                    tvPay.setText("去充值");
                } else {
                    rlMore.setVisibility(View.VISIBLE);
                    ivPay.setVisibility(View.VISIBLE);
                    // Suggests a package for the missing amount, e.g. a 500 total against a 200
                    // balance asks findChargeItem for 300; the label shows the present price
                    // divided by 100, the currency and any bonus coupons.
                    selectedCharge = findChargeItem(price - account.getTotal());
                    if (selectedCharge.getCouponCount() > 0) {
                        tvPay.setText("￥" + (selectedCharge.getPresentPrice() / 100) + ":充" + selectedCharge.getCurrencyCount() + " 送" + selectedCharge.getCouponCount());
                    } else {
                        tvPay.setText("￥" + (selectedCharge.getPresentPrice() / 100) + ":充" + selectedCharge.getCurrencyCount());
                    }
                }
            } else {
                // The balance covers the batch, so no charge is suggested and a pay click
                // subscribes.
                selectedCharge = null;
                ivPay.setVisibility(View.GONE);
                rlMore.setVisibility(View.GONE);
                tvPay.setText("订阅下载");
            }
        }
    }

    // First charge item covering the missing amount, else the largest one
    private ChargeItem findChargeItem(int diff) {
        // Scans in the constructor's order and needs a non-empty list, which refreshPayState
        // checks; the test is strict, so with totals 100, 300 and 600 in that order, a diff of 150
        // returns the 300 item and a diff of 300 returns the 600 item.
        for (int i = 0; i < chargeItems.size(); i++) {
            if (chargeItems.get(i).getTotal() > diff) {
                return chargeItems.get(i);
            }
        }
        return chargeItems.get(chargeItems.size() - 1);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position 2 is the chapterless third batch; it opens the custom chapter picker from the
        // start chapter and closes this dialog.
        if (position == 2) {
            ARouter.getInstance().build("/read/read_custom")
                    .withString("novel_id", bookId)
                    .withInt("start_id", startChapter.getChapterId())
                    .withBoolean("is_manga", true)
                    .withDouble("limit_discount", 1)
                    .navigation();
            dismiss();
        } else {
            // Tapping a disabled batch still replaces selectedBatch but leaves the highlight and
            // pay state unchanged.
            selectedBatch = this.adapter.getItem(position);
            if (selectedBatch.getEnable()) {
                this.adapter.setSelectedPosition(position);
                refreshPayState(selectedBatch);
            }
        }
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void initView() {
        viewPadding.setVisibility(View.VISIBLE);
        // The pay icon follows the configured pay channel: the WeChat icon when that is set,
        // otherwise the other icon.
        ivPay.setImageResource(AppConfigManager.getInstance().isWechatPay() ? R.drawable.read_subscribe_wx : R.drawable.read_subscribe_ali);
        // Night theme tints the icon and label; day clears the tint.
        if (ThemeManager.getInstance().isNight()) {
            ivPay.setColorFilter(Color.parseColor("#F6CFD5"));
            tvPay.setTextColor(Color.parseColor("#F6CFD5"));
        } else {
            ivPay.clearColorFilter();
            tvPay.setTextColor(Color.parseColor("#ffffff"));
        }
        adapter = new SubscribeMangaAdapter(getContext(), lightTheme, true);
        // Three columns hold the three batches in one row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // Night theme uses the night layout whatever lightTheme is; by day, lightTheme picks white
        // over yellow.
        if (lightTheme) {
            if (ThemeManager.getInstance().isNight()) {
                return PageStyle.BG_NIGHT.getDialogSubscribe();
            } else {
                return PageStyle.BG_WHITE.getDialogSubscribe();
            }
        } else {
            if (ThemeManager.getInstance().isNight()) {
                return PageStyle.BG_NIGHT.getDialogSubscribe();
            } else {
                return PageStyle.BG_YELLOW.getDialogSubscribe();
            }
        }
    }

    /**
     * Unlike initData, this shows only the currency balance; it then re-prices the selected batch
     * so the pay button reflects the new balance.
     */
    public void setAccount(UserAccount account) {
        this.account = account;

        if (this.account != null) {
            tvBalance.setText("余额：" + this.account.getCurrencyBalance() + "币");
            if (this.account.getVipLevelCode().equals("0")) {
                tvUser.setText("普通用户");
            } else {
                tvUser.setText(this.account.getVipLevelName());
            }
            if (selectedBatch != null) {
                refreshPayState(selectedBatch);
            }
        }
    }

    @OnClick({R2.id.iv_close, R2.id.rl_more, R2.id.tv_download, R2.id.ll_pay, R2.id.tv_balance, R2.id.tv_user})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.rl_more) {
            ARouter.getInstance()
                    .build("/user/charge")
                    .withString("from", "批量购买")
                    .withString("viewType", "2")
                    .withString("bookId", bookId)
                    .navigation();
        } else if (id == R.id.tv_download) {
            // Enters download mode only once, clearing the batch highlight and charge suggestion
            // so a pay click reaches the download branch.
            if (!downloadMode) {
                downloadMode = true;
                tvDownload.setSelected(true);
                adapter.setSelectedPosition(-1);
                selectedBatch = null;
                selectedCharge = null;
                ivPay.setVisibility(View.GONE);
                tvPay.setText("下载");
                rlMore.setVisibility(View.GONE);
            }
        } else if (id == R.id.ll_pay) {
            // Branches are tried in order: the go-charge label opens the charge page, a suggested
            // charge starts a payment and keeps the dialog open, an enabled batch with locked
            // chapters is bought, and anything else downloads.
            if (TextUtils.equals(tvPay.getText().toString(), "去充值")) {
                ARouter.getInstance().build("/user/charge")
                        .withString("from", "批量购买")
                        .withString("viewType", "2")
                        .withString("bookId", bookId)
                        .navigation();
            } else if (selectedCharge != null && listener != null) {
                listener.onCharge(selectedCharge, AppConfigManager.getInstance().isWechatPay());
            } else if (selectedBatch != null
                    && selectedBatch.getEnable()
                    && listener != null
                    && selectedBatch.getLockCount() > 0) {
                // Sends the batch's locked count and chapter ids together with the dialog's
                // startChapter.
                listener.onBatch(startChapter, selectedBatch.getLockCount(), selectedBatch.getChapterIds());
                dismiss();
            } else {
                if (listener != null) {
                    // Free and paid ids go in separate calls flagged by isPay, and an empty group
                    // is skipped; without a listener nothing happens and the dialog stays open.
                    if (!freeChapterIds.isEmpty()) {
                        listener.onDownloadAll(IdJoiner.join(freeChapterIds), false);
                    }
                    if (!paidChapterIds.isEmpty()) {
                        listener.onDownloadAll(IdJoiner.join(paidChapterIds), true);
                    }
                    ToastUtils.showShort("开始下载");
                    dismiss();
                }
            }
        } else if (id == R.id.tv_balance) {
            ARouter.getInstance().build("/user/account").navigation();
        } else if (id == R.id.tv_user) {
            ARouter.getInstance()
                    .build("/service/web")
                    .withString("url", "/member?theme=1")
                    .navigation();
        }
    }

    /**
     * Receives the three outcomes of the pay button; the dialog dismisses after onBatch and
     * onDownloadAll but not after onCharge.
     */
    public interface OnSubscribeListener {

        void onBatch(Chapter startChapter, int count, String chapterIds);

        void onCharge(ChargeItem chargeItem, boolean isWechat);

        void onDownloadAll(String ids, boolean isPay);
    }

}
