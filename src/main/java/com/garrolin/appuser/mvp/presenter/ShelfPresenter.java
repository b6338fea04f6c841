/*
 * Fetches today's reading time and the shelf pop-up ad for the shelf page and passes each one to
 * the view.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.ShelfContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.user.model.ShelfModel;

/**
 * 书架页：今日阅读时长与书架弹窗广告。
 */
public class ShelfPresenter extends BasePresenter<ShelfContract.IView, ShelfContract.IModel> {

    public ShelfPresenter(ShelfContract.IView v, ShelfContract.IModel m) {
        super(v, m);
    }

    public ShelfPresenter(ShelfContract.IView v) {
        super(v, new ShelfModel());
    }

    public void getReadTime() {
        getM().getReadTime().compose(bindToLifecycle())
                .subscribe(readTime -> getV().onReadTime(readTime), throwable -> getV().onReadTimeError());
    }

    /**
     * 有广告（有图）时交给视图，否则不提示。
     */
    public void getPopAd() {
        getM().getAd().compose(bindToLifecycle())
                .subscribe(result -> {
                    // The view hears about the ad only when both the result and its pop entry are
                    // non-null; an absent ad and a request error both produce no callback at all.
                    if (result != null && result.getPop() != null) {
                        getV().onAd(result.getPop());
                    }
                }, throwable -> {
                });
    }
}
