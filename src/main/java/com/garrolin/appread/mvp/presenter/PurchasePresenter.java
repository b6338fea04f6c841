/*
 * Backs the auto-purchase list screen. getPurchaseList fetches one page of that list and
 * removePurchase switches the setting off for one book. Both requests are bound to the view's
 * lifecycle, and both report failure through onListError.
 */
package com.garrolin.appread.mvp.presenter;

import com.garrolin.appread.ui.contract.PurchaseContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.read.model.PurchaseModel;

/**
 * 自动购买列表：分页取回，关闭一本的自动购买
 */
public class PurchasePresenter extends BasePresenter<PurchaseContract.IView, PurchaseContract.IModel> {

    public PurchasePresenter(PurchaseContract.IView v, PurchaseContract.IModel m) {
        super(v, m);
    }

    public PurchasePresenter(PurchaseContract.IView v) {
        super(v, new PurchaseModel());
    }

    public void getPurchaseList(int page) {
        getM().getAuto(page)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getSwitchList() == null ? new ArrayList<>() : result.getSwitchList()),
                        throwable -> getV().onListError(throwable));
    }

    public void removePurchase(String bookId, int position) {
        // Both setAuto flags are sent as "0". position is only passed back, so the view can drop
        // the matching row.
        getM().setAuto("0", "0", bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onRemove(position), throwable -> getV().onListError(throwable));
    }
}
