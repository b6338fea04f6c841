/*
 * Backs the group page. It fetches a group's books and the group list, and forwards these requests
 * to the model: rename, delete, pin, unpin, remove, move to group, per-book settings, chapter
 * listing and chapter download. Every method subscribes to one model observable and routes success
 * to a dedicated view callback; most failures go to onMessage with the throwable's message. No
 * state is kept between calls, so the caller supplies the group id and shelf lists each time.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.contract.GroupContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.user.model.GroupModel;

/**
 * 分组页：分组里的书，分组改名与解散，置顶，移出，移组，书籍设置，章节下载。
 */
public class GroupPresenter extends BasePresenter<GroupContract.IView, GroupContract.IModel> {

    public GroupPresenter(GroupContract.IView v, GroupContract.IModel m) {
        super(v, m);
    }

    public GroupPresenter(GroupContract.IView v) {
        super(v, new GroupModel());
    }

    public void loadGroupShelf(int groupId) {
        // On error, only the throwable's message is handed to onShelfError.
        getM().getGroupDetail(groupId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShelf(result.getList()), throwable -> getV().onShelfError(throwable.getMessage()));
    }

    /**
     * @param show 新建分组后为 true：视图随后打开分组选择
     */
    public void loadGroups(boolean show) {
        // show is forwarded untouched; a null data list is replaced by an empty ArrayList, so
        // onGroups never sees null.
        getM().getGroups().compose(bindToLifecycle())
                .subscribe(result -> getV().onGroups(result.getData() == null ? new ArrayList<>() : result.getData(), show),
                        throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void createGroup(String name) {
        getM().newGroup(name).compose(bindToLifecycle())
                .subscribe(r -> getV().onNewGroup(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void renameGroup(int groupId, String name) {
        // onUpdateSucc receives the name that was requested, not anything taken from the server
        // response.
        getM().updateGroup(groupId, name).compose(bindToLifecycle())
                .subscribe(r -> getV().onUpdateSucc(name), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void deleteGroup(int groupId) {
        getM().deleteGroup(groupId).compose(bindToLifecycle())
                .subscribe(r -> getV().onGroupDelete(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void deleteShelf(List<Shelf> shelves) {
        getM().deleteRack(shelves).compose(bindToLifecycle())
                .subscribe(r -> getV().onRemoveSucc(), throwable -> getV().onMessage(throwable.getMessage()));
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
        getM().insertGroup(groupId, rackIds).compose(bindToLifecycle())
                .subscribe(r -> getV().onInsertSucc(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    /**
     * @param configId "1" 自动购买下一章，"2" 自动订阅最新章
     * @param value    "1" 开启，"0" 关闭
     */
    public void updateBookSetting(String configId, String bookId, String value) {
        // The model's setAuto takes the book id first, so configId and bookId swap places here
        // relative to this method's own parameters.
        getM().setAuto(bookId, configId, value).compose(bindToLifecycle())
                .subscribe(r -> getV().onMessage("设置成功"), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void requestChapters(String page, String bookId) {
        // page is the third argument to getChapters, after bookId and the fixed "1"; the fixed
        // "9999" comes last.
        getM().getChapters(bookId, "1", page, "9999").compose(bindToLifecycle())
                .subscribe(result -> {
                    // A missing bookChapter, a null chapter list and an empty list all end in
                    // onChaptersEmpty, so onChapters only ever receives a non-empty list, paired
                    // with the requested bookId.
                    if (result.getBookChapter() == null || result.getBookChapter().getChapterList() == null
                            || result.getBookChapter().getChapterList().isEmpty()) {
                        getV().onChaptersEmpty();
                    } else {
                        getV().onChapters(result.getBookChapter().getChapterList(), bookId);
                    }
                }, throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void insertChapters(String ids, String bookId, boolean isVip) {
        getM().download(bookId, ids).compose(bindToLifecycle())
                .subscribe(result -> {
                    // ChapterSaver.save runs first, with isVip passed through, so onDownload is
                    // called only after the save call has returned.
                    ChapterSaver.save(bookId, result, isVip);
                    getV().onDownload();
                }, throwable -> getV().onMessage(throwable.getMessage()));
    }
}
