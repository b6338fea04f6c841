/*
 * Loads the channel list for the community home and, separately, the third-party account info for
 * the user manager.
 */
package com.garrolin.apphub.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.apphub.ui.contract.CommunityContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.UserManager;

import java.util.ArrayList;

import app.hub.model.CommunityModel;

/**
 * 社区首页：频道列表
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.IView, CommunityContract.IModel> {

    public CommunityPresenter(CommunityContract.IView v) {
        super(v, new CommunityModel());
    }

    public void loadChannels() {
        // A null channel list becomes an empty list before it reaches the view.
        getM().getChannel().compose(bindToLifecycle())
                .subscribe(result -> getV().onChannelResult(result.getData() == null ? new ArrayList<>() : result.getData()),
                        e -> getV().onChannelFailed(e));
    }

    /**
     * 第三方账号信息：社区页不显示，只记下是否绑定手机
     */
    public void loadExtraData() {
        // The flag is true only when the other-account object exists and its phone is non-empty.
        // Failures are ignored, which leaves the stored flag as it was.
        getM().getThirdInfo().compose(bindToLifecycle())
                .subscribe(result -> UserManager.getInstance().setBindPhone(
                        result.getOtherAccount() != null && !TextUtils.isEmpty(result.getOtherAccount().getPhone())), e -> {
                });
    }
}
