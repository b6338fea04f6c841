/*
 * Loads the classifications for one book type through SortParamModel and hands the list to the
 * view, bound to the view's lifecycle.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.TypeContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.SortParamModel;

/**
 * 分类：一种书类型（"1" 男生、"4" 女生、"2" 漫画）的分类。
 */
public class TypePresenter extends BasePresenter<TypeContract.IView, TypeContract.IModel> {

    public TypePresenter(TypeContract.IView v) {
        super(v, new SortParamModel());
    }

    /**
     * A null classify list becomes an empty list, and errors go to onParamError with the
     * throwable.
     */
    public void loadParams(String bookType) {
        getM().getSortParam(bookType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onParams(result.getClassifyList() == null ? new ArrayList<>() : result.getClassifyList()),
                        throwable -> getV().onParamError(throwable));
    }
}
