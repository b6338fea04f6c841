/*
 * Loads one page of book lists, with the self flag choosing between the two sets, and hands the
 * view a list that is never null.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.ShelfCollectionContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.user.model.ShelfCollectionModel;

/**
 * 我的书单：我创建的 / 我收藏的，分页。
 */
public class ShelfCollectionPresenter extends BasePresenter<ShelfCollectionContract.IView, ShelfCollectionContract.IModel> {

    public ShelfCollectionPresenter(ShelfCollectionContract.IView v, ShelfCollectionContract.IModel m) {
        super(v, m);
    }

    public ShelfCollectionPresenter(ShelfCollectionContract.IView v) {
        super(v, new ShelfCollectionModel());
    }

    public void getCollections(boolean self, int page) {
        // A null data list is replaced by an empty ArrayList; failures pass the whole throwable to
        // onCollectionError.
        getM().getCollections(self, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData() == null ? new ArrayList<>() : result.getData()),
                        throwable -> getV().onCollectionError(throwable));
    }
}
