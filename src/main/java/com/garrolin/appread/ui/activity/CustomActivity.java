/*
 * Screen for picking chapters of one novel to buy or download, showing the total, the balance, any
 * shortfall and a payment option. On start it loads the charge options and the account discount;
 * onDiscount then requests the directory, and onDirectory groups the chapters under volume headers
 * shown by CustomAdapter. Each selection change goes through calcTotalPrice, which sets the total,
 * the subscribe button label and the suggested top-up item. A successful subscription or payment
 * reloads the account, and onDestroy posts whether anything was subscribed.
 */
package com.garrolin.appread.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.R;
import com.garrolin.appread.mvp.presenter.CustomPresenter;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.ui.adapter.CustomAdapter;
import com.garrolin.appread.ui.contract.CustomContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.util.text.TextFormatter;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.text.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 自定义购买
 */
@Route(path = "/read/read_custom")
public class CustomActivity extends BasePresenterActivity<CustomPresenter> implements CustomContract.IView {
    public static final int MSG_PAY_RESULT = 1; // 支付宝支付结果返回

    @BindView(R.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R.id.barView)
    BarView barView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.rl_charge)
    LinearLayout rlCharge;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    // 小说ID
    @Autowired(name = "novel_id")
    String novelId;
    // 开始购买的章节
    @Autowired(name = "start_id")
    int startId;
    /**
     * Hides the discount label and is passed to every download request.
     */
    @Autowired(name = "is_manga")
    boolean isManga;
    /**
     * Multiplied by the account discount; a value of 1 means no limited-time offer, and the label
     * then reads VIP.
     */
    @Autowired(name = "limit_discount")
    double limitDiscount;

    private CustomAdapter adapter;

    /**
     * Maps each volume header row to its chapters in directory order. The keys are the same header
     * instances added to the adapter, so lookups must use those rows.
     */
    private Map<Chapter, List<Chapter>> volumeChapters;
    private List<Chapter> volumeList;// 卷
    private List<Chapter> chapterList;// 章节

    private List<ChargeItem> chargeItems;// 充值选择
    /**
     * Null unless the last total went over the balance and charge items were loaded; only then
     * does tapping rl_charge create an order.
     */
    private ChargeItem selectedCharge;// 最优充值

    private UserAccount account;

    /**
     * allSelected mirrors the tvAll label; subscribed becomes true after any successful
     * subscription and is posted with event 80 in onDestroy.
     */
    private boolean allSelected, subscribed;

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_activty_custom;
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows a zero total before anything is selected, using the night string when the reader
        // is in night mode.
        tvTotal.setText(Html.fromHtml(String.format(getString(ReadConfigManager.getInstance().isNight() ? R.string.read_custom_total_night : R.string.read_custom_total), "0币")));
        // 获取充值选择
        getPresenter().getChargeList();
        // 获取小说折扣
        getPresenter().getDiscount(novelId, false, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::onRefresh);
        // The adapter is created in initView, so these listeners need initView to have run first.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    @Override
    protected void initView() {
        volumeChapters = new HashMap<>();
        chapterList = new ArrayList<>();
        volumeList = new ArrayList<>();
        chargeItems = new ArrayList<>();
        // Uses route fields, so injection must already have filled novelId, startId and isManga.
        adapter = new CustomAdapter(this, novelId, startId, isManga);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        if (rvList.getItemAnimator() != null) {
            // With no change animation, rows rebound by selection toggles don't cross-fade.
            rvList.getItemAnimator().setChangeDuration(0);
        }
        // Lets taps on a row's iv_select reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_select);
    }

    @Override
    protected void handleEvent(EventMessage message) {
        super.handleEvent(message);
        // Event 73 reloads the account with notify set, which re-totals the current selection
        // without reloading the directory.
        if (message.getCode() == 73) {
            getPresenter().getDiscount(novelId, true, false);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDiscount(UserAccount userAccount, boolean notify, boolean refresh) {
        // The flags choose what follows. refresh (after subscribing) only updates the balance and
        // the discount label; notify (after paying or event 73) re-totals the selection; with
        // neither set (first load) the full directory is requested.
        account = userAccount;
        tvBalance.setText("余额：" + account.getTotal() + "币");
        adapter.setAccount(account);
        if (!refresh) {
            if (notify) {
                calcTotalPrice(adapter.getSelectedChapterIds(), account);
            } else {
                getPresenter().getDirectory(novelId, "", "");
            }
        }

        // Scaled to a 0–10 figure: limitDiscount 1 with an account discount of "0.8" gives 8.0,
        // shown in the VIP label. Values of 0, 10 or more, or a manga, hide the label.
        double discount = limitDiscount * Double.parseDouble(account.getDiscount()) * 10;
        if (discount > 0 && discount < 10 && !isManga) {
            tvDiscount.setVisibility(View.VISIBLE);
            // Any limitDiscount other than 1 is shown as a limited-time discount.
            if (limitDiscount != 1) {
                tvDiscount.setText("限时" + TextFormatter.formatDiscount(discount) + "折");
            } else {
                tvDiscount.setText("VIP " + TextFormatter.formatDiscount(discount) + " 折");
            }
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDiscountError(Throwable msg) {
        ToastUtils.showShort(msg.getMessage());
    }

    @Override
    public void onChargeList(List<ChargeItem> list) {
        // Cleared first so that a reload replaces the old options; findChargeItem depends on the
        // list order.
        chargeItems.clear();
        if (list != null && !list.isEmpty()) {
            chargeItems.addAll(list);
        }
    }

    @Override
    public void onChargeListError(Throwable msg) {

    }

    @Override
    public void onSubscribeSucc() {
        subscribed = true;
        // Ids are read before selectAll(false) resets the adapter's selection, then passed to
        // getDirectory.
        final String payIds = IdJoiner.join(adapter.getPayChapterIds());
        final String freeIds = IdJoiner.join(adapter.getFreeChapterIds());
        ToastUtils.showShort("订阅成功");
        allSelected = false;
        tvAll.setText("全选");
        adapter.selectAll(allSelected);
        tvTotal.setText(Html.fromHtml(String.format(getString(ReadConfigManager.getInstance().isNight() ? R.string.read_custom_total_night : R.string.read_custom_total), calcTotalPrice(adapter.getSelectedChapterIds(), account) + "币")));
        // refresh=true makes onDiscount update only the balance, so it doesn't start a second
        // directory load.
        getPresenter().getDiscount(novelId, false, true);
        getPresenter().getDirectory(novelId, payIds, freeIds);
    }

    @Override
    public void onDownload(String paySub, String freeSub) {
        // Free and paid ids are downloaded in separate requests; an empty string skips its
        // request.
        if (!TextUtils.isEmpty(freeSub)) {
            getPresenter().download(freeSub, novelId, false, false, isManga);
        }
        if (!TextUtils.isEmpty(paySub)) {
            getPresenter().download(paySub, novelId, true, false, isManga);
        }
    }

    @Override
    public void onDownloadSucc(boolean reset) {
        // reset clears the whole selection and the total; otherwise the rows are only redrawn.
        if (reset) {
            allSelected = false;
            tvAll.setText("全选");
            adapter.selectAll(allSelected);
            tvTotal.setText(Html.fromHtml(String.format(getString(ReadConfigManager.getInstance().isNight() ? R.string.read_custom_total_night : R.string.read_custom_total), calcTotalPrice(adapter.getSelectedChapterIds(), account) + "币")));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Payment payment, boolean isWX) {
        // WeChat: orderInfo is JSON whose fields fill PayReq; the outcome arrives as a BaseResp in
        // onMessageEvent. Malformed JSON or a missing key ends in the catch, which sends no request
        // and shows the failure toast.
        if (isWX) {
            try {
                JSONObject object = new JSONObject(payment.getOrderInfo());
                PayReq req = new PayReq();
                req.appId = object.getString("appid");
                req.partnerId = object.getString("partnerid");
                req.prepayId = object.getString("prepayid");
                req.packageValue = object.getString("package");
                req.nonceStr = object.getString("noncestr");
                req.timeStamp = object.getString("timestamp");
                req.sign = object.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(req);
            } catch (Exception ignored) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        } else {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and reports back
            // through payHandler.
            Runnable payRunnable = () -> startAliPay(payment);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onCreateError(Throwable msg) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.tv_balance, R.id.rl_charge, R.id.rl_more, R.id.tv_all, R.id.tv_sub})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_balance) {
            ARouter.getInstance().build("/user/account").navigation();
        } else if (i == R.id.rl_charge) {
            // selectedCharge is set only when calcTotalPrice found a shortfall and charge items
            // are loaded; otherwise the tap does nothing.
            if (selectedCharge != null) {
                if (ThemeManager.getInstance().isRestricted()) {
                    ToastUtils.showShort("青少年模式下无法操作");
                    return;
                }
                // The pay channel follows the current WeChat setting, and the created order
                // arrives in onCreate.
                getPresenter().createOrder(selectedCharge.getGearId(), "2", novelId, AppConfigManager.getInstance().isWechatPay());
            }
        } else if (i == R.id.rl_more) {
            ARouter.getInstance()
                    .build("/user/charge")
                    .withString("from", "自定义购买")
                    .withString("viewType", "2")
                    .withString("bookId", novelId)
                    .navigation();
        } else if (i == R.id.tv_all) {
            // Toggles every chapter and re-totals; the label names the action the next tap
            // performs.
            allSelected = !allSelected;
            tvAll.setText(allSelected ? "取消全选" : "全选");
            adapter.selectAll(allSelected);
            tvTotal.setText(Html.fromHtml(String.format(getString(ReadConfigManager.getInstance().isNight() ? R.string.read_custom_total_night : R.string.read_custom_total), calcTotalPrice(adapter.getSelectedChapterIds(), account) + "币")));
        } else if (i == R.id.tv_sub) {
            final List<String> selectedIds = adapter.getSelectedChapterIds();
            if (!selectedIds.isEmpty()) {
                // calcTotalPrice sets this label to 下载 when the selected chapters cost nothing, so
                // the label decides between downloading and subscribing.
                if (TextUtils.equals(tvSub.getText().toString(), "下载")) {
                    final List<String> free = adapter.getFreeChapterIds();
                    final List<String> pay = adapter.getPayChapterIds();
                    if (!free.isEmpty()) {
                        // Free and paid ids download in separate calls, each skipped when its list
                        // is empty.
                        getPresenter().download(IdJoiner.join(free), novelId, false, true, isManga);
                    }
                    if (!pay.isEmpty()) {
                        getPresenter().download(IdJoiner.join(pay), novelId, true, true, isManga);
                    }
                } else {
                    // A successful subscription arrives in onSubscribeSucc.
                    getPresenter().subscribeChapters(novelId, IdJoiner.join(selectedIds));
                }
            }
        }
    }

    @Override
    public void onDirectory(List<Chapter> list) {
        // Ends the pull-to-refresh spinner whether the load came from first start, a refresh or a
        // subscription.
        mFreshView.finishRefresh();
        chapterList.addAll(list);
        groupChapters(list);
    }

    @Override
    public void onDirectoryError(Throwable msg) {
        mFreshView.finishRefresh();
        ToastUtils.showShort(msg.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
        // errCode 0 means success; the account is then reloaded with notify set, so the total and
        // shortfall are recomputed against the new balance.
        if (resp.errCode == 0) {
            ToastUtils.showShort("支付成功！");
            getPresenter().getDiscount(novelId, true, false);
        } else {
            ToastUtils.showShort("支付失败，请重试!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time the screen comes back, so the charge icon matches the current pay
        // setting.
        ivCharge.setImageResource(AppConfigManager.getInstance().isWechatPay() ? R.drawable.read_subscribe_wx : R.drawable.read_subscribe_ali);
    }

    /**
     * 支付宝支付处理
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that creates the activity,
            // so results posted by startAliPay from its worker thread are handled there.
            if (msg.what == MSG_PAY_RESULT) {
                // 获取支付结果
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功！");
                    getPresenter().getDiscount(novelId, true, false);
                } else {
                    ToastUtils.showShort("支付失败，请重试!");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells listeners, as event 80, whether any chapters were bought on this screen.
        EventBus2.post(new EventMessage<>(80, subscribed));
    }

    // 分卷
    private void groupChapters(List<Chapter> list) {
        // A null or empty list leaves the current rows as they are.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Rebuilds from scratch, dropping the old headers, groups, volume selection and rows.
        volumeList.clear();
        volumeChapters.clear();
        adapter.clearVolumeSelection();
        adapter.setList(null);

        List<Chapter> tempChapter = new ArrayList<>();
        // Each header is a new Chapter built from the volume id and title of the first chapter in
        // its run, with the third argument set to true.
        Chapter firstVolume = new Chapter(list.get(0).getVolumeId(), list.get(0).getTitle(), true);
        Chapter tempVolume = firstVolume;
        volumeList.add(firstVolume);
        // Groups consecutive runs by volume id. Ids 1,1,2 give header 1 with two chapters and
        // header 2 with one; an id that comes back later gets a second header.
        for (int i = 0; i < list.size(); i++) {
            Chapter chapter = list.get(i);
            if (chapter.getVolumeId() == tempVolume.getVolumeId()) {
                tempChapter.add(list.get(i));
            } else {
                volumeChapters.put(tempVolume, tempChapter);
                Chapter volume = new Chapter(chapter.getVolumeId(), chapter.getTitle(), true);
                volumeList.add(volume);
                tempVolume = volume;
                tempChapter = new ArrayList<>();

                tempChapter.add(chapter);
            }

            // The final run is stored here because no change of id follows it.
            if (i == list.size() - 1) {
                volumeChapters.put(tempVolume, tempChapter);
            }
        }

        for (int i = 0; i < volumeList.size(); i++) {
            adapter.addData(volumeList.get(i));
            // Each header is toggled once as it is added.
            adapter.toggleVolumeSelected(volumeList.get(i).getVolumeId());
            final List<Chapter> childChapters = volumeChapters.get(volumeList.get(i));
            if (childChapters != null && !childChapters.isEmpty()) {
                // A volume's chapters are appended under its header unless its first chapter is
                // already shown.
                if (!adapter.getData().contains(childChapters.get(0))) {
                    // Marks the last chapter of each volume.
                    childChapters.get(childChapters.size() - 1).setVolumeLast(true);
                    adapter.addData(childChapters);
                }
            }
        }
        adapter.cacheChapters();
        //滑动到开始点
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Scrolls so the row whose id equals startId is at the top; if several rows match, the
            // last scroll wins.
            if (adapter.getItem(i) != null && adapter.getItem(i).getChapterId() == startId) {
                ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            }
        }
    }

    /**
     * Runs on the worker thread started in onCreate; the result map goes to payHandler as
     * MSG_PAY_RESULT.
     */
    private void startAliPay(Payment payment) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(payment.getOrderInfo(), true);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    private int calcTotalPrice(List<String> selectedChapter, UserAccount userAccount) {
        // Returns the discounted coin cost of the selected locked chapters. As side effects it
        // sets the bar title, the button label and its visibility, the charge bar and
        // selectedCharge.
        int ret = 0;
        // Reset on every call, so a top-up chosen for an earlier selection is never ordered.
        selectedCharge = null;
        tvSub.setText("订阅下载");
        if (selectedChapter != null && account != null && selectedChapter.size() > 0 && adapter.getData().size() > 0) {
            barView.setTitle("已选" + selectedChapter.size() + "章");
            List<Chapter> list1 = adapter.getChapters();
            for (int i = 0; i < list1.size(); i++) {
                Chapter chapter = list1.get(i);
                // Volume headers, unlocked chapters and unselected ids add nothing; ids are
                // compared as strings.
                if (!chapter.isVolume()
                        && chapter.isLock()
                        && selectedChapter.contains(String.valueOf(chapter.getChapterId()))) {
                    ret += TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount()));
                }
            }
        } else {
            barView.setTitle("已选" + 0 + "章");
        }
        // 账户未加载时不计算差额
        if (userAccount != null && ret > userAccount.getTotal()) {
            llBottom.setVisibility(View.VISIBLE);
            // Example: a cost of 80 against a balance of 50 gives a shortfall of 30, which is
            // shown until a charge item replaces the text.
            int need = ret - userAccount.getTotal();
            tvCharge.setText("还需支付：￥" + TextFormatter.formatAmount(need));

            if (!chargeItems.isEmpty()) {
                // The charge item's text replaces the shortfall text, and the subscribe button
                // stays hidden while the balance is short.
                selectedCharge = findChargeItem(need);
                if (selectedCharge.getCouponCount() > 0) {
                    tvCharge.setText("￥" + (selectedCharge.getPresentPrice() / 100) + ":" + "充" + selectedCharge.getCurrencyCount() + " 送" + selectedCharge.getCouponCount());
                } else {
                    tvCharge.setText("￥" + (selectedCharge.getPresentPrice() / 100) + ":" + "充" + selectedCharge.getCurrencyCount());
                }
            }
            ivCharge.setImageResource(AppConfigManager.getInstance().isWechatPay() ? R.drawable.read_subscribe_wx : R.drawable.read_subscribe_ali);
            tvSub.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.GONE);
            // When the balance is enough, the button shows only if something is selected and reads
            // 下载 when nothing selected costs coins.
            tvSub.setVisibility(selectedChapter.isEmpty() ? View.GONE : View.VISIBLE);
            if (ret == 0) {
                tvSub.setText("下载");
            }
        }
        return ret;
    }

    private ChargeItem findChargeItem(int needPrice) {
        // Returns the first item in list order whose total exceeds the need, else the last item.
        // Totals 100, 500, 1000 with a need of 300 give 500; a need of 2000 gives 1000. The caller
        // checks that the list isn't empty.
        for (int i = 0; i < chargeItems.size(); i++) {
            if (chargeItems.get(i).getTotal() > needPrice) {
                return chargeItems.get(i);
            }
        }
        return chargeItems.get(chargeItems.size() - 1);
    }

    private void onRefresh(RefreshLayout layout) {
        // Empty id strings reload the whole directory, which onDirectory then regroups.
        getPresenter().getDirectory(novelId, "", "");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Chapter chapter = this.adapter.getItem(position);
        if (chapter != null) {
            // Tapping a header shows or hides its chapters right below it, depending on whether
            // its first chapter is already shown.
            if (chapter.isVolume()) {
                this.adapter.toggleVolumeSelected(chapter.getVolumeId());
                List<Chapter> chapters = volumeChapters.get(this.adapter.getItem(position));
                if (chapters != null && !chapters.isEmpty()) {
                    if (!this.adapter.getData().contains(chapters.get(0))) {
                        this.adapter.addData(position + 1, chapters);
                    } else {
                        this.adapter.removeChapters(position + 1, chapters);
                    }
                }
            } else {
                // Tapping a chapter flips its selection, passing its pay flag, and re-totals.
                this.adapter.toggleChapter(String.valueOf(this.adapter.getItem(position).getChapterId()), this.adapter.getItem(position).isPay());
                tvTotal.setText(Html.fromHtml(String.format(getString(ReadConfigManager.getInstance().isNight() ? R.string.read_custom_total_night : R.string.read_custom_total), calcTotalPrice(this.adapter.getSelectedChapterIds(), account) + "币")));
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_select) {
            // iv_select toggles every chapter in that row's volume, then re-totals.
            this.adapter.toggleVolume(this.adapter.getItem(position).getVolumeId());
            tvTotal.setText(Html.fromHtml(String.format(getString(ReadConfigManager.getInstance().isNight() ? R.string.read_custom_total_night : R.string.read_custom_total), calcTotalPrice(this.adapter.getSelectedChapterIds(), account) + "币")));
        }
    }
}
