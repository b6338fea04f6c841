/*
 * Declares how the user-collection view and its model talk to each other. IModel returns RxJava
 * Observables that page through collections and that collect, cancel, share, report or delete one
 * collection by id. IView receives the matching list, the success messages for single items and
 * the errors.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface UserCollectionContract {
    interface IView extends IBaseView {
        void onError(Throwable e);

        void onResult(List<CollectionList> collections);

        /**
         * These success callbacks pass back the id of the affected item with a message, so the
         * view can update just that entry.
         */
        void onCollect(int commentId, String msg);

        void onCancelCollect(int commentId, String msg);

        void onCollectError(String message, String key);

        void onShareSucc(int commentId);

        void onReportSucc();

        void onDelete(int id);

        void onMessage(String msg);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<CollectionList>> getCollections(int page, int size);

        Observable<NullResult> collect(int id);

        Observable<NullResult> cancelCollect(int id);

        Observable<NullResult> share(int id);

        Observable<NullResult> reportCollection(int id, int userId, int types, int reasonType);

        Observable<NullResult> deleteCollection(int id);
    }
}
