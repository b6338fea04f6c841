/*
 * Loads one page of consumption records by page number. The request goes through bindToLifecycle,
 * and the result's data list or the error is handed to the view.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.ConsumeContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 消费记录
 */
public class ConsumePresenter extends BasePresenter<ConsumeContract.IView, ConsumeContract.IModel> {

    public ConsumePresenter(ConsumeContract.IView v, ConsumeContract.IModel m) {
        super(v, m);
    }

    public ConsumePresenter(ConsumeContract.IView v) {
        super(v, new app.user.model.ConsumeModel());
    }

    public void loadConsumeList(int page) {
        getM().getConsumes(page).compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getData()), e -> getV().onListError(e));
    }
}
