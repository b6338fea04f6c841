/*
 * Serves a paged fans list, loaded by page and size, with follow and unfollow requests keyed by an
 * int target id.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CommunityFansContract {
    interface IView extends IBaseView {
        void onResult(List<UserPage> users);

        void onError(Throwable error);

        /**
         * Follow failures report a nickname while successes report the user id, so a failed row is
         * named rather than located.
         */
        void onFollowError(String nickname);

        void onRemoveFollow(int userId);

        void onRemoveFollowError(String nickname);

        void onFollowSucc(int userId);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<UserPage>> getFans(int page, int size);

        Observable<NullResult> follow(int toId);

        Observable<NullResult> removeFollow(int toId);
    }
}
