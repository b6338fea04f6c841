/*
 * Loads the account's linked-account info and submits third-party binds by union id. Success goes
 * to onInfo or onBindSucc, while bind failures surface as a message.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.InfoContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 账号与安全：绑定信息，绑定微信与 QQ
 */
public class InfoPresenter extends BasePresenter<InfoContract.IView, InfoContract.IModel> {

    public InfoPresenter(InfoContract.IView v, InfoContract.IModel m) {
        super(v, m);
    }

    public InfoPresenter(InfoContract.IView v) {
        super(v, new app.user.model.InfoModel());
    }

    public void loadInfo() {
        getM().getInfo().compose(bindToLifecycle())
                .subscribe(result -> getV().onInfo(result.getOtherAccount()), e -> getV().onInfoError(e));
    }

    public void bindWechat(String unionId) {
        // Both bind methods share onBindSucc, so the callback alone does not tell the view which
        // account was bound.
        getM().bindWx(unionId).compose(bindToLifecycle())
                .subscribe(result -> getV().onBindSucc(), e -> getV().showMessage(e.getMessage()));
    }

    public void bindQq(String unionId) {
        getM().bindQQ(unionId).compose(bindToLifecycle())
                .subscribe(result -> getV().onBindSucc(), e -> getV().showMessage(e.getMessage()));
    }
}
