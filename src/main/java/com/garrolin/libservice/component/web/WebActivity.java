/*
 * Hosts an H5 page in an AgentWeb view and connects it to native payment, reward-video ads and app
 * events. initView resolves a relative url against the H5 base, loads it, and exposes
 * JsBridgeProxy to page scripts. handleEvent turns event codes into presenter purchase calls, JS
 * calls or ad loads, and the view callbacks start a WeChat PayReq or a PayTask on a worker thread.
 * Both payment paths end in a toast and, on success, a delayed refresh that reruns the page's
 * onH5PageInit() and reloads the user. loadRewardVideo alternates between two ad SDKs per call
 * through a ThemeManager flag.
 */
package com.garrolin.libservice.component.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.UMShareAPI;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.mvp.presenter.WebPresenter;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.AdManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.pay.MemberShip;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.pay.VipPay;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.ui.contract.WebContract;
import com.garrolin.libservice.ui.dialog.CommonDialog;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 全局web
 *
 */
@Route(path = "/service/web")
public class WebActivity extends BasePresenterActivity<WebPresenter> implements WebContract.IView {

    /**
     * AgentWeb attaches its web layout to this view, and the delayed post-payment refreshes are
     * posted on it.
     */
    @BindView(R2.id.contentLayout)
    LinearLayout mContentLayout;
    /**
     * Privacy bar whose yes/no buttons are handled in onClick; initView makes it visible when show
     * is true.
     */
    @BindView(R2.id.rl_privacy)
    RelativeLayout rlPrivacy;
    /**
     * Filled from the "url" extra by the generated injector; it may be a relative path, which
     * initView prefixes with the H5 base before loading.
     */
    @Autowired(name = "url")
    String url;
    @Autowired(name = "show")
    boolean show;
    /**
     * Created in initView; the JS calls, onResume and onKeyDown all go through it, so they rely on
     * initView having run.
     */
    private AgentWeb agentWeb;
    /**
     * These hold the last ad created by loadRewardVideo so its load callbacks can show it;
     * onDestroy clears them.
     */
    private RewardVideoAD gdtRewardVideoAd;
    private TTRewardVideoAd ttRewardVideoAd;
    private static final int MSG_PAY = 1;

    /**
     * Built as a field initializer on the main thread, so handleMessage runs there; it receives
     * the result maps that payAlipay and payWithOrderInfo post from their worker threads.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY:
                    // 支付宝支付
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The status string is compared exactly, so any other value, including null,
                    // takes the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功！");
                        // Waits 1500 ms, then this handler's refreshH5Page reruns the page's
                        // onH5PageInit() and asks the presenter to refresh the user.
                        mContentLayout.postDelayed(this::refreshH5Page, 1500);
                    } else {
                        ToastUtils.showShort("支付失败，请重试!");
                    }
                    break;
                default:
                    break;
            }
        }

        private void refreshH5Page() {
            agentWeb.getJsAccessEntrace().callJs("onH5PageInit()");
            getPresenter().refreshUser();
        }
    };
    /**
     * Titles go to the default handler, and progress updates are dropped.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }


    };

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Resets the status bar to dark text on a transparent bar; initView switches to light text
        // for vip pages.
        ImmersionBar.with(this).reset()
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_trans)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        super.initData();
        // 初始化广告SDK
        if (!ThemeManager.getInstance().isAdDisabled() && !ThemeManager.getInstance().isAdSdkInited()) {
            TTAdSdk.init(BaseApplication.getContext(), new TTAdConfig.Builder()
                    .appId("YOUR_TT_APP_ID")
                    .useTextureView(true) //使用TextureView控件播放视频
                    .appName("热文小说")
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .directDownloadNetworkType(6)
                    .supportMultiProcess(false) //是否支持多进程
                    .asyncInit(false)
                    .build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {

                }
            });

            GDTAdSdk.init(getApplicationContext(), "YOUR_GDT_APP_ID");
            // The flag is set right after both init calls are issued, whatever the empty init
            // callbacks later report, so a failed init is not retried here.
            ThemeManager.getInstance().setAdSdkInited(true);
        }
    }

    @Override
    protected void initView() {
        // The builder is configured first; url must be in its final form before
        // createAgentWeb().ready().go(url) below.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(mContentLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Links whose host matches the H5 base or the current page stay in this
                        // WebView; any other link, including one with no host, is offered to other
                        // apps via ACTION_VIEW, and a missing handler is ignored.
                        if (isTrustedUrl(url, WebActivity.this.url)) {
                            webView.loadUrl(url);
                        } else {
                            try {
                                WebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException ignore) {
                            }
                        }
                        // Both branches return true, so the WebView never loads the link by
                        // itself; the trusted branch loads it explicitly.
                        return true;
                    }

                    @Override
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The request-based overload is left to the base client's behaviour.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .interceptUnkownUrl();
        // A url with no "http" anywhere is treated as relative: "pay/vip" becomes getUrlH5() +
        // "pay/vip". An empty or null url passes through unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = ServerConfig.get().getUrlH5() + url;
        }
        // vip页面使用浅色状态栏字体
        if (!TextUtils.isEmpty(url) && url.contains("vip")) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.color_trans)
                    .init();
        }
        // Loads the normalised url; the JS bridge and the download listener are attached
        // afterwards to the same WebView.
        agentWeb = builder.createAgentWeb()
                .ready()
                .go(url);
        // Page scripts reach JsBridgeProxy under the name AndroidWebView, and the proxy is given
        // both the AgentWeb and this activity.
        agentWeb.getJsInterfaceHolder().addJavaObject("AndroidWebView", new JsBridgeProxy(agentWeb, this));
        // Every download the page starts is handed to FileDownloadListener, which opens the URL
        // with ACTION_VIEW.
        agentWeb.getWebCreator().getWebView().setDownloadListener(new FileDownloadListener(this));
        if (show) {
            rlPrivacy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleEvent(EventMessage event) {
        super.handleEvent(event);
        // Codes are matched as plain numbers. The purchase codes act only when logged in and cast
        // the event data to the expected entity, and codes with no case do nothing beyond the base
        // handling called above.
        switch (event.getCode()) {
            case 48:
                ToastUtils.showShort("分享成功");
                break;
            case 83:
                if (LoginManager.getInstance().isLogin()) {
                    MemberShip memberShip = (MemberShip) event.getData();
                    getPresenter().buyMember(memberShip.getComboId(), memberShip.getPayChannel());
                }
                break;
            case 133:
                if (LoginManager.getInstance().isLogin()) {
                    VipPay vip = (VipPay) event.getData();
                    // The charge is requested with the gear id turned into a string and the wechat
                    // flag taken from the VipPay.
                    getPresenter().createCharge(String.valueOf(vip.getGearId()), "1", null, vip.isWx());
                }
                break;
            case 64:
                try {
                    String wsMsg = (String) event.getData();
                    // JSONObject.quote turns the message into a JS string literal, so a"b becomes
                    // getWebSocketMessage("a\"b") and embedded quotes cannot break the call. A
                    // non-String payload is swallowed by the catch.
                    agentWeb.getJsAccessEntrace().callJs("getWebSocketMessage(" + JSONObject.quote(wsMsg) + ")");
                } catch (Exception e) {
                }

                break;
            case 81:
                // Codes 81 and 82 differ only in isGtt, which sets the videoTaskType sent with the
                // ad: 2 for code 81 and 1 for code 82.
                loadRewardVideo(AdManager.getInstance().getAdLocation(), false);
                break;
            case 82:
                loadRewardVideo(AdManager.getInstance().getAdLocation(), true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also reaches UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddSucc() {
        // Makes the page rerun onH5PageInit() once the presenter reports success.
        agentWeb.getJsAccessEntrace().callJs("onH5PageInit()");
    }

    @Override
    public void onChargeCreate(Payment payment, boolean isWechatPay) {
        // 创建订单，支付
        if (isWechatPay) {
            try {
                JSONObject json = new JSONObject(payment.getOrderInfo());
                PayReq request = new PayReq();
                request.appId = json.getString("appid");
                request.partnerId = json.getString("partnerid");
                request.prepayId = json.getString("prepayid");
                request.packageValue = json.getString("package");
                request.nonceStr = json.getString("noncestr");
                request.timeStamp = json.getString("timestamp");
                request.sign = json.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(request);
            } catch (Exception e) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        } else {
            // PayTask.payV2 does not return until the payment flow ends, so it runs on a new
            // thread and reports back through payHandler.
            Runnable payRunnable = () -> payWithOrderInfo(payment);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Either button posts its own event code, 121 for yes and 128 for no, and then closes the
     * screen.
     */
    @OnClick({R2.id.tv_yes, R2.id.tv_no})
    void onClick(View view) {
        if (view.getId() == R.id.tv_yes) {
            EventBus2.post(new EventMessage<>(121));
            finish();
        } else if (view.getId() == R.id.tv_no) {
            EventBus2.post(new EventMessage<>(128));
            finish();
        }
    }

    @Override
    public void onCreateError(Throwable e) {
        // A not-logged-in message sends the user to login; any other error message is shown as a
        // long toast.
        if (TextUtils.equals("用户未登录", e.getMessage())) LoginManager.getInstance().toLogin();
        else ToastUtils.showLong(e.getMessage());
    }

    @Override
    public void onCreateOrder(String orderInfo, boolean isWechatPay) {
        // Same flow as onChargeCreate, except that orderInfo is given directly instead of being
        // taken from a Payment.
        if (isWechatPay) {
            try {
                JSONObject json = new JSONObject(orderInfo);
                PayReq request = new PayReq();
                request.appId = json.getString("appid");
                request.partnerId = json.getString("partnerid");
                request.prepayId = json.getString("prepayid");
                request.packageValue = json.getString("package");
                request.nonceStr = json.getString("noncestr");
                request.timeStamp = json.getString("timestamp");
                request.sign = json.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(request);
            } catch (Exception e) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        } else {
            Runnable payRunnable = () -> payAlipay(orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onDestroy() {
        // AgentWeb is torn down before super.onDestroy; the null check covers a destroy that
        // happens before initView created it.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd = null;
        }
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees each key first, and the activity's default handling runs only when it
        // returns false.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onMemberSucc() {
        // Only posts event 84; this screen's handleEvent has no case for that code.
        EventBus2.post(new EventMessage<>(84));
    }

    // 微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp wxPay) {
        // errCode 0 is the success code of the response, and success takes the same delayed
        // refresh as the PayTask path.
        if (wxPay.errCode == 0) {
            ToastUtils.showShort("支付成功！");
            mContentLayout.postDelayed(this::refreshH5Page, 1500);
        } else {
            ToastUtils.showShort("支付失败，请重试!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns onH5PageInit() on every resume, so the page refreshes whenever the screen returns
        // to the foreground.
        agentWeb.getJsAccessEntrace().callJs("onH5PageInit()");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Called on a worker thread from onCreateOrder; it wraps the PayTask result map in a MSG_PAY
     * message for payHandler.
     */
    private void payAlipay(String orderInfo) {
        PayTask alipay = new PayTask(this);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = MSG_PAY;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Supplies the web container to AgentWeb through setWebLayout: a FrameLayout inflated from
     * view_web without a parent and then bound with ButterKnife.
     */
    public static class WebLayout implements IWebLayout {

        FrameLayout layout;
        WebView webView;

        public WebLayout(Context context) {
            this.layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_web, null);
            ButterKnife.bind(this, layout);
        }

        @NonNull
        @Override
        public ViewGroup getLayout() {
            return layout;
        }

        @Nullable
        @Override
        public WebView getWebView() {
            return webView;
        }
    }

    /**
     * Opens each download URL in whatever app handles ACTION_VIEW, using the context passed in,
     * which initView sets to this activity; the other download parameters are unused.
     */
    public static class FileDownloadListener implements DownloadListener {
        private Context context;

        public FileDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Called on a worker thread from onChargeCreate; it pays with the Payment's order info and
     * posts the result map to payHandler as MSG_PAY.
     */
    private void payWithOrderInfo(Payment payment) {
        PayTask alipay = new PayTask(this);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payment.getOrderInfo(), true);
        Message msg = new Message();
        msg.what = MSG_PAY;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Shared by the payment success paths: it reruns the page's onH5PageInit() and asks the
     * presenter to reload the user.
     */
    private void refreshH5Page() {
        agentWeb.getJsAccessEntrace().callJs("onH5PageInit()");
        getPresenter().refreshUser();
    }

    /**
     * A target counts only when its host equals, ignoring case, the host of getUrlH5() or of
     * pageUrl. A target with no host, such as tel:123, returns false, and a null pageUrl drops
     * only the second comparison.
     */
    static boolean isTrustedUrl(String target, String pageUrl) {
        String host = Uri.parse(target).getHost();
        if (host == null) return false;
        return host.equalsIgnoreCase(Uri.parse(ServerConfig.get().getUrlH5()).getHost())
                || (pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost()));
    }

    /**
     * Bridges the ad SDK's download confirmation to a common dialog, passing cancel and confirm
     * straight to the SDK callback.
     */
    private void showDownloadConfirm(Activity activity, int currentBytes, String apkInfo, DownloadConfirmCallBack callBack) {
        DialogHelper.showCommonDialog(activity, "是否下载广告应用？", "下载完成后会自动提醒安装", "取消", "下载", new CommonDialog.OnCommonListener() {
            @Override
            public void onCancel() {
                callBack.onCancel();
            }

            @Override
            public void onConfirm() {
                callBack.onConfirm();
            }
        });
    }


    private void loadRewardVideo(int adLocation, boolean isGtt) {
        // Extra data sent with the ad for server-side reward checks: platForm is 1, and
        // videoTaskType is 1 when isGtt and 2 otherwise.
        JSONObject ext = new JSONObject();
        try {
            ext.put("platForm", 1);
            ext.put("videoTaskType", isGtt ? 1 : 2);
        } catch (Exception ignore) {
        }
        // The flag flipped at the end of this method picks the SDK: false loads through
        // RewardVideoAD with getTxSlot(), and true loads through TTAdNative with getTtSlot().
        if (!ThemeManager.getInstance().isUseTtAd()) {
            gdtRewardVideoAd = new RewardVideoAD(this, ServerConfig.get().getTxSlot(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // The ad is shown as soon as it loads; the null check covers onDestroy having
                    // cleared the field first.
                    if (gdtRewardVideoAd != null) {
                        gdtRewardVideoAd.showAD();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADShow() {

                }

                @Override
                public void onADExpose() {

                }

                @Override
                public void onReward(Map<String, Object> map) {
                    ToastUtils.showShort("领取成功");
                }

                @Override
                public void onADClick() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onADClose() {

                }

                @Override
                public void onError(AdError error) {
                    ToastUtils.showShort(error.getErrorMsg());
                }
            });
            gdtRewardVideoAd.setDownloadConfirmListener((activity, currentBytes, apkInfo, callBack) -> showDownloadConfirm(activity, currentBytes, apkInfo, callBack));
            // The verification options carry the ext JSON and the current user id.
            gdtRewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setCustomData(ext.toString())
                    .setUserId(UserManager.getInstance().getUserId())
                    .build());
            gdtRewardVideoAd.loadAD();
        } else {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ServerConfig.get().getTtSlot()) //广告位id
                    .setMediaExtra(ext.toString())
                    .setUserID(UserManager.getInstance().getUserId())
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.showShort("广告加载失败，请重试");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // The ad is stored here because onRewardVideoCached shows the stored field
                    // rather than its own parameter.
                    WebActivity.this.ttRewardVideoAd = ad;
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            // The toast appears only when the SDK reports the reward as verified;
                            // the amount and name are ignored.
                            if (rewardVerify) {
                                ToastUtils.showShort("领取成功");
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onRewardArrived(boolean b, int i, Bundle bundle) {

                        }
                    });
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    if (WebActivity.this.ttRewardVideoAd != null) {
                        WebActivity.this.ttRewardVideoAd.showRewardVideoAd(WebActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
                    }
                }

                @Override
                public void onRewardVideoCached() {
                }
            });
        }
        // 下次切换到另一个广告平台
        ThemeManager.getInstance().setUseTtAd(!ThemeManager.getInstance().isUseTtAd());
    }
}
