/*
 * Gathers data from six model requests: user info, message count, recommendations, wallet,
 * new-user status and third-party bindings. Their results reach the view through paired callbacks.
 * Failure callbacks are uneven: onUserError gets the Throwable, while onMsgError and
 * onAccountError take nothing. onRec and onBanner both take List<UserRec>, while getRec emits a
 * ListResult of UserRecList. isFresh emits a FreshResult, but onFresh takes two booleans, whether
 * the user is new and whether to show a mask, which the code in between has to derive.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.MsgNum;
import com.garrolin.appuser.server.entity.UserRec;
import com.garrolin.appuser.server.entity.UserRecList;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.FreshResult;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.AccountResult;
import com.garrolin.libservice.server.entity.user.result.ThirdResult;
import com.garrolin.libservice.server.entity.user.result.UserResult;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MineContact {
    interface IView extends IBaseView {
        /**
         * 用户信息获取失败
         * @param throwable
         */
        void onUserError(Throwable throwable);

        /**
         * 用户信息获取成功
         * @param userResult
         */
        void onUserResult(UserResult userResult);

        /**
         * 消息数目获取失败
         */
        void onMsgError();

        /**
         * 消息数目获取成功
         * @param msgNum
         */
        void onMsg(MsgNum msgNum);

        /**
         * 获取用户推荐成功
         * @param list
         */
        void onRec(List<UserRec> list);

        /**
         * 获取banner成功
         * @param list
         */
        void onBanner(List<UserRec> list);
        
        /**
         * 获取用户充值信息成功
         * @param account
         */
        void onAccountResult(UserAccount account);
        
        /**
         * 获取用户充值信息失败
         */
        void onAccountError();
        
        /**
         * 是否需要遮罩
         * @param isFresh
         * @param isShow
         */
        void onFresh(boolean isFresh, boolean isShow);
    }

    /**
     * getMsg emits a MsgNum directly, while the other five calls emit result wrappers.
     */
    interface IModel extends IBaseModel {
        /**
         * 获取用户信息
         * @return
         */
        Observable<UserResult> getUserResult();

        /**
         * 获取消息数目
         * @return
         */
        Observable<MsgNum> getMsg();

        /**
         * 获取用户推荐
         * @return
         */
        Observable<ListResult<UserRecList>> getRec();
        
        /**
         * 获取用户的钱包等信息
         * @return
         */
        Observable<AccountResult> getUserAccount();
        
        /**
         * 是否属于新用户
         * @return
         */
        Observable<FreshResult> isFresh();
        
        /**
         * 获取第三方账号绑定信息
         * @return
         */
        Observable<ThirdResult> getThirdInfo();
    }
}
