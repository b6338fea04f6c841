/*
 * Loads a channel's messages page by page, and checks whether a message's comment target can still
 * be opened. Each result or error goes to the view, with every request bound to the view's
 * lifecycle.
 */
package com.garrolin.appmsg.mvp.presenter;

import com.garrolin.appmsg.ui.contract.MsgListContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.msg.model.MsgListModel;

/**
 * 频道消息列表（点赞、评论、通知、YY、CC）与消息跳转
 */
public class MsgListPresenter extends BasePresenter<MsgListContract.IView, MsgListContract.IModel> {

    public MsgListPresenter(MsgListContract.IView v) {
        super(v, new MsgListModel());
    }

    /**
     * 频道消息，每页15条
     */
    public void getMsgList(int channelId, int page) {
        getM().getLike(channelId, page, 15).compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getData()), e -> getV().onListError(e));
    }

    /**
     * 检查评论所在的帖子/书单是否还能打开，结果连同评论 id 交给视图
     */
    public void getMsgJump(String commentId, String levelCode, String commentType, String replyType) {
        // replyType is parsed with Integer.parseInt before the request is built, so null or
        // non-digit text throws here. commentId is parsed only inside the success callback, where
        // RxJava's lambda subscriber passes a thrown exception on to the error handler instead.
        getM().msgJump(Integer.parseInt(replyType), commentId, levelCode, commentType).compose(bindToLifecycle())
                .subscribe(result -> getV().onMsgJump(result, levelCode, commentType, Integer.parseInt(commentId), replyType),
                        e -> getV().onMsgJumpError(e));
    }
}
