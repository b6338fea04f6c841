/*
 * Pairs one model call about the app's latest version with one view callback. The model emits an
 * UpdateResult but the view takes an UpdateInfo, so the code between them has to take the info out
 * of the result before notifying the view.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.common.UpdateInfo;
import com.garrolin.libservice.server.entity.common.result.UpdateResult;

import io.reactivex.rxjava3.core.Observable;

public interface AboutContract {
    interface IView extends IBaseView {
        /**
         * 获取当前应用最新版本的信息
         * @param info
         */
        void onUpdate(UpdateInfo info);
    }

    interface IModel extends IBaseModel {
        /**
         * 获取当前应用最新版本的信息
         * @return
         */
        Observable<UpdateResult> getUpdate();
    }
}
