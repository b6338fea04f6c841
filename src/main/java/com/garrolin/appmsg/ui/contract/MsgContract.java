/*
 * Declares a channel-list screen: the model fetches message channels for an integer type as an
 * RxJava Observable, and the view receives either the channel list or the failure.
 */
package com.garrolin.appmsg.ui.contract;

import com.garrolin.appmsg.server.entity.MsgChannel;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MsgContract {

    interface IModel extends IBaseModel {

        Observable<ListResult<MsgChannel>> msgChannel(int type);
    }

    interface IView extends IBaseView {

        void onChannel(List<MsgChannel> list);

        void onError(Throwable e);
    }
}
