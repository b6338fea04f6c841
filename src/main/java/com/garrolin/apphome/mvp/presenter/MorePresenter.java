/*
 * Presenter for a section's "more" list. It requests one page of content for a region through
 * MoreModel and hands the list or the error to the view.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.MoreContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.MoreModel;

/**
 * 栏目“更多”：栏目全部作品分页列表。
 */
public class MorePresenter extends BasePresenter<MoreContract.IView, MoreContract.IModel> {

    public MorePresenter(MoreContract.IView v) {
        super(v, new MoreModel());
    }

    public void loadList(int regionId, int page) {
        // A null content list becomes an empty ArrayList, so onList never receives null.
        getM().getMore(regionId, page)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onList(result.getRecommendContentList() == null
                                ? new ArrayList<>() : result.getRecommendContentList()),
                        throwable -> getV().onListError(throwable));
    }
}
