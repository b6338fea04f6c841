/*
 * Fetches a page of tags for a book type through TagModel, bound to the view's lifecycle.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.TagContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.TagModel;

/**
 * 标签：按书类型分页的标签列表；结果连同所请求的书类型交给视图（视图丢弃已切走类型的结果）。
 */
public class TagPresenter extends BasePresenter<TagContract.IView, TagContract.IModel> {

    public TagPresenter(TagContract.IView v) {
        super(v, new TagModel());
    }

    /**
     * The lambda captures type and passes it to onTags with the list, so even a late response
     * reports the type it was requested for.
     */
    public void getTags(int page, int type) {
        getM().getTags(page, type)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onTags(result.getData() == null ? new ArrayList<>() : result.getData(), type),
                        throwable -> getV().onTagsError(throwable));
    }
}
