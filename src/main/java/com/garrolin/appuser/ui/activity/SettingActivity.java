/*
 * Shows the user settings screen and applies each choice right away. On creation it fills the rows
 * from the login, cache, push and theme singletons. A single click handler tells views apart by id
 * and either toggles a flag, opens a routed screen, or asks for confirmation in a bottom dialog.
 * Cache clearing deletes files on the io scheduler and reports back on the main thread, and only
 * the whole-cache path recomputes the size shown on screen. Logout is requested from the
 * presenter, which answers through onLogout or onLogoutError from the contract view interface.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.SettingPresenter;
import com.garrolin.appuser.ui.contract.SettingContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.exceptions.ServerException;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.ActivityStack;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.util.file.FileSizeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this router path, so other code opens it through ARouter by path string rather
 * than by class.
 */
@Route(path = "/user/settings")
public class SettingActivity extends BasePresenterActivity<SettingPresenter> implements SettingContract.IView {
    /**
     * These fields are filled in by the generated binding when the layout is bound, stay null
     * before that, and are set back to null on unbind.
     */
    @BindView(R2.id.tv_purchase)
    SuperTextView tvPurchase;
    @BindView(R2.id.tv_about)
    SuperTextView tvAbout;
    @BindView(R2.id.tv_clear)
    SuperTextView tvClear;
    @BindView(R2.id.tv_out)
    TextView tvOut;
    @BindView(R2.id.iv_push)
    ImageView ivPush;
    @BindView(R2.id.rl_push)
    RelativeLayout rl_push;
    @BindView(R2.id.tv_follow)
    SuperTextView tvFollow;
    @BindView(R2.id.tv_young)
    SuperTextView tvYoung;
    @BindView(R2.id.iv_follow)
    ImageView ivFollow;
    @BindView(R2.id.rl_follow)
    RelativeLayout rlFollow;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initView() {
        // The logout row is shown only to a logged-in user, and this visibility is set once here,
        // not refreshed on resume.
        tvOut.setVisibility(AccountIdManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // The displayed size is the sum of the primary and secondary folders only, so the listen
        // and manga folders, which are cleared separately, are not counted.
        long cacheSize = FileSizeUtils.getFolderSize(new File(AppCachePaths.PRIMARY_CACHE_PATH)) + FileSizeUtils.getFolderSize(new File(AppCachePaths.SECONDARY_CACHE_PATH));
        tvClear.setRightString(FileSizeUtils.formatSize(cacheSize));
        ivPush.setSelected(AppConfigManager.getInstance().isPushEnabled());
        ivFollow.setSelected(ThemeManager.getInstance().isFollowSystem());
        // The night flag picks which selector drawable is used, and the selected state set just
        // above picks which state of that selector is shown.
        ivFollow.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.switch_selector_night : R.drawable.switch_selector);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This label is refreshed on every resume, so it reflects any change made on the screen
        // reached through the young route below.
        tvYoung.setRightString(ThemeManager.getInstance().isRestricted() ? "已开启" : "未开启");
    }

    @OnClick({R2.id.tv_purchase, R2.id.tv_about, R2.id.tv_clear, R2.id.tv_out, R2.id.tv_clear_listen, R2.id.tv_clear_manga, R2.id.tv_prefer, R2.id.tv_push, R2.id.iv_push, R2.id.iv_follow, R2.id.tv_young})
    public void onClick(View view) {
        int i = view.getId();
        // The push label and its switch image both flip the same flag, and the image then reads
        // the flag back instead of using the value just computed.
        if (i == R.id.tv_push || i == R.id.iv_push) {
            AppConfigManager.getInstance().setPushEnabled(!AppConfigManager.getInstance().isPushEnabled());
            ivPush.setSelected(AppConfigManager.getInstance().isPushEnabled());
        } else if (i == R.id.tv_purchase) {
            ARouter.getInstance().build("/read/purchase").navigation();
        } else if (i == R.id.tv_about) {
            ARouter.getInstance().build("/user/about").navigation();
        } else if (i == R.id.tv_clear) {
            // Clearing everything asks first: only confirm starts clearAllCache, and cancel leaves
            // the files alone.
            DialogHelper.showDialog(this, new CommonBottomDialog(
                    this,
                    "清除缓存不会影响你的阅读记录和账户信息",
                    "清理缓存", "取消",
                    new BaseBottomDialog.OnCommonListener() {
                        @Override
                        public void onConfirm() {
                            clearAllCache();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
        } else if (i == R.id.tv_out) {
            // While restricted mode is on, logout is not offered and the user is sent to the
            // restricted-mode screen instead of the confirmation dialog.
            if (ThemeManager.getInstance().isRestricted()) {
                ARouter.getInstance()
                        .build("/service/young")
                        .navigation();
            } else {
                DialogHelper.showDialog(this, new CommonBottomDialog(
                        this,
                        "退出登录不会清除历史数据，下次依然可以用本账号登录",
                        "退出登录", "取消",
                        new BaseBottomDialog.OnCommonListener() {
                            @Override
                            public void onConfirm() {
                                // The presenter reports the result back through onLogout or
                                // onLogoutError.
                                getPresenter().logout();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }));
            }
        } else if (i == R.id.tv_clear_listen) {
            // The listen and manga clears run without confirmation and do not update the size
            // shown on tvClear.
            clearListenCache();
        } else if (i == R.id.tv_clear_manga) {
            clearMangaCache();
        } else if (i == R.id.tv_prefer) {
            ARouter.getInstance().build("/user/prefer").navigation();
        } else if (i == R.id.iv_follow) {
            // Flips whether the theme follows the system, then shows the stored value on the
            // switch image.
            ThemeManager.getInstance().setFollowSystem(!ThemeManager.getInstance().isFollowSystem());
            ivFollow.setSelected(ThemeManager.getInstance().isFollowSystem());
        } else if (i == R.id.tv_young) {
            ARouter.getInstance()
                    .build("/service/young")
                    .navigation();
        }
    }

    @Override
    public void onLogout() {
        // Local account state is cleared first, whichever way the screen is left afterwards.
        AccountIdManager.getInstance().logout();
        // The null check runs first so startsWith is never called on a missing device number. A
        // number starting with eight zeros opens the welcome route and finishes every stacked
        // activity once it arrives. Any other number finishes only this screen and posts two
        // events, with codes 6 and 41, on the default EventBus.
        if (AppConfigManager.getInstance().getDeviceNo() != null && AppConfigManager.getInstance().getDeviceNo().startsWith("00000000")) {
            ARouter.getInstance().build("/service/welcome").navigation(this, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStack.getInstance().finishAll();
                }
            });
        } else {
            finish();
            EventBus.getDefault().post(new EventMessage<>(6));
            EventBus.getDefault().post(new EventMessage<>(41));
        }
    }

    @Override
    public void onLogoutError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
        if (e instanceof ServerException && ((ServerException) e).getResponseCode() == 512) {
            finish();
        }
    }

    /**
     * 清除全部缓存
     */
    private void clearAllCache() {
        // Each path is emptied on the io thread. reduce ANDs the per-folder results, starting from
        // true, so results (true, false) give false, and the success toast needs both folders
        // emptied. An exception in either deletion goes to the error consumer instead.
        Observable.just(
                AppCachePaths.PRIMARY_CACHE_PATH,
                AppCachePaths.SECONDARY_CACHE_PATH
        ).map(FileUtils::deleteAllInDir)
                .reduce(true, (a, b) -> a && b)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCacheCleared, throwable -> ToastUtils.showShort("清除缓存失败！"));
    }

    /**
     * 清理听书
     */
    private void clearListenCache() {
        // A single path yields a single boolean, so no reduce is needed, and that boolean picks
        // the toast text.
        Observable.just(
                AppCachePaths.LISTEN_CACHE_PATH
        ).map(FileUtils::deleteAllInDir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> ToastUtils.showShort(aBoolean ? "清除缓存成功！" : "清除缓存失败！"), throwable -> ToastUtils.showShort("清除缓存失败！"));
    }

    /**
     * 清理漫画
     */
    private void clearMangaCache() {
        Observable.just(
                AppCachePaths.MANGA_CACHE_PATH
        ).map(FileUtils::deleteAllInDir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> ToastUtils.showShort(aBoolean ? "清除缓存成功！" : "清除缓存失败！"), throwable -> ToastUtils.showShort("清除缓存失败！"));
    }

    /**
     * Runs on the main thread after both deletions and measures the folders again, so the row
     * shows what is left even after a partial failure.
     */
    private void onCacheCleared(Boolean isDelete) throws Throwable {
        long cacheSize = FileSizeUtils.getFolderSize(new File(AppCachePaths.PRIMARY_CACHE_PATH)) + FileSizeUtils.getFolderSize(new File(AppCachePaths.SECONDARY_CACHE_PATH));
        tvClear.setRightString(FileSizeUtils.formatSize(cacheSize));
        ToastUtils.showShort(isDelete ? "清除缓存成功！" : "清除缓存失败！");
    }
}
