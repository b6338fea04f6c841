/*
 * Sends a built post to the model and tells the view whether the server flagged it; on failure it
 * shows the error and signals the failure.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.server.entity.PublishBuilder;
import com.garrolin.apphub.ui.contract.PublishContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.PublishModel;

/**
 * 发帖
 */
public class PublishPresenter extends BasePresenter<PublishContract.IView, PublishContract.IModel> {

    public PublishPresenter(PublishContract.IView v) {
        super(v, new PublishModel());
    }

    public void publish(PublishBuilder builder) {
        getM().publish(builder).compose(bindToLifecycle())
                .subscribe(result -> getV().onPublishSucc(result.isFoul()), e -> {
                    // The error message is shown first, then onPublishFailed is called, which
                    // takes no details.
                    getV().showMessage(e.getMessage());
                    getV().onPublishFailed();
                });
    }
}
