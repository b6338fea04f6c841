/*
 * Loads one page of a recommended region's content for the search page through SearchRecModel,
 * bound to the view's lifecycle.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.SearchRecContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.SearchRecModel;

/**
 * 搜索页推荐栏目：一个栏目的排行列表，分页。
 */
public class SearchRecPresenter extends BasePresenter<SearchRecContract.IView, SearchRecContract.IModel> {

    public SearchRecPresenter(SearchRecContract.IView v) {
        super(v, new SearchRecModel());
    }

    /**
     * A null content list is delivered as empty, and errors go to onRecError with the throwable.
     */
    public void getRec(int regionId, int page) {
        getM().getRec(regionId, page)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onRec(result.getRecommendContentList() == null
                                ? new ArrayList<>() : result.getRecommendContentList()),
                        throwable -> getV().onRecError(throwable));
    }
}
