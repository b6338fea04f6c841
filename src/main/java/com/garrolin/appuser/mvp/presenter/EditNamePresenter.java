/*
 * Sends all profile edits to the model in a single request and reports to the view only success or
 * the failure message.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.EditInfoContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 修改昵称与签名
 */
public class EditNamePresenter extends BasePresenter<EditInfoContract.IView, EditInfoContract.IModel> {

    public EditNamePresenter(EditInfoContract.IView v, EditInfoContract.IModel m) {
        super(v, m);
    }

    public EditNamePresenter(EditInfoContract.IView v) {
        super(v, new app.user.model.EditInfoModel());
    }

    /**
     * 头像地址、性别、昵称、签名、背景地址、头像框；null 与 -1 不修改
     */
    public void editUserInfo(String imgUrl, int gender, String nickName, String notes, String background, int frameId) {
        // All six values go to the model unchanged. On failure the view gets e.getMessage(), which
        // is null for an exception that carries no message.
        getM().updateUser(imgUrl, gender, nickName, notes, background, frameId).compose(bindToLifecycle())
                .subscribe(result -> getV().onEditSucc(), e -> getV().onEditFailed(e.getMessage()));
    }
}
