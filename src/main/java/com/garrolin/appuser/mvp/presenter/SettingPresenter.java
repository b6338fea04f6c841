/*
 * Logs the current user out and tells the view whether it worked.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.SettingContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libbase.manager.AppConfigManager;

/**
 * 设置：退出登录
 */
public class SettingPresenter extends BasePresenter<SettingContract.IView, SettingContract.IModel> {

    public SettingPresenter(SettingContract.IView v, SettingContract.IModel m) {
        super(v, m);
    }

    public SettingPresenter(SettingContract.IView v) {
        super(v, new app.user.model.SettingModel());
    }

    public void logout() {
        // The user id is read from AppConfigManager at call time, so it is whichever id is current
        // when logout runs.
        getM().logout(AppConfigManager.getInstance().getUserId()).compose(bindToLifecycle())
                .subscribe(result -> getV().onLogout(), e -> getV().onLogoutError(e));
    }
}
