/*
 * Bottom-sheet dialog that shares one blog post to WeChat chat, WeChat Moments, QQ or QQ Zone
 * through the Umeng share API. Each platform button calls shareBlog with the post author's name
 * and avatar, fires the listener's onConfirm, and dismisses; cancel only dismisses. shareBlog
 * builds a link to the post's entrance page in which the post id, device number, user id and an os
 * value are each encrypted with the server key and URL-encoded. If encryption or encoding throws,
 * or there is no post, it shares the bare base URL instead. The shared web card gets a title, a
 * thumbnail and, for a post, a description shortened by summarize.
 */
package com.garrolin.libservice.ui.dialog;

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
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.Blog;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareBlogDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.tv_zone)
    TextView tvZone;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    /**
     * May be null; then the platform buttons only dismiss, and shareBlog shares the base URL
     * without a description.
     */
    private Blog blog;
    private Activity activity;
    /**
     * Rebuilt on every shareBlog call and used only within that call.
     */
    private String shareUrl;

    /**
     * listener is stored in commonListener, a field of the base dialog, and may be null.
     */
    public ShareBlogDialog(@NonNull Context context, Blog blog, Activity activity, OnCommonListener listener) {
        super(context);
        this.blog = blog;
        this.activity = activity;
        this.commonListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blog_share;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * 去掉空白字符，超过30个字符时截断并追加省略号
     */
    public static String summarize(String declaration) {
        // A null input yields "", so the description passed to setDescription is never null from
        // here.
        if (declaration == null) return "";
        // \s* already covers tabs and line breaks, so every whitespace character is removed, e.g.
        // "a b\n c" becomes "abc".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(declaration);
        declaration = m.replaceAll("");
        // Length is counted after whitespace removal; e.g. a 35-char result keeps its first 30
        // chars and ends up 33 long with "...".
        if (declaration.length() > 30) {
            declaration = declaration.substring(0, 30) + "...";
        }
        return declaration;
    }

    /**
     * 分享帖子
     */
    public void shareBlog(SHARE_MEDIA shareMedia, String nickName, String image) {
        if (blog != null) {
            try {
                // An empty device number or user id drops that whole "&name=value" pair, e.g. with
                // no user id the link ends with postId, deviceNo and os. The post id and os values
                // are always included.
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/posts?postId="
                        +
                        (TextUtils.isEmpty(String.valueOf(blog.getPostId())) ? "" : URLEncoder.encode(CryptoUtils.encrypt(String.valueOf(blog.getPostId()), ServerConfig.get().getKey())))
                        +
                        (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceNo()) ? "" : "&deviceNo=" + URLEncoder.encode(CryptoUtils.encrypt(DeviceManager.getInstance().getDeviceNo(), ServerConfig.get().getKey())))
                        +
                        (TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : "&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt(UserManager.getInstance().getUserId(), ServerConfig.get().getKey())))
                        + "&os=" + URLEncoder.encode(CryptoUtils.encrypt("1", ServerConfig.get().getKey()));
            } catch (Exception e) {
                // Any failure while encrypting or encoding falls back to the base share URL, so
                // the share still goes out.
                shareUrl = ServerConfig.get().getUrlShare();
            }
        } else {
            shareUrl = ServerConfig.get().getUrlShare();
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("@" + nickName + " 在热文小说发布了一篇帖子，快点开来看看吧！");
        web.setThumb(new UMImage(getContext(), image));
        if (blog != null)
            web.setDescription(summarize(blog.getPostContent()));
        // The share is launched from the Activity given to the constructor, not from the dialog's
        // context.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(shareMedia)
                .share();
    }

    @OnClick({R2.id.tv_wx, R2.id.tv_circle, R2.id.tv_qq, R2.id.tv_cancel, R2.id.tv_zone})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_wx) {
            // The install check only shows a toast; it does not stop the share below.
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (blog != null) {
                shareBlog(SHARE_MEDIA.WEIXIN, blog.getNickName(), blog.getUserImgUrl());
                // onConfirm fires right after the share is launched, not when it completes.
                if (commonListener != null) {
                    commonListener.onConfirm();
                }
            }
            dismiss();
        } else if (id == R.id.tv_circle) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (blog != null) {
                shareBlog(SHARE_MEDIA.WEIXIN_CIRCLE, blog.getNickName(), blog.getUserImgUrl());
                if (commonListener != null) {
                    commonListener.onConfirm();
                }
            }
            dismiss();
        } else if (id == R.id.tv_qq) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (blog != null) {
                shareBlog(SHARE_MEDIA.QQ, blog.getNickName(), blog.getUserImgUrl());
                if (commonListener != null) {
                    commonListener.onConfirm();
                }
            }
            dismiss();
        } else if (id == R.id.tv_zone) {
            // The zone button performs the same QQ install check as the QQ button.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (blog != null) {
                shareBlog(SHARE_MEDIA.QZONE, blog.getNickName(), blog.getUserImgUrl());
                if (commonListener != null) {
                    commonListener.onConfirm();
                }
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

}
