/*
 * Loads a topic's details and toggles following it, reporting each outcome to the view.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.TagDetailContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.TagDetailModel;

/**
 * 话题详情与关注
 */
public class TagDetailPresenter extends BasePresenter<TagDetailContract.IView, TagDetailContract.IModel> {

    public TagDetailPresenter(TagDetailContract.IView v) {
        super(v, new TagDetailModel());
    }

    public void getTagDetail(String tagName) {
        getM().getTagDetail(tagName).compose(bindToLifecycle())
                .subscribe(result -> getV().onTagResult(result), e -> getV().onError());
    }

    /** 已关注则取消 */
    public void follow(String tagName, boolean followed) {
        // One model call serves both directions. The caller's followed flag, not the server's
        // answer, picks the callback: true gives onRemoveSucc or onRemoveError, and false gives
        // onFollowSucc or onFollowError.
        getM().follow(tagName).compose(bindToLifecycle())
                .subscribe(result -> {
                    if (followed) getV().onRemoveSucc();
                    else getV().onFollowSucc();
                }, e -> {
                    if (followed) getV().onRemoveError();
                    else getV().onFollowError();
                });
    }
}
