/*
 * Loads the spending history one page at a time. The model takes a page number and emits a
 * ListResult of Consume entries, and the view receives either the plain list or the Throwable from
 * a failed request.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.result.Consume;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ConsumeContract {
    interface IView extends IBaseView {
        /**
         * 消费记录获取失败
         * @param throwable
         */
        void onListError(Throwable throwable);
        
        /**
         * 消费记录获取成功
         * @param consumes
         */
        void onList(List<Consume> consumes);
    }
    interface IModel extends IBaseModel {
        /**
         * 获取消费记录
         * @param page
         * @return
         */
        Observable<ListResult<Consume>> getConsumes(int page);
    }
}
