/*
 * Pairs one model Observable that emits the user's wallet as an AccountResult with two view
 * callbacks. The view gets the unwrapped UserAccount when the request succeeds, or the Throwable
 * when it fails.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.AccountResult;

import io.reactivex.rxjava3.core.Observable;

public interface AccountContract {
    interface IView extends IBaseView {
        /**
         * 网络请求失败
         * @param e
         */
        void onAccountError(Throwable e);
        
        /**
         * 用户钱包/代币信息获取成功
         * @param account
         */
        void onAccountResult(UserAccount account);
    }
    interface IModel extends IBaseModel {
        /**
         * 获取用户的代币/钱包信息
         * @return
         */
        Observable<AccountResult> getUserAccount();
    }
}
