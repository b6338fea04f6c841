/*
 * Loads one page of the book-list library in a chosen sort order and hands the result's data list
 * to the view, or the error message on failure.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CollectionRepoContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.CollectionRepoModel;

/**
 * 书单库：排序分页
 */
public class CollectionRepoPresenter extends BasePresenter<CollectionRepoContract.IView, CollectionRepoContract.IModel> {

    public CollectionRepoPresenter(CollectionRepoContract.IView v) {
        super(v, new CollectionRepoModel());
    }

    public void getCollections(int page, int sortType) {
        // The model takes the sort type as a string, so the int is converted here.
        getM().getCollections(page, String.valueOf(sortType)).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e.getMessage()));
    }
}
