/*
 * At the community root, the model loads the channel list and a ThirdResult as RxJava Observables,
 * and the view receives the channels or the Throwable on failure.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.CommunityChannel;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.result.ThirdResult;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CommunityContract {
    interface IView extends IBaseView {
        void onChannelResult(List<CommunityChannel> channels);

        void onChannelFailed(Throwable error);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<CommunityChannel>> getChannel();
        Observable<ThirdResult> getThirdInfo();
    }


}
