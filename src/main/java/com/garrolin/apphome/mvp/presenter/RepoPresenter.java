/*
 * Feeds the book repository screen through RepoModel with the classifications for a book type and
 * a filtered page of books. Subscriptions are tied to the view's lifecycle, null lists become
 * empty ArrayLists, and each failure goes to its own view error callback along with the throwable.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.RepoContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.RepoModel;

/**
 * 书库：分类参数与按条件筛选的作品分页列表。
 */
public class RepoPresenter extends BasePresenter<RepoContract.IView, RepoContract.IModel> {

    public RepoPresenter(RepoContract.IView v) {
        super(v, new RepoModel());
    }

    /**
     * 书类型（"1" 男生、"4" 女生）的分类，结果连同书类型交给视图
     */
    public void loadParams(String bookType) {
        getM().getParams(bookType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onParams(result.getClassifyList() == null ? new ArrayList<>() : result.getClassifyList(), bookType),
                        throwable -> getV().onParamsError(throwable));
    }

    /**
     * 参数依次为书头部的筛选：性别、分类、子分类、字数起止、完结状态、付费状态、排序，最后是页码
     */
    public void loadRepo(String gender, String typeId, String childId, String wordStart, String wordEnd,
                         String endState, String payState, String rankType, int page) {
        // All nine arguments reach the model in the same order, and a null book list is reported
        // as empty, so the view always gets a list.
        getM().getRepo(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType, page)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onRepo(result.getBookList() == null ? new ArrayList<>() : result.getBookList()),
                        throwable -> getV().onRepoError(throwable));
    }
}
