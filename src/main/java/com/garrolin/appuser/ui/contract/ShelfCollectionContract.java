/*
 * Pairs a model that fetches one page of CollectionList items as an RxJava Observable, selected by
 * a boolean named self, with a view that receives either the list or an error, given as a message
 * string or as the raw Throwable.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ShelfCollectionContract {
    interface IModel extends IBaseModel {
        Observable<ListResult<CollectionList>> getCollections(boolean self, int page);
    }
    interface IView extends IBaseView {
        void onResult(List<CollectionList> list);

        void onError(String message);

        void onCollectionError(Throwable throwable);
    }
}
