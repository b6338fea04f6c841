/*
 * Loads ranking data for one book type through RankModel: classifications by level, the rank tab
 * configuration, and a page of ranked books. Each call binds its Observable to the view's
 * lifecycle with bindToLifecycle, turns a null list in the result into an empty ArrayList, and
 * hands any failure to a matching view callback.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.RankContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.RankModel;

/**
 * 排行榜：书类型的分类、榜单与榜单作品分页列表。
 */
public class RankPresenter extends BasePresenter<RankContract.IView, RankContract.IModel> {

    public RankPresenter(RankContract.IView v) {
        super(v, new RankModel());
    }

    /**
     * A failure calls onParamsError with no throwable, unlike the other two loaders, so the view
     * never sees the cause.
     */
    public void getParams(int level, String bookType) {
        getM().getSortParam(level, bookType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onParams(result.getClassifyList() == null ? new ArrayList<>() : result.getClassifyList()),
                        throwable -> getV().onParamsError());
    }

    public void getSortTab(String bookType) {
        getM().getSortTab(bookType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSortTab(result.getRankConfigList() == null ? new ArrayList<>() : result.getRankConfigList()),
                        throwable -> getV().onSortError(throwable));
    }

    /**
     * page goes to the model unchanged, and a null rank list reaches onSortNovel as an empty list.
     */
    public void getSortNovel(String rankCode, String countType, String classifyId, String bookType, int page) {
        getM().getSortNovel(rankCode, countType, classifyId, bookType, page)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSortNovel(result.getRankList() == null ? new ArrayList<>() : result.getRankList()),
                        throwable -> getV().onSortNovelError(throwable));
    }
}
