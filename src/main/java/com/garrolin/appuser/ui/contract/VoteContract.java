/*
 * Declares a model that loads one page of VoteRecord items, wrapped in a ListResult inside an
 * RxJava Observable, and a view that receives the unwrapped list or the raw Throwable.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.VoteRecord;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface VoteContract {
    interface IModel extends IBaseModel {
        Observable<ListResult<VoteRecord>> voteRecords(int page);
    }
    interface IView extends IBaseView {
        void onError(Throwable throwable);

        void onList(List<VoteRecord> recordList);
    }
}
