/*
 * Shares one shelf book to WeChat, WeChat Moments, QQ or QZone through the UMeng share SDK. Each
 * platform branch of onClick calls shareBook with the matching SHARE_MEDIA and then dismisses the
 * dialog. shareBook builds a link from encrypted book, device and user identifiers and sends a web
 * card titled with the book name, using its cover as thumbnail and a shortened version of its
 * notes as description. The layout is chosen from the current night or day theme.
 */
package com.garrolin.appuser.userinterfaces.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShelfShareDialog extends BaseBottomDialog {
    private Activity activity;
    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.tv_zone)
    TextView tvZone;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    private Shelf shelf;
    private String shareUrl;
    private boolean reportEnabled;

    /**
     * Leaves reportEnabled false; the other constructor sets it explicitly.
     */
    public  ShelfShareDialog(@NonNull Context context, Shelf shelf, Activity activity, OnCommonListener listener) {
        super(context);
        this.shelf = shelf;
        this.activity = activity;
        this.listener = listener;
    }

    public ShelfShareDialog(@NonNull Context context, Shelf shelf, Activity activity, boolean reportEnabled, OnCommonListener listener) {
        super(context);
        this.shelf = shelf;
        this.activity = activity;
        this.listener = listener;
        this.reportEnabled = reportEnabled;
    }

    /**
     * Strips every whitespace character, then caps the result at 30 characters plus an ellipsis;
     * for example a 40-character note with 5 spaces becomes 35 characters and is cut to the first
     * 30 followed by "...". Null yields an empty string.
     */
    public static String summarize(String message) {
        String summary = "";
        if (message != null) {
            // The \s* alternative already covers tab, CR and LF, and its empty matches replace
            // nothing, so the net effect is removing all whitespace.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = p.matcher(message);
            summary= matcher.replaceAll("");
            if (summary.length()>30){
                return  summary.substring(0,30)+"...";
            }else {
                return summary;
            }

        }
        return summary;
    }

    public void shareBook(SHARE_MEDIA shareMedia) {
        if (shelf != null) {
            try {
                // Each identifier is encrypted with the server key and then URL-encoded; bookId is
                // always present, deviceNo and shareUserId are appended only when non-empty, and
                // os always carries an encrypted 1.
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/share?bookId=" + (TextUtils.isEmpty(String.valueOf(shelf.getBookId())) ? "" : URLEncoder.encode(CryptoUtils.encrypt(String.valueOf(shelf.getBookId()), ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceNo()) ? "" : "&deviceNo=" + URLEncoder.encode(CryptoUtils.encrypt(DeviceManager.getInstance().getDeviceNo(), ServerConfig.get().getKey())))
                        + (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt(UserManager.getInstance().getUserId(), ServerConfig.get().getKey())) : "")
                        + "&os="+URLEncoder.encode(CryptoUtils.encrypt(1 + "", ServerConfig.get().getKey()))
                ;
            }catch (Exception e){
                // Any exception while encrypting or encoding falls back to the bare share base URL
                // with no parameters.
                shareUrl = ServerConfig.get().getUrlShare();
            }
        }else{
            shareUrl = ServerConfig.get().getUrlShare();
        }
        UMWeb web = new UMWeb(shareUrl);

        web.setTitle("我正在看《"+shelf.getBookName()+"》");
        web.setThumb(new UMImage(activity,  shelf.getImgUrl()));
        web.setDescription(summarize(shelf.getNotes()));
        // The share is launched from the activity passed to the constructor, not from the dialog's
        // context.
        new ShareAction(activity).withMedia(web).setPlatform(shareMedia).share();

    }

    /**
     * Views and clicks are wired by the BindView and OnClick annotations, so this hook and the two
     * like it below have no work.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // Picks the night or day variant of the share layout from the current theme.
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_share_night : R.layout.user_dialog_share_day;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R2.id.tv_wx, R2.id.tv_circle, R2.id.tv_qq, R2.id.tv_cancel, R2.id.tv_zone})
    public void onClick(View view) {
        // Each platform branch shows an install prompt when the app is missing, shares only when a
        // shelf was given, and always dismisses the dialog.
        int id = view.getId();
        if (id == R.id.tv_wx) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (shelf != null) {
                shareBook(SHARE_MEDIA.WEIXIN);
            }
            dismiss();
        } else if (id == R.id.tv_circle) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (shelf != null) {
                shareBook(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            dismiss();
        } else if (id == R.id.tv_qq) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (shelf != null) {
                shareBook(SHARE_MEDIA.QQ);
            }
            dismiss();
        } else if (id == R.id.tv_zone) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (shelf != null) {
                shareBook(SHARE_MEDIA.QZONE);
            }
            dismiss();
        } else if (id == R.id.tv_report) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
