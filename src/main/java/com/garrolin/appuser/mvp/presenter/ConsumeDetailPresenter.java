/*
 * Loads one page of a consumption order's details and passes either the data list or the error to
 * the view.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.ConsumeDetailContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 消费明细
 */
public class ConsumeDetailPresenter extends BasePresenter<ConsumeDetailContract.IView, ConsumeDetailContract.IModel> {

    public ConsumeDetailPresenter(ConsumeDetailContract.IView v, ConsumeDetailContract.IModel m) {
        super(v, m);
    }

    public ConsumeDetailPresenter(ConsumeDetailContract.IView v) {
        super(v, new app.user.model.ConsumeDetailModel());
    }

    /**
     * 页面传（页码, 消费单 id），模型要（消费单 id, 页码）
     */
    public void getDetail(int page, int orderId) {
        // For example, getDetail(3, 42) asks the model for getDetail(42, 3).
        getM().getDetail(orderId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onDetail(result.getData()), e -> getV().onDetailError(e));
    }
}
