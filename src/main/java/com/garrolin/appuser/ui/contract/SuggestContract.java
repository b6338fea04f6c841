/*
 * Declares a model that sends one SuggestRequest and emits a NullResult through an RxJava
 * Observable, and a view that is told of success with no data or of failure with the Throwable.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.request.SuggestRequest;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

public interface SuggestContract {
    interface IModel extends IBaseModel{
        Observable<NullResult> suggest(SuggestRequest request);
    }
    interface IView extends IBaseView{
        void onSuggest();

        void onSuggestError(Throwable throwable);
    }
}
