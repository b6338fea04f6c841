/*
 * Covers two flows on the reading-card list: loading the cards and choosing one by its int id.
 * Each model call returns an Observable, and each flow has its own success and failure callbacks
 * on the view. Choosing a card emits a NullResult, so its success callback carries no data, while
 * the list load hands the view the unwrapped List<UserCard>.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserCard;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CardContract {
    interface IView extends IBaseView {
        /**
         * 获取阅读卡列表失败
         * @param e
         */
        void onListError(Throwable e);
        
        /**
         * 获取阅读卡列表成功
         * @param cardList
         */
        void onListResult(List<UserCard> cardList);
        
        /**
         * 设置阅读卡成功
         */
        void onUpdateSucc();
        
        /**
         * 设置阅读卡失败
         * @param e
         */
        void onUpdateFailed(Throwable e);
    }
    interface IModel extends IBaseModel {
        /**
         * 获取阅读卡列表
         * @return
         */
        Observable<ListResult<UserCard>> getCards();
        
        /**
         * 设置阅读卡
         * @param id
         * @return
         */
        Observable<NullResult> setCard(int id);
    }
}
