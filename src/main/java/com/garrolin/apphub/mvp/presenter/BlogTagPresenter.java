/*
 * Searches topic tags page by page and creates new ones through BlogTagModel, bound to the view's
 * lifecycle.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.BlogTagContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.hub.model.BlogTagModel;

/**
 * 选话题标签：搜索、创建
 */
public class BlogTagPresenter extends BasePresenter<BlogTagContract.IView, BlogTagContract.IModel> {

    public BlogTagPresenter(BlogTagContract.IView v) {
        super(v, new BlogTagModel());
    }

    public void searchTags(int page, String keyword, boolean isCreated) {
        // keyword and isCreated are returned to onResult along with the list, and a null list
        // arrives as empty.
        getM().getTags(page, keyword).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData() == null ? new ArrayList<>() : result.getData(), keyword, isCreated),
                        e -> getV().onError());
    }

    public void createTag(String tag, String color) {
        // On success the view gets back the tag text it asked to create; color is only sent to the
        // model.
        getM().createTag(tag, color).compose(bindToLifecycle())
                .subscribe(result -> getV().onCreateSucc(tag), e -> getV().onCreateError(e));
    }
}
