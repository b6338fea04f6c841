package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * Profile editing together with a user lookup.
 */
public interface EditContract {
    /**
     * onEditFailed gets a message string rather than a Throwable, and onUserError carries nothing.
     */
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
        
        /**
         * 获取用户信息成功
         * @param userPage
         */
        void onUserPage(UserPage userPage);
        
        /**
         * 获取用户信息失败
         */
        void onUserError();
    }
    /**
     * updateUser sends gender, nickname, birthday, word and frameId together, so every call must
     * supply all six values.
     */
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
        
        /**
         * 获取用户信息
         * @param userId
         * @return
         */
        Observable<UserPage> getUserPage(String userId);
    }
}
