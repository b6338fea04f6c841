/*
 * Drives the shelf list. It loads the shelf, the group list and the new-user gift flag, and
 * forwards group create, rename and dismiss, pin, unpin, remove, move to group, per-book settings,
 * chapter listing and chapter download to the model. refreshShelf is the full reload: it may show
 * the loading indicator, fetches the shelf with true, then starts the gift-flag and group loads
 * without waiting, so the three answers can arrive in any order. The presenter keeps no state, and
 * each method maps one observable to view callbacks, mostly onMessage on failure.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.contract.ShelfChildContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libbase.manager.AccountIdManager;

import java.util.ArrayList;
import java.util.List;

import app.user.model.ShelfChildModel;

/**
 * 书架列表：加载书架与分组，分组增改删，置顶，移出，移组，书籍设置，章节下载。
 */
public class ShelfChildPresenter extends BasePresenter<ShelfChildContract.IView, ShelfChildContract.IModel> {

    public ShelfChildPresenter(ShelfChildContract.IView v, ShelfChildContract.IModel m) {
        super(v, m);
    }

    public ShelfChildPresenter(ShelfChildContract.IView v) {
        super(v, new ShelfChildModel());
    }

    /**
     * @param showLoading 是否显示加载
     */
    public void refreshShelf(boolean showLoading) {
        // onLoading(false) is sent on both outcomes even when showLoading was false, so hiding the
        // indicator is unconditional.
        if (showLoading) getV().onLoading(true);
        // Passing true here versus false in loadShelf is the only difference in the request; the
        // shelf error callback carries the matching flag.
        getM().getShell(true).compose(bindToLifecycle())
                .subscribe(result -> {
                    getV().onLoading(false);
                    getV().onShelf(result.getList());
                }, throwable -> {
                    getV().onLoading(false);
                    getV().onShelfError(throwable, true);
                });
        // Started right after the shelf request is issued, not after it returns, so it runs
        // alongside that request.
        loadFresh();
        // 分组随书架刷新（如登录后换了账号）
        loadGroups(false);
    }

    public void loadShelf() {
        // Does not touch the loading indicator, and reports failure with false, unlike
        // refreshShelf.
        getM().getShell(false).compose(bindToLifecycle())
                .subscribe(result -> getV().onShelf(result.getList()),
                        throwable -> getV().onShelfError(throwable, false));
    }

    /**
     * 新用户礼包浮标（只对登录用户查询）。
     */
    private void loadFresh() {
        // Logged-out users get onFresh(false, false) at once with no request; errors for logged-in
        // users are dropped.
        if (!AccountIdManager.getInstance().isLogin()) {
            getV().onFresh(false, false);
            return;
        }
        getM().isFresh().compose(bindToLifecycle())
                .subscribe(result -> getV().onFresh(result.isShow(), result.isFresh()), throwable -> {
                });
    }

    /**
     * @param first 新建分组后为 true：视图随后打开分组选择
     */
    public void loadGroups(boolean first) {
        // A null data list becomes an empty ArrayList; first is passed through, and refreshShelf
        // always passes false.
        getM().getGroups().compose(bindToLifecycle())
                .subscribe(result -> getV().onGroups(result.getData() == null ? new ArrayList<>() : result.getData(), first),
                        throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void createGroup(String name) {
        getM().newGroup(name).compose(bindToLifecycle())
                .subscribe(r -> getV().onNewGroup(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void updateGroup(int groupId, String name) {
        getM().updateGroup(groupId, name).compose(bindToLifecycle())
                .subscribe(r -> getV().onUpdateSucc(name), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void dismissGroup(int groupId) {
        getM().deleteGroup(groupId).compose(bindToLifecycle())
                .subscribe(r -> getV().onGroupDelete(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    public void removeShelves(List<Shelf> shelves) {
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
        getM().insertGroup(groupId, rackIds).compose(bindToLifecycle())
                .subscribe(r -> getV().onInsertSucc(), throwable -> getV().onMessage(throwable.getMessage()));
    }

    /**
     * @param configId "1" 自动购买下一章，"2" 自动订阅最新章
     * @param value    "1" 开启，"0" 关闭
     */
    public void updateBookSetting(String configId, String bookId, String value) {
        // configId and bookId swap places for setAuto, which takes the book id first.
        getM().setAuto(bookId, configId, value).compose(bindToLifecycle())
                .subscribe(r -> getV().onMessage("设置成功"), throwable -> getV().onMessage(throwable.getMessage()));
    }

    /**
     * 取全部章节（正序），交给视图挑出要下载的。
     */
    public void loadChapters(String page, String bookId) {
        getM().getChapters(bookId, "1", page, "9999").compose(bindToLifecycle())
                .subscribe(result -> {
                    // A null bookChapter, a null list and an empty list all go to onChaptersEmpty;
                    // otherwise the non-empty list goes to onChapters with the requested bookId.
                    if (result.getBookChapter() == null || result.getBookChapter().getChapterList() == null
                            || result.getBookChapter().getChapterList().isEmpty()) {
                        getV().onChaptersEmpty();
                    } else {
                        getV().onChapters(result.getBookChapter().getChapterList(), bookId);
                    }
                }, throwable -> getV().onMessage(throwable.getMessage()));
    }

    /**
     * 下载章节内容并存到本地（加密原样保存）。
     */
    public void downloadChapters(String ids, String bookId, boolean isVip) {
        getM().download(bookId, ids).compose(bindToLifecycle())
                .subscribe(result -> {
                    // The download result is saved through ChapterSaver, with isVip passed
                    // through, before onDownload tells the view.
                    ChapterSaver.save(bookId, result, isVip);
                    getV().onDownload();
                }, throwable -> getV().onMessage(throwable.getMessage()));
    }
}
