/*
 * Runs the launch screen: it reads the install channel, sets status-bar height and night-mode
 * state, and on first launch shows a welcome dialog whose acceptance (or event 121) initialises
 * third-party SDKs before the device check. The device check stores the Android ID and OAID, then
 * asks WelcomePresenter to activate, and presenter callbacks such as onActiveSucc, onPop and
 * onChannelList drive the rest. When a splash ad image loads, goHomeTask is posted on tvLogo for 5
 * seconds while a countdown runs; skipping or clicking the ad removes that task and calls goHome
 * directly. popAd and adClicked are shared between the ad callback, the click handler and goHome.
 */
package com.pritemex.rwxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.applog.InitConfig;
import com.github.gzuliyujiang.oaid.IGetter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.garrolin.libbase.base.activity.BasicPresenterActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.manager.AccountManager;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.image.GlideApp;
import com.garrolin.libservice.R;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.util.sdk.SdkInitializer;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.mvp.presenter.WelcomePresenter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.LoginActive;
import com.garrolin.libservice.server.entity.common.PopAd;
import com.garrolin.libservice.server.entity.home.Channel;
import com.garrolin.libservice.server.entity.home.ChannelResult;
import com.garrolin.libservice.server.entity.read.BiliLink;
import com.garrolin.libservice.ui.contract.WelcomeContract;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.WelcomeDialog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 欢迎页
 */
@Route(path = "/service/welcome")
public class SplashActivity extends BasicPresenterActivity<WelcomePresenter>
    implements WelcomeContract.IView {
  @BindView(R.id.tv_logo)
  ImageView tvLogo;
  @BindView(R.id.iv_ad)
  ImageView ivAd;
  @BindView(R.id.tv_skip)
  TextView tvSkip;
  @BindView(R.id.rl_ad)
  RelativeLayout rlAd;
  @BindView(R.id.rl_logo)
  RelativeLayout rlLogo;
  /**
   * Set by onPop only for a non-null ad; the ad-click handler ignores clicks while it is null, and
   * goHome forwards it only when adClicked is true.
   */
  private PopAd popAd;
  /**
   * Becomes true only on an ad-click path, just before goHome, so the ad reaches the home page
   * only if the user tapped it.
   */
  private boolean adClicked;
  /**
   * preloadFirst and preloadSecond mirror the values onPreloadData also writes into DeviceManager.
   */
  private String preloadFirst;
  private String preloadSecond;
  /**
   * Forwarded as extras to /home/home by both goHome and navigateHome.
   */
  private String bookId, chapterId;
  /**
   * Assigned in initListener; showWelcomeDialog and the 121/128 event handlers use it.
   */
  private WelcomeDialog welcomeDialog;
  /**
   * Starts as the Walle channel in initData and is replaced by loadApkChannel whenever that
   * returns a non-empty value; the analytics SDK inits read it.
   */
  private String channelCode;

  /**
   * Runs initAppLog with channelCode as it stands at that moment, stores the Android ID, then
   * branches: a device number starting with eight zeros while not logged in shows a tip dialog and
   * stops there; otherwise the OAID lookup runs and requestActive follows.
   */
  private void checkDeviceId() {
    initAppLog();
    String androidId =
        Settings.System.getString(
            BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    DeviceManager.getInstance().setAndroidId(androidId);
    // getDeviceNo is null-checked before startsWith, so a null device number takes the OAID
    // branch.
    if (DeviceManager.getInstance().getDeviceNo() != null
        && DeviceManager.getInstance().getDeviceNo().startsWith("00000000")
        && !AccountIdManager.getInstance().isLogin()) {
      DialogHelper.showTipDialog(
          this,
          "温馨提示",
          "小米空白通行证已被占用，请允许获取手机信息或登录",
          "手动设置",
          "前往登录",
          false,
          false,
          new CommonDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
              ARouter.getInstance()
                  .build("/service/login")
                  .navigation(
                      SplashActivity.this,
                      new ArrivalCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                          // The splash finishes only once the login page has been reached.
                          finish();
                        }
                      });
            }

            @Override
            public void onCancel() {
              // 跳转到该应用程序的详细信息页面
              try {
                // onActivityResult watches for request code 100 to rerun checkDeviceId when the
                // user returns from settings; exceptions from opening the settings screen are
                // caught and ignored.
                openAppSettings(SplashActivity.this, 100);
              } catch (Exception e) {
              }
            }
          });
    } else {
      com.github.gzuliyujiang.oaid.DeviceID.getOAID(
          this,
          new IGetter() {
            @Override
            public void onOAIDGetComplete(@NonNull String oaid) {
              DeviceManager.getInstance().setOaid(oaid);
              getPresenter().requestActive();
            }

            @Override
            public void onOAIDGetError(@NonNull Exception error) {
              // Activation goes ahead even when the OAID lookup fails, so the splash does not wait
              // on it.
              getPresenter().requestActive();
            }
          });
    }
  }

  /**
   * The HumeSDK channel overrides the Walle channel only when non-empty, keeping channelCode and
   * ThemeManager's channel in step.
   */
  private void loadApkChannel() {
    String channel = com.bytedance.hume.readapk.HumeSDK.getChannel(this);
    if (!TextUtils.isEmpty(channel)) {
      channelCode = channel;
      ThemeManager.getInstance().setChannel(channelCode);
    }
  }

  /**
   * Only the package com.pritemex.rwxs reports the wait and finishes on arrival; other packages
   * finish right after starting navigation. No ad is passed here.
   */
  private void navigateHome() {
    if (TextUtils.equals(BaseApplication.getInstance().getPackageName(), "com.pritemex.rwxs")) {
      AdReportHelper.report("5秒等待");
      ARouter.getInstance()
          .build("/home/home")
          .withString("bookId", bookId)
          .withString("chapterId", chapterId)
          .navigation(
              this,
              new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                  finish();
                }
              });
    } else {
      ARouter.getInstance()
          .build("/home/home")
          .withString("bookId", bookId)
          .withString("chapterId", chapterId)
          .navigation();
      finish();
    }
  }

  private void initAppLog() {
    // channelCode is read here, so AppLog gets whatever initData or loadApkChannel set before
    // checkDeviceId ran.
    final InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", channelCode);
    config.setUriConfig(0);
    config.setAutoTrackEnabled(false);
    config.setAbEnable(false);
    config.setLogEnable(false);
    config.setAutoStart(true);
    com.bytedance.ads.convert.BDConvert.getInstance().init(this, com.bytedance.applog.AppLog.getInstance());
    com.bytedance.applog.AppLog.init(this, config, this);
  }

  /**
   * Called only after the welcome dialog is accepted, directly or via event 121; loadApkChannel
   * runs first so UMConfigure.init receives the final channelCode. It also clears the first-launch
   * flag, so later launches skip the welcome dialog and go straight to getChannels and
   * checkDeviceId in initData.
   */
  private void initThirdPartySdks() {
    loadApkChannel();
    UMConfigure.init(
        getApplicationContext(),
        "YOUR_UMENG_APPKEY",
        channelCode,
        UMConfigure.DEVICE_TYPE_PHONE,
        "YOUR_UMENG_MESSAGE_SECRET");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    UMConfigure.setProcessEvent(true);
    UMConfigure.setLogEnabled(true);
    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    PlatformConfig.setWXFileProvider("com.pritemex.rwxs.fileprovider");
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    PlatformConfig.setQQFileProvider("com.pritemex.rwxs.fileprovider");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    SdkInitializer.init(getApplicationContext());
    ThemeManager.getInstance().setFirstLaunch(false);
    com.github.gzuliyujiang.oaid.DeviceIdentifier.register(BaseApplication.getInstance());
    Tencent.setIsPermissionGranted(true);
  }

  /**
   * interval(0, 1 s) emits 0, 1, 2 and so on starting at once; take(6) keeps 0 to 5 and the map
   * turns them into 5, 4, 3, 2, 1, 0, so the label counts from 5s to 0s over the same five seconds
   * as the 5000 ms goHomeTask delay. Results are observed on the main thread for setText, and
   * bindToLifecycle ties the subscription to the activity.
   */
  private void startCountdown() {
    Observable.interval(0L, 1L, TimeUnit.SECONDS)
        .compose(composeTransformer())
        .take(6)
        .map(sec -> 5 - sec)
        .compose(bindToLifecycle())
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::updateSkipCountdown);
  }

  /**
   * Posted on tvLogo by the ad callbacks and leads to navigateHome; the skip and ad-click paths
   * remove it before calling goHome so home is not opened twice.
   */
  Runnable goHomeTask =
      () -> onCountdownFinished();

  /**
   * Saves the larger of notch and status-bar height in pixels to ThemeManager, e.g. a 90 px notch
   * and a 72 px bar store 90; initData stores the same maximum to DeviceManager in dp instead (90
   * px at density 2.0 gives 45 dp).
   */
  private WindowInsetsCompat applyNotchInset(View v, WindowInsetsCompat insets) {
    // 取刘海屏高度与状态栏高度的较大值
    insets.getDisplayCutout();
    int inset = ImmersionBar.getNotchHeight(this);
    int barHeight = ImmersionBar.getStatusBarHeight(this);
    int height = Math.max(inset, barHeight);
    ThemeManager.getInstance().setBarHeightPx(height);
    return insets;
  }

  /**
   * Receives 5 down to 0 from startCountdown.
   */
  private void updateSkipCountdown(Long seconds) throws Throwable {
    tvSkip.setText("跳过 " + seconds + "s");
  }

  private void onCountdownFinished() {
    navigateHome();
  }

  /**
   * Opens the system details screen for this package through a package: URI; the outcome arrives
   * in onActivityResult with the given requestCode.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static void openAppSettings(Activity activity, int requestCode) {
    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the settings round trip started in checkDeviceId uses 100, and it runs the device check
    // again from the start.
    if (requestCode == 100) {
      checkDeviceId();
    }
  }

  /**
   * Shown when the welcome dialog is declined; onConfirm reopens the welcome dialog and onCancel
   * finishes the activity.
   */
  private void showExitDialog() {
    DialogHelper.showCommonDialog(
        this,
        "亲，要不要再想想？",
        "",
        "退出应用",
        "再次查看",
        new CommonDialog.OnCommonListener() {

          @Override
          public void onConfirm() {
            showWelcomeDialog();
          }

          @Override
          public void onCancel() {
            finish();
          }
        });
  }

  private void showWelcomeDialog() {
    DialogHelper.showDialog(this, false, false, true, welcomeDialog);
  }

  /**
   * On first launch only the Umeng pre-init and the welcome dialog run, leaving SDK init and the
   * device check until the dialog is accepted; later launches fetch channels and run the device
   * check right away.
   */
  @Override
  protected void initData() {
    super.initData();
    // 获取到刘海屏的高度
    int inset = ImmersionBar.getNotchHeight(this);
    // 获取状态栏高度
    int barHeight = ImmersionBar.getStatusBarHeight(this);
    // 取最大
    DeviceManager.getInstance().setBarHeight(SizeUtils.px2dp(Math.max(inset, barHeight)));
    // Preload values are reset on each launch until onPreloadData stores fresh ones.
    DeviceManager.getInstance().setPreloadSecond("");
    DeviceManager.getInstance().setPreloadFirst("");
    // 获取渠道
    channelCode = WalleChannelReader.getChannel(this, "100");
    // This channel may be overwritten by loadApkChannel, later in this method on repeat launches
    // or after the welcome dialog on the first.
    ThemeManager.getInstance().setChannel(channelCode);
    ThemeManager.getInstance().setLaunchFlag(false);
    if (ThemeManager.getInstance().isFirstLaunch()) {
      // 获取UMEnG 基础SDK 初始化
      UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APPKEY", channelCode);
      // 隐私政策
      showWelcomeDialog();
    } else {
      loadApkChannel();
      getPresenter().getChannels();
      // 检查设备id
      checkDeviceId();
    }
  }

  @Override
  protected void initListener() {
    // The result of applyNotchInset is discarded and the original insets are returned, so the
    // listener only records the bar height.
    ViewCompat.setOnApplyWindowInsetsListener(
        tvLogo,
        (v, insets) -> {
          applyNotchInset(v, insets);
          return insets;
        });
    // The dialog has to exist before showWelcomeDialog or the 121/128 handlers use it; confirming
    // initialises SDKs and then runs the device check, cancelling opens the exit dialog.
    welcomeDialog =
        new WelcomeDialog(
            this,
            new BaseCenterDialog.OnCommonListener() {
              @Override
              public void onConfirm() {
                initThirdPartySdks();
                checkDeviceId();
              }

              @Override
              public void onCancel() {
                showExitDialog();
              }
            });
  }

  @Override
  protected void initView() {
    super.initView();
    Intent intent = getIntent();
    // A launcher MAIN intent arriving while this activity is not the task root means the app's
    // task already exists; finishing here returns the user to it instead of restarting the launch
    // flow.
    if (!isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
      if (intent != null) {
        String action = intent.getAction();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && action != null
            && action.equals(Intent.ACTION_MAIN)) {
          finish();
          return;
        }
      }
    }
    // 初始化沉浸式
    ImmersionBar.with(this)
        .reset()
        .statusBarDarkFont(false)
        .hideBar(BarHide.FLAG_SHOW_BAR)
        .statusBarColor(R.color.colors_trans)
        .init();
    // The night flag is synced only when following the system; an undefined night mode leaves the
    // stored value as it was.
    if (ThemeManager.getInstance().isFollowSystem() && super.getResources() != null) {
      switch (super.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
        case Configuration.UI_MODE_NIGHT_NO: // 日间模式
          ThemeManager.getInstance().setNightMode(false);
          break;
        case Configuration.UI_MODE_NIGHT_YES: // 夜间模式
          ThemeManager.getInstance().setNightMode(true);
          break;
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_welcome;
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  /**
   * Used by skip, ad clicks and activation failure; the pop extra carries the ad only after an ad
   * click and is null otherwise, and the splash finishes once home is reached.
   */
  @Override
  public void goHome() {
    ARouter.getInstance()
        .build("/home/home")
        .withParcelable("pop", adClicked ? popAd : null)
        .withString("page_from", "开屏")
        .withString("title_from", "开屏")
        .withString("bookId", bookId)
        .withString("chapterId", chapterId)
        .navigation(
            this,
            new ArrivalCallback() {
              @Override
              public void onArrival(Postcard postcard) {
                finish();
              }
            });
  }

  @Override
  protected void handleEvent(EventMessage event) {
    super.handleEvent(event);
    // Code 121 does what accepting the welcome dialog does and 128 what declining it does, with
    // the dialog dismissed first.
    switch (event.getCode()) {
      case 121:
        if (welcomeDialog != null) {
          welcomeDialog.dismiss();
        }
        // 获取UMEnG 基础SDK 初始化
        initThirdPartySdks();
        // 检查设备id
        checkDeviceId();
        break;
      case 128:
        if (welcomeDialog != null) {
          welcomeDialog.dismiss();
        }
        showExitDialog();
        break;
    }
  }

  /**
   * Activation failure goes straight home, with no splash ad or countdown.
   */
  @Override
  public void onActiveError() {
    goHome();
  }

  /**
   * The alias for the user id is deleted and then set again; proceed is called at once without
   * waiting for either callback, and the alias is saved in AccountManager whenever setAlias
   * reports back, whatever its success flag.
   */
  @Override
  public void onActiveSucc(LoginActive loginActive) {
    // 取消友盟账号绑定
    PushAgent.getInstance(BaseApplication.getInstance())
        .deleteAlias(
            String.valueOf(loginActive.getCmUserId()),
            "rewenxiaoshuo",
            (isSuccess, message) -> {});
    // 设置新的
    PushAgent.getInstance(BaseApplication.getContext())
        .setAlias(
            String.valueOf(loginActive.getCmUserId()),
            "rewenxiaoshuo",
            (success, message) -> {
              // 推送设置
              AccountManager.getInstance().savePushAlias(String.valueOf(loginActive.getCmUserId()));
            });
    getPresenter().proceed();
  }

  /**
   * A failed lookup continues the same way as a successful activation.
   */
  @Override
  public void onBiliError() {
    getPresenter().proceed();
  }

  /**
   * Loads chapters for the returned book id; only a non-empty error message is shown, as a toast.
   */
  @Override
  public void onBiliSucc(BiliLink biliLink) {
    ChapterManager.getInstance()
        .loadChapters(
            false,
            false,
            String.valueOf(
                biliLink.getBookId()),
            "",
            true,
            false,
            new ChapterManager.OnChaptersListener() {
              @Override
              public void onStart() {}

              @Override
              public void onEnd(String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                  ToastUtils.showShort(errorMessage);
                }
              }
            });
  }

  @Override
  public void onChannelList(
      String catId,
      List<Channel> channels,
      ChannelResult channelResult) {
    // Only the first channel is preloaded, with the whole ChannelResult serialized to JSON; a null
    // or empty list preloads nothing.
    if (channels != null && channels.size() > 0) {
      getPresenter().preloadChannel(channels.get(0).getChannelId(), GsonUtils.toJson(channelResult));
    }
  }

  @OnClick({R.id.tv_skip, R.id.rl_ad})
  public void onClick(View view) {
    switch (view.getId
        ()) {
      case R.id.tv_skip:
        AdReportHelper.report("跳过");
        // Removing the pending task first keeps it from opening home a second time after goHome.
        tvLogo.removeCallbacks(goHomeTask);
        goHome();
        break;
      case R.id.rl_ad:
        // Clicks on the ad area are ignored until onPop has stored an ad.
        if (popAd != null) {
          AdReportHelper.report("点击");
          // For channel type "25" the ad click asks for confirmation first; cancelling leaves the
          // countdown and the pending task running.
          if (!TextUtils.equals(ThemeManager.getInstance().getChannelType(), "25")) {
            tvLogo.removeCallbacks(goHomeTask);
            adClicked = true;
            goHome();
          } else {
            DialogHelper.showCommonDialog(
                this,
                "是否跳转？",
                "",
                "取消",
                "跳转",
                new CommonDialog.OnCommonListener() {
                  @Override
                  public void onConfirm() {
                    tvLogo.removeCallbacks(goHomeTask);
                    adClicked = true;
                    goHome();
                  }

                  @Override
                  public void onCancel() {}
                });
          }
        }
        break;
    }
  }

  @Override
  public void onDestroy() {
    // Drops any pending goHomeTask so it cannot navigate after the activity is destroyed.
    tvLogo.removeCallbacks(goHomeTask);
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  public void onPop(PopAd popAd) {
    // The ad area becomes visible only once the bitmap is ready, and home is then scheduled 5000
    // ms later with the countdown running; a failed image load schedules home after only 600 ms.
    if (popAd != null) {
      this.popAd = popAd;
      ivAd.setVisibility(View.VISIBLE);
      GlideApp.with(this)
          .asBitmap()
          .load(popAd.getImgUrl())
          .into(
              new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(
                    @NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                  rlLogo.setVisibility(View.VISIBLE);
                  rlAd.setVisibility(View.VISIBLE);
                  // The loaded bitmap is passed back to Glide to display in ivAd.
                  GlideApp.with(SplashActivity.this).load(resource).into(ivAd);
                  tvLogo.postDelayed(goHomeTask, 5000);
                  startCountdown();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                  super.onLoadFailed(errorDrawable);
                  tvLogo.postDelayed(goHomeTask, 600);
                }
              });
    }
  }

  @Override
  public void onPopError() {
    // Without an ad, home opens after a 600 ms pause through goHomeTask, that is through
    // navigateHome.
    tvLogo.postDelayed(goHomeTask, 600);
  }

  @Override
  public void onPreloadData(String appId, String appKeyOrSign) {
    this.preloadFirst = appId;
    this.preloadSecond = appKeyOrSign;
    DeviceManager.getInstance().setPreloadSecond(appKeyOrSign);
    DeviceManager.getInstance().setPreloadFirst(appId);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShort(message);
  }
}
