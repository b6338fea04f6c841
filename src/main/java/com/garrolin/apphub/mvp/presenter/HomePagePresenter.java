/*
 * Serves a user's or an author's home page: it loads the profile, follows, unfollows and reports
 * the user, and sends each answer to a matching view callback.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.HomePageContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.HomePageModel;

/**
 * 用户主页 / 作者主页：资料、关注、举报
 */
public class HomePagePresenter extends BasePresenter<HomePageContract.IView, HomePageContract.IModel> {

    public HomePagePresenter(HomePageContract.IView v) {
        super(v, new HomePageModel());
    }

    /**
     * isAuthor picks which model call loads the page; both results go to the same onUserPage
     * callback.
     */
    public void getUserPage(String userId, boolean isAuthor) {
        (isAuthor ? getM().getAuthorPage(userId) : getM().getUserPage(userId)).compose(bindToLifecycle())
                .subscribe(page -> getV().onUserPage(page), e -> getV().onUserError(e));
    }

    public void follow(String userId) {
        getM().follow(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onFollowSucc(), e -> getV().onFollowError(e.getMessage()));
    }

    public void removeFollow(String userId) {
        getM().removeFollow(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveFollow(), e -> getV().onRemoveFollowError(e.getMessage()));
    }

    public void report(String userId, int reason) {
        // The call passes the user id and the caller's reason together with two fixed ints, 1 and
        // 5.
        getM().report(userId, reason, 1, 5).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
