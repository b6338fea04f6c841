/*
 * A bottom-sheet dialog for buying batches of locked manga chapters, or for downloading chapters
 * not yet stored on the device. initData scans the chapter list from the start chapter's sort
 * number, builds three SubscribeBatch rows for the adapter and selects the first enabled one.
 * refreshPayView compares the selected batch's total with the account balance and shows either a
 * charge offer or the subscribe label. The pay button then hands off to OnSubscribeListener in a
 * fixed order: the charge offer, the batch purchase, or the download of free and subscribed
 * chapter IDs. The adapter is created in initView and initData fills it, so initView must run
 * first.
 */
package com.garrolin.appread.userinterfaces.dialogs;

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
import com.garrolin.appread.userinterfaces.adapters.SubscribeMangaAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BatchMangaDialog extends BaseBottomDialog {
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_start)
    TextView tvStart;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.iv_pay)
    ImageView ivPay;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.ll_pay)
    LinearLayout llPay;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_user)
    TextView tvUser;
    @BindView(R2.id.view_padding)
    View viewPadding;
    /**
     * Set to true when tv_download is tapped, which also clears the batch and charge selection.
     * refreshPayView sets it back to false when a batch is picked.
     */
    private boolean downloadMode;

    private int batchLimit = 10;
    private int pendingCount;

    private Chapter startChapter; //起始章节
    /**
     * Sorted in the constructor by ascending currency count. findChargeItem scans the list in this
     * order.
     */
    private List<ChargeItem> charges;
    private List<Chapter> chapters;
    private List<SubscribeBatch> batches;
    /**
     * Holds at most the first 20 locked chapters at or after the start chapter. lockedChapters
     * holds all of them.
     */
    private List<Chapter> firstBatchChapters;
    private List<Chapter> lockedChapters;
    /**
     * Chapter IDs not yet downloaded, split into subscribed paid chapters and free chapters. Each
     * list is sent to onDownloadAll in its own call.
     */
    private List<String> subscribedIds;
    private List<String> freeIds;

    private SubscribeMangaAdapter adapter;

    private String novelId;
    private UserAccount account;
    private OnSubscribeListener listener;

    private boolean isNightMode;
    private SubscribeBatch selectedBatch;
    private ChargeItem selectedCharge;

    /**
     * The chapters and charges go into the dialog's own lists, so the sort below does not reorder
     * the caller's list. For example, currency counts 600, 100, 300 become 100, 300, 600.
     */
    public BatchMangaDialog(@NonNull Context context, Chapter startChapter, UserAccount account,
        List<Chapter> chapters, String bookId, List<ChargeItem> charges, boolean isNightMode, OnSubscribeListener listener) {
        super(context);
        this.listener = listener;
        this.chapters = new ArrayList<>();
        this.charges = new ArrayList<>();
        this.chapters.addAll(chapters);
        this.startChapter = startChapter;
        this.account = account;
        this.novelId = bookId;
        this.charges.addAll(charges);
        this.isNightMode = isNightMode;
        if (!this.charges.isEmpty()) {
            Collections.sort(this.charges, new Comparator<ChargeItem>() {
                @Override
                public int compare(ChargeItem o1, ChargeItem o2) {
                    return o1.getCurrencyCount() - o2.getCurrencyCount();
                }
            });
        }

        firstBatchChapters = new ArrayList<>();
        lockedChapters = new ArrayList<>();
        batches = new ArrayList<>();
        subscribedIds = new ArrayList<>();
        freeIds = new ArrayList<>();
    }

    @Override
    public void initData() {
        // Counts the locked chapters found from the start position. The check index <= 19 admits
        // indices 0 to 19, which caps the first batch at 20 chapters.
        int index = 0;
        // With no start chapter the threshold is 0, so every chapter whose sort number is at least
        // 0 is counted.
        int firstStartPosition = startChapter != null ? startChapter.getSortNum() : 0;
        if (!chapters.isEmpty()) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getSortNum() >= firstStartPosition) {
                    if (chapters.get(i).isLock()) {
                        lockedChapters.add(chapters.get(i));
                        if (index <= 19)
                            firstBatchChapters.add(chapters.get(i));
                        index++;
                    }
                }
                // chapters not yet stored locally are queued for download
                if (!ChapterManager.getInstance().isDownloaded(chapters.get(i), novelId)) {
                    Chapter chapter = chapters.get(i);
                    // Paid chapters that are not subscribed are skipped, so only free chapters and
                    // subscribed paid ones are queued. This check runs for every chapter,
                    // including those before the start position.
                    if (chapter.isPay()) {
                        if (chapter.isSubscribe()) {
                            subscribedIds.add(String.valueOf(chapters.get(i).getChapterId()));
                        }
                    } else {
                        freeIds.add(String.valueOf(chapters.get(i).getChapterId()));
                    }
                }
            }
        }
        // The discount is parsed from the account's string, and Double.parseDouble throws on text
        // that is not numeric. With no account it defaults to 1.
        double discount = account == null ? 1 : Double.parseDouble(account.getDiscount());
        batches.add(new SubscribeBatch(firstBatchChapters, 0, discount, false));
        batches.add(new SubscribeBatch(lockedChapters, 2, discount, false));
        // This third row carries no chapters. onItemClick treats position 2 as a link to another
        // screen rather than a batch to buy.
        batches.add(new SubscribeBatch(null, 3));
        adapter.setList(batches);

        // The label shows the first locked chapter when there is one, otherwise the given start
        // chapter's name, or nothing if that is null.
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
        // Sets the state shown when no batch can be selected: the download label and a disabled
        // tv_download. The loop below changes it when it finds an enabled batch.
        tvPay.setText("下载");
        ivPay.setVisibility(View.GONE);
        tvDownload.setSelected(true);
        tvDownload.setEnabled(false);

        // Stops at the first enabled batch. If none is enabled, selectedBatch stays null and a tap
        // on the pay button falls through to the download branch.
        for (int i = 0; i < batches.size(); i++) {
            if (batches.get(i).getEnable()) {
                selectedBatch = batches.get(i);
                if (selectedBatch.getEnable()) {
                    adapter.setSelectedPosition(i);
                    tvDownload.setEnabled(true);
                    tvDownload.setSelected(false);
                    refreshPayView(selectedBatch);
                }
                break;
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
        // The icon follows the stored payment choice. Under the night theme both the icon and the
        // text get a tint.
        ivPay.setImageResource(DeviceManager.getInstance().isWechatPay() ? R.drawable.read_subscribe_wx : R.drawable.read_subscribe_ali);
        if (ThemeManager.getInstance().isNight()) {
            ivPay.setColorFilter(Color.parseColor("#F6CFD5"));
            tvPay.setTextColor(Color.parseColor("#F6CFD5"));
        } else {
            ivPay.clearColorFilter();
            tvPay.setTextColor(Color.parseColor("#ffffff"));
        }
        // Three grid columns, so the three batch rows sit in a single row.
        adapter = new SubscribeMangaAdapter(getContext(), isNightMode, true);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        if (isNightMode) {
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
     * Refreshes the balance and membership labels when the account changes. It also recomputes the
     * pay view so the charge offer or subscribe label matches the new balance. A null account
     * leaves everything as it was.
     */
    public void updateAccount(UserAccount account) {
        this.account = account;
        if (account != null) {
            tvBalance.setText("余额：" + this.account.getCurrencyBalance() + "币");
            if (this.account.getVipLevelCode().equals("0")) {
                tvUser.setText("普通用户");
            } else {
                tvUser.setText(this.account.getVipLevelName());
            }
            if (selectedBatch != null) {
                refreshPayView(selectedBatch);
            }
        }
    }

    /**
     * Position 2 opens the custom-range screen with the start chapter's ID (or -1) and a discount
     * of 1.0, then closes the dialog. For other positions, selectedBatch is assigned even when the
     * row is disabled, but only enabled rows are highlighted and refresh the pay view. The pay
     * button checks getEnable again.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 2) {
            ARouter.getInstance().build("/read/read_custom")
                    .withString("novel_id", novelId)
                    .withInt("start_id", startChapter == null ? -1 : startChapter.getChapterId())
                    .withBoolean("is_manga", true)
                    .withDouble("limit_discount", 1.0)
                    .navigation();

            dismiss();
        } else {
            selectedBatch = this.adapter.getItem(position);
            if (selectedBatch.getEnable()) {
                this.adapter.setSelectedPosition(position);
                refreshPayView(selectedBatch);
            }
        }
    }

    /**
     * Does nothing when there is no account. For example, a batch total of 150 against a balance
     * of 100 leaves a shortfall of 50. The charge offered is then the first sorted item whose
     * total exceeds 50, and its price is shown divided by 100. If the balance covers the total,
     * the offer is cleared and the subscribe label is shown.
     */
    private void refreshPayView(SubscribeBatch recommendItem) {
        int total = recommendItem.getTotal();

        if (account != null) {
            if (downloadMode) {
                downloadMode = false;
                tvDownload.setSelected(false);
                if (downloadMode) {
                    ivPay.setVisibility(View.GONE);
                    tvPay.setText("订阅下载");
                }
            }
            if (total > account.getTotal()) {
                ivPay.setVisibility(View.GONE);
                if (charges.isEmpty()) {
                    rlMore.setVisibility(View.GONE);
                    tvPay.setText("去充值");
                } else {
                    rlMore.setVisibility(View.VISIBLE);
                    ivPay.setVisibility(View.VISIBLE);
                    // Charges is non-empty in this branch, so findChargeItem's fallback to the
                    // last item always has an element to return.
                    selectedCharge = findChargeItem(total - account.getTotal());
                    if (selectedCharge.getCouponCount() > 0) {
                        tvPay.setText("￥" + selectedCharge.getPresentPrice() / 100 +
                                ":充" + selectedCharge.getCurrencyCount() + " 送" + selectedCharge.getCouponCount());
                    } else {
                        tvPay.setText("￥" + selectedCharge.getPresentPrice() / 100 +
                                ":充" + selectedCharge.getCurrencyCount());
                    }
                }
            } else {
                selectedCharge = null;
                ivPay.setVisibility(View.GONE);
                rlMore.setVisibility(View.GONE);
                tvPay.setText("订阅下载");
            }
        }
    }

    /**
     * Returns the first item in sorted order whose total is strictly greater than the shortfall,
     * otherwise the last item. For example, with totals 100, 300 and 600 and a shortfall of 300,
     * it returns 600, because 300 is not greater than 300. Callers must pass a non-empty list.
     */
    private ChargeItem findChargeItem(int total) {
        for (int i = 0; i < charges.size(); i++) {
            if (charges.get(i).getTotal() > total) {
                return charges.get(i);
            }
        }
        return charges.get(charges.size() - 1);
    }

    @OnClick({R2.id.iv_close, R2.id.rl_more, R2.id.tv_download, R2.id.ll_pay, R2.id.tv_balance, R2.id.tv_user})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.rl_more) {
            ARouter.getInstance().build("/user/charge").withString("from", "批量购买").withString("viewType", "2").withString("bookId", novelId).navigation();
        } else if (id == R.id.tv_download) {
            // Entering download mode clears the selection so the pay button reaches the download
            // branch. Tapping again while already in this mode changes nothing.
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
            // Depends on the exact label that refreshPayView sets when there are no charge items.
            if (TextUtils.equals(tvPay.getText().toString(), "去充值")) {
                ARouter.getInstance().build("/user/charge").withString("from", "批量购买").withString("viewType", "2").withString("bookId", novelId).navigation();
            } else {
                // Priority order: a pending charge offer, then a batch purchase (only for an
                // enabled batch with locked chapters), then the download. The batch's lock count
                // is passed as the limit.
                if (selectedCharge != null) {
                    if (listener != null) {
                        listener.onCharge(selectedCharge, DeviceManager.getInstance().isWechatPay());
                    }
                } else if (selectedBatch != null && selectedBatch.getEnable() && listener != null && selectedBatch.getLockCount() > 0) {
                    listener.onBatch(startChapter, selectedBatch.getLockCount(), selectedBatch.getChapterIds());
                    dismiss();
                } else if (listener != null) {
                    // Free and subscribed IDs go out in separate calls with different flags. When
                    // both lists are empty no call is made, but the toast still shows and the
                    // dialog still closes.
                    if (!freeIds.isEmpty()) {
                        listener.onDownloadAll(IdJoiner.join(freeIds), false);
                    }
                    if (!subscribedIds.isEmpty()) {
                        listener.onDownloadAll(IdJoiner.join(subscribedIds), true);
                    }
                    ToastUtils.showShort("开始下载");
                    dismiss();
                }
            }
        } else if (id == R.id.tv_balance) {
            ARouter.getInstance().build("/user/account").navigation();
        } else if (id == R.id.tv_user) {
            ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
        }
    }

    /**
     * Implemented by the host to carry out a batch purchase, a download or a recharge.
     */
    public interface OnSubscribeListener {
        void onBatch(Chapter startChapter, int limit, String chapterIds);

        void onDownloadAll(String ids, boolean haveSubscribe);

        void onCharge(ChargeItem item, boolean isWXPay);
    }
}
