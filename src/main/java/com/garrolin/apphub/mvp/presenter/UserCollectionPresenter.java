/*
 * Runs a user's book-list tab: paged loading, plus collecting, uncollecting, sharing, deleting and
 * reporting single lists. Collect and uncollect report both success and failure with the list id
 * as a string, so the view can match either one to its row. Delete and report failures go to
 * onMessage, and share failures are dropped.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.UserCollectionContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.UserCollectionModel;

/**
 * 用户书单：分页、收藏、分享、删除、举报
 */
public class UserCollectionPresenter extends BasePresenter<UserCollectionContract.IView, UserCollectionContract.IModel> {

    public UserCollectionPresenter(UserCollectionContract.IView v) {
        super(v, new UserCollectionModel());
    }

    public void getUserCollections(int userId, int page) {
        // The model takes userId before page; the data list is passed on without a null check.
        getM().getCollections(userId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e));
    }

    public void collect(int listId, int position) {
        // The list id string is built separately in each callback; the error path gets it too,
        // along with the message.
        getM().collect(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onCollect(position, String.valueOf(listId)), e -> getV().onCollectError(e.getMessage(), String.valueOf(listId)));
    }

    public void cancelCollect(int listId, int position) {
        getM().cancelCollect(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onCancelCollect(position, String.valueOf(listId)), e -> getV().onCollectError(e.getMessage(), String.valueOf(listId)));
    }

    public void shareCollection(int listId, int position) {
        getM().share(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), e -> {
                });
    }

    public void deleteCollection(int listId, int position) {
        getM().deleteCollection(listId).compose(bindToLifecycle())
                .subscribe(result -> getV().onDelete(position), e -> getV().onMessage(e.getMessage()));
    }

    public void reportCollection(int listId, int type, int levelCode, int reason) {
        getM().reportCollection(listId, type, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onMessage(e.getMessage()));
    }
}
