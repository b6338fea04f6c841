/*
 * Pages through the circles a user follows, and follows or unfollows one by id, through
 * CircleFollowModel.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CircleFollowContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.CircleFollowModel;

/**
 * 关注的圈子/标签：分页、关注、取消关注
 */
public class CircleFollowPresenter extends BasePresenter<CircleFollowContract.IView, CircleFollowContract.IModel> {

    public CircleFollowPresenter(CircleFollowContract.IView v) {
        super(v, new CircleFollowModel());
    }

    public void getFollowCircles(int userId, int page) {
        // The model takes page first and userId second, the reverse of this method's order.
        getM().getFollows(page, userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e));
    }

    public void followCircle(int circleId, int position, boolean isBook) {
        // The int id is sent as a string; true follows and false unfollows, and the same flag is
        // echoed to onFollowSucc.
        getM().follow(String.valueOf(circleId), true).compose(bindToLifecycle())
                .subscribe(result -> getV().onFollowSucc(position, true, circleId), e -> getV().onFollowError(e.getMessage(), circleId));
    }

    public void unfollowCircle(int circleId, int position, boolean isBook) {
        // Errors pass only the message text and the circle id to the view.
        getM().follow(String.valueOf(circleId), false).compose(bindToLifecycle())
                .subscribe(result -> getV().onFollowSucc(position, false, circleId), e -> getV().onFollowError(e.getMessage(), circleId));
    }
}
