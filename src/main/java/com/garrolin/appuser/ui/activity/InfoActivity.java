/*
 * Shows the account id and whether a phone, WeChat and QQ are bound, and starts binding, changing
 * or unregistering flows from those rows. Info is loaded in onResume, on pull-to-refresh and after
 * a successful bind, and each result is cached in thirdInfo and drawn by showThirdInfo. Bus events
 * 37 and 38 carry a String that is passed to bindWechat or bindQq. The phone row does nothing
 * until the first info result has arrived.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.InfoPresenter;
import com.garrolin.appuser.ui.contract.InfoContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.user.ThirdInfo;
import com.garrolin.libservice.util.text.TextFormatter;

/**
 * 个人信息
 */
@Route(path = "/user/info")
public class InfoActivity extends BasePresenterActivity<InfoPresenter> implements InfoContract.IView {
    @BindView(R2.id.tv_id)
    SuperTextView tvId;
    @BindView(R2.id.tv_phone)
    SuperTextView tvPhone;
    @BindView(R2.id.tv_wx)
    SuperTextView tvWx;
    @BindView(R2.id.tv_qq)
    SuperTextView tvQq;
    @BindView(R2.id.tv_unregister)
    SuperTextView tvUnregister;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    /**
     * Null until the first onInfo; the phone row needs it to choose between binding and changing.
     */
    private ThirdInfo thirdInfo;

    /**
     * An empty value shows "未绑定" in text_title color; a present one shows "已绑定" or the formatted
     * phone number in text_888.
     */
    private void showThirdInfo(ThirdInfo thirdInfo) {
        tvId.setRightString(thirdInfo.getOid());
        tvPhone.setRightString(TextUtils.isEmpty(thirdInfo.getPhone()) ? "未绑定" : TextFormatter.formatPhone(thirdInfo.getPhone()));
        tvPhone.setRightTextColor(ContextCompat.getColor(this, TextUtils.isEmpty(thirdInfo.getPhone()) ? R.color.text_title : R.color.text_888));
        tvWx.setRightString(TextUtils.isEmpty(thirdInfo.getWechat()) ? "未绑定" : "已绑定");
        tvWx.setRightTextColor(ContextCompat.getColor(this, TextUtils.isEmpty(thirdInfo.getWechat()) ? R.color.text_title : R.color.text_888));
        tvQq.setRightString(!TextUtils.isEmpty(thirdInfo.getQq()) ? "已绑定" : "未绑定");
        tvQq.setRightTextColor(ContextCompat.getColor(this, TextUtils.isEmpty(thirdInfo.getQq()) ? R.color.text_title : R.color.text_888));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().loadInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_info;
    }

    /**
     * Nothing is loaded here; onResume makes the first loadInfo call.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The event data is cast to String and passed straight to the bind call; onBindSucc then
     * reloads the info.
     */
    @Override
    protected void handleEvent(EventMessage event) {
        // 37: 微信授权回调，38: QQ 授权回调
        if (event.getCode() == 37) {
            getPresenter().bindWechat((String) event.getData());
        } else if (event.getCode() == 38) {
            getPresenter().bindQq((String) event.getData());
        }
    }

    @Override
    public void onBindSucc() {
        // Reloading redraws the rows with the new binding state.
        getPresenter().loadInfo();
    }

    @OnClick({R2.id.tv_id, R2.id.tv_wx, R2.id.tv_phone, R2.id.tv_qq, R2.id.tv_unregister})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_id) {
        } else if (i == R.id.tv_wx) {
            // WeChat authorization starts only when the app is installed; otherwise a toast asks
            // the user to install it.
            if (WechatManager.getInstance().getWxApi().isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                WechatManager.getInstance().getWxApi().sendReq(req);
            } else {
                ToastUtils.showShort("请安装微信");
            }
        } else if (i == R.id.tv_phone) {
            // Ignored until the first info result arrives.
            if (thirdInfo == null)
                return;
            // With no phone it opens the bind page, otherwise the change page; both receive the
            // current phone value.
            ARouter.getInstance().build(TextUtils.isEmpty(thirdInfo.getPhone()) ? "/service/bind_phone" : "/service/change_phone")
                    .withString("phone", thirdInfo.getPhone()).navigation();
        } else if (i == R.id.tv_qq) {
            // The QQ login route opens only when the QQ app is installed.
            boolean isQQInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
            if (isQQInstalled) {
                ARouter.getInstance().build("/service/login_qq").navigation();
            } else {
                ToastUtils.showShort("请安装qq");
            }
        } else if (i == R.id.tv_unregister) {
            // Opens the web route with the "/logout" path as its url.
            ARouter.getInstance().build("/service/web").withString("url", "/logout").navigation();
        }
    }

    @Override
    public void onInfo(ThirdInfo thirdInfo) {
        // Ends a pull-to-refresh if one is running, since the same callback serves loads from
        // onResume and onBindSucc.
        mFreshView.stopRefreshIfActive();
        this.thirdInfo = thirdInfo;
        showThirdInfo(thirdInfo);
    }

    @Override
    public void onInfoError(Throwable e) {
        mFreshView.stopRefreshIfActive();
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen becomes visible again, so returning from the phone or QQ
        // pages shows the new state.
        getPresenter().loadInfo();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
