/*
 * Drives the group-management screen. It loads one group's books, the group list and the first
 * page of collections, and sends multi-select actions to the model: move to group, remove from
 * group, remove from shelf, pin, unpin and collection edit. Each call subscribes once and maps
 * success and failure to a view callback. The groupId field is the only shared state: loadShelf
 * records it, and the pin and unpin handlers reuse it to reload the same group, so loadShelf
 * should run before either of those.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.contract.GroupManageContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

import app.user.model.GroupManageModel;

/**
 * 分组管理：分组里的书多选后移组、移出分组、移出书架、置顶、加入书单。
 */
public class GroupManagePresenter extends BasePresenter<GroupManageContract.IView, GroupManageContract.IModel> {
    /** 最近加载的分组，置顶后重载它 */
    private int groupId;

    public GroupManagePresenter(GroupManageContract.IView v, GroupManageContract.IModel m) {
        super(v, m);
    }

    public GroupManagePresenter(GroupManageContract.IView v) {
        super(v, new GroupManageModel());
    }

    public void loadShelf(int groupId) {
        // The id is stored before the request is made, so a later pin or unpin reloads this group
        // even if this load fails.
        this.groupId = groupId;
        getM().getGroupDetail(groupId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShelf(result.getList()), throwable -> getV().onShelfError(throwable.getMessage()));
    }

    public void loadGroups(boolean isCreate) {
        // A null data list becomes an empty ArrayList, so onGroups never receives null; isCreate
        // is passed through unchanged.
        getM().getGroups().compose(bindToLifecycle())
                .subscribe(result -> getV().onGroups(result.getData() == null ? new ArrayList<>() : result.getData(), isCreate),
                        throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void loadCollections() {
        // Always asks for page 1 of the collections.
        getM().getCollections(1).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData() == null ? new ArrayList<>() : result.getData()),
                        throwable -> getV().onCollectionError(throwable));
    }

    public void createGroup(String name) {
        getM().newGroup(name).compose(bindToLifecycle())
                .subscribe(r -> getV().onNewGroup(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void insertGroup(String groupId, List<Integer> rackIds) {
        getM().insertGroup(groupId, rackIds).compose(bindToLifecycle())
                .subscribe(r -> getV().onInsertSucc(), throwable -> getV().onInsertError(throwable));
    }

    /**
     * 移出分组（书回到书架）
     */
    public void dismissShelves(List<Shelf> shelves) {
        getM().removeFromGroup(shelves).compose(bindToLifecycle())
                .subscribe(r -> getV().onRemoveSucc(), throwable -> getV().onRemoveError());
    }

    /**
     * 移出书架
     */
    public void removeShelves(List<Shelf> shelves) {
        getM().deleteRack(shelves).compose(bindToLifecycle())
                .subscribe(r -> getV().onRemoveSucc(), throwable -> getV().onRemoveError());
    }

    public void topShelves(List<Shelf> shelves) {
        getM().rankTop(shelves).compose(bindToLifecycle())
                .subscribe(r -> {
                    getV().onMessage("置顶成功");
                    // Reloads the group recorded by the last loadShelf; if loadShelf was never
                    // called, the field still holds its default of 0.
                    loadShelf(groupId);
                }, throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void cancelTopShelves(List<Shelf> shelves) {
        getM().cancelTop(shelves).compose(bindToLifecycle())
                .subscribe(r -> {
                    getV().onMessage("取消置顶成功");
                    // Same reload as after pinning, so the view receives a fresh list for the
                    // group after the change.
                    loadShelf(groupId);
                }, throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void editCollection(int listId, String name, String notes, List<NovelFrame> books) {
        getM().editCollection(listId, name, notes, books).compose(bindToLifecycle())
                .subscribe(r -> getV().onEditSucc(), throwable -> getV().onCollectionError(throwable));
    }
}
