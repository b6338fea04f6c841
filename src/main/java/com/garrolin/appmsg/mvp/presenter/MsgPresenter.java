/*
 * Fetches the message-center channel list through MsgModel, always with type 1, and hands the
 * channel data or the error to the view, bound to its lifecycle.
 */
package com.garrolin.appmsg.mvp.presenter;

import com.garrolin.appmsg.ui.contract.MsgContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.msg.model.MsgModel;

/**
 * 消息中心：频道列表及未读数
 */
public class MsgPresenter extends BasePresenter<MsgContract.IView, MsgContract.IModel> {

    public MsgPresenter(MsgContract.IView v) {
        super(v, new MsgModel());
    }

    /**
     * 消息频道
     */
    public void getChannels() {
        getM().msgChannel(1).compose(bindToLifecycle())
                .subscribe(result -> getV().onChannel(result.getData()), e -> getV().onError(e));
    }
}
