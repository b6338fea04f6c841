/*
 * Feeds the profile tab with user data, account balance, unread count, recommendation tiles and
 * banners. User and account results are written to the UserManager singleton before the view is
 * told. loadRec and loadBanner each call getRec and keep only the groups whose type matches: "1"
 * for tiles, "2" for banners.
 */
package com.garrolin.appuser.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.appuser.server.entity.UserRec;
import com.garrolin.appuser.server.entity.UserRecList;
import com.garrolin.appuser.ui.contract.MineContact;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：用户、余额、未读数、推荐格子（type 1）与横幅（type 2）
 */
public class MinePresenter extends BasePresenter<MineContact.IView, MineContact.IModel> {

    public MinePresenter(MineContact.IView v, MineContact.IModel m) {
        super(v, m);
    }

    public MinePresenter(MineContact.IView v) {
        super(v, new app.user.model.MineModel());
    }

    public void loadUser() {
        getM().getUserResult().compose(bindToLifecycle()).subscribe(result -> {
            // The user is cached only when present, but onUserResult runs either way.
            if (result.getCmUser() != null) {
                UserManager.getInstance().saveUser(result.getCmUser());
            }
            getV().onUserResult(result);
        }, e -> getV().onUserError(e));
        // 是否绑定手机（填邀请码、百万活动要求）：账号绑定信息里有手机号
        getM().getThirdInfo().compose(bindToLifecycle()).subscribe(result -> UserManager.getInstance().setBindPhone(
                result.getOtherAccount() != null && !TextUtils.isEmpty(result.getOtherAccount().getPhone())), e -> {
        });
    }

    public void loadAccount() {
        getM().getUserAccount().compose(bindToLifecycle()).subscribe(result -> {
            // The account info is stored in UserManager before the view receives it.
            UserManager.getInstance().saveAccount(result.getAccountInfo());
            getV().onAccountResult(result.getAccountInfo());
        }, e -> getV().onAccountError());
    }

    public void loadMsg() {
        getM().getMsg().compose(bindToLifecycle())
                .subscribe(msgNum -> getV().onMsg(msgNum), e -> getV().onMsgError());
    }

    public void loadRec() {
        // A failure is swallowed here, and the view gets no callback.
        getM().getRec().compose(bindToLifecycle())
                .subscribe(result -> getV().onRec(contents(result.getData(), "1")), e -> {
                });
    }

    public void loadBanner() {
        // Unlike loadRec, a failure still calls onBanner, with null, so the view hears back either
        // way.
        getM().getRec().compose(bindToLifecycle())
                .subscribe(result -> getV().onBanner(contents(result.getData(), "2")), e -> getV().onBanner(null));
    }

    public void loadFresh() {
        // Errors are dropped, so the view only hears from this call on success.
        getM().isFresh().compose(bindToLifecycle())
                .subscribe(result -> getV().onFresh(result.isFresh(), result.isShow()), e -> {
                });
    }

    /**
     * Merges the content lists of every group whose type equals the given one, in the order
     * received; a null input, or a group with a null content list, adds nothing, so the result is
     * never null. Example: groups of types 1, 2, 1 holding 2, 3 and 1 items give 3 items for type
     * "1".
     */
    private static List<UserRec> contents(List<UserRecList> lists, String type) {
        List<UserRec> recs = new ArrayList<>();
        if (lists != null) {
            for (UserRecList list : lists) {
                if (TextUtils.equals(type, list.getType()) && list.getContentList() != null) {
                    recs.addAll(list.getContentList());
                }
            }
        }
        return recs;
    }
}
