/*
 * Presenter for the about screen. The one-argument constructor builds the default model, and
 * checkUpdate sends the fetched update info to the view.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.AboutContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 关于：检查更新
 */
public class AboutPresenter extends BasePresenter<AboutContract.IView, AboutContract.IModel> {

    public AboutPresenter(AboutContract.IView v, AboutContract.IModel m) {
        super(v, m);
    }

    public AboutPresenter(AboutContract.IView v) {
        super(v, new app.user.model.AboutModel());
    }

    /**
     * 更新信息交给视图（视图比较版本）；失败时不提示
     */
    public void checkUpdate() {
        // The request is composed with bindToLifecycle before subscribing. The error lambda is
        // empty, so a failure leaves the view unchanged.
        getM().getUpdate().compose(bindToLifecycle())
                .subscribe(result -> getV().onUpdate(result.getUpdateInfo()), e -> {
                });
    }
}
