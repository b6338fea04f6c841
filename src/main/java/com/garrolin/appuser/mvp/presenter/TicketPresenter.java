/*
 * Loads the user's monthly and recommendation ticket data, passing it to onTicket or the
 * throwable's message to onError.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.TicketContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 月票与推荐票
 */
public class TicketPresenter extends BasePresenter<TicketContract.IView, TicketContract.IModel> {

    public TicketPresenter(TicketContract.IView v, TicketContract.IModel m) {
        super(v, m);
    }

    public TicketPresenter(TicketContract.IView v) {
        super(v, new app.user.model.TicketModel());
    }

    public void getTicket() {
        // Only the message text reaches the view on failure, and that text can be null.
        getM().getTicket().compose(bindToLifecycle())
                .subscribe(ticket -> getV().onTicket(ticket), e -> getV().onError(e.getMessage()));
    }
}
