/*
 * Declares a paged bag-list screen: the model fetches one page of MsgBag items by page number and
 * size as an RxJava Observable, and the view gets either the list or the error.
 */
package com.garrolin.appmsg.ui.contract;

import com.garrolin.appmsg.server.entity.MsgBag;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MsgBagContract {

    interface IModel extends IBaseModel {

        Observable<ListResult<MsgBag>> getMsgBag(int page, int size);
    }

    interface IView extends IBaseView {

        void onList(List<MsgBag> list);

        void onListError(Throwable e);
    }
}
