/*
 * A bottom sheet that shares a collection as a web link through the UMeng share SDK, to WeChat
 * chat, WeChat Moments, QQ or Qzone. Each platform button shows a toast if the matching app is not
 * installed, then, when a collection exists, calls shareCollection and the inherited
 * commonListener before closing. shareCollection builds the link from the server's share base URL
 * plus query values, each encrypted with the server key and URL-encoded. If building the link
 * throws, the bare base URL is used.
 */
package com.garrolin.apphub.ui.dialog;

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
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.community.CollectionList;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 合集分享
 */

public class ShareCollectionDialog extends BaseBottomDialog {

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.tv_zone)
    TextView tvZone;

    /**
     * When this is null, no share starts and the listener is not called; the buttons only close
     * the dialog.
     */
    private CollectionList collection;
    /**
     * Rebuilt on every shareCollection call and holds the most recent link.
     */
    private String shareUrl;

    /**
     * ShareAction and UMShareAPI are given this Activity rather than the dialog's context.
     */
    private Activity activity;

    /**
     * The listener goes into the inherited commonListener field, which onClick calls after
     * starting a share.
     */
    public ShareCollectionDialog(@NonNull Context context, CollectionList collection, Activity activity, OnCommonListener onCommonListener) {
        super(context);
        this.collection = collection;
        this.activity = activity;
        this.commonListener = onCommonListener;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Strips all whitespace, then cuts anything longer than 30 characters to its first 30 and adds
     * "...", so the result is at most 33 characters. For example, "a b\tc" becomes "abc". A null
     * input gives an empty string.
     */
    public static String abbreviate(String input) {
        String output = "";
        if (input != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(input);
            output = m.replaceAll("");

            // A result of exactly 30 characters is kept whole; 31 or more is cut.
            if (output.length() > 30) {
                output = output.substring(0, 30) + "...";
            }
        }

        return output;
    }
    /**
     * 分享连接
     * @param type 分享类型
     * @param userName 用户昵称
     * @param imgUrl 缩略图地址
     */
    public void shareCollection(SHARE_MEDIA type,String userName,String imgUrl) {
        if(collection != null) {
            try {
                // The query is built in a fixed order: postId from the list id, deviceNo only if a
                // device number is set, shareUserId only if a user id is stored, and os always.
                // Each value is encrypted with the server key and then URL-encoded.
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/posts?postId="
                        + (TextUtils.isEmpty(String.valueOf(collection.getListId())) ? "" : URLEncoder.encode(CryptoUtils.encrypt(String.valueOf(collection.getListId()),
                        ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(AppConfigManager.getInstance().getDeviceNo()) ? ""
                        : ("&deviceNo=" + URLEncoder.encode(
                        CryptoUtils.encrypt(AppConfigManager.getInstance().getDeviceNo(), ServerConfig.get().getKey()))))
                        + (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? ("&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt((UserManager.getInstance().getUserId()), ServerConfig.get().getKey()))) : "")
                        + "&os=" + URLEncoder.encode(CryptoUtils.encrypt("1",
                        ServerConfig.get().getKey()));

            } catch (Exception e) {
                // Any exception while encrypting or encoding leaves a link to the share base
                // alone, so a share still goes out.
                shareUrl = ServerConfig.get().getUrlShare();
            }
        }else {
            shareUrl = ServerConfig.get().getUrlShare();
        }
        UMWeb web = new UMWeb(shareUrl);
        // The title puts the nickname given by the caller after an @ sign.
        web.setTitle("@"+userName+" 在热文小说发布了一篇帖子，快点开来看看吧！");
        web.setThumb(new UMImage(getContext(), imgUrl));
        if(collection != null) {
            // The description is set only when a collection exists; abbreviate keeps it to at most
            // 33 characters.
            web.setDescription(abbreviate(collection.getListNotes())); //描述
        }
        // Starts the share on the chosen platform. The call returns once the share has been
        // started, not when it finishes.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(type)
                .share();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blog_share;
    }

    @OnClick({R2.id.tv_wx, R2.id.tv_circle, R2.id.tv_qq, R2.id.tv_cancel, R2.id.tv_zone})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wx) {
            // The toast only informs the user; the branch goes on to the share call either way.
            if(!WechatManager.getInstance().getWxApi().isWXAppInstalled()){
                ToastUtils.showShort("请安装微信");
            }
            if(collection!= null){
                shareCollection(SHARE_MEDIA.WEIXIN,collection.getNickName(),collection.getImgUrl());
                // The listener is told right after the share starts, before any result from the
                // platform.
                if (commonListener != null) commonListener.onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_circle) {
            if(!WechatManager.getInstance().getWxApi().isWXAppInstalled()){
                ToastUtils.showShort("请安装微信");
            }
            if(collection!= null){
                shareCollection(SHARE_MEDIA.WEIXIN_CIRCLE,collection.getNickName(),collection.getImgUrl());
                if (commonListener != null) commonListener.onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_qq) {
            // The QQ and Qzone buttons both check whether QQ is installed.
            if(!UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)){
                ToastUtils.showShort("请安装QQ");
            }
            if(collection!= null){
                shareCollection(SHARE_MEDIA.QQ,collection.getNickName(),collection.getImgUrl());
                if (commonListener != null) commonListener.onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_zone) {
            if(!UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)){
                ToastUtils.showShort("请安装QQ");
            }
            if(collection!= null){
                shareCollection(SHARE_MEDIA.QZONE,collection.getNickName(),collection.getImgUrl());
                if (commonListener != null) commonListener.onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }
}
