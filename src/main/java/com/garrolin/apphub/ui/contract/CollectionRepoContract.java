/*
 * Lists collections fetched by type and a story id; each collection can be collected, uncollected
 * or shared through RxJava Observable requests that return NullResult.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CollectionRepoContract {
    interface IView extends IBaseView {
        /**
         * Collect callbacks return the collection id with a nickname, and failures reach onError
         * as a message string.
         */
        void onCollect(int collectionId, String nickname);

        void onCancelCollect(int collectionId, String nickname);

        void onResult(List<CollectionList> collectionLists);

        void onError(String message);

        void onShareSucc(int collectionId);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<CollectionList>> getCollections(int type, String storyId);

        Observable<NullResult> collect(int collectionId);

        Observable<NullResult> cancelCollect(int collectionId);

        Observable<NullResult> share(int collectionId);
    }
}
