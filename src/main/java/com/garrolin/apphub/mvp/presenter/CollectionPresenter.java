/*
 * Backs the create and edit book-list screen with four model calls: load an existing list, add a
 * new one, save edits and delete. Each success goes to its own view callback. Every failure goes
 * to the single onMessage callback with the exception's message. No state is held between calls.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.NewCollectionContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

import app.hub.model.CollectionModel;

/**
 * 新建/编辑书单：详情、发布、保存、删除
 */
public class CollectionPresenter extends BasePresenter<NewCollectionContract.IView, NewCollectionContract.IModel> {

    public CollectionPresenter(NewCollectionContract.IView v) {
        super(v, new CollectionModel());
    }

    public void getCollectionDetail(int id) {
        getM().getCollectionDetail(id).compose(bindToLifecycle())
                .subscribe(result -> getV().onDetail(result), e -> getV().onMessage(e.getMessage()));
    }

    public void addCollection(String title, String content, List<NovelFrame> books) {
        getM().addCollection(title, content, books).compose(bindToLifecycle())
                .subscribe(result -> getV().onAddSucc(), e -> getV().onMessage(e.getMessage()));
    }

    public void editCollection(int id, String title, String content, List<NovelFrame> books) {
        // Unlike addCollection, it also sends the list id along with the title, content and books.
        getM().editCollection(id, title, content, books).compose(bindToLifecycle())
                .subscribe(result -> getV().onEditSucc(), e -> getV().onMessage(e.getMessage()));
    }

    public void deleteCollection(int id) {
        getM().deleteCollection(id).compose(bindToLifecycle())
                .subscribe(result -> getV().onDelete(), e -> getV().onMessage(e.getMessage()));
    }
}
