/*
 * Declares a paged message list with jump lookup. The model loads pages of MsgItem for a channel
 * and resolves a jump for one message. The view receives lists, jump results or their errors.
 */
package com.garrolin.appmsg.ui.contract;

import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.appmsg.server.entity.MsgJump;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MsgListContract {

    interface IModel extends IBaseModel {

        Observable<ListResult<MsgItem>> getLike(int channelId, int page, int size);

        Observable<MsgJump> msgJump(int type, String msgId, String cmId, String channelId);
    }

    interface IView extends IBaseView {

        void onList(List<MsgItem> list);

        void onListError(Throwable e);

        /**
         * The callback carries a list position along with the ids, but msgJump takes no position,
         * so the caller must keep it until the result arrives.
         */
        void onMsgJump(MsgJump resultCode, String msgId, String cmId, int position, String channelId);

        void onMsgJumpError(Throwable e);
    }
}
