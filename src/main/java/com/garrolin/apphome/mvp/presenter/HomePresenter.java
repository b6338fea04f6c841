/*
 * Presenter for the home screen. Each method asks HomeModel for one request, composes it with
 * bindToLifecycle() and passes the result to the view.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.HomeContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.home.model.HomeModel;

/**
 * 首页：弹窗广告与外部链接打开的书
 */
public class HomePresenter extends BasePresenter<HomeContract.IView, HomeContract.IModel> {

    public HomePresenter(HomeContract.IView v) {
        super(v, new HomeModel());
    }

    /**
     * 无弹窗或出错时也交给视图（null），书架的弹窗随后才请求
     */
    public void getPop() {
        getM().getPop().compose(bindToLifecycle())
                .subscribe(result -> getV().onPopup(result.getPop()), e -> getV().onPopup(null));
    }

    /**
     * The view is called only when the result carries a non-null link. Errors and a missing link
     * both end without any view callback.
     */
    public void biliLink() {
        getM().biliLink().compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result.getLink() != null) {
                        getV().onBiliSucc(result.getLink());
                    }
                }, e -> {
                });
    }
}
