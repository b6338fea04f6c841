/*
 * Runs orders started from the web page. Member purchases and recharge orders go through WebModel,
 * and a successful response either hands payment data to the view or reports completion. Every
 * order failure goes to onCreateError. refreshUser() is the step after payment that rewrites the
 * saved user.
 */
package com.garrolin.libservice.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.ui.contract.WebContract;

import app.service.model.WebModel;

/**
 * 全局 web 页：会员购买、充值下单、支付后刷新用户信息
 */
public class WebPresenter extends BasePresenter<WebContract.IView, WebContract.IModel> {
    /**
     * 支付渠道：微信
     */
    private static final String CHANNEL_WECHAT = "3001";
    /**
     * 支付渠道：支付宝
     */
    private static final String CHANNEL_ALIPAY = "4001";

    public WebPresenter(WebContract.IView v) {
        super(v, new WebModel());
    }

    /**
     * 购买会员：有支付参数则去支付，否则已开通
     */
    public void buyMember(String comboId, String payChannel) {
        getM().buyMember(comboId, payChannel)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Payment is needed only when rechargeVo exists and carries non-empty
                    // orderInfo. A purchase returning neither is treated as already granted.
                    if (result.getRechargeVo() != null && !TextUtils.isEmpty(result.getRechargeVo().getOrderInfo())) {
                        // The WeChat flag comes from comparing payChannel with the WeChat code, so
                        // "4001" or any other string gives false.
                        getV().onCreateOrder(result.getRechargeVo().getOrderInfo(), TextUtils.equals(CHANNEL_WECHAT, payChannel));
                    } else {
                        getV().onMemberSucc();
                    }
                }, e -> getV().onCreateError(e));
    }

    /**
     * 创建充值订单
     *
     * @param isWechatPay true 微信，false 支付宝
     */
    public void createCharge(String rechargeId, String type, String bookId, boolean isWechatPay) {
        // isWechatPay true sends "3001"; false sends "4001".
        getM().createCharge(rechargeId, type, bookId, isWechatPay ? CHANNEL_WECHAT : CHANNEL_ALIPAY)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // A response without rechargeVo reaches no view callback.
                    if (result.getRechargeVo() != null) {
                        getV().onChargeCreate(result.getRechargeVo(), isWechatPay);
                    }
                }, e -> getV().onCreateError(e));
    }

    /**
     * 支付后刷新保存的用户信息
     */
    public void refreshUser() {
        getM().getUserInfo()
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // A missing user keeps the stored one; errors only show a message.
                    if (result.getCmUser() != null) {
                        UserManager.getInstance().saveUser(result.getCmUser());
                    }
                }, e -> getV().showMessage(e.getMessage()));
    }
}
