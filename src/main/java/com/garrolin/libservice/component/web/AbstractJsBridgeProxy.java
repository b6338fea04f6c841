/*
 * Base for the objects a WebView page calls into. It keeps the AgentWeb and its host activity, and
 * registers itself as an observer of that activity's lifecycle. It turns a share request sent as
 * JSON into a web-link share through the share library, and it closes the activity on request.
 * Subclasses expose these abilities through JavaScript-callable methods.
 */
package com.garrolin.libservice.component.web;

import androidx.lifecycle.LifecycleObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garrolin.libbase.base.activity.BaseActivity;
import com.garrolin.libservice.helper.manager.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 代理类
 */
public class AbstractJsBridgeProxy implements LifecycleObserver {
    private static final String TAG = "RX_JS";
    private AgentWeb agentWeb;
    protected BaseActivity activity;

    public AbstractJsBridgeProxy() {
    }

    /**
     * Package-private, so only subclasses in the same package can use it. The activity must be
     * non-null because its lifecycle is read here.
     */
    AbstractJsBridgeProxy(AgentWeb agentWeb, BaseActivity activity) {
        this.activity = activity;
        this.agentWeb = agentWeb;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Web端js第三方分享
     *
     * @param params 第三方分享H5传递过来的json数据
     */
    public void shareFromJson(String params) {
        // When canClick(500) returns false, the request is dropped before any parsing or toast.
        if (!LoginManager.getInstance().canClick(500)) {
            return;
        }

        try {
            // All five keys must be present, spelled exactly as read here (shareTittle,
            // shareConetxt). A missing key or malformed JSON throws JSONException, which shows the
            // failure toast, and nothing is shared.
            JSONObject jsonObject = new JSONObject(params);
            shareWeb(jsonObject.getString("shareUrl"),
                    jsonObject.getString("shareTittle"),
                    jsonObject.getString("shareImgUrl"),
                    jsonObject.getString("shareConetxt"),
                    jsonObject.getString("sharePlatform"));

        } catch (JSONException e) {
            ToastUtils.showShort("分享失败");
            e.printStackTrace();
        }
    }


    /***
     * url: 网页地址
     * title：标题
     * imgUrl：图片地址
     * description：描述
     * sharePlatform：1：QQ，2：微信，3：朋友圈，4：QQ空间
     */
    private void shareWeb(String url, String title, String imgUrl, String description, String sharePlatform) {
        // Maps the platform code: "1" to QQ, "2" to WEIXIN, "3" to WEIXIN_CIRCLE and "4" to QZONE.
        // Any other string leaves shareMedia null, and that null is still passed to setPlatform.
        SHARE_MEDIA shareMedia = null;
        switch (sharePlatform) {
            case "1":
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case "2":
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case "3":
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "4":
                shareMedia = SHARE_MEDIA.QZONE;
                break;
        }

        //创建网页的分享对象
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        // The thumbnail is built from the image URL, with the activity as its context.
        umWeb.setThumb(new UMImage(activity, imgUrl));
        umWeb.setDescription(description);
        new ShareAction(activity)
                .withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a successful result gives the user feedback; the start, error and
                        // cancel callbacks do nothing.
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    /**
     * The params argument is ignored; the call just finishes the host activity.
     */
    public void popView(String params) {
        activity.finish();
    }
}
