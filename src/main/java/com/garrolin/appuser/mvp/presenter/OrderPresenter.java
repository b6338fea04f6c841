/*
 * Loads one page of recharge orders. It passes the page's data list to onList as received, without
 * a null check, or hands the whole throwable to onListError; the page number is forwarded
 * unchanged, so paging starts wherever the caller starts it.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.OrderContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 充值订单
 */
public class OrderPresenter extends BasePresenter<OrderContract.IView, OrderContract.IModel> {

    public OrderPresenter(OrderContract.IView v, OrderContract.IModel m) {
        super(v, m);
    }

    public OrderPresenter(OrderContract.IView v) {
        super(v, new app.user.model.OrderModel());
    }

    public void loadOrders(int page) {
        getM().getOrders(page).compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getData()), e -> getV().onListError(e));
    }
}
