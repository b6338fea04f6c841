/*
 * Declares the purchase screen's contract. The model reads the auto-purchase setting for a type
 * and writes the subscribe and charge flags back, both as RxJava Observables. The view receives
 * the purchase list, its load error, or the id of a removed entry.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.Purchase;
import com.garrolin.appread.server.entity.result.AutoPurchaseResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface PurchaseContract {

    interface IModel extends IBaseModel {

        Observable<AutoPurchaseResult> getAuto(int type);

        Observable<NullResult> setAuto(String autoSubscribe, String autoCharge, String type);

    }

    interface IView extends IBaseView {

        void onList(List<Purchase> purchases);

        void onListError(Throwable throwable);

        void onRemove(int id);
    }
}
