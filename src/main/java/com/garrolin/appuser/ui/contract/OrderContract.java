/*
 * Pages through the user's orders. The model takes a page number and emits a ListResult of Order,
 * and the view receives either the unwrapped list or the Throwable when a page fails to load.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.Order;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface OrderContract {
    interface IView extends IBaseView {
        /**
         * 获取订单列表失败
         * @param throwable
         */
        void onListError(Throwable throwable);
        
        /**
         * 获取订单列表成功
         * @param list
         */
        void onList(List<Order> list);
    }
    interface IModel extends IBaseModel {
        /**
         * 获取订单列表
         * @param page
         * @return
         */
        Observable<ListResult<Order>> getOrders(int page);
    }
}
