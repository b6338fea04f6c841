/*
 * Serves a paged list of followed circles, loaded by page and size; a single follow call sets the
 * state through its isFollow flag.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.TagCircle;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CircleFollowContract {
    interface IView extends IBaseView {
        void showMessage(String message);

        void onResult(List<TagCircle> items);

        void onError(Throwable error);

        /**
         * Success reports the row position, the new follow state and a count, while failure
         * reports a message and the circle id instead of a position.
         */
        void onFollowSucc(int position, boolean isFollow, int count);

        void onFollowError(String message, int circleId);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<TagCircle>> getFollows(int page, int size);

        Observable<NullResult> follow(String circleId, boolean isFollow);
    }
}
