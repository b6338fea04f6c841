/*
 * Fetches the user's account, stores it in UserManager and then passes it to the view. Errors go
 * to the view as they are.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.AccountContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.UserManager;

/**
 * 账户：余额
 */
public class AccountPresenter extends BasePresenter<AccountContract.IView, AccountContract.IModel> {

    public AccountPresenter(AccountContract.IView v, AccountContract.IModel m) {
        super(v, m);
    }

    public AccountPresenter(AccountContract.IView v) {
        super(v, new app.user.model.AccountModel());
    }

    public void getAccount() {
        getM().getUserAccount().compose(bindToLifecycle()).subscribe(result -> {
            // The cache is updated before the view is told, so the cache and the view get the same
            // account data.
            UserManager.getInstance().saveAccount(result.getAccountInfo());
            getV().onAccountResult(result.getAccountInfo());
        }, e -> getV().onAccountError(e));
    }
}
