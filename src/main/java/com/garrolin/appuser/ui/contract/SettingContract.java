/*
 * Logs a user out by id. The model emits a NullResult, so success reaches the view as a bare
 * onLogout call, while a failure carries its Throwable.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

public interface SettingContract {
    interface IView extends IBaseView {
        /**
         * 退出登录失败
         * @param t
         */
        void onLogoutError(Throwable t);
        
        /**
         * 退出登录
         */
        void onLogout();
    }
    interface IModel extends IBaseModel {
        /**
         * 退出登录
         * @param userId
         * @return
         */
        Observable<NullResult> logout(String userId);
    }
}
