/*
 * For medals, the model fetches MedalInfo entries for a String id as an RxJava Observable, and the
 * view receives either the list or the Throwable.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.MedalInfo;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MedalContract {
    interface IView extends IBaseView {
        void onMedals(List<MedalInfo> medals);

        void onMedalError(Throwable error);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<MedalInfo>> getMedalInfo(String id);
    }
}
