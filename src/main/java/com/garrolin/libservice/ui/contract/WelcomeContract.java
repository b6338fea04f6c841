/*
 * Declares the splash screen's view callbacks and the model requests behind them: device
 * activation, the pop-up ad, the bookstore channel list and one channel's content. Each model
 * request returns an RxJava Observable. The view has separate success and error callbacks for
 * activation, the BiliLink result and the pop-up ad.
 */
package com.garrolin.libservice.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.LoginActive;
import com.garrolin.libservice.server.entity.common.PopAd;
import com.garrolin.libservice.server.entity.common.result.PopAdResult;
import com.garrolin.libservice.server.entity.home.Channel;
import com.garrolin.libservice.server.entity.home.ChannelResult;
import com.garrolin.libservice.server.entity.home.LibraryResult;
import com.garrolin.libservice.server.entity.read.BiliLink;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 启动页：设备激活、开屏广告、书城频道预加载
 */
public interface WelcomeContract {
    interface IView extends IBaseView {

        void goHome();

        void onActiveSucc(LoginActive loginActive);

        void onActiveError();

        void onBiliSucc(BiliLink biliLink);

        void onBiliError();

        void onChannelList(String catId, List<Channel> channels, ChannelResult channelResult);

        void onPop(PopAd popAd);

        void onPopError();

        /**
         * 预加载的书城频道与首个频道内容（JSON）
         */
        void onPreloadData(String channelJson, String libraryJson);

        void showMessage(String message);
    }

    interface IModel extends IBaseModel {

        Observable<LoginActive> loginActive();

        Observable<PopAdResult> getPop();

        Observable<ChannelResult> getChannel();

        /**
         * Takes a numeric channel id, while onChannelList reports its category id as a String.
         */
        Observable<LibraryResult> getChannelData(int channelId);
    }
}
