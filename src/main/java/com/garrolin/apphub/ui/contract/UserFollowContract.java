/*
 * Declares the follow-list contract. IModel pages through follow entries by type and page, and
 * follows or unfollows a user by id, each as an RxJava Observable. IView gets the list, success
 * messages for single users and errors made of a code and a message.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface UserFollowContract {
    interface IView extends IBaseView {
        void onError(Throwable e);

        void showMessage(String msg);

        void onResult(List<UserPage> follows);

        void onFollowSucc(int userId, String msg);

        /**
         * Failure callbacks carry a code string before the message, unlike onError, which takes
         * the raw Throwable.
         */
        void onFollowError(String code, String msg);

        void onRemoveFollow(int userId, String msg);

        void onRemoveFollowError(String code, String msg);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<UserPage>> getFollows(int type, int page);

        Observable<NullResult> follow(int userId);

        Observable<NullResult> removeFollow(int userId);
    }
}
