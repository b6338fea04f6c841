/*
 * Describes four model requests for recharging: the recharge options, the account balance,
 * membership level info and creating an order. The view callbacks report how each one turned out.
 * createOrder takes all four of its arguments as strings and emits a PaymentResult. Its success
 * callback instead gets a Payment plus an isWeb flag, so the code between them must supply that
 * flag. The list and balance calls also emit wrappers (ChargeResult, AccountResult) whose contents
 * reach the view as a List<ChargeItem> and a UserAccount.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.UpGrade;
import com.garrolin.appuser.server.entity.result.UpGradeResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.AccountResult;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ChargeContract {
    /**
     * Orders, the list and the account each have a success and a failure callback. Only
     * onAccountError takes no argument, and onNextGrade has no failure counterpart, so a failed
     * upGradeInfo has no callback here.
     */
    interface IView extends IBaseView {
        /**
         * 创建充值订单成功
         * @param paymentResult
         * @param isWeb
         */
        void onCreate(Payment paymentResult, boolean isWeb);
        
        /**
         * 创建充值订单失败
         * @param throwable
         */
        void onCreateError(Throwable throwable);
        
        /**
         * 获取充值列表成功
         * @param items
         */
        void onList(List<ChargeItem> items);
        
        /**
         * 获取充值列表失败
         * @param throwable
         */
        void onListError(Throwable throwable);
        
        /**
         * 获取账户信息成功
         * @param userAccount
         */
        void onAccountResult(UserAccount userAccount);
        
        /**
         * 获取账户信息失败
         */
        void onAccountError();
        
        /**
         * 获取下个等级信息
         * @param upGrade
         */
        void onNextGrade(UpGrade upGrade);
    }
    
    interface IModel extends IBaseModel {
        /**
         * 创建充值订单
         * @param rechargeId
         * @param type
         * @param payChannel
         * @param price
         * @return
         */
        Observable<PaymentResult> createOrder(String rechargeId, String type, String payChannel, String price);
        
        /**
         * 获取充值列表
         * @return
         */
        Observable<ChargeResult> getChargeList();
        
        /**
         * 获取用户余额/件
         * @return
         */
        Observable<AccountResult> getUserAccount();
        
        /**
         * 获取会员费用以及等级信息
         * @return
         */
        Observable<UpGradeResult> upGradeInfo();
    }
}
