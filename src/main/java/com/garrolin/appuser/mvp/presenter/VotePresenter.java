/*
 * Loads one page of vote records and passes the page's data list to onList, or the throwable
 * itself to onError.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.VoteContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

/**
 * 投票记录
 */
public class VotePresenter extends BasePresenter<VoteContract.IView, VoteContract.IModel> {

    public VotePresenter(VoteContract.IView v, VoteContract.IModel m) {
        super(v, m);
    }

    public VotePresenter(VoteContract.IView v) {
        super(v, new app.user.model.VoteModel());
    }

    public void getVoteList(int page) {
        // The page number is forwarded unchanged, and the data list is not checked for null.
        getM().voteRecords(page).compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getData()), e -> getV().onError(e));
    }
}
