/*
 * Pages through the users someone follows and lets the viewer follow or unfollow one of them. Each
 * result goes to the view with the row position and the user id as a string key.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.UserFollowContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.UserFollowModel;

/**
 * 关注的用户：分页、关注、取消关注
 */
public class UserFollowPresenter extends BasePresenter<UserFollowContract.IView, UserFollowContract.IModel> {

    public UserFollowPresenter(UserFollowContract.IView v) {
        super(v, new UserFollowModel());
    }

    public void getFollowList(int page, int userId) {
        // The method takes page before userId, but the model takes them in the other order.
        getM().getFollows(userId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e));
    }

    public void followUser(int userId, int position) {
        // The key is built once so the success and error callbacks carry the same user id string.
        String key = String.valueOf(userId);
        getM().follow(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onFollowSucc(position, key), e -> getV().onFollowError(e.getMessage(), key));
    }

    public void removeFollow(int userId, int position) {
        String key = String.valueOf(userId);
        getM().removeFollow(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveFollow(position, key), e -> getV().onRemoveFollowError(e.getMessage(), key));
    }
}
