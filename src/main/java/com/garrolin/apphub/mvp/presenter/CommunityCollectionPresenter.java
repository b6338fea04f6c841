/*
 * Handles the community book-list feed: it loads a page in a sort order and collects, uncollects,
 * shares, deletes and reports single lists. Success callbacks get the caller's position, and
 * collect and uncollect also get the list id as a string to match the row. Most failures go to
 * onError with the message, and reports go to onReportError. Share failures reach no callback.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CommunityCollectionContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.CommunityCollectionModel;

/**
 * 社区书单：排序分页、收藏、分享、删除、举报
 */
public class CommunityCollectionPresenter extends BasePresenter<CommunityCollectionContract.IView, CommunityCollectionContract.IModel> {

    public CommunityCollectionPresenter(CommunityCollectionContract.IView v) {
        super(v, new CommunityCollectionModel());
    }

    public void loadCollections(int page, int sortType) {
        // The int sort type is turned into the string the model takes.
        getM().getCollections(page, String.valueOf(sortType)).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e.getMessage()));
    }

    public void collect(int listId, int position) {
        getM().collect(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onCollect(position, String.valueOf(listId)), e -> getV().onError(e.getMessage()));
    }

    public void cancelCollect(int listId, int position) {
        getM().cancelCollect(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onCancelCollect(position, String.valueOf(listId)), e -> getV().onError(e.getMessage()));
    }

    public void shareCollection(int listId, int position) {
        // Only a successful share is reported; the error handler is empty.
        getM().share(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), e -> {
                });
    }

    public void deleteCollection(int listId, int position) {
        getM().deleteCollection(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onDelete(position), e -> getV().onError(e.getMessage()));
    }

    public void report(int listId, int type, int levelCode, int reason) {
        getM().report(listId, type, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
