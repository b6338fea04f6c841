/*
 * Fetches the breakdown behind one spending record, picked by an int id together with an int
 * period. The model emits a ListResult of ConsumeDetail, and the view receives either the
 * unwrapped list or the Throwable of a failed request.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.ConsumeDetail;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ConsumeDetailContract {
    interface IView extends IBaseView {
        /**
         * 获取消费详情失败
         * @param throwable
         */
        void onDetailError(Throwable throwable);
        
        /**
         * 获取消费详情成功
         * @param details
         */
        void onDetail(List<ConsumeDetail> details);
    }
    
    interface IModel extends IBaseModel {
        /**
         * 获取消费详情
         * @param id
         * @param period
         * @return
         */
        Observable<ListResult<ConsumeDetail>> getDetail(int id, int period);
    }
}
