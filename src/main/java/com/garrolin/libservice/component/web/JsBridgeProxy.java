/*
 * Exposes the app to page JavaScript. Each @JavascriptInterface method takes a JSON string from
 * the page and acts on it: it opens a route through ARouter, posts a numbered EventMessage on
 * EventBus2, finishes the host activity or checks login state. Several methods catch parse
 * failures and do nothing, so a bad payload from those is silently ignored. sendParam is the only
 * method that returns data to the page: a JSON string of device, account and app details. Sharing
 * and closing are forwarded to the base class, which holds the activity these calls act on.
 */
package com.garrolin.libservice.component.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.just.agentweb.AgentWeb;
import com.garrolin.libbase.base.activity.BaseActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.common.JumpParams;
import com.garrolin.libservice.server.entity.common.JumpUrl;
import com.garrolin.libservice.server.entity.pay.MemberShip;
import com.garrolin.libservice.server.entity.pay.VipPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 代理类
 */
public class JsBridgeProxy extends AbstractJsBridgeProxy {
    /**
     * Registers with the activity's lifecycle through the base constructor.
     */
    public JsBridgeProxy(AgentWeb agentWeb, BaseActivity activity) {
        super(agentWeb, activity);
    }

    @JavascriptInterface
    public void appRouterPage(String jsonParams) {
        // Any exception, from a missing key, malformed JSON or navigation, is caught and dropped.
        // Unknown pageType values and bad payloads therefore do nothing.
        try {
            JSONObject json = new JSONObject(jsonParams);
            String pageType = json.getString("pageType");
            switch (pageType) {
                // These cases close the web page and post a numbered event instead of opening a
                // route.
                case "bookCityPage":
                    activity.finish();
                    EventBus2.post(new EventMessage<>(6));
                    break;
                case "tagPage":
                    ARouter.getInstance().build("/home/type")
                            .withInt("index", 1)
                            .navigation();
                    break;
                case "rankPage":
                    ARouter.getInstance().build("/home/rank").navigation();
                    break;
                case "bookInfoPage":
                    // The params key holds its own JSON text, and bookId must be an integer. A
                    // bookType of "2" opens the manga detail route; anything else opens the novel
                    // route. For example, {"bookId":12,"bookType":"1"} opens /read/novel with
                    // novel_id "12".
                    JSONObject bookObj = new JSONObject(json.getString("params"));
                    int bookId = bookObj.getInt("bookId");
                    String bookType = bookObj.getString("bookType");
                    ARouter.getInstance().build(TextUtils.equals(bookType, "2") ? "/read/manga/detail" : "/read/novel")
                            .withString("novel_id", String.valueOf(bookId))
                            .withString("page_from", "webView")
                            .navigation();
                    break;
                case "postInfoPage":
                    JSONObject postObj = new JSONObject(json.getString("params"));
                    int postId = postObj.getInt("postId");
                    ARouter.getInstance().build("/community/blog/detail")
                            .withInt("postId", postId)
                            .navigation();
                    break;
                case "classificationPage":
                    // tagPage and classificationPage share /home/type and differ only in index: 1
                    // versus 0.
                    ARouter.getInstance().build("/home/type")
                            .withInt("index", 0)
                            .navigation();
                    break;
                case "userPage":
                    activity.finish();
                    EventBus2.post(new EventMessage<>(65));
                    break;
                case "communityPage":
                    activity.finish();
                    EventBus2.post(new EventMessage<>(66));
                    break;
                case "couponPage":
                    ARouter.getInstance().build("/user/coupon").navigation();
                    break;
                case "rechargePage":
                    ARouter.getInstance().build("/user/charge")
                            .withString("from", "webView")
                            .withString("viewType", "5")
                            .navigation();
                    break;
                case "loginPage":
                    LoginManager.getInstance().toLogin();
                    break;
                case "bookshelfPage":
                    activity.finish();
                    EventBus2.post(new EventMessage<>(19));
                    break;
                case "avatarPage":
                    ARouter.getInstance().build("/user/edit/frame").navigation();
                    break;
                case "cardPage":
                    ARouter.getInstance().build("/user/edit/card").navigation();
                    break;
                case "repoPage":
                    // JumpParams fields pass straight into the repo route's extras. A null parse
                    // result skips navigation.
                    JumpParams params = GsonUtils.fromJson(json.getString("params"), JumpParams.class);
                    if (params != null) {
                        ARouter.getInstance().build("/home/repo")
                                .withString("type", params.getClassifyId())
                                .withString("word", params.getWordInterval())
                                .withString("state", params.getEndState())
                                .withString("free", params.getIsFee())
                                .withString("rank", params.getRankType())
                                .withString("book_type", params.getBookType())
                                .withBoolean("isMember", params.isMember())
                                .withBoolean("isDiscount", params.isDiscount())
                                .navigation();
                    }
                    break;
                case "homePage":
                    String userParams = json.getString("params");
                    JSONObject userObj = new JSONObject(userParams);
                    // userId is read as an int and sent as a string extra, so 42 becomes "42".
                    int userId = userObj.getInt("userId");
                    ARouter.getInstance().build("/community/user/page")
                            .withString("user_id", String.valueOf(userId))
                            .navigation();
                    break;
                case "bindAccountPage":
                    ARouter.getInstance().build("/user/info").navigation();
                    break;

            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void urlLauncher(String params) {
        try {
            JSONObject json = new JSONObject(params);
            // The page's url goes to the system as an ACTION_VIEW intent. Parse errors and a
            // missing handler are both swallowed.
            String url = json.getString("url");
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void logout(String params) {
        // Logs out locally, opens the home route and posts event 6, then closes this page.
        AccountIdManager.getInstance().logout();
        ARouter.getInstance().build("/home/home").navigation();
        EventBus2.post(new EventMessage<>(6));
        activity.finish();
    }

    @JavascriptInterface
    public void routerPushPath(String params) {
        try {
            // A non-empty path opens another web page through /service/web. An empty path does
            // nothing, and any exception is swallowed.
            JumpUrl bean = GsonHelper.fromJson(params, JumpUrl.class);
            if (!TextUtils.isEmpty(bean.getPath())) {

                ARouter.getInstance().build("/service/web")
                        .withString("url", bean.getPath())
                        .navigation();

            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取必要的基础信息
     *
     * @return 返回json对象
     */
    @JavascriptInterface
    public String sendParam(String params) {
        // Values are read at call time, so the token reflects the current login. appVersion and
        // version carry the same version name, and statusBarHeight is sent as a string. On
        // JSONException the page gets an empty string.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceNo", AppConfigManager.getInstance().getDeviceNo());
            json.put("token", AccountIdManager.getInstance().getToken());
            json.put("appVersion", BaseApplication.getInstance().getVersionName());
            json.put("deviceType", "Android");
            json.put("platform", "1");
            json.put("channel", ThemeManager.getInstance().getChannel());
            json.put("version", BaseApplication.getInstance().getVersionName());
            json.put("statusBarHeight", String.valueOf(AppConfigManager.getInstance().getStatusBarHeight()));
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * web端调用分享功能
     *
     * @param ShareParams 第三方分享H5传递过来的json数据
     */
    @JavascriptInterface
    public void appShare(String ShareParams) {
        // appShare and jsShare are two script names for the same share path, including its
        // canClick(500) check.
        super.shareFromJson(ShareParams);
    }

    @JavascriptInterface
    public void jsShare(String ShareParams) {
        super.shareFromJson(ShareParams);
    }

    @JavascriptInterface
    public void showInfoFromJs(String name) {
        // Shows a fixed toast; the name argument does not appear in the text.
        ToastUtils.showShort("JS页面输入内容：");
    }

    @Override
    @JavascriptInterface
    public void popView(String params) {
        super.popView(params);
    }

    /**
     * APP端任务
     */
    @JavascriptInterface
    public void increaseTask(String taskType) {
        try {
            // The argument is a JSON object with a taskType key, not the type itself. Only
            // JSONException is caught here.
            JSONObject json = new JSONObject(taskType);
            String type = json.getString("taskType");
            switch (type) {
                // Tasks 1001 to 1005 open login when the user is logged out. When logged in, 1001
                // only shows a toast.
                case "1001":
                    if (AccountIdManager.getInstance().isLogin()) {
                        ToastUtils.showShort("已登录");
                    } else {
                        LoginManager.getInstance().toLogin();
                    }
                    break;
                case "1002":
                    if (AccountIdManager.getInstance().isLogin()) {
                        ARouter.getInstance().build("/user/edit/name").navigation();
                    } else {
                        LoginManager.getInstance().toLogin();
                    }
                    break;
                case "1003":
                case "1004":
                case "1005":
                    if (AccountIdManager.getInstance().isLogin()) {
                        ARouter.getInstance().build("/user/info").navigation();
                    } else {
                        LoginManager.getInstance().toLogin();
                    }
                    break;
                // These task types close the page and post event 6, as bookCityPage does.
                case "102":
                case "103":
                case "106":
                case "107":
                case "108":
                    activity.finish();
                    EventBus2.post(new EventMessage<>(6));
                    break;
                case "109":
                    // When canClick(750) returns false, the task is dropped and the method
                    // returns.
                    if (!LoginManager.getInstance().canClick(750))
                        return;
                    String eventType = null;
                    // eventType is optional. A missing key or a non-string value throws inside
                    // this inner try and leaves eventType null. So {"taskType":"109"} posts 81,
                    // while {"taskType":"109","eventType":"x"} posts 82.
                    try {
                        eventType = (String) json.get("eventType");
                    } catch (Exception e) {

                    }
                    if (TextUtils.isEmpty(eventType))
                        EventBus2.post(new EventMessage<>(81));
                    else
                        EventBus2.post(new EventMessage<>(82));
                    break;
                case "101":
                    // Uses the same charge route and extras as rechargePage.
                    ARouter.getInstance().build("/user/charge")
                            .withString("from", "webView")
                            .withString("viewType", "5")
                            .navigation();
                    break;
                case "104":
                    // Unlike bookInfoPage, bookType and bookId sit at the top level, and bookId is
                    // read as a string. This case also adds a title_from extra.
                    String bookType = json.getString("bookType");
                    ARouter.getInstance().build(TextUtils.equals(bookType, "2") ? "/read/manga/detail" : "/read/novel")
                            .withString("novel_id", json.getString("bookId"))
                            .withString("page_from", "webView")
                            .withString("title_from", "签到")
                            .navigation();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * APP端保存图片
     *
     * @param jsonParams 图片的下载路径(imgUrl)
     */
    @JavascriptInterface
    public void jsDownLoadImg(String jsonParams) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            // A missing imgUrl key throws and shows the failure toast. An empty imgUrl returns
            // without any message.
            String imgUrl = json.getString("imgUrl");
            if (TextUtils.isEmpty(imgUrl))
                return;
            // The load is asynchronous: the bitmap is saved to the album as JPEG, and the success
            // toast shown, only when the image arrives. The catch sees only errors raised before
            // the load starts.
            ImageLoader.with(activity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap bitmap, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                    ToastUtils.showShort("已保存至相册");
                }
            });
        } catch (Exception e) {
            ToastUtils.showShort("下载失败");
        }


    }

    @JavascriptInterface
    public void payBridge(String params) {
        // The parsed MemberShip is carried on event 83. No parsing error is caught here.
        MemberShip show = GsonUtils.fromJson(params, MemberShip.class);
        EventBus2.post(new EventMessage<>(83, show));
    }

    @JavascriptInterface
    public void payVip(String params) {
        // Same pattern as payBridge, with VipPay carried on event 133.
        VipPay pay = GsonUtils.fromJson(params, VipPay.class);
        EventBus2.post(new EventMessage<>(133, pay));
    }

}
