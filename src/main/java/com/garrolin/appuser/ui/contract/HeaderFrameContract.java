/*
 * Supports picking an avatar frame. The model lists frames, reads a user's page by id and updates
 * the profile. The chosen frame travels as the frameId argument of updateUser, next to gender,
 * nickname, birthday and word, so a frame change must also supply the other profile fields. The
 * view's failure callbacks differ: list and user-page failures carry nothing, while an edit
 * failure carries a message string.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.UserFrame;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface HeaderFrameContract {
    interface IView extends IBaseView {
        /**
         * 获取头像框列表失败
         */
        void onListError();
        
        /**
         * 获取头像框列表成功
         * @param frames
         */
        void onListResult(List<UserFrame> frames);

        /**
         * 获取用户信息失败
         */
        void onUserError();

        /**
         * 获取用户信息成功
         * @param userPage
         */
        void onUserPage(UserPage userPage);
        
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
    /**
     * getUserPage emits a UserPage directly, whereas getFrames emits a ListResult wrapper that
     * must be unwrapped into the List<UserFrame> the view expects.
     */
    interface IModel extends IBaseModel {
        /**
         * 获取头像框列表
         * @return
         */
        Observable<ListResult<UserFrame>> getFrames();
        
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
