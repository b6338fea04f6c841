/*
 * Declares a model with four parameterless fetches, each an RxJava Observable, for a ReadTime, a
 * PopAdResult, a UserResult and a ThirdResult. The view gets a ReadTime or an argument-free error,
 * and a PopAd rather than the whole PopAdResult. UserResult and ThirdResult have no matching view
 * callback.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.ReadTime;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.common.PopAd;
import com.garrolin.libservice.server.entity.common.result.PopAdResult;
import com.garrolin.libservice.server.entity.user.result.ThirdResult;
import com.garrolin.libservice.server.entity.user.result.UserResult;

import io.reactivex.rxjava3.core.Observable;

public interface ShelfContract {
    interface IModel extends IBaseModel{
        Observable<ReadTime> getReadTime();
        Observable<PopAdResult> getAd();
        Observable<UserResult> getUserResult();
        Observable<ThirdResult> getThirdInfo();
    }
    interface IView extends IBaseView {
        void onReadTime(ReadTime readTime);

        void onReadTimeError();

        void onAd(PopAd popAd);

        void onMessage(String message);
    }
}
