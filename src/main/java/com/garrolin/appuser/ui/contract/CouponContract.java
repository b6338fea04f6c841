/*
 * Loads coupons in pages, with the model call taking both a page number and a page size and
 * emitting a ListResult of Coupon. The view is told either the unwrapped list or the Throwable of
 * a failed load.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.Coupon;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CouponContract {
    interface IView extends IBaseView {
        /**
         * 获取优惠券列表失败
         * @param e
         */
        void onListError(Throwable e);
        
        /**
         * 获取优惠券列表成功
         * @param couponList
         */
        void onList(List<Coupon> couponList);
    }

    
    interface IModel extends IBaseModel {
        /**
         * 获取优惠券列表
         * @param page
         * @param size
         * @return
         */
        Observable<ListResult<Coupon>> getCoupons(int page, int size);
    }
}
