/*
 * Loads an author's works by author id and passes the data list to the view, or the exception on
 * failure. It makes one request and keeps no state.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.UserNovelContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.UserNovelModel;

/**
 * 作者主页作品
 */
public class UserNovelPresenter extends BasePresenter<UserNovelContract.IView, UserNovelContract.IModel> {

    public UserNovelPresenter(UserNovelContract.IView v) {
        super(v, new UserNovelModel());
    }

    public void getNovels(String authorId) {
        getM().getAuthorWorks(authorId).compose(bindToLifecycle())
                .subscribe(result -> getV().onNovelSucc(result.getData()), e -> getV().onNovelFailed(e));
    }
}
