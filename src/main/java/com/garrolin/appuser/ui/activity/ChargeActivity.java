/*
 * Shows the recharge screen: a three-column grid of charge options, the current balances, VIP
 * upgrade hints and a WeChat/Alipay channel switch. Data arrives through presenter callbacks
 * (onList, onAccountResult, onNextGrade), and the charge button asks the presenter for an order,
 * whose onCreate result starts either a WeChat request or an Alipay task on a worker thread.
 * Alipay results come back through payHandler and WeChat results through a BaseResp EventBus
 * subscription; both toast, reload account and grade, and report the outcome. A success sets
 * paySucceeded, which makes onDestroy post an EventMessage to EventBus2.
 */
package com.garrolin.appuser.ui.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.umeng.analytics.MobclickAgent;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.ChargePresenter;
import com.garrolin.appuser.server.entity.UpGrade;
import com.garrolin.appuser.ui.adapter.ChargeAdapter;
import com.garrolin.appuser.ui.adapter.deco.ChargeDecoration;
import com.garrolin.appuser.ui.contract.ChargeContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/user/charge")
public class ChargeActivity extends BasePresenterActivity<ChargePresenter> implements ChargeContract.IView {
    /**
     * Tags Alipay results posted from the worker thread so payHandler can recognise them.
     */
    private static final int PAY_RESULT_WHAT = 1;

    @BindView(R2.id.barView)
    BarView barView;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_coin)
    TextView tvCoin;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R2.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R2.id.tv_charge)
    TextView tvCharge;
    @BindView(R2.id.tv_special)
    TextView tvSpecial;
    @BindView(R2.id.tv_special_detail)
    TextView tvSpecialDetail;
    @BindView(R2.id.rl_special)
    LinearLayout rlSpecial;
    @BindView(R2.id.tv_action)
    TextView tvAction;
    /**
     * These three are filled from the launching intent's extras of the same names by the ARouter
     * injector, and are null when an extra is absent; "from" goes to the entry report, bookId and
     * viewType go with each order.
     */
    @Autowired(name = "from")
    String from;
    @Autowired(name = "bookId")
    String bookId;
    @Autowired(name = "viewType")
    String viewType;
    private ChargeAdapter adapter;
    private DecimalFormat priceFormat;

    /**
     * The item the next order is created for; it starts as the first loaded option and follows
     * taps on the grid. While it is null the charge button does nothing.
     */
    private ChargeItem selectedItem;
    /**
     * Set by either payment result path on success and read only in onDestroy.
     */
    private boolean paySucceeded;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_charge;
    }

    @Override
    protected void initView() {
        adapter = new ChargeAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new ChargeDecoration());
        rvList.setNestedScrollingEnabled(false);
        // Restores the last stored channel choice; rlWx's selected state is what later picks the
        // channel for the order.
        setPayChannel(AppConfigManager.getInstance().isWechatPay());
        priceFormat = new DecimalFormat();
        // Groups thousands with no decimals, for example 12345 becomes "12,345" and 1234.6 rounds
        // to "1,235".
        priceFormat.applyPattern(",##0");
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().loadChargeList();
        getPresenter().loadAccount();
        getPresenter().loadNextGrade();
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Registered here and unregistered in onDestroy, so BaseResp events reach onMessageEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        AdReportHelper.report("充值", from);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh reloads all three data sets, but only the charge-list callbacks stop the
        // spinner.
        mFreshView.setOnRefreshListener(this::refreshAll);
        adapter.setOnItemClickListener(this::onItemSelected);
    }

    @Override
    public void onAccountResult(UserAccount account) {
        tvBalance.setText("书币 " + priceFormat.format(account.getCurrencyBalance()));
        tvCoin.setText("代币 " + priceFormat.format(account.getCouponBalance()));
    }

    @Override
    public void onAccountError() {

    }

    @Override
    public void onList(List<ChargeItem> data) {
        mFreshView.stopRefreshIfActive();
        adapter.setList(data);
        // An empty list leaves any earlier selection in place.
        if (!data.isEmpty())
            selectedItem = data.get(0);

    }

    @Override
    public void onListError(Throwable e) {
        mFreshView.stopRefreshIfActive();
    }

    @Override
    public void onCreate(Payment payment, boolean type) {
        // True takes the WeChat path, where the order info is a JSON object whose keys map
        // one-to-one onto PayReq fields. A missing key or non-JSON text ends the attempt without
        // sending a request, and the failure toast is shown.
        if (type) {
            try {
                JSONObject jsonObject = new JSONObject(payment.getOrderInfo());
                final PayReq req = new PayReq();
                req.appId = jsonObject.getString("appid");
                req.partnerId = jsonObject.getString("partnerid");
                req.prepayId = jsonObject.getString("prepayid");
                req.packageValue = jsonObject.getString("package");
                req.nonceStr = jsonObject.getString("noncestr");
                req.timeStamp = jsonObject.getString("timestamp");
                req.sign = jsonObject.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(req);
            } catch (Exception ignored) {
                ToastUtils.showShort("支付失败，请重试!");
            }

        } else {

            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and
            // hands its result to payHandler.
            Runnable payRun = () -> startAlipay(payment);
            Thread payThread = new Thread(payRun);
            payThread.start();
        }
    }

    /**
     * Runs off the main thread; the true argument asks the SDK to show its loading indicator, and
     * the result map is wrapped in a Message so handleMessage can process it on the main thread.
     */
    private void startAlipay(Payment payment) {
        PayTask alipay = new PayTask(ChargeActivity.this);
        Map<String, String> result = alipay.payV2(payment.getOrderInfo(), true);
        Message msg = new Message();
        msg.what = PAY_RESULT_WHAT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    @Override
    public void onCreateError(Throwable e) {
        // Only an exact match on the not-logged-in message opens login; any other message is shown
        // as a long toast.
        if (TextUtils.equals("用户未登录", e.getMessage())) {
            LoginManager.getInstance().toLogin();
        } else {
            ToastUtils.showLong(e.getMessage());
        }
    }

    @Override
    public void onNextGrade(UpGrade grade) {
        // A grade with no VIP level leaves rlSpecial and its texts untouched.
        if (TextUtils.isEmpty(grade.getVipLevel()))
            return;
        rlSpecial.setVisibility(View.VISIBLE);
        // The activity banner needs the in-action flag and both dates; its format string takes the
        // "start~end" range and the action rise value divided by 100 with integer division, for
        // example "25000" gives 250. Integer.parseInt throws on a non-numeric value.
        if (grade.inAction() && !TextUtils.isEmpty(grade.getStartTime()) && !TextUtils.isEmpty(grade.getEndTime())) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(Html.fromHtml(String.format(getString(nightMode ? R.string.user_charge_action_night : R.string.user_charge_action), grade.getStartTime() + "~" + grade.getEndTime(), Integer.parseInt(grade.getActionRiseValue()) / 100)));
        }
        // Level "4" gets the already-enjoyed text; any other level shows the upgrade hint only
        // when a next level name exists.
        if (TextUtils.equals(grade.getVipLevel(), "4")) {
            String content = "您当前已享" + grade.getVipLevelName() + "特权";
            tvSpecial.setText(content);
        } else {
            if (!TextUtils.isEmpty(grade.getNextVipLevelName())) {
                String content = "再充" + (Integer.parseInt(grade.getRiseValue()) / 100) + "元可享受" + grade.getNextVipLevelName() + "特权";
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, nightMode ? R.color.text_style_night : R.color.text_style));
                // A second span object is needed, because setting the same span again moves it
                // instead of adding another range.
                ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(this, nightMode ? R.color.text_style_night : R.color.text_style));
                StyleSpan sSpan = new StyleSpan(Typeface.BOLD);
                // Worked example: riseValue "5000" gives content "再充50元可享受" + name + "特权", and
                // this span runs from index 2 to 1 + 4 = 5, covering "50元". The next two spans
                // start at length − 2 − name length, covering the next level name and the
                // two-character "特权".
                spannableString.setSpan(span, 2, 1 + grade.getRiseValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(span2, content.length() - 2 - grade.getNextVipLevelName().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sSpan, content.length() - 2 - grade.getNextVipLevelName().length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvSpecial.setHighlightColor(ContextCompat.getColor(this, R.color.color_trans));
                tvSpecial.setText(spannableString);
            }
        }
    }

    @OnClick({R2.id.rl_wx, R2.id.rl_ali, R2.id.tv_charge, R2.id.tv_special_detail})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_wx) {
            setPayChannel(true);
            // Each channel tap stores the choice at once, so the next visit's initView restores
            // it.
            AppConfigManager.getInstance().setWechatPay(true);
        } else if (i == R.id.rl_ali) {
            setPayChannel(false);
            AppConfigManager.getInstance().setWechatPay(false);
        } else if (i == R.id.tv_charge) {
            if (selectedItem == null) return;
            // Channel "35" requires a logged-in account before an order; other channels call
            // createOrder without this check.
            if (TextUtils.equals(AppConfigManager.getInstance().getChannel(), "35") && !AccountIdManager.getInstance().isLogin()) {
                LoginManager.getInstance().toLogin();
                return;
            }
            // rlWx's selected state picks the channel, and the choice is stored again after the
            // order request is made.
            getPresenter().createOrder(selectedItem.getGearId(), viewType, bookId, rlWx.isSelected());
            AppConfigManager.getInstance().setWechatPay(rlWx.isSelected());
        } else if (i == R.id.tv_special_detail) {
            ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
        }
    }

    private void setPayChannel(boolean isWechat) {
        rlWx.setSelected(isWechat);
        rlAli.setSelected(!isWechat);
    }

    private void refreshAll(RefreshLayout refreshLayout) {
        getPresenter().loadChargeList();
        getPresenter().loadNextGrade();
        getPresenter().loadAccount();
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Keeps the adapter's highlight and the item used for the order in step.
        this.adapter.setSelectedPosition(position);
        selectedItem = this.adapter.getItem(position);
    }

    /**
     * Created as a field initializer while the activity is being constructed on the main thread,
     * so the no-argument constructor binds it to the main looper and handleMessage can touch views
     * and the presenter.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功！");
                        getPresenter().loadAccount();
                        getPresenter().loadNextGrade();
                        paySucceeded = true;
                        // The report uses the adapter's selected item rather than selectedItem;
                        // the flags are (true, true) here, (true, false) on Alipay failure and
                        // false first on the WeChat path.
                        if (adapter.getSelectedItem() != null)
                            AdReportHelper.report(adapter.getSelectedItem().getPrice(), true, true);
                    } else {
                        ToastUtils.showShort("支付失败，请重试!");
                        if (adapter.getSelectedItem() != null)
                            AdReportHelper.report(adapter.getSelectedItem().getPrice(), true, false);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Runs on the main thread for any BaseResp posted to the default EventBus, not only payment
     * responses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp event) {
        // errCode 为 0 表示支付成功
        if (event.errCode == 0) {
            ToastUtils.showShort("支付成功！");
            getPresenter().loadAccount();
            getPresenter().loadNextGrade();
            if (adapter.getSelectedItem() != null)
                AdReportHelper.report(adapter.getSelectedItem().getPrice(), false, true);
            paySucceeded = true;
        } else {
            ToastUtils.showShort("支付失败，请重试!");
            if (adapter.getSelectedItem() != null)
                AdReportHelper.report(adapter.getSelectedItem().getPrice(), false, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end are paired across onResume and onPause under the same "Recharge"
        // name.
        MobclickAgent.onPageEnd("Recharge");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Recharge");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only a screen that completed a payment posts this event, once, at teardown.
        if (paySucceeded)
            EventBus2.post(new EventMessage<>(73));
    }
}
