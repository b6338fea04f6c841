/*
 * Bottom-sheet share menu for a book. It builds a share link for the current NovelDetail and hands
 * it, with the title, cover and a short description, to the social-share library for the chosen
 * platform. A report entry calls the inherited commonListener.onConfirm, and the second
 * constructor can hide it. onClick picks the platform from the tapped view, runs shareNovel and
 * then dismisses. Each query value in the link is encrypted with ServerConfig's key and then
 * URL-encoded.
 */
package com.garrolin.appread.userinterfaces.dialogs;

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
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;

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

    private NovelDetail novelDetail;
    private Activity activity;
    /**
     * Read only in initView. The four-argument constructor leaves it false, so the report entry
     * stays visible.
     */
    private boolean hideReport;
    /**
     * Rebuilt on every shareNovel call; it holds the most recently built link.
     */
    private String shareUrl;

    public ShareNovelDialog(@NonNull Context context, NovelDetail novelDetail, Activity activity, OnCommonListener commonListener) {
        super(context);
        this.novelDetail = novelDetail;
        this.activity = activity;
        this.commonListener = commonListener;
    }

    public ShareNovelDialog(@NonNull Context context, NovelDetail novelDetail, Activity activity, boolean hideReport, OnCommonListener commonListener) {
        super(context);
        this.novelDetail = novelDetail;
        this.activity = activity;
        this.commonListener = commonListener;
        this.hideReport = hideReport;
    }

    @Override
    public int getLayoutId() {
        // Follows ThemeManager's night flag to choose between the night and day layouts.
        return ThemeManager.getInstance().isNight() ? R.layout.read_dialog_share_night : R.layout.read_dialog_share_day;
    }

    /**
     * Returns an empty string for null notes. The pattern removes every whitespace character; its
     * empty matches replace nothing. If more than 30 characters remain, it keeps the first 30 and
     * appends "...". For example, 35 characters become 33, while exactly 30 stay unchanged.
     */
    public static String summarizeNotes(String notes) {

        String notesResult = "";
        if (notes != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(notes);
            notesResult = m.replaceAll("");

            if (notesResult.length() > 30) {
                notesResult = notesResult.substring(0, 30) + "...";
            }

        }
        return notesResult;
    }

    public void shareNovel(SHARE_MEDIA shareMedia) {
        if (novelDetail != null) {
            try {
                // The link is the share base plus /entrance/share?bookId=<enc>, then
                // &deviceNo=<enc> and &shareUserId=<enc> only when those values are non-empty,
                // then &os=<enc> of "1". Here enc means encrypting with ServerConfig's key and
                // then URL-encoding.
                shareUrl = ServerConfig.get().getUrlShare() + "/entrance/share?bookId=" + (TextUtils.isEmpty(String.valueOf(novelDetail.getBookId())) ? ""
                        : URLEncoder.encode(CryptoUtils.encrypt(String.valueOf(novelDetail.getBookId()), ServerConfig.get().getKey())))
                        + (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceNo()) ? ""
                        : "&deviceNo=" + URLEncoder.encode(CryptoUtils.encrypt(DeviceManager.getInstance().getDeviceNo(), ServerConfig.get().getKey())))
                        + (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "&shareUserId=" + URLEncoder.encode(CryptoUtils.encrypt(UserManager.getInstance().getUserId(), ServerConfig.get().getKey()))
                        : "")
                + "&os="
                + URLEncoder.encode(CryptoUtils.encrypt("1", ServerConfig.get().getKey()));
            } catch (Exception e) {
                // Any exception while encrypting or encoding falls back to the bare share base
                // URL, with no book parameters.
                shareUrl = ServerConfig.get().getUrlShare();
            }
        } else {
            shareUrl = ServerConfig.get().getUrlShare();
        }
        // The web card uses whichever URL was chosen above.
        UMWeb url = new UMWeb(shareUrl);
        url.setTitle("我正在看《" + novelDetail.getBookName() + "》");
        url.setThumb(new UMImage(activity, novelDetail.getImgUrl()));
        // The description is the book notes with whitespace stripped, cut to 30 characters plus an
        // ellipsis.
        url.setDescription(summarizeNotes(novelDetail.getNotes()));


        // Hands the card to the share library for the given platform, launched from the activity
        // passed to the constructor.
        new ShareAction(activity).withMedia(url).setPlatform(shareMedia).share();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(){
        // With hideReport set, the report entry is taken out of the layout entirely, rather than
        // just made invisible.
        if (hideReport)
            tvReport.setVisibility(View.GONE);
    }

    @OnClick({R2.id.tv_wx, R2.id.tv_circle, R2.id.tv_qq, R2.id.tv_cancel, R2.id.tv_zone, R2.id.tv_report})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_wx) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");

            }
            // Sharing is skipped without a NovelDetail, but the dialog still closes.
            if (novelDetail != null)
                shareNovel(SHARE_MEDIA.WEIXIN);
            dismiss();
        } else if (id == R.id.tv_circle) {
            if (!WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信");

            }
            if (novelDetail != null)
                shareNovel(SHARE_MEDIA.WEIXIN_CIRCLE);

            dismiss();
        } else if (id == R.id.tv_qq) {
            // The QQ entry and the Qzone entry below both check that the QQ app is installed.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)){
                ToastUtils.showShort("请安装QQ");
            }
            if (novelDetail != null)
                shareNovel(SHARE_MEDIA.QQ);
            dismiss();
        } else if (id == R.id.tv_zone) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请安装QQ");
            }
            if (novelDetail != null)
                shareNovel(SHARE_MEDIA.QZONE);
            dismiss();
        } else if (id == R.id.tv_report) {
            // Report goes through the inherited commonListener, and the dialog closes whether or
            // not a listener is set.
            if (commonListener != null)
                commonListener.onConfirm();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
