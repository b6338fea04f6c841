/*
 * Declares the two sides of a bonus-bag screen. The model exposes five server calls as RxJava
 * Observables, each taking an id string. The view receives the bag detail, the rank list, the
 * click result and toast text.
 */
package com.garrolin.appmsg.ui.contract;

import com.garrolin.appmsg.server.entity.BagDetail;
import com.garrolin.appmsg.server.entity.BonusUser;
import com.garrolin.appmsg.server.entity.ClickResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.MessageBody;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface BonusContract {

    interface IModel extends IBaseModel {

        Observable<BagDetail> bagDetail(String bagId);

        Observable<ListResult<BonusUser>> getRank(String id);

        Observable<ClickResult> clickBag(String id);

        /**
         * addChat also takes the message text. Neither addChat nor getChat has a matching view
         * callback, so whoever subscribes handles their results.
         */
        Observable<NullResult> addChat(String id, String message);

        Observable<ListResult<MessageBody>> getChat(String id);
    }

    interface IView extends IBaseView {

        void onBagDetail(BagDetail detail);

        void onRankList(List<BonusUser> list);

        void onClickResult(ClickResult result);

        void toastMsg(String msg);
    }
}
