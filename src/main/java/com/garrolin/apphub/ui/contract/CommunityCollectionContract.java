/*
 * Handles a user's collection list, fetched by type and user id, with collect, uncollect, delete,
 * share and report requests that each return a NullResult Observable.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CommunityCollectionContract {
    interface IView extends IBaseView {
        void onResult(List<CollectionList> collectionLists);

        void onCollect(int collectionId, String nickname);

        void onCancelCollect(int collectionId, String nickname);

        /**
         * Carries failures as a message string; report failures alone have their own Throwable
         * callback, onReportError.
         */
        void onError(String message);

        void onDelete(int collectionId);

        void onShareSucc(int collectionId);

        void onReportSucc();

        void onReportError(Throwable error);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<CollectionList>> getCollections(int type, String userId);

        Observable<NullResult> collect(int collectionId);

        Observable<NullResult> cancelCollect(int collectionId);

        Observable<NullResult> deleteCollection(int collectionId);

        /**
         * report takes the collection id, a type, a reason and a further coType, in that order.
         */
        Observable<NullResult> report(int collectionId,int type,int reason,int coType);

        Observable<NullResult> share(int collectionId);
    }
}
