/*
 * Loads one page of token records for an account id. Page and account id go to the model in the
 * same order, and the data list or the error is sent to the view.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.CouponContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 代币
 */
public class CouponPresenter extends BasePresenter<CouponContract.IView, CouponContract.IModel> {

    public CouponPresenter(CouponContract.IView v, CouponContract.IModel m) {
        super(v, m);
    }

    public CouponPresenter(CouponContract.IView v) {
        super(v, new app.user.model.CouponModel());
    }

    public void getList(int page, int accountId) {
        getM().getCoupons(page, accountId).compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getData()), e -> getV().onListError(e));
    }
}
