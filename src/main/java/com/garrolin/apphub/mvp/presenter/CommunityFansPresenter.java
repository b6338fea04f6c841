/*
 * Pages through a user's fans and lets the viewer follow back or unfollow one of them, reporting
 * each result to the view with the row position. Page loads pass the whole exception on failure,
 * while follow and unfollow pass only its message.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CommunityFansContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.CommunityFansModel;

/**
 * 粉丝列表：分页、回关、取消关注
 */
public class CommunityFansPresenter extends BasePresenter<CommunityFansContract.IView, CommunityFansContract.IModel> {

    public CommunityFansPresenter(CommunityFansContract.IView v) {
        super(v, new CommunityFansModel());
    }

    public void getFans(int page, int userId) {
        getM().getFans(page, userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e));
    }

    public void follow(int userId, int position) {
        getM().follow(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onFollowSucc(position), e -> getV().onFollowError(e.getMessage()));
    }

    public void removeFollow(int userId, int position) {
        getM().removeFollow(userId).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveFollow(position), e -> getV().onRemoveFollowError(e.getMessage()));
    }
}
