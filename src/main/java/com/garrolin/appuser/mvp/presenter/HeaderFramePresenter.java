/*
 * Loads the avatar-frame list and the user's page, and applies a chosen frame through the same
 * six-field updateUser call the profile editor uses, mapping each outcome to a view callback.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.HeaderFrameContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 头像框：列表、当前资料、使用
 */
public class HeaderFramePresenter extends BasePresenter<HeaderFrameContract.IView, HeaderFrameContract.IModel> {

    public HeaderFramePresenter(HeaderFrameContract.IView v, HeaderFrameContract.IModel m) {
        super(v, m);
    }

    public HeaderFramePresenter(HeaderFrameContract.IView v) {
        super(v, new app.user.model.HeaderFrameModel());
    }

    public void loadFrames() {
        getM().getFrames().compose(bindToLifecycle())
                .subscribe(result -> getV().onListResult(result.getData()), e -> getV().onListError());
    }

    public void loadUserPage(String userId) {
        getM().getUserPage(userId).compose(bindToLifecycle())
                .subscribe(page -> getV().onUserPage(page), e -> getV().onUserError());
    }

    /**
     * 同 EditPresenter.editUserInfo；头像框 0 为不用
     */
    public void editUser(String imgUrl, int gender, String nickName, String notes, String background, int frameId) {
        // Success and failure map to onEditSucc and to onEditFailed with the throwable's message,
        // the same as the profile editor.
        getM().updateUser(imgUrl, gender, nickName, notes, background, frameId).compose(bindToLifecycle())
                .subscribe(result -> getV().onEditSucc(), e -> getV().onEditFailed(e.getMessage()));
    }
}
