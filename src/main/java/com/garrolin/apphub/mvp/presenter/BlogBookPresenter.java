/*
 * Lists books for the user to pick from through BlogBookModel, as either a page of the shelf or a
 * page of keyword search results.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.BlogBookContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.hub.model.BlogBookModel;

/**
 * 选书：书架或搜索
 */
public class BlogBookPresenter extends BasePresenter<BlogBookContract.IView, BlogBookContract.IModel> {

    public BlogBookPresenter(BlogBookContract.IView v) {
        super(v, new BlogBookModel());
    }

    /**
     * The false flag and null keyword passed to onResult mark these as shelf books, while
     * searchBooks passes true and its keyword.
     */
    public void getShelfBooks(int page) {
        getM().getShell(page).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getBookRackList() == null ? new ArrayList<>() : result.getBookRackList(), false, null),
                        e -> getV().onError());
    }

    public void searchBooks(int page, String keyword) {
        // In both loads, errors reach onError without the throwable.
        getM().search(page, keyword).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getEsBookList() == null ? new ArrayList<>() : result.getEsBookList(), true, keyword),
                        e -> getV().onError());
    }
}
