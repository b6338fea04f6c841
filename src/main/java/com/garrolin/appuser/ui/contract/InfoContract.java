/*
 * Binds a QQ account or a Wx account by its union id, and reads back the current binding state.
 * Both bind calls emit a NullResult, so success reaches the view as a bare onBindSucc. getInfo
 * emits a ThirdResult while onInfo takes a ThirdInfo, and showMessage lets the view show free
 * text.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.ThirdInfo;
import com.garrolin.libservice.server.entity.user.result.ThirdResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

public interface InfoContract {
    interface IView extends IBaseView {
        /**
         * 提供信息
         * @param message
         */
        void showMessage(String message);
        
        /**
         * 绑定成功
         */
        void onBindSucc();
        
        /**
         * 获取绑定信息成功
         * @param thirdInfo
         */
        void onInfo(ThirdInfo thirdInfo);
        
        /**
         * 获取绑定信息失败
         */
        void onInfoError(Throwable throwable);
    }
    interface IModel extends IBaseModel {
        /**
         * 绑定QQ
         * @param unionId
         * @return
         */
        Observable<NullResult> bindQQ(String unionId);
        
        /**
         * 绑定微信号
         * @param unionId
         * @return
         */
        Observable<NullResult> bindWx(String unionId);
        
        /**
         * 获取绑定信息
         * @return
         */
        Observable<ThirdResult> getInfo();
    }
}
