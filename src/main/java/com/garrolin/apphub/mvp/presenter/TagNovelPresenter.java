/*
 * Loads one page of books under a topic, filtered by a book-type string, and passes the list to
 * the view.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.TagNovelContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.hub.model.TagNovelModel;

/**
 * 话题下的书：按频道筛选、分页
 */
public class TagNovelPresenter extends BasePresenter<TagNovelContract.IView, TagNovelContract.IModel> {

    public TagNovelPresenter(TagNovelContract.IView v) {
        super(v, new TagNovelModel());
    }

    public void loadNovelList(String tagId, int page, String bookType) {
        // A null data list becomes an empty list, so the view never gets null on success.
        getM().getTagNovel(tagId, page, bookType).compose(bindToLifecycle())
                .subscribe(result -> getV().onNovelResult(result.getData() == null ? new ArrayList<>() : result.getData()),
                        e -> getV().onError(e));
    }
}
