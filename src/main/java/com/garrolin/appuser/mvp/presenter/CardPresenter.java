/*
 * Presenter for reading cards with two requests. getCardList passes the result's data list to the
 * view. useCard sets the active card by id and reports only success or failure.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.CardContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 阅读卡片：列表与使用
 */
public class CardPresenter extends BasePresenter<CardContract.IView, CardContract.IModel> {

    public CardPresenter(CardContract.IView v, CardContract.IModel m) {
        super(v, m);
    }

    public CardPresenter(CardContract.IView v) {
        super(v, new app.user.model.CardModel());
    }

    public void getCardList() {
        getM().getCards().compose(bindToLifecycle())
                .subscribe(result -> getV().onListResult(result.getData()), e -> getV().onListError(e));
    }

    /**
     * @param id 卡片 id，0 为不使用卡片
     */
    public void useCard(int id) {
        // Passing 0 sets no card. The result body is not read; only success or failure reaches the
        // view.
        getM().setCard(id).compose(bindToLifecycle())
                .subscribe(result -> getV().onUpdateSucc(), e -> getV().onUpdateFailed(e));
    }
}
