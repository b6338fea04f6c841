/*
 * Screen that shows the app version, opens web pages for the agreements and community rules, and
 * offers an app update. On start, checkUpdate asks the presenter for update info, and the answer
 * comes back through onUpdate, which stores it and marks whether a newer version exists. Tapping
 * the update row reuses that stored info to open an update dialog whose confirm runs
 * installUpdate. installUpdate makes sure package installs are permitted, then downloadApk
 * installs a cached APK or downloads one while pushing progress into the dialog. onActivityResult
 * resumes the download after the install-permission screen returns.
 */
package com.garrolin.appuser.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.AboutPresenter;
import com.garrolin.appuser.ui.contract.AboutContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.component.dialog.UpdateDialog;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.AppUpdateHelper;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.server.entity.common.UpdateInfo;

import java.io.File;

/**
 * <p>
 * 描述：关于我们
 */
@Route(path = "/user/about")
public class AboutActivity extends BasePresenterActivity<AboutPresenter> implements AboutContract.IView {
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    @BindView(R2.id.tv_privacy)
    SuperTextView tvPrivacy;
    @BindView(R2.id.tv_private)
    SuperTextView tvPrivate;
    @BindView(R2.id.tv_community)
    SuperTextView tvCommunity;
    @BindView(R2.id.tv_update)
    SuperTextView tvUpdate;
    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.iv_dot)
    ImageView ivDot;

    /**
     * Created on the first update tap and reused on later taps; cleared after a download error so
     * the next tap builds a new one.
     */
    private UpdateDialog updateDialog;
    /**
     * Request code passed to the install-permission screen and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_INSTALL = 1001;
    /**
     * Set by onUpdate; stays null until the update check answers, and until then taps on the
     * update row do nothing.
     */
    private UpdateInfo updateInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_about;
    }


    @Override
    protected void initData() {
        super.initData();
        // Starts the update check; its answer arrives later through onUpdate.
        getPresenter().checkUpdate();
    }

    @Override
    protected void initView() {
        tvVersion.setText(BaseApplication.getInstance().getVersionName());
    }

    @OnClick({R2.id.tv_privacy, R2.id.tv_private, R2.id.tv_community, R2.id.tv_update})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_privacy) {
            //隐私协议
            ARouter.getInstance().build("/service/web")
                    .withString("url", (AppConfigManager.getInstance().isMainChannel() || AppConfigManager.getInstance().isSubChannel()) ?
                            "https://api.novel.example/app-fiction/notice?pageView=app_yinsi" : "https://api.novel.example/app-fiction/notice?pageView=app_yinsi")
                    .navigation();
        } else if (i == R.id.tv_private) {
            //用户协议
            ARouter.getInstance().build("/service/web")
                    .withString("url", (AppConfigManager.getInstance().isMainChannel() || AppConfigManager.getInstance().isSubChannel()) ?
                            "https://api.novel.example/app-fiction/notice?pageView=app_yonghu" : "https://api.novel.example/app-fiction/notice?pageView=app_yonghu")
                    .navigation();
        } else if (i == R.id.tv_community) {
            //社区规范
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/specification/posts")
                    .navigation();
        } else if (i == R.id.tv_update) {
            // There is nothing to offer until the check has returned a non-empty version string.
            if (updateInfo == null || TextUtils.isEmpty(updateInfo.getVersion())) {
                return;
            }
            String versionName = AppUpdateHelper.getVersionName(AboutActivity.this);
            // Uses the same comparison as onUpdate, where -1 is the case shown as a newer version
            // being available, so only that result opens the dialog.
            int value = AppUpdateHelper.compareVersion(versionName, updateInfo.getVersion());
            if (value == -1) {
                if (updateDialog == null) {
                    updateDialog = new UpdateDialog(this, updateInfo, new BaseCenterDialog.OnCommonListener() {

                        @Override
                        public void onConfirm() {
                            installUpdate(updateInfo);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                DialogHelper.showDialog(this, false, updateDialog, new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {

                    }
                });

            }
        }
    }

    @Override
    public void onUpdate(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        // An empty version string is shown the same way as being up to date, with the dot hidden.
        if (!TextUtils.isEmpty(updateInfo.getVersion())) {
            String versionName = AppUpdateHelper.getVersionName(AboutActivity.this);
            int value = AppUpdateHelper.compareVersion(versionName, updateInfo.getVersion());
            if (value == -1) {
                ivDot.setVisibility(View.VISIBLE);
                tvState.setText("有新版本可用");
            } else {
                ivDot.setVisibility(View.GONE);
                tvState.setText("已是最新版本");
            }
        } else {
            ivDot.setVisibility(View.GONE);
            tvState.setText("已是最新版本");
        }
    }

    private void downloadApk(UpdateInfo updateInfo) {
        if (updateInfo != null) {
            // The file name includes the version, so an APK already saved for this version is
            // installed directly instead of being fetched again.
            File file = new File(BaseApplication.getContext().getExternalFilesDir("") + "/apk", "热文小说_v_" + updateInfo.getVersion() + ".apk");
            if (file.exists()) {
                AppUpdateHelper.installApk(this, file.getPath());
            } else {
                DownloadManager.getInstance().download(updateInfo.getPath(), updateInfo.getVersion(), new DownloadManager.OnDownLoadListener() {

                    @Override
                    public void onFinish() {
                        AppUpdateHelper.installApk(AboutActivity.this, file.getPath());
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress can arrive off the main thread, so the dialog update is posted
                        // to the UI thread.
                        runOnUiThread(() -> updateProgress(progress));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        runOnUiThread(() -> {
                            if (updateDialog != null) {
                                updateDialog.dismiss();
                                // Clearing the field makes the next update tap create a new dialog
                                // instead of reusing the dismissed one.
                                updateDialog = null;
                            }
                            Toast.makeText(AboutActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            }
        }
    }

    private void updateProgress(int progress) {
        if (updateDialog != null) {
            updateDialog.setProgress(progress);
        }
    }

    /**
     * 安装更新
     */
    private void installUpdate(UpdateInfo updateInfo) {
        // From Android 8.0 the user must allow this app to install packages; if that is not yet
        // allowed, the settings screen is opened and the download waits for onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                downloadApk(updateInfo);
            } else {
                AppUpdateHelper.requestInstallPermission(this, REQUEST_CODE_INSTALL);
            }
        } else {
            // Versions before Android 8.0 need no such permission, so the download starts at once.
            downloadApk(updateInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download resumes only if the permission was granted while the settings screen was
        // open; otherwise nothing is started.
        if (requestCode == REQUEST_CODE_INSTALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().canRequestPackageInstalls()) {
            // Uses the updateInfo that onUpdate stored earlier.
            downloadApk(updateInfo);
        }
    }

}
