/*
 * Shows a bottom sheet for sharing a novel to WeChat, WeChat Moments, QQ or Qzone through the
 * UMeng share library, with report and cancel actions. The layout follows the app's night setting,
 * and initView hides the report action when the dialog was built with hideReport set. Each share
 * tap checks whether the target app is installed, which only shows a toast, then calls share2 when
 * a novel is present and dismisses the dialog. share2 builds a link whose query values are
 * encrypted with the server key and URL-encoded, falling back to the bare share address if that
 * fails. It then sends the link with the novel's title, cover and shortened description.
 */
package com.garrolin.appread.ui.dialog;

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
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.WechatManager;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareNovelDialog extends BaseBottomDialog {

    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.tv_zone)
    TextView tvZone;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    /**
     * Host activity passed to the install check, the thumbnail image and the share action.
     */
    private Activity activity;
    private NovelDetail novelDetail;
    private String shareUrl;

    /**
     * Left false by the shorter constructor, so the report action stays visible there.
     */
    private boolean hideReport;


    public ShareNovelDialog(@NonNull Context context, NovelDetail novelDetail, Activity activity, OnCommonListener listener) {
        super(context);
        this.novelDetail = novelDetail;
        this.activity = activity;
        // The inherited commonListener receives onConfirm when report is tapped.
        this.commonListener = listener;
    }

    public ShareNovelDialog(@NonNull Context context, NovelDetail novelDetail, Activity activity, boolean hideReport, OnCommonListener listener) {
        super(context);
        this.novelDetail = novelDetail;
        this.activity = activity;
        this.commonListener = listener;
        this.hideReport = hideReport;
    }

    @Override
    public int getLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.read_dialog_share_night : R.layout.read_dialog_share_day;
    }

    /**
     * Removes every whitespace character, then caps the text at 30 characters plus an ellipsis.
     * For example "A good\nstory" becomes "Agoodstory", a 31-character result keeps its first 30
     * and gains "...", a result of exactly 30 is returned unchanged, and null gives an empty
     * string.
     */
    public static String formatDescription(String description) {
        if (description != null) {
            Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(description);
            String result =  m.replaceAll("");
            if (result.length() > 30) {
                return result.substring(0, 30)+"...";
            } else {
                return result;
            }
        } else {
            return "";
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        if (hideReport) {
            tvReport.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.tv_wx, R2.id.tv_circle, R2.id.tv_qq, R2.id.tv_zone, R2.id.tv_cancel, R2.id.tv_report})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_wx) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                // The toast does not stop the flow: the share is still attempted and the dialog
                // still closes.
                ToastUtils.showShort("请安装微信");
            }
            if (novelDetail != null) {
                share2(SHARE_MEDIA.WEIXIN);
            }
            dismiss();
        } else if (id == R.id.tv_circle) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");
            }
            if (novelDetail != null) {
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            dismiss();
        } else if (id == R.id.tv_qq) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (novelDetail != null) {
                share2(SHARE_MEDIA.QQ);
            }
            dismiss();
        } else if (id == R.id.tv_zone) {
            // Qzone sharing checks for the QQ app, the same as the QQ option.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (novelDetail != null) {
                share2(SHARE_MEDIA.QZONE);
            }
            dismiss();
        } else if (id == R.id.tv_report) {
            if (commonListener != null) {
                commonListener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void share2(SHARE_MEDIA platform) {
        if (novelDetail != null) {
            try {
                // The book id is always the first query value, so it has no leading ampersand.
                // Device number and user id are appended only when non-empty, and the os value is
                // always the string "1". Each value is encrypted with the server key and then
                // URL-encoded.
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/share?bookId="
                        + (TextUtils.isEmpty(String.valueOf(novelDetail.getBookId())) ? "" : URLEncoder.encode(CryptoUtils.encrypt(String.valueOf(novelDetail.getBookId()), ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(AppConfigManager.getInstance().getDeviceNo()) ? "" : "&deviceNo=" + URLEncoder.encode(CryptoUtils.encrypt(AppConfigManager.getInstance().getDeviceNo(), ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : "&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt(UserManager.getInstance().getUserId(), ServerConfig.get().getKey())))
                        + "&os=" + URLEncoder.encode(CryptoUtils.encrypt("1", ServerConfig.get().getKey()));
            } catch (Exception e) {
                // Any exception while encrypting or encoding leaves the share link as the bare
                // share address with no query.
                shareUrl = ServerConfig.get().getUrlShare();
            }
        } else {
            shareUrl = ServerConfig.get().getUrlShare();
        }
        // The web card carries a title built from the book name, the cover as thumbnail and the
        // description shortened by formatDescription.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("我正在看《" + novelDetail.getBookName() + "》");//标题
        UMImage thumb = new UMImage(activity, novelDetail.getImgUrl());
        web.setThumb(thumb);
        web.setDescription(formatDescription(novelDetail.getNotes()));
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .share();
    }
}
