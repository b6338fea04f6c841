/*
 * Makes the same three loads as RankPresenter but without a book type: classifications by level,
 * rank tabs, and a page of ranked novels, all through SortModel. Each call is bound to the view's
 * lifecycle and turns a null list into an empty one.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.SortContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.SortModel;

/**
 * 分类页的榜单（小说）：分类、榜单与榜单作品分页列表。
 */
public class SortPresenter extends BasePresenter<SortContract.IView, SortContract.IModel> {

    public SortPresenter(SortContract.IView v) {
        super(v, new SortModel());
    }

    /**
     * Errors reach onParamsError without the throwable, so the view cannot show the cause.
     */
    public void getParams(int level) {
        getM().getSortParam(level)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onParams(result.getClassifyList() == null ? new ArrayList<>() : result.getClassifyList()),
                        throwable -> getV().onParamsError());
    }

    public void getSortTab() {
        getM().getSortTab()
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSortTab(result.getRankConfigList() == null ? new ArrayList<>() : result.getRankConfigList()),
                        throwable -> getV().onSortError(throwable));
    }

    /**
     * rankCode, countType, classifyId and page are forwarded to the model exactly as given.
     */
    public void getSortNovel(String rankCode, String countType, String classifyId, int page) {
        getM().getSortNovel(rankCode, countType, classifyId, page)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSortNovel(result.getRankList() == null ? new ArrayList<>() : result.getRankList()),
                        throwable -> getV().onSortNovelError(throwable));
    }
}
