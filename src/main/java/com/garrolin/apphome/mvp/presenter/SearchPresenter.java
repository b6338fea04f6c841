/*
 * Drives the search screen through SearchModel: recommended regions, classifications per book
 * type, keyword search with filters, and adding a book to the shelf. Every request is bound to the
 * view's lifecycle, and null lists are swapped for empty ones before they reach the view. On the
 * first page, a search hands the recommendation object to the view twice, once with the results
 * and once through onRec.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.SearchContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.SearchModel;

/**
 * 搜索：推荐栏目、分类参数、关键词搜索与加入书架。
 */
public class SearchPresenter extends BasePresenter<SearchContract.IView, SearchContract.IModel> {

    public SearchPresenter(SearchContract.IView v) {
        super(v, new SearchModel());
    }

    public void getRegion() {
        getM().getRec()
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onRegion(result.getRecommendRegionList() == null ? new ArrayList<>() : result.getRecommendRegionList()),
                        throwable -> getV().onRegionError(throwable));
    }

    /**
     * 书类型（"1" 男生、"4" 女生、"2" 漫画）的分类，结果连同书类型交给视图
     */
    public void getSortParams(int level, String bookType) {
        getM().getSortParam(level, bookType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onParams(result.getClassifyList() == null ? new ArrayList<>() : result.getClassifyList(), bookType),
                        throwable -> getV().onSortParamsError(throwable));
    }

    /**
     * 筛选值即 SearchOptionView 所报：sortType 0 推荐/1 人气/2 销量/3 更新；free -1 不限/0 免费/1 VIP；
     * state 0 不限/1 完结/2 连载；word -1 不限/0..4 字数档；tagIds 为逗号连接的分类 id；
     * bookType "1" 小说/"2" 漫画/"5" 书单（null 为小说）
     */
    public void search(String keyword, int sortType, int free, int state, int word, String tagIds, String bookType, int page) {
        getM().search(keyword, sortType, free, state, word, tagIds, bookType, page)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // onSearch always receives the recommendation alongside the results; only page
                    // 1 also calls onRec, so later pages never call it.
                    getV().onSearch(result.getEsBookList() == null ? new ArrayList<>() : result.getEsBookList(), result.getRecom());
                    if (page == 1) {
                        getV().onRec(result.getRecom());
                    }
                }, throwable -> getV().onSearchError(throwable));
    }

    public void addShelf(String bookId) {
        // Success passes no data to the view, and failures go to the general onMessage callback
        // rather than to a search-specific one.
        getM().addShell(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onAddShell(), throwable -> getV().onMessage(throwable));
    }
}
