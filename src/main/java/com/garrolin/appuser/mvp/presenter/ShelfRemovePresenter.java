/*
 * Backs the shelf edit mode. It reloads the shelf, lists the groups and the first page of
 * collections, and sends multi-select remove, pin, unpin, move to group, new group, group dismiss
 * and collection edit requests to the model. Each method subscribes once and maps the outcome to a
 * view callback; most failures surface as onMessage text, while the shelf, remove, insert and
 * collection loads have their own error callbacks. No state is held between calls.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.contract.ShelfRemoveContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

import app.user.model.ShelfRemoveModel;

/**
 * 书架编辑：多选后移出、置顶、移组、解散分组、加入书单。
 */
public class ShelfRemovePresenter extends BasePresenter<ShelfRemoveContract.IView, ShelfRemoveContract.IModel> {

    public ShelfRemovePresenter(ShelfRemoveContract.IView v, ShelfRemoveContract.IModel m) {
        super(v, m);
    }

    public ShelfRemovePresenter(ShelfRemoveContract.IView v) {
        super(v, new ShelfRemoveModel());
    }

    /**
     * @param showLoading 是否显示加载
     * @param isDelete    是否为移出后的重载（书架空了时视图关闭）
     */
    public void getShelf(boolean showLoading, boolean isDelete) {
        if (showLoading) getV().onLoading(true);
        getM().getShell().compose(bindToLifecycle())
                .subscribe(result -> {
                    // The indicator is switched off on success and failure alike, whatever
                    // showLoading was.
                    getV().onLoading(false);
                    // isDelete is never sent to the model; it is only echoed back with the list so
                    // the view can tell a reload after removal from an ordinary one.
                    getV().onShelfSucc(result.getList(), isDelete);
                }, throwable -> {
                    getV().onLoading(false);
                    getV().onShelfError();
                });
    }

    public void getGroups() {
        // A null data list becomes an empty ArrayList, so onGroups never receives null.
        getM().getGroups().compose(bindToLifecycle())
                .subscribe(result -> getV().onGroups(result.getData() == null ? new ArrayList<>() : result.getData()),
                        throwable -> getV().onMessage(throwable.getMessage()));
    }

    /**
     * 我的书单（第一页）
     */
    public void getCollections() {
        getM().getCollections(1).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData() == null ? new ArrayList<>() : result.getData()),
                        throwable -> getV().onCollectionError(throwable));
    }

    public void removeShelf(List<Shelf> shelves) {
        getM().deleteRack(shelves).compose(bindToLifecycle())
                .subscribe(r -> getV().onRemoveSucc(), throwable -> getV().onRemoveError());
    }

    public void setTop(List<Shelf> shelves) {
        getM().rankTop(shelves).compose(bindToLifecycle())
                .subscribe(r -> getV().onTopSucc(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void cancelTop(List<Shelf> shelves) {
        getM().cancelTop(shelves).compose(bindToLifecycle())
                .subscribe(r -> getV().onCancelTopSucc(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void insertGroup(String groupId, List<Integer> rackIds) {
        // The whole throwable goes to onInsertError rather than to onMessage, unlike the other
        // group actions here.
        getM().insertGroup(groupId, rackIds).compose(bindToLifecycle())
                .subscribe(r -> getV().onInsertSucc(), throwable -> getV().onInsertError(throwable));
    }

    public void addGroup(String name) {
        getM().newGroup(name).compose(bindToLifecycle())
                .subscribe(r -> getV().onNewGroup(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    /**
     * 解散分组：把分组里的书移出分组。
     */
    public void dismissGroup(List<Shelf> children) {
        // Goes through removeFromGroup on the entries the caller passes, not deleteGroup, and
        // reports success through onGroupDismiss.
        getM().removeFromGroup(children).compose(bindToLifecycle())
                .subscribe(r -> getV().onGroupDismiss(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void editCollection(int listId, String name, String notes, List<NovelFrame> books) {
        // A failed edit goes to onMessage with its text, whereas a failed collection load uses
        // onCollectionError.
        getM().editCollection(listId, name, notes, books).compose(bindToLifecycle())
                .subscribe(r -> getV().onEditSucc(), throwable -> getV().onMessage(throwable.getMessage()));
    }
}
