/*
 * Pairs the home screen's model and view. IModel exposes one RxJava Observable per request:
 * update, pop-up ad, login activity, third-party info, biliLink and global data. IView declares
 * four callbacks, and none of them takes the update, third-party or global results.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.LoginActive;
import com.garrolin.libservice.server.entity.common.GlobalResult;
import com.garrolin.libservice.server.entity.common.PopAd;
import com.garrolin.libservice.server.entity.common.result.PopAdResult;
import com.garrolin.libservice.server.entity.common.result.UpdateResult;
import com.garrolin.libservice.server.entity.read.BiliLink;
import com.garrolin.libservice.server.entity.read.result.BiliResult;
import com.garrolin.libservice.server.entity.user.result.ThirdResult;

import io.reactivex.rxjava3.core.Observable;

public interface HomeContract {
    interface IView extends IBaseView {

        void onLoginActive(LoginActive loginActive);

        /**
         * Takes a single PopAd while getPop emits a PopAdResult, so the caller must pick the ad
         * out of the result.
         */
        void onPopup(PopAd popAd);

        void onBiliSucc(BiliLink biliLink);

        void showWife();
    }

    interface IModel extends IBaseModel {

        Observable<UpdateResult> getUpdate();

        Observable<PopAdResult> getPop();

        /**
         * Unlike the other requests, this one emits the LoginActive entity itself, the same type
         * onLoginActive takes.
         */
        Observable<LoginActive> loginActive();

        Observable<ThirdResult> getThirdInfo();

        Observable<BiliResult> biliLink();

        Observable<GlobalResult> getGlobal();

    }
}
