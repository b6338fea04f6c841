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
     * 有更新时把更新信息交给视图；没有更新或失败时不提示
     */
    public void checkUpdate() {
        getM().getUpdate().compose(bindToLifecycle())
                .subscribe(result -> getV().onUpdate(result.getUpdateInfo()), e -> getV().onUpdate(null));
    }
}
