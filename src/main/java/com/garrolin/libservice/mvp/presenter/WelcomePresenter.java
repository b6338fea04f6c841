/*
 * Drives the splash screen's network steps: activation, then the opening ad via proceed(), plus
 * the channel list and a first-channel preload. Each result or error becomes a view callback, and
 * the view decides what to call next. It passes channel data back into preloadChannel.
 */
package com.garrolin.libservice.mvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.ui.contract.WelcomeContract;

import app.service.model.WelcomeModel;

/**
 * 启动页：激活设备，取开屏广告，预加载书城频道
 */
public class WelcomePresenter extends BasePresenter<WelcomeContract.IView, WelcomeContract.IModel> {

    public WelcomePresenter(WelcomeContract.IView v) {
        super(v, new WelcomeModel());
    }

    /**
     * 设备激活
     */
    public void requestActive() {
        getM().loginActive().compose(bindToLifecycle())
                .subscribe(loginActive -> getV().onActiveSucc(loginActive), e -> getV().onActiveError());
    }

    /**
     * 激活之后：取开屏广告，没有广告或失败时 onPopError
     */
    public void proceed() {
        getM().getPop().compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result.getPop() != null) {
                        getV().onPop(result.getPop());
                    } else {
                        // A response without an ad is reported the same way as a failed request.
                        getV().onPopError();
                    }
                }, e -> getV().onPopError());
    }

    /**
     * 书城频道列表
     */
    public void getChannels() {
        // Channel errors are ignored and the view gets no callback, so the splash flow cannot wait
        // on onChannelList.
        getM().getChannel().compose(bindToLifecycle())
                .subscribe(result -> getV().onChannelList(result.getChannel(), result.getChannelList(), result), e -> {
                });
    }

    /**
     * 预加载首个频道的内容，与频道列表一起交给视图缓存
     */
    public void preloadChannel(int channelId, String channelJson) {
        // The result is serialized back to JSON so the view gets two strings to cache together;
        // channelJson passes through unchanged.
        getM().getChannelData(channelId).compose(bindToLifecycle())
                .subscribe(result -> getV().onPreloadData(channelJson, GsonUtils.toJson(result)), e -> {
                });
    }
}
