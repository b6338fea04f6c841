package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * Same updateUser signature as EditContract and HeaderFrameContract, but with no user lookup.
 * Failure reports a message string, not a Throwable.
 */
public interface EditInfoContract {
    interface IView extends IBaseView {
        /**
         * 设置个人信息失败
         * @param message
         */
        void onEditFailed(String message);
        
        /**
         * 设置个人信息成功
         */
        void onEditSucc();
    }
    interface IModel extends IBaseModel {

        /**
         * 更新用户信息
         * @param userId
         * @param gender
         * @param nickName
         * @param birthday
         * @param word
         * @param frameId
         * @return
         */
        Observable<NullResult> updateUser(String userId, int gender, String nickName, String birthday, String word, int frameId);
    }
}
