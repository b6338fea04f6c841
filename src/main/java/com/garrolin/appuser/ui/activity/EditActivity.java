/*
 * Shows the signed-in user's profile for editing and sends each change to the presenter. Profile
 * data arrives through onUserPage, which caches the UserPage and fills the rows. onResume,
 * pull-to-refresh and onEditSucc each request the page again, so a successful edit is followed by
 * a reload. An image change is a chain: checkStoragePermission, then startMatisse, then the pick
 * branch of onActivityResult starts a UCrop crop, then the crop branch compresses with Luban,
 * uploads through UploadManager and passes the file host plus the returned url to editUserInfo.
 * The request code chosen at the start is carried through every step, and it decides whether the
 * avatar or the background changes.
 */
package com.garrolin.appuser.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.EditPresenter;
import com.garrolin.appuser.ui.contract.EditContract;
import com.garrolin.appuser.ui.dialog.GenderDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.image.engine.MatisseImageEngine;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.file.FileValidator;
import com.garrolin.libservice.helper.manager.PathManager;
import com.garrolin.libservice.helper.manager.UploadManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.CommonSelectDialog;
import com.garrolin.libservice.util.file.FilePathUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑资料
 */
@Route(path = "/user/edit")
public class EditActivity extends BasePresenterActivity<EditPresenter> implements EditContract.IView {
    @BindView(R2.id.iv_bg)
    MyImageView ivBg;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_name)
    SuperTextView tvName;
    @BindView(R2.id.tv_sex)
    SuperTextView tvSex;
    @BindView(R2.id.tv_id)
    SuperTextView tvId;
    @BindView(R2.id.tv_sign)
    SuperTextView tvSign;
    @BindView(R2.id.rl_tools)
    RelativeLayout rlTools;
    @BindView(R2.id.iv_head)
    HeaderView ivHead;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    /**
     * Each image kind has one pick code and one crop code. A pick result starts a crop with the
     * matching crop code, so the four values must stay distinct and the pairs must stay matched in
     * onActivityResult.
     */
    private static final int REQUEST_HEAD_PICK  = 1001;
    private static final int REQUEST_HEAD_CROP  = 1002;
    private static final int REQUEST_BG_PICK    = 1003;
    private static final int REQUEST_BG_CROP    = 1004;
    /**
     * String prefix for UCrop output; onActivityResult appends the picked file's name straight
     * onto it to form the crop destination path.
     */
    String cropDir = BaseApplication.getInstance().getExternalFilesDir("") + "/crop";
    /**
     * Latest picker result. Only the first entry is used, since the picker is limited to one
     * selection.
     */
    private List<String> selectedPaths;

    /**
     * Last loaded profile, null until the first onUserPage. The edit handlers check it to block
     * author accounts and to choose the values they pass on.
     */
    private UserPage userPage;

    @Override
    protected void initBase() {
        super.initBase();
        // Gives a transparent status bar with light icons over the top of this screen.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_trans)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_edit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Initialised before any upload, since the upload callbacks build the saved image URL from
        // PathManager's getFileHost().
        PathManager.getInstance().init();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // A header tap opens the avatar options; a pull-down reloads the profile.
        ivHead.setOnHeaderClickListener(this::showAvatarDialog);
        mFreshView.setOnRefreshListener(this::refreshUserInfo);
    }

    // 头像选择对话框
    private void showAvatarDialog() {
        // The two option labels and the false flag go to CommonSelectDialog, which reports the
        // tapped option's view id back to onAvatarOptionClick.
        CommonSelectDialog commonSelectDialog = new CommonSelectDialog(this,
                "\u66f4\u6362\u5934\u50cf",
                "\u66f4\u6362\u5934\u50cf\u6846",
                false,
                this::onAvatarOptionClick);
        DialogHelper.showDialog(this, commonSelectDialog);
    }

    private void onAvatarOptionClick(int optionId) {
        // tv_option starts the avatar pick unless the profile belongs to an author, who gets a
        // toast instead. tv_other opens the frame route without that check, and other ids are
        // ignored.
        if (optionId == R.id.tv_option) {
            if (userPage != null && userPage.isAuthor()) {
                ToastUtils.showShort("\u8bf7\u524d\u5f80\u4f5c\u8005\u7aef\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f");
                return;
            }
            checkStoragePermission(REQUEST_HEAD_PICK);
        } else if (optionId == R.id.tv_other) {
            ARouter.getInstance().build("/user/edit/frame").navigation();
        }
    }

    // 存储权限说明及申请
    private void checkStoragePermission(int requestCode) {
        // The Hawk key "permission_edit" is false until the user confirms the explanation dialog.
        // On confirm it is stored as true and the method calls itself, which now takes the else
        // branch to the system request. Cancel leaves the flag false, so the dialog shows again on
        // the next attempt.
        boolean isAskPermission = Hawk.get("permission_edit", false);
        if (!isAskPermission) {
            DialogHelper.showCommonDialog(this,
                    "\u5f00\u542f\u5b58\u50a8\u7a7a\u95f4\u6743\u9650",
                    "\u8f6f\u4ef6\u51fa\u4e8e\u4e0a\u4f20\u5934\u50cf\u7684\u9700\u6c42\uff0c\u9700\u8981\u5411\u60a8\u7533\u8bf7\u76f8\u5173\u6743\u9650",
                    "\u4e0d\u540c\u610f",
                    "\u540c\u610f",
                    new CommonDialog.OnCommonListener() {
                        @Override
                        public void onConfirm() {
                            Hawk.put("permission_edit", true);
                            checkStoragePermission(requestCode);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // RxPermissions emits one Boolean for both permissions together. The error handler is
            // empty, so a failed request ends silently. requestCode passes through so the picker
            // result reaches the right branch.
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> startMatisse(requestCode, granted),
                            e -> {});
        }
    }

    // 启动 Matisse 选择图片
    private void startMatisse(int requestCode, Boolean granted) throws Throwable {
        // A denied permission ends the flow with no message.
        if (!Boolean.TRUE.equals(granted)) {
            return;
        }
        // Limits the choice to one JPEG or PNG image; the result comes back to onActivityResult
        // under the given request code.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Custom)
                .imageEngine(new MatisseImageEngine())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .showSingleMediaType(true)
                .restrictOrientation(0xffffffff)
                .thumbnailScale(0.85f)
                .forResult(requestCode);
    }

    // 修改性别
    private void updateGender(int sex) {
        // Maps the dialog's view id to a sex code: tv_option sends 1, tv_other sends 2,
        // tv_option_third sends 0. The other arguments use the same null and -1 placeholders the
        // other editUserInfo calls in this screen use for fields they do not set.
        if (sex == R.id.tv_option) {
            getPresenter().editUserInfo(null, 1, null, null, null, -1);
        } else if (sex == R.id.tv_other) {
            getPresenter().editUserInfo(null, 2, null, null, null, -1);
        } else if (sex == R.id.tv_option_third) {
            getPresenter().editUserInfo(null, 0, null, null, null, -1);
        }
    }

    // 刷新用户信息
    private void refreshUserInfo(RefreshLayout refreshLayout) {
        // With no user id there is nothing to load, so the spinner is closed at once. Otherwise it
        // stays until onUserPage or onUserError finishes it.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            getPresenter().getUserPage(UserManager.getInstance().getUserId());
        } else {
            refreshLayout.finishRefresh();
        }
    }

    // 压缩并上传头像
    private void compressHeadImage(File cropFile) {
        // Writes the compressed copy into the avatar directory; ignoreBy(100) lets Luban leave
        // small files uncompressed, and the filter drops empty paths.
        Luban.with(this)
                .load(cropFile.getAbsolutePath())
                .ignoreBy(100)
                .setTargetDir(FilePathUtils.getAvatarDir())
                .filter(s1 -> !TextUtils.isEmpty(s1))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Upload starts only after compression succeeds. A compression or upload
                        // failure shows a toast, and the profile is not changed.
                        UploadManager.getInstance().upload(BaseApplication.getInstance(), 0, file,
                                new UploadManager.OnUploadListener() {
                                    @Override
                                    public void onFailure(int errorCode) {
                                        ToastUtils.showShort("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                                    }

                                    @Override
                                    public void onSuccess(int progress, String message, String url) {
                                        // The avatar URL goes in the first argument; the
                                        // background flow uses the fifth.
                                        getPresenter().editUserInfo(PathManager.getInstance().getFileHost() + url, -1, null, null, null, -1);
                                    }

                                    @Override
                                    public void onProgress(int progress, long curSize, long totalSize) {
                                    }
                                });

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("\u538b\u7f29\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                    }
                })
                .launch();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, including a cancelled crop, so nothing is uploaded in
        // that case.
        if (resultCode == RESULT_OK) {
            // 只处理自己关心的 requestCode
            if (requestCode == REQUEST_HEAD_PICK) {
                selectedPaths = Matisse.obtainPathResult(data);
                // An empty pick or a file rejected by FileValidator stops here, before any crop
                // starts.
                if (selectedPaths == null || selectedPaths.isEmpty()) {
                    return;
                }
                if (FileValidator.hasInvalidFile(selectedPaths, false)) {
                    return;
                }
                File file = new File(selectedPaths.get(0));
                String name = file.getName();
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_bar_night));
                options.setToolbarColor(ContextCompat.getColor(this, R.color.color_bar_night));
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_white));
                // Avatar crop is square, 375:375, capped at 750x750. The background branch below
                // uses 375:160 capped at 1500x640, the same ratio scaled by 4 (375×4=1500,
                // 160×4=640).
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(cropDir + name)))
                        .withAspectRatio(375, 375)
                        .withOptions(options)
                        .withMaxResultSize(750, 750)
                        .start(this, REQUEST_HEAD_CROP);

            } else if (requestCode == REQUEST_BG_PICK) {
                selectedPaths = Matisse.obtainPathResult(data);
                if (selectedPaths == null || selectedPaths.isEmpty()) {
                    return;
                }
                if (FileValidator.hasInvalidFile(selectedPaths, false)) {
                    return;
                }
                File file = new File(selectedPaths.get(0));
                String name = file.getName();
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_bar_night));
                options.setToolbarColor(ContextCompat.getColor(this, R.color.color_bar_night));
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_white));
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(cropDir + name)))
                        .withAspectRatio(375, 160)
                        .withOptions(options)
                        .withMaxResultSize(1500, 640)
                        .start(this, REQUEST_BG_CROP);

            } else if (requestCode == REQUEST_BG_CROP) {
                // Background crop result: compressed into the background directory, uploaded, and
                // the host-prefixed URL is sent as the fifth editUserInfo argument.
                Uri resultUri = UCrop.getOutput(data);
                File file = UriUtils.uri2File(resultUri);
                Luban.with(this)
                        .load(file.getAbsolutePath())
                        .ignoreBy(100)
                        .setTargetDir(FilePathUtils.getBackgroundDir())
                        .filter(s -> !TextUtils.isEmpty(s))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                UploadManager.getInstance().upload(BaseApplication.getInstance(), 0, file,
                                        new UploadManager.OnUploadListener() {
                                            @Override
                                            public void onFailure(int errorCode) {
                                                ToastUtils.showShort("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                                            }

                                            @Override
                                            public void onSuccess(int progress, String message, String url) {
                                                getPresenter().editUserInfo(null, -1, null, null, PathManager.getInstance().getFileHost() + url, -1);
                                            }

                                            @Override
                                            public void onProgress(int progress, long curSize, long totalSize) {
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("\u538b\u7f29\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                            }
                        })
                        .launch();
            } else if (requestCode == REQUEST_HEAD_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                File file = UriUtils.uri2File(resultUri);
                // Avatar crop result follows the same compress-and-upload path, in
                // compressHeadImage.
                compressHeadImage(file);

            }
        }
    }

    @OnClick({R2.id.tv_name, R2.id.tv_sex, R2.id.tv_sign,
            R2.id.iv_bg, R2.id.iv_back, R2.id.ll_content, R2.id.tv_id})
    public void onClick(View view) {
        // Name, sex and signature are blocked for author accounts with the same toast. The
        // background is not blocked.
        if (view.getId() == R.id.tv_name) {
            if (userPage != null && userPage.isAuthor()) {
                ToastUtils.showShort("\u8bf7\u524d\u5f80\u4f5c\u8005\u7aef\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f");
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/user/edit/name");
            // Passes the current nickname as the "name" extra, or "" when no profile is loaded or
            // the nickname is empty. EditNameActivity shows it as a hint.
            postcard.withString("name", userPage != null && !TextUtils.isEmpty(userPage.getNickName())
                    ?userPage.getNickName():"").navigation();
        } else if (view.getId() == R.id.tv_sex) {
            if (userPage != null && userPage.isAuthor()) {
                ToastUtils.showShort("\u8bf7\u524d\u5f80\u4f5c\u8005\u7aef\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f");
                return;
            }
            // 资料未加载时无法确定当前性别
            if (userPage == null) {
                return;
            }
            // The dialog receives the current sex value and reports the chosen option's view id to
            // updateGender.
            GenderDialog genderDialog = new GenderDialog(this, userPage.getSex(), this::updateGender);
            DialogHelper.showDialog(this, genderDialog);
        } else if (view.getId() == R.id.tv_sign) {
            if (userPage != null && userPage.isAuthor()) {
                ToastUtils.showShort("\u8bf7\u524d\u5f80\u4f5c\u8005\u7aef\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f");
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/user/edit/sign");
            // Sends the notes as the "sign" extra. Empty notes fall back to the same placeholder
            // text onUserPage shows.
            postcard.withString("sign",userPage != null && !TextUtils.isEmpty(userPage.getNotes())
                    ?userPage.getNotes():"\u8fd9\u4e2a\u4eba\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b"
            ).navigation();
        } else if (view.getId() == R.id.iv_bg) {
            checkStoragePermission(REQUEST_BG_PICK);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ll_content) {

        } else if (view.getId() == R.id.tv_id) {
            // Copies the id as shown on the row, so this works only after onUserPage has filled
            // it; an empty row copies nothing.
            String oid = tvId.getRightString();
            if (!TextUtils.isEmpty(oid)) {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", oid);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort("\u590d\u5236\u6210\u529f");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts an EventMessage with code 20 through EventBus2 whenever this screen is destroyed.
        EventBus2.post(new EventMessage<>(20));
    }

    @Override
    public void onUserPage(UserPage userPage) {
        // Stops the pull-to-refresh indicator once the page has loaded.
        mFreshView.finishRefresh();
        // Cached before the rows are set, so later click handlers see this page.
        this.userPage = userPage;
        tvName.setRightString(userPage.getNickName());
        tvSex.setRightString(userPage.getSexString());
        tvId.setRightString(userPage.getOid());
        // Empty notes show the placeholder. Notes longer than 10 characters are cut to the first
        // 10 plus "...", so a 12-character note shows 10 characters then "...". Notes of 10
        // characters or fewer show in full.
        tvSign.setRightString(TextUtils.isEmpty(userPage.getNotes())?"\u8fd9\u4e2a\u4eba\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b":userPage.getNotes().length() > 10?userPage.getNotes().substring(0, 10)+"...":userPage.getNotes());
        ivHead.setUserInfo(userPage.getImgUrl(), userPage.getFrame(), String.valueOf(userPage.getCmUserId()), false);
        // Loads the background only when a URL exists. The current drawable is the placeholder, so
        // the old image stays during the 300 ms cross-fade.
        if (!TextUtils.isEmpty(userPage.getBackground())) {
            ImageLoader.with(this).load(userPage.getBackground())
                    .placeholder(ivBg.getDrawable())
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(ivBg);
        }
    }

    @Override
    public void onEditSucc() {
        // Reloads after an edit so the rows show the saved values.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            getPresenter().getUserPage(UserManager.getInstance().getUserId());
        }
    }

    @Override
    public void onUserError() {
        // Null-checked because the view binding sets mFreshView to null on unbind.
        if (mFreshView != null) {
            mFreshView.finishRefresh();
        }
    }

    @Override
    public void onEditFailed(String message) {
        // Shows the presenter's message as a short toast.
        ToastUtils.showShort(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which also picks up changes saved in the name and signature
        // screens after they close.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            getPresenter().getUserPage(UserManager.getInstance().getUserId());
        }
    }
}
