/*
 * Bottom dialog for buying chapter batches: the constructor copies the chapter, batch, charge and
 * id lists, initView builds a three-column batch grid, and initData preselects the first enabled
 * batch. Each selection goes through refreshPayState, which compares the batch cost with the
 * account balance and sets selectedCharge and the pay label. A pay click then reads those to
 * choose between the charge page, onCharge, onBatch or onDownloadAll. The download tab clears the
 * selection for whole-book download until a batch is picked again. setAccount refreshes balance
 * and pay state.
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
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.ui.adapter.SubscribeAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeDialog extends BaseBottomDialog {
  @BindView(R.id.iv_close)
  ImageView ivClose;

  @BindView(R.id.iv_pay)
  ImageView ivPay;

  @BindView(R.id.ll_pay)
  LinearLayout llPay;

  @BindView(R.id.tv_download)
  TextView tvDownload;

  @BindView(R.id.tv_start)
  TextView tvStart;

  @BindView(R.id.tv_pay)
  TextView tvPay;

  @BindView(R.id.tv_more)
  TextView tvMore;

  @BindView(R.id.tv_balance)
  TextView tvBalance;

  @BindView(R.id.tv_user)
  TextView tvUser;

  @BindView(R.id.rv_list)
  MyRecyclerView rvList;

  @BindView(R.id.rl_more)
  RelativeLayout rlMore;

  /**
   * Only its emptiness is read: with an empty list initData leaves every label and selection at
   * the layout defaults.
   */
  private List<Chapter> chapters;

  /**
   * Kept in ascending currency-count order by the constructor, which decides which item the
   * first-match scan in findChargeFor returns.
   */
  private List<ChargeItem> charges;

  private OnSubscribeListener listener;

  private String bookId;
  private String startChapterName;
  private Chapter startChapter;
  private int limit = 10;
  private boolean vipFlag;
  private boolean nightMode;
  private double limitDiscount;
  private UserAccount account;
  private int batchIndex;
  private SubscribeBatch selectedBatch;
  /**
   * Non-null only while the balance is short of the selected batch cost; the pay click then starts
   * a top-up instead of a purchase.
   */
  private ChargeItem selectedCharge;
  private SubscribeAdapter adapter;
  private List<SubscribeBatch> batches;
  private List<String> bonusIds,normalIds;
  /**
   * True after the download tab is tapped; refreshPayState turns it back off when a batch is
   * chosen.
   */
  private boolean downloadMode;
  private double unitPrice;

  public SubscribeDialog(
      @NonNull Context context,
      Chapter startChapter,
      UserAccount account,
      List<Chapter> chapters,
      String bookId,
      List<ChargeItem> charges,
      boolean nightMode,
      boolean vipFlag,
      double limitDiscount,
      double unitPrice,
      List<SubscribeBatch> batch,
      List<String> bonusIds,List<String> normalIds, String startChapterName,
      OnSubscribeListener listener) {
    super(context);
    this.listener = listener;
    // The lists are copied into new ArrayLists, so later changes to the caller's lists do not
    // reach the dialog; a null list would fail at addAll.
    this.chapters = new ArrayList<>();
    this.charges = new ArrayList<>();
    this.chapters.addAll(chapters);
    this.startChapter = startChapter;
    this.account = account;
    this.bookId = bookId;
    this.charges.addAll(charges);
    this.nightMode = nightMode;
    this.vipFlag = vipFlag;
    this.limitDiscount = limitDiscount;
    if (!this.charges.isEmpty()) {
      // Ascending by currency count, e.g. 500, 100, 1000 becomes 100, 500, 1000.
      Collections.sort(
          this.charges, (item, item1) -> item.getCurrencyCount() - item1.getCurrencyCount());
    }
    this.batches = new ArrayList<>();
    this.bonusIds=new ArrayList<>();
    this.normalIds=new ArrayList<>();
    this.batches.addAll(batch);
    this.bonusIds.addAll(bonusIds);
    this.normalIds.addAll(normalIds);
    this.startChapterName = startChapterName;
    this.unitPrice = unitPrice;
  }

  @Override
  public void initView() {
    // The icon follows isWechatPay, the same flag later passed to onCharge.
    ivPay.setImageResource(
        AppConfigManager.getInstance().isWechatPay() ? R.drawable.read_subscribe_wx : R.drawable.read_subscribe_ali);
    if (ThemeManager.getInstance().isNight()) {
      ivPay.setColorFilter(Color.parseColor("#F6CFD5"));
      tvPay.setTextColor(Color.parseColor("#F6CFD5"));
    } else {
      ivPay.clearColorFilter();
      tvPay.setTextColor(Color.parseColor("#ffffff"));
    }
    // The adapter gets limitDiscount, account and unitPrice now; neither setLimitDiscount nor
    // setAccount passes new values to it.
    adapter = new SubscribeAdapter(getContext(), nightMode,false, limitDiscount, account, unitPrice);
    rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rvList.setAdapter(adapter);
  }

  @Override
  public void initData() {
    // With no chapters the whole setup is skipped, leaving no batch selected.
    if (!chapters.isEmpty()) {
      adapter.setList(batches);
        // A passed start chapter name wins; otherwise the start chapter's own name is used, or
        // nothing when it is null.
        if (!TextUtils.isEmpty(startChapterName)) {
          tvStart.setText("起始章节：" + startChapterName);
        } else {
          tvStart.setText("起始章节：" + (startChapter == null ? "" : startChapter.getChapterName()));
        }
        if (account != null) {
          tvBalance.setText("余额：" + account.getTotal() + "币");
          // A VIP level code of "0" shows the regular-user label; any other code shows the level
          // name.
          if (account.getVipLevelCode().equals("0")) {
            tvUser.setText("普通用户");
          } else {
            tvUser.setText(account.getVipLevelName());
          }
        }
        // Defaults set before the scan: download label, tab selected and disabled. They stay this
        // way if no batch is enabled.
        tvPay.setText("下载");
        ivPay.setVisibility(View.GONE);
        tvDownload.setSelected(true);
        tvDownload.setEnabled(false);
        // Picks the first enabled batch only; e.g. with batches disabled, enabled, enabled, index
        // 1 is highlighted and priced.
        for (int i = 0; i < batches.size(); i++) {
          if (batches.get(i).getEnable()) {
            selectedBatch = batches.get(i);
            if (selectedBatch.getEnable()) {
              adapter.setSelectedIndex(i);
              tvDownload.setEnabled(true);
              tvDownload.setSelected(false);
              refreshPayState(selectedBatch);
            }
            break;
          }
        }
    }
  }

  /**
   * The new account replaces the old one even when null; a null leaves the labels as they were and
   * makes later refreshPayState calls return early. Unlike initData, the balance label here reads
   * getCurrencyBalance.
   */
  public void setAccount(UserAccount account) {
    this.account = account;
    if (account != null) {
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

  /**
   * Example: cost 500 against account.getTotal() 300 with charges present gives a shortfall of 200
   * for findChargeFor, shows the top-up section, and labels the button with that charge's present
   * price divided by 100, its currency count and any coupon count. A cost of 300 or less clears
   * selectedCharge so the button buys directly.
   */
  private void refreshPayState(SubscribeBatch selectedBatch) {
    int total = selectedBatch.getTotal();
    // Without an account nothing changes, not even the download mode.
    if (account == null) {
      return;
    }
    // Choosing a batch leaves download mode and unselects the download tab.
    if(downloadMode){
      downloadMode = false;
      tvDownload.setSelected(downloadMode);
      if(downloadMode){
        ivPay.setVisibility(View.GONE);
        tvPay.setText("订阅下载");
      }
    }
    if (total > account.getTotal()) {
      ivPay.setVisibility(View.GONE);
      // With no charge options the label becomes "去充值", and the pay click matches that exact text
      // to open the charge page.
      if (charges.isEmpty()) {
        rlMore.setVisibility(View.GONE);
        tvPay.setText("去充值");
      } else {
        rlMore.setVisibility(View.VISIBLE);
        ivPay.setVisibility(View.VISIBLE);
        selectedCharge = findChargeFor(total - account.getTotal());
        if (selectedCharge.getCouponCount() > 0) {
          tvPay.setText(
              "￥"
                  + selectedCharge.getPresentPrice() / 100
                  + ":充"
                  + selectedCharge.getCurrencyCount()
                  + " 送"
                  + selectedCharge.getCouponCount());
        } else {
          tvPay.setText(
              "￥" + selectedCharge.getPresentPrice() / 100 + ":充" + selectedCharge.getCurrencyCount());
        }
      }
    } else {
      selectedCharge = null;
      ivPay.setVisibility(View.GONE);
      rlMore.setVisibility(View.GONE);
        tvPay.setText("订阅下载");
    }
  }

  /**
   * Precondition: charges is non-empty, which refreshPayState checks first. Returns the first
   * charge whose getTotal is strictly above the shortfall, else the last one; e.g. shortfall 200
   * with totals 100, 200, 500 gives the 500 item, while shortfall 900 gives the last item.
   */
  private ChargeItem findChargeFor(int total) {
    for (int index = 0; index < charges.size(); index++) {
      if (charges.get(index).getTotal() > total) {
        return charges.get(index);
      }
    }
    return charges.get(charges.size() - 1);
  }

  @Override
  public void initListener() {
    adapter.setOnItemClickListener(
        (adapter, view, position) -> {
          // entry 5 opens the custom chapter range page
          if (position == 5) {
            // A null start chapter is sent as -1.
            ARouter.getInstance().build("/read/read_custom")
                .withString("novel_id", bookId)
                .withInt("start_id", startChapter == null ? -1 : startChapter.getChapterId())
                .withDouble("limit_discount", limitDiscount)
                .navigation();
            dismiss();
          } else {
            // Taps on disabled batches are ignored, so selectedBatch only changes to an enabled
            // batch here.
            SubscribeBatch item = this.adapter.getItem(position);
            if (item.getEnable()) {
              selectedBatch = item;
              this.adapter.setSelectedIndex(position);
              refreshPayState(selectedBatch);
            }
          }
        });
  }

  @Override
  public int getLayoutId() {
    // With the nightMode flag set the layout follows the app theme, night or white page style;
    // otherwise it follows the current reading page style.
    if (nightMode) {
      if (ThemeManager.getInstance().isNight()) {
        return PageStyle.BG_NIGHT.getDialogSubscribe();
      } else {
        return PageStyle.BG_WHITE.getDialogSubscribe();
      }
    } else {
      return ReadConfigManager.getInstance().getPageStyle().getDialogSubscribe();
    }
  }

  @OnClick({
      R.id.iv_close,
      R.id.tv_balance,
      R.id.tv_download,
      R.id.ll_pay,
      R.id.rl_more,
      R.id.tv_user
  })
  public void onClick(View view) {
    if (view.getId() == R.id.iv_close) {
      dismiss();
    } else if (view.getId() == R.id.rl_more) {
      ARouter.getInstance().build("/user/charge")
          .withString("from", "批量购买")
          .withString("viewType", "2")
          .withString("bookId", bookId)
          .navigation();
    } else if(view.getId()==R.id.tv_download){
        // Entering download mode clears both selections, so a later pay click falls through to the
        // onDownloadAll branch.
        if(!downloadMode){
          downloadMode  = true;
          tvDownload.setSelected(downloadMode);
          adapter.setSelectedIndex(-1);
          selectedBatch = null;
          selectedCharge = null;
          ivPay.setVisibility(View.GONE);
          tvPay.setText("下载");
          rlMore.setVisibility(View.GONE);
        }
    }else if (view.getId() == R.id.ll_pay) {
      // The label text doubles as state: only the "去充值" set by refreshPayState routes to the
      // charge page here.
      if (TextUtils.equals(tvPay.getText().toString(), "去充值")) {
        ARouter.getInstance().build("/user/charge")
            .withString("from", "批量购买")
            .withString("viewType", "2")
            .withString("bookId", bookId)
            .navigation();
      } else {
        // A pending top-up takes priority, and the dialog stays open so setAccount can refresh it
        // afterwards.
        if (selectedCharge != null) {
          if (listener != null) {
            listener.onCharge(selectedCharge, AppConfigManager.getInstance().isWechatPay());
          }
        } else if (selectedBatch != null && selectedBatch.getEnable()
            && listener != null && selectedBatch.getLockCount()>0) {
            // A batch buy needs at least one locked chapter; the last argument is true only for
            // the batch whose index is 4.
            listener.onBatch(
                selectedBatch.getFirstLock(),
                selectedBatch.getLockCount(),
                selectedBatch.getChapterIds(),
                selectedBatch.getIndex()==4);
            dismiss();
        } else {
          // Reached in download mode and also when the selected batch has no locked chapters.
          // Normal ids go out with pay false and bonus ids with pay true as two separate calls;
          // with both lists empty only a toast shows. Without a listener the dialog does not
          // dismiss.
          if (listener != null) {
            if (!normalIds.isEmpty()) {
              listener.onDownloadAll(IdJoiner.join(normalIds),false);
            }
            if (!bonusIds.isEmpty()) {
              listener.onDownloadAll(IdJoiner.join(bonusIds),true);
            }
            if(bonusIds.isEmpty()&&normalIds.isEmpty()){
              ToastUtils.showShort("已下载");
            }
            dismiss();
          }
        }
      }
    } else if (view.getId() == R.id.tv_balance) {
      ARouter.getInstance().build("/user/account").navigation();
    } else if (view.getId() == R.id.tv_user) {
      // 跳转到开通vip引导页
      ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
    }
  }

  /**
   * Only the custom-range route reads this field afterwards; the adapter keeps the discount it was
   * built with.
   */
  public void setLimitDiscount(Double limitDiscount) {
    this.limitDiscount = limitDiscount;
  }

  /**
   * Callbacks fired from the pay row; onCharge receives the pay channel flag from
   * AppConfigManager.
   */
  public interface OnSubscribeListener {
    void onBatch(Chapter startId, int count, String chapterIds, boolean isBundling);

    void onCharge(ChargeItem position, boolean isWX);

    void onDownloadAll(String chapterIds,boolean pay);
  }
}
