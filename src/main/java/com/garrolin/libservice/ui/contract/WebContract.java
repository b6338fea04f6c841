package com.garrolin.libservice.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;
import com.garrolin.libservice.server.entity.user.result.UserResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * 全局 web 页：H5 发起的会员购买、充值下单与刷新用户信息
 */
public interface WebContract {
    interface IView extends IBaseView {
        /**
         * 页面需要刷新（onH5PageInit）
         */
        void onAddSucc();

        /**
         * 充值订单已创建，去支付
         *
         * @param payment     订单
         * @param isWechatPay true 微信，false 支付宝
         */
        void onChargeCreate(Payment payment, boolean isWechatPay);

        /**
         * 会员订单已创建，去支付
         *
         * @param orderInfo   支付参数
         * @param isWechatPay true 微信，false 支付宝
         */
        void onCreateOrder(String orderInfo, boolean isWechatPay);

        /**
         * 下单失败
         */
        void onCreateError(Throwable e);

        /**
         * 会员开通成功（无需支付）
         */
        void onMemberSucc();

        void showMessage(String msg);
    }

    interface IModel extends IBaseModel {
        /**
         * 购买会员套餐
         *
         * @param comboId    套餐 id
         * @param payChannel 支付渠道：3001 微信，4001 支付宝
         */
        Observable<PaymentResult> buyMember(String comboId, String payChannel);

        /**
         * 创建充值订单
         *
         * @param rechargeId 充值档位 id
         * @param type       充值来源
         * @param bookId     书籍 id，可为空
         * @param payChannel 支付渠道：3001 微信，4001 支付宝
         */
        Observable<PaymentResult> createCharge(String rechargeId, String type, String bookId, String payChannel);

        /**
         * 当前用户信息
         */
        Observable<UserResult> getUserInfo();
    }
}
