/*
 * Wraps the feedback text and contact in a SuggestRequest and sends it, then reports onSuggest or
 * passes the throwable to onSuggestError.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.server.request.SuggestRequest;
import com.garrolin.appuser.ui.contract.SuggestContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 意见反馈
 */
public class SuggestPresenter extends BasePresenter<SuggestContract.IView, SuggestContract.IModel> {

    public SuggestPresenter(SuggestContract.IView v, SuggestContract.IModel m) {
        super(v, m);
    }

    public SuggestPresenter(SuggestContract.IView v) {
        super(v, new app.user.model.SuggestModel());
    }

    public void suggest(String content, String contact) {
        // Content and contact are sent as given, with no empty check made here.
        getM().suggest(new SuggestRequest(content, contact)).compose(bindToLifecycle())
                .subscribe(result -> getV().onSuggest(), e -> getV().onSuggestError(e));
    }
}
