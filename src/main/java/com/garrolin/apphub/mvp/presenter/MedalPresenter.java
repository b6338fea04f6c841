/*
 * Fetches a user's medal info and hands its data to the view, or passes the exception on failure.
 * It makes one request and keeps no state.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.MedalContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.MedalModel;

/**
 * 勋章墙
 */
public class MedalPresenter extends BasePresenter<MedalContract.IView, MedalContract.IModel> {

    public MedalPresenter(MedalContract.IView v) {
        super(v, new MedalModel());
    }

    public void getMedals(String userId) {
        getM().getMedalInfo(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onMedals(result.getData()), e -> getV().onMedalError(e));
    }
}
