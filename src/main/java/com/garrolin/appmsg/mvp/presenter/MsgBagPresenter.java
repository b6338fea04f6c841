/*
 * Loads pages of lucky-bag messages through MsgBagModel and hands either the data list or the
 * error to the view. bindToLifecycle ties each request to the view's lifecycle.
 */
package com.garrolin.appmsg.mvp.presenter;

import com.garrolin.appmsg.ui.contract.MsgBagContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.msg.model.MsgBagModel;

/**
 * 福袋消息列表
 */
public class MsgBagPresenter extends BasePresenter<MsgBagContract.IView, MsgBagContract.IModel> {

    public MsgBagPresenter(MsgBagContract.IView v) {
        super(v, new MsgBagModel());
    }

    /**
     * 福袋消息，每页15条
     */
    public void getMsgBag(int page) {
        // The page size 15 must match the 15-row end check in MsgBagActivity.onList.
        getM().getMsgBag(page, 15).compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getData()), e -> getV().onListError(e));
    }
}
