/*
 * Shows a bottom sheet of share targets for one shelf book and, on a tap, builds an encrypted
 * share link and hands it to the Umeng ShareAction for the chosen platform. The click handler
 * picks the platform, calls share3 and then dismisses the dialog. share3 writes the link into
 * shareUrl and builds the web card from the book's name, image and notes. The layout follows the
 * current night or day theme, and the button views and clicks are wired through the matching
 * _ViewBinding class.
 */
package com.garrolin.appuser.ui.dialog;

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
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public class ShelfShareDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.tv_zone)
    TextView tvZone;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    /**
     * Book being shared; share3 reads its id, name, image URL and notes from it.
     */
    private Shelf shelf;
    /**
     * Activity used to start the share, load the thumbnail and check installed apps.
     */
    private Activity activity;
    /**
     * Set only by the second constructor; the first one leaves it false.
     */
    private boolean shareFlag;
    /**
     * Holds the link from the latest share3 call and is rebuilt on every call.
     */
    private String shareUrl;

    public ShelfShareDialog(@NonNull Context context, Shelf shelf, Activity activity, OnCommonListener l) {
        super(context);
        this.shelf = shelf;
        this.activity = activity;
        // The listener goes into the inherited commonListener field, which the report branch of
        // onClick invokes.
        this.commonListener = l;
    }

    public ShelfShareDialog(@NonNull Context context, Shelf shelf, Activity activity, boolean shareFlag, OnCommonListener l) {
        super(context);
        this.shelf = shelf;
        this.activity = activity;
        this.commonListener = l;
        this.shareFlag = shareFlag;
    }

    /**
     * Removes all whitespace and cuts the text to 30 characters followed by "...".
     */
    public static String trimDescription(String dangerous) {
        // Null input gives an empty string instead of an exception.
        if (dangerous != null) {
            // The first alternative \s* already matches every whitespace run, so spaces, tabs and
            // line breaks all go: "a b\nc" becomes "abc".
            String p = "\\s*|\t|\r|\n";
            Pattern compile = Pattern.compile(p);
            String desc = compile.matcher(dangerous).replaceAll("");
            // The cut applies to the text after whitespace removal: 40 characters become the first
            // 30 plus "...", 33 in all, while exactly 30 stay unchanged.
            if (desc.length() > 30) {
                String descFind = desc.substring(0, 30);
                descFind += "...";
                return descFind;
            } else {
                return desc;
            }
        }
        return "";
    }

    /**
     * Builds the share link with encrypted parameters and shares it to the given platform.
     */
    public void share3(SHARE_MEDIA type) {
        if (shelf != null) {
            try {
                // Each query value is encrypted with the server key and then URL-encoded. bookId
                // comes first because it follows the "?", deviceNo and shareUserId are left out
                // when empty, and os always carries the encrypted "1".
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/share?bookId="
                        + (TextUtils.isEmpty(shelf.getBookId() + "") ?
                        "" :
                        URLEncoder.encode(CryptoUtils.encrypt(shelf.getBookId() + "", ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(AppConfigManager.getInstance().getDeviceNo()) ?
                        "" :
                        "&deviceNo=" + URLEncoder.encode(CryptoUtils.encrypt(AppConfigManager.getInstance().getDeviceNo(), ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(UserManager.getInstance().getUserId()) ?
                        "" :
                        ("&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt(UserManager.getInstance().getUserId(), ServerConfig.get().getKey()))
                        ))
                        + (
                        "&os=" + (URLEncoder.encode(CryptoUtils.encrypt("1", ServerConfig.get().getKey())))
                );
            } catch (Exception e) {
                // Any failure while encrypting or encoding falls back to the bare share base URL,
                // so a link is still shared, just without parameters.
                shareUrl = ServerConfig.get().getUrlShare();
            }
        } else {
            shareUrl = ServerConfig.get().getUrlShare();
        }
        UMWeb web = new UMWeb(shareUrl);
        // The title wraps the book name in a fixed phrase, and the description is the trimmed
        // notes, at most 33 characters.
        web.setTitle("我正在看《" + shelf.getBookName() + "》");
        web.setThumb(new UMImage(activity, shelf.getImgUrl()));
        web.setDescription(trimDescription(shelf.getNotes()));
        new ShareAction(activity).withMedia(web).setPlatform(type).share();
    }

    @Override
    public int getLayoutId() {
        // The layout is chosen from the theme flag each time the base class asks for it.
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_share_night : R.layout.user_dialog_share_day;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({
            R2.id.tv_wx,
            R2.id.tv_circle,
            R2.id.tv_qq,
            R2.id.tv_cancel,
            R2.id.tv_zone
    })
    public void onClick(View view) {
        // Each share branch shows a toast when the app is not installed but does not return.
        // share3 still runs when shelf is set, and the dialog is dismissed in every case.
        int id = view.getId();
        if (id == R.id.tv_wx) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) ToastUtils.showShort("请安装微信");
            if (shelf != null) share3(SHARE_MEDIA.WEIXIN);
            dismiss();
        } else if (id == R.id.tv_circle) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) ToastUtils.showShort("请安装微信");
            if (shelf != null) share3(SHARE_MEDIA.WEIXIN_CIRCLE);
            dismiss();
        } else if (id == R.id.tv_qq) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) ToastUtils.showShort("请安装QQ");
            if (shelf != null) share3(SHARE_MEDIA.QQ);
            dismiss();
        } else if (id == R.id.tv_zone) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) ToastUtils.showShort("请安装QQ");
            if (shelf != null) share3(SHARE_MEDIA.QZONE);
            dismiss();
        } else if (id == R.id.tv_report) {
            if (commonListener != null) commonListener.onConfirm();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
