/*
 * Loads a book's fan ranking in pages of 20 for the chosen board type and fetches the current
 * user's own rank on that board. Both requests are bound to the lifecycle.
 */
package com.garrolin.appread.mvp.presenter;

import com.garrolin.appread.ui.contract.NovelFansContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.read.model.NovelFansModel;

/**
 * 粉丝榜：周榜（countType 3）与总榜（1）分页，我的名次
 */
public class NovelFansPresenter extends BasePresenter<NovelFansContract.IView, NovelFansContract.IModel> {

    public NovelFansPresenter(NovelFansContract.IView v, NovelFansContract.IModel m) {
        super(v, m);
    }

    public NovelFansPresenter(NovelFansContract.IView v) {
        super(v, new NovelFansModel());
    }

    public void getFansRank(String bookId, int countType, int page) {
        // Twenty entries per page. A null list is replaced with an empty one, so onRank always
        // gets a non-null list.
        getM().getRank(bookId, countType, page, 20)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onRank(result.getFansRankList() == null ? new ArrayList<>() : result.getFansRankList()),
                        throwable -> getV().onRankError(throwable));
    }

    public void getRankMine(String bookId, int countType) {
        getM().getRankMine(bookId, countType)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // countType is passed back so the view knows which board the rank belongs to.
                    // A missing rank, like a failed request, gives no callback.
                    if (result != null && result.getFansRank() != null) {
                        getV().onRankMine(countType, result.getFansRank());
                    }
                }, throwable -> {
                });
    }
}
