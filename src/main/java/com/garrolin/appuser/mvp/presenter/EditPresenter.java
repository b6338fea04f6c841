/*
 * Sends profile edits and a user-page lookup to the model, and reports each outcome back to the
 * view through a success or a failure callback.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.EditContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 编辑资料
 */
public class EditPresenter extends BasePresenter<EditContract.IView, EditContract.IModel> {

    public EditPresenter(EditContract.IView v, EditContract.IModel m) {
        super(v, m);
    }

    public EditPresenter(EditContract.IView v) {
        // Without a supplied IModel, a new EditModel is built here.
        super(v, new app.user.model.EditModel());
    }

    /**
     * 头像地址、性别、昵称、签名、背景地址、头像框；null 与 -1 不修改
     */
    public void editUserInfo(String imgUrl, int gender, String nickName, String notes, String background, int frameId) {
        // On failure, onEditFailed gets only the throwable's message, which can be null; on
        // success, the result itself is not passed on.
        getM().updateUser(imgUrl, gender, nickName, notes, background, frameId).compose(bindToLifecycle())
                .subscribe(result -> getV().onEditSucc(), e -> getV().onEditFailed(e.getMessage()));
    }

    public void getUserPage(String userId) {
        getM().getUserPage(userId).compose(bindToLifecycle())
                .subscribe(page -> getV().onUserPage(page), e -> getV().onUserError());
    }
}
