/*
 * Presenter for the top-up screen. It runs four independent model requests and routes each result
 * to a matching view callback. loadAccount also stores the account in UserManager, and createOrder
 * turns the payment choice into a code string.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.ChargeContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.UserManager;

/**
 * 充值：档位、余额、会员升级信息、下单
 */
public class ChargePresenter extends BasePresenter<ChargeContract.IView, ChargeContract.IModel> {

    public ChargePresenter(ChargeContract.IView v, ChargeContract.IModel m) {
        super(v, m);
    }

    public ChargePresenter(ChargeContract.IView v) {
        super(v, new app.user.model.ChargeModel());
    }

    public void loadChargeList() {
        getM().getChargeList().compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getGearInfoList()), e -> getV().onListError(e));
    }

    public void loadAccount() {
        getM().getUserAccount().compose(bindToLifecycle()).subscribe(result -> {
            UserManager.getInstance().saveAccount(result.getAccountInfo());
            // The account error callback receives no exception, unlike the list and order error
            // callbacks.
            getV().onAccountResult(result.getAccountInfo());
        }, e -> getV().onAccountError());
    }

    /**
     * 失败时不改动页面
     */
    public void loadNextGrade() {
        getM().upGradeInfo().compose(bindToLifecycle()).subscribe(result -> {
            // A response without VIP info is ignored, so the view keeps whatever it showed before.
            if (result.getVipInfo() != null) {
                getV().onNextGrade(result.getVipInfo());
            }
        }, e -> {
        });
    }

    /**
     * @param gearId   充值档位
     * @param viewType 充值入口类型
     * @param bookId   从书籍进入时的书 id
     * @param isWx     true 微信支付，false 支付宝
     */
    public void createOrder(String gearId, String viewType, String bookId, boolean isWx) {
        // isWx maps to payment code "1" for WeChat and "2" for Alipay. bookId is the last argument
        // to the model although it is third here, and isWx is handed back to the view with the
        // order result.
        getM().createOrder(gearId, viewType, isWx ? "1" : "2", bookId).compose(bindToLifecycle())
                .subscribe(result -> getV().onCreate(result.getRechargeVo(), isWx), e -> getV().onCreateError(e));
    }
}
