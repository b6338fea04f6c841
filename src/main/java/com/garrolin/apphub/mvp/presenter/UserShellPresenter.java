/*
 * Loads one page of a user's bookshelf and passes the data list to the view, or the exception on
 * failure. No state is kept between pages.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.UserShellContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.UserShellModel;

/**
 * 用户主页书架
 */
public class UserShellPresenter extends BasePresenter<UserShellContract.IView, UserShellContract.IModel> {

    public UserShellPresenter(UserShellContract.IView v) {
        super(v, new UserShellModel());
    }

    public void getShellList(int userId, int page) {
        getM().getUserShell(userId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onNovelResult(result.getData()), e -> getV().onError(e));
    }
}
