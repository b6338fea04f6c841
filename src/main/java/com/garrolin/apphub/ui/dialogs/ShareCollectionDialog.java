/*
 * Bottom-sheet dialog that shares a community collection post to WeChat chat, WeChat Moments, QQ
 * or Qzone through the Umeng share SDK. Each share button lands in onClick, which shows a toast if
 * the target app is not installed and then calls share2 with the collection's author nickname and
 * image. share2 builds an encrypted share link from the list id, device number and user id, wraps
 * it with a title, thumbnail and trimmed description, and hands it to a ShareAction bound to the
 * host activity. The dialog is then dismissed whichever button was pressed.
 */
package com.garrolin.apphub.ui.dialogs;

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
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.CollectionList;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareCollectionDialog extends BaseBottomDialog {

    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.tv_zone)
    TextView tvZone;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    private CollectionList collection;
    private Activity activity;

    /**
     * The activity is kept separately from the context because ShareAction and UMShareAPI take an
     * Activity; the listener goes into a field inherited from BaseBottomDialog and receives
     * onConfirm after a share is started.
     */
    public ShareCollectionDialog(@NonNull Context context, CollectionList collection, Activity activity, OnCommonListener listener) {
        super(context);
        this.collection = collection;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blog_share;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDismissed() {

    }

    /**
     * Holds the link built by share2; it is reassigned on every path of each call before use, so
     * it never carries over from an earlier share.
     */
    private String shareUrl;

    // Removes all whitespace and cuts the text to 30 characters.
    public static String trimDescription(String description) {
        // Null yields an empty string; e.g. a 40-character note without whitespace returns its
        // first 30 characters plus "...", 33 characters in all, while 30 or fewer are returned
        // unchanged.
        if (description != null) {
            Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(description);
            description = m.replaceAll("");
            if (description.length() > 30) {
                return description.substring(0, 30) + "...";
            } else {
                return description;
            }
        }
        return "";
    }

    /**
     * Every query value is encrypted with the server key and then URL-encoded, since the encrypted
     * text may hold characters not allowed in a query string. Empty device number or user id parts
     * are skipped: with no user id the link ends postId=<id>&deviceNo=<device>&os=<"1">, each
     * value encrypted. Any exception while encrypting or encoding falls back to the bare share
     * base URL, as does a null collection.
     */
    public void share2(SHARE_MEDIA platform, String name, String imageUrl) {
        if (collection != null) {
            try {
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/posts?postId="
                        + (TextUtils.isEmpty(collection.getListId() + "") ? "" : URLEncoder.encode(CryptoUtils.encrypt(collection.getListId() + "", ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceNo()) ? "" : "&deviceNo=" + URLEncoder.encode(CryptoUtils.encrypt(DeviceManager.getInstance().getDeviceNo(), ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : "&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt(UserManager.getInstance().getUserId(), ServerConfig.get().getKey())))
                        + "&os=" + URLEncoder.encode(CryptoUtils.encrypt("1", ServerConfig.get().getKey()));
            } catch (Exception e) {
                shareUrl = ServerConfig.get().getUrlShare();
            }
        } else {
            shareUrl = ServerConfig.get().getUrlShare();
        }

        UMWeb web = new UMWeb(shareUrl);
        // The title puts the given name after an at sign; the thumbnail is loaded from imageUrl,
        // and a description is set only when there is a collection.
        web.setTitle("@" + name + " 在热文小说发布了一篇帖子，快点开来看看吧！");
        web.setThumb(new UMImage(getContext(), imageUrl));
        if (collection != null) {
            web.setDescription(trimDescription(collection.getListNotes()));
        }
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .share();
    }

    /**
     * The annotation uses R2 ids, which are constants usable in annotations, while the body
     * compares against R ids at run time. Each share branch shows a toast when the app is missing,
     * then shares and calls onConfirm only when collection is non-null; the tv_zone branch tests
     * for the QQ app as tv_qq does, and every branch ends in dismiss().
     */
    @OnClick({R2.id.tv_wx, R2.id.tv_circle, R2.id.tv_cancel, R2.id.tv_zone, R2.id.tv_qq})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wx) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (collection != null) {
                share2(SHARE_MEDIA.WEIXIN, collection.getNickName(), collection.getImgUrl());
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            dismiss();
        } else if (v.getId() == R.id.tv_circle) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (collection != null) {
                share2(SHARE_MEDIA.WEIXIN_CIRCLE, collection.getNickName(), collection.getImgUrl());
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            dismiss();
        } else if (v.getId() == R.id.tv_qq) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (collection != null) {
                share2(SHARE_MEDIA.QQ, collection.getNickName(), collection.getImgUrl());
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            dismiss();
        } else if (v.getId() == R.id.tv_zone) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (collection != null) {
                share2(SHARE_MEDIA.QZONE, collection.getNickName(), collection.getImgUrl());
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
