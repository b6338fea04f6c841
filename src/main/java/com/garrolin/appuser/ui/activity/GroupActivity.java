/*
 * Shows the books of one bookshelf group, chosen by the routed group id, in a refreshable list or
 * grid, and lets the user act on a single book or on the whole group. User actions call
 * GroupPresenter, and results come back through the GroupContract view callbacks, which mostly
 * show a toast and reload the group's shelf through loadGroupShelf. These paths share some state:
 * the cached group list used when moving a book, the one-book selectedShelves list passed to the
 * presenter, the isDownloading flag that guards opening a book, and the chapter id lists built for
 * a download.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.GroupPresenter;
import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.adapter.ShelfAdapter;
import com.garrolin.appuser.ui.adapter.deco.ShellDecoration;
import com.garrolin.appuser.ui.contract.GroupContract;
import com.garrolin.appuser.ui.dialog.GroupNewDialog;
import com.garrolin.appuser.ui.dialog.GroupOptionDialog;
import com.garrolin.appuser.ui.dialog.ShelfGroupDialog;
import com.garrolin.appuser.ui.dialog.ShelfManageDialog;
import com.garrolin.appuser.ui.dialog.ShelfShareDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.DownloadDialog;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 分组界面
 */
@Route(path = "/user/group")
public class GroupActivity extends BasePresenterActivity<GroupPresenter> implements GroupContract.IView {

    /**
     * Routed extras; count is only the starting badge value and is replaced by the loaded list
     * size in onShelf.
     */
    @Autowired(name = "group_id")
    int groupId;
    @Autowired(name = "group_name")
    String groupName;
    @Autowired(name = "count")
    int count;
    @BindView(R2.id.tv_group)
    TextView tvGroup;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.iv_option)
    ImageView ivOption;
    @BindView(R2.id.rv_List)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    private ShelfAdapter adapter;
    private ShellDecoration itemDecoration;
    private GridLayoutManager gridLayoutManager;
    // 是否正在请求章节
    private boolean isDownloading = false;
    // 下载进度弹窗
    private DownloadDialog downloadDialog;
    /**
     * Ids of chapters still to fetch, rebuilt on a background thread in onChapters and read in its
     * success callback; they are created in initData, so onChapters needs initData to have run.
     */
    private List<String> freeChapterIds;
    private List<String> subscribedChapterIds;
    /**
     * Cached group list: null means not loaded (onRemove then reloads instead of opening a
     * dialog), and empty means no groups exist.
     */
    private List<Group> groups;
    // 选择的书架数据
    private List<Shelf> selectedShelves = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_group;
    }

    @Override
    protected void initData() {
        super.initData();
        tvGroup.setText(groupName);
        // The badge shows the routed count until onShelf replaces it; for example, a count of 12
        // shows "12本".
        tvCount.setText(count+ "本");
        freeChapterIds = new ArrayList<>();
        subscribedChapterIds = new ArrayList<>();
        getPresenter().loadGroupShelf(groupId);
        // Preloads groups with isShow false, so the result is only cached for a later move and no
        // dialog opens.
        getPresenter().loadGroups(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::onRefresh);
        // The adapter is created in initView, so these calls rely on initView having run first.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void initView() {
        itemDecoration = new ShellDecoration();
        adapter = new ShelfAdapter(this, ThemeManager.getInstance().isNight());
        gridLayoutManager = new GridLayoutManager(this, 3);
        // Must come after the adapter is created, because setListLayout does nothing while adapter
        // is null.
        setListLayout(ThemeManager.getInstance().isListLayout());
        rvList.setAdapter(adapter);
        if (rvList.getItemAnimator() != null) {
            // A zero change duration makes item updates redraw without an animated change
            // transition.
            rvList.getItemAnimator().setChangeDuration(0);
        }
        ivOption.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.user_shelf_more_night : R.drawable.user_shelf_more_day);
        // Registers the per-item option icon, so taps on it reach onItemChildClick and not
        // onItemClick.
        adapter.addChildClickViewIds(R.id.iv_option);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Only the shelf is reloaded; onShelf or onShelfError then ends the refresh indicator.
        getPresenter().loadGroupShelf(groupId);
    }

    /**
     * 点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Shelf shelf = this.adapter.getItem(position);
        // 没登录不都行
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        // Past this check the book is local, so the isLocal argument passed to loadChapters below
        // is true.
        if (!shelf.isLocal()) {
            ToastUtils.showShort("书籍已下架");
            return;
        }
        // 防止重复请求章节
        if (isDownloading) {
            return;
        }
        // Set before the call so that a second tap during the load is dropped; only onEnd clears
        // it.
        isDownloading = true;
        ChapterManager.getInstance().loadChapters(shelf.isManga(), shelf.isMangaJap(), String.valueOf(shelf.getBookId()), shelf.getBookName(), shelf.isLocal(), true, new ChapterManager.OnChaptersListener() {
            @Override
            public void onStart() {
                isDownloading = true;
            }

            @Override
            public void onEnd(String msg) {
                // Clearing the flag lets books be opened again; a non-empty message from the load
                // is shown as a toast.
                isDownloading = false;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * 子控件点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Shelf shelf = this.adapter.getItem(position);
        if (view.getId() == R.id.iv_option) {
            // Opens the per-book manage sheet; each callback acts on the tapped shelf captured
            // here.
            DialogHelper.showDialog(this, new ShelfManageDialog(this, shelf, new ShelfManageDialog.OnShelfManageListener() {
                @Override
                public void onAuto(boolean checked) {
                    // onAuto and onNew send the same setting update and differ only in the first
                    // argument; the checked state is sent as "1" or "0".
                    getPresenter().updateBookSetting("1", String.valueOf(shelf.getBookId()), checked ? "1" : "0");
                }

                @Override
                public void onNew(boolean checked) {
                    getPresenter().updateBookSetting("2", String.valueOf(shelf.getBookId()), checked ? "1" : "0");
                }

                @Override
                public void onTop(boolean isTop) {
                    // Each single-book action clears the shared list and adds just this shelf, so
                    // the presenter gets the same list instance holding one element; setTop and
                    // cancelTop answer through onTopSucc and onCancelTopSucc, which reload the
                    // shelf.
                    selectedShelves.clear();
                    selectedShelves.add(shelf);
                    if (isTop) {
                        getPresenter().setTop(selectedShelves);
                    } else {
                        getPresenter().cancelTop(selectedShelves);
                    }
                }

                @Override
                public void onShare() {
                    // The share sheet's confirm and cancel callbacks do nothing here.
                    DialogHelper.showDialog(GroupActivity.this, new ShelfShareDialog(GroupActivity.this, shelf, GroupActivity.this, new BaseBottomDialog.OnCommonListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
                }

                @Override
                public void onRemove() {
                    selectedShelves.clear();
                    selectedShelves.add(shelf);
                    // With no cached groups, this only starts a load with isShow false and asks
                    // the user to wait; the move dialog opens on a later tap, not by itself.
                    if (groups == null) {
                        getPresenter().loadGroups(false);
                        ToastUtils.showShort("获取分组中...");
                    } else if (groups.isEmpty()) {
                        // No groups exist, so the user goes straight to naming a new one;
                        // onNewGroup then reloads the groups and opens the picker.
                        DialogHelper.showDialog(GroupActivity.this, new GroupNewDialog(GroupActivity.this, s -> createGroup(s)));
                    } else {
                        // Passing false here, against true in onGroups, is the only difference
                        // between the two picker dialogs opened in this class.
                        DialogHelper.showDialog(GroupActivity.this, new ShelfGroupDialog(GroupActivity.this, groups, selectedShelves, false, new ShelfGroupDialog.OnGroupListener() {
                            @Override
                            public void onNewGroup() {
                                DialogHelper.showDialog(GroupActivity.this, new GroupNewDialog(GroupActivity.this, s -> createGroup(s)));
                            }

                            @Override
                            public void onInsertGroup(String name, List<Integer> groupIds) {
                                getPresenter().insertGroup(name, groupIds);
                            }

                            private void createGroup(String name) {
                                getPresenter().createGroup(name);
                            }
                        }));
                    }
                }

                @Override
                public void onDelete() {
                    selectedShelves.clear();
                    selectedShelves.add(shelf);
                    getPresenter().deleteShelf(selectedShelves);
                }

                @Override
                public void onDetail() {
                    // Manga books open the manga detail route and other books the novel route;
                    // both receive the book id and the shelf as their source.
                    ARouter.getInstance()
                            .build(shelf.isManga() ? "/read/manga/detail" : "/read/novel")
                            .withString("novel_id", String.valueOf(shelf.getBookId()))
                            .withString("page_from", "书架")
                            .withString("title_from", "书架")
                            .navigation();
                }

                @Override
                public void onDownload() {
                    // Limit-free books are always refused, while member books are refused only
                    // when the user is VIP, so a non-VIP user can still download them.
                    if (shelf.isLimitFree()) {
                        ToastUtils.showShort("限免书籍暂不支持下载");
                        return;
                    } else if (shelf.isMember() && UserManager.getInstance().isVip()) {
                        ToastUtils.showShort("畅读书籍暂不支持下载");
                        return;
                    }
                    // A new dialog replaces the field on each download, so dismissDownloadDialog
                    // closes the most recent one.
                    downloadDialog = new DownloadDialog(GroupActivity.this, "章节下载中");
                    DialogHelper.showDialog(GroupActivity.this, true, false, true, downloadDialog);
                    getPresenter().requestChapters("1", String.valueOf(shelf.getBookId()));
                }

                @Override
                public void onCircle() {
                    ARouter.getInstance()
                            .build("/community/tag/circle")
                            .withString("novel_id", String.valueOf(shelf.getBookId()))
                            .navigation();
                }

                @Override
                public void onAuthor() {
                    // The author page opens only for non-manga books; for manga, the tap does
                    // nothing.
                    if (!shelf.isManga()) {
                        ARouter.getInstance()
                                .build("/community/user/page")
                                .withString("user_id", String.valueOf(shelf.getAuthorId()))
                                .withBoolean("isAuthor", true)
                                .navigation();
                    }
                }

                private void createGroup(String name) {
                    getPresenter().createGroup(name);
                }
            }));
        }
    }

    @OnClick(R2.id.iv_option)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_option) {
            // Shows the group options popup with no shadow and no animation; its callbacks act on
            // the whole group through groupId.
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new GroupOptionDialog(this
                            , new GroupOptionDialog.OnGroupListener() {
                        @Override
                        public void onManage() {
                            // This screen finishes once the route arrives, so going back from
                            // group management skips it.
                            ARouter.getInstance()
                                    .build("/user/group_manage")
                                    .withInt("group_id", groupId)
                                    .navigation(GroupActivity.this, new ArrivalCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            finish();
                                        }
                                    });
                        }

                        @Override
                        public void onUpdate() {
                            // The dialog receives the current name, and onUpdateSucc then updates
                            // the title.
                            DialogHelper.showDialog(GroupActivity.this, new GroupNewDialog(GroupActivity.this, groupName, s -> rename(s)));
                        }

                        @Override
                        public void onDelete() {
                            // Confirming dissolves the group; the message says its books are not
                            // removed, and onGroupDelete then closes the screen.
                            DialogHelper.showCommonDialog(GroupActivity.this, "", "解散分组后，书籍不会被移除", "取消", "解散", new CommonDialog.OnCommonListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    getPresenter().deleteGroup(groupId);
                                }
                            });
                        }

                        private void rename(String s) {
                            getPresenter().renameGroup(groupId, s);
                        }
                    })).show();
        }
    }

    /**
     * 隐藏加载进度条
     */
    private void dismissDownloadDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (downloadDialog != null && downloadDialog.isShow()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * 布局切换
     */
    private void setListLayout(boolean isList) {
        if (adapter != null) {
            if (isList) {
                // Each switch to list mode creates a new linear manager, while grid mode reuses
                // the single 3-column manager from initView.
                rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                adapter.setLayoutType(1);
                // The spacing decoration is used only in grid mode, so it is removed for the list
                // and added for the grid.
                rvList.removeItemDecoration(itemDecoration);
            } else {
                rvList.setLayoutManager(gridLayoutManager);
                adapter.setLayoutType(2);
                rvList.addItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    public void onShelf(List<Shelf> list) {
        // Stops the pull-to-refresh indicator first, whichever call started the load.
        mFreshView.finishRefresh();
        adapter.setList(list);
        // A null list keeps the previous count; otherwise, for example, 7 books set count to 7 and
        // the badge to "7本".
        if (list != null) {
            count = list.size();
        }
        tvCount.setText(count + "本");
    }

    @Override
    public void onNewGroup() {
        ToastUtils.showShort("创建分组成功");
        // Drops the cache and reloads with isShow true, so onGroups reopens the picker for the
        // still-selected book, now including the new group.
        if (groups != null) {
            groups.clear();
        }
        groups = null;
        getPresenter().loadGroups(true);
    }

    @Override
    public void onInsertSucc() {
        // Reloads the shelf after books have been moved into groups.
        getPresenter().loadGroupShelf(groupId);
    }

    @Override
    public void onUpdateSucc(String name) {
        // Storing the name makes a later rename dialog start from it.
        groupName = name;
        tvGroup.setText(name);
    }

    @Override
    public void onShelfError(String message) {
        ToastUtils.showShort(message);
        // Stops the indicator only if it is running, and the current list stays on screen.
        mFreshView.stopRefreshIfActive();
    }

    @Override
    public void onRemoveSucc() {
        ToastUtils.showShort("移出书架成功");
        getPresenter().loadGroupShelf(groupId);
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onGroups(List<Group> list, boolean isShow) {
        // Copies into a fresh list, so the later clear in onNewGroup works only on this copy.
        groups = new ArrayList<>();
        groups.addAll(list);
        if (isShow) {
            // Nothing is selected when groups were reloaded without a book action, so no picker
            // opens.
            if (selectedShelves == null || selectedShelves.isEmpty()) {
                return;
            }
            DialogHelper.showDialog(this, new ShelfGroupDialog(this, groups, selectedShelves, true, new ShelfGroupDialog.OnGroupListener() {
                @Override
                public void onNewGroup() {
                    DialogHelper.showDialog(GroupActivity.this, new GroupNewDialog(GroupActivity.this, s -> createGroup(s)));
                }

                @Override
                public void onInsertGroup(String name, List<Integer> groupIds) {
                    getPresenter().insertGroup(name, groupIds);
                }

                private void createGroup(String name) {
                    getPresenter().createGroup(name);
                }
            }));
        }
    }

    @Override
    public void onTopSucc() {
        ToastUtils.showShort("置顶成功");
        getPresenter().loadGroupShelf(groupId);
    }

    @Override
    public void onCancelTopSucc() {
        ToastUtils.showShort("取消置顶成功");
        getPresenter().loadGroupShelf(groupId);
    }

    @Override
    public void onChapters(List<Chapter> list, String bookId) {
        // A null or empty list does nothing here.
        if (list != null && list.size() > 0) {
            // The scan runs on a single background thread, and onSuccess comes back on the main
            // thread, where the presenter is called.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    freeChapterIds.clear();
                    subscribedChapterIds.clear();
                    for (int i = 0; i < list.size(); i++) {
                        Chapter chapter = list.get(i);
                        // Chapters already downloaded are skipped. Free chapters go to one list,
                        // paid chapters go to the other only if subscribed, and paid unsubscribed
                        // chapters are dropped. For example, 5 chapters with 1 downloaded, 2 free,
                        // 1 subscribed and 1 unsubscribed give 2 free ids and 1 subscribed id.
                        if (ChapterManager.getInstance().isDownloaded(chapter, bookId)) {
                            continue;
                        }
                        if (!chapter.isPay()) {
                            freeChapterIds.add(String.valueOf(chapter.getChapterId()));
                        } else if (chapter.isSubscribe()) {
                            subscribedChapterIds.add(String.valueOf(chapter.getChapterId()));
                        }
                    }
                    return true;
                }

                @Override
                public void onSuccess(Boolean result) {
                    // When nothing is left to fetch, this goes straight to onDownload to close the
                    // progress dialog.
                    if (freeChapterIds.isEmpty() && subscribedChapterIds.isEmpty()) {
                        onDownload();
                        return;
                    }
                    // Free and subscribed ids go in separate insertChapters calls, told apart by
                    // the last argument; each list is joined into one id string.
                    if (!freeChapterIds.isEmpty()) {
                        String ids = IdJoiner.join(freeChapterIds);
                        getPresenter().insertChapters(ids, bookId, false);
                    }
                    if (!subscribedChapterIds.isEmpty()) {
                        String ids = IdJoiner.join(subscribedChapterIds);
                        getPresenter().insertChapters(ids, bookId, true);
                    }
                }
            });
        }
    }

    @Override
    public void onChaptersEmpty() {
        ToastUtils.showShort("章节列表为空");
    }

    @Override
    public void onDownload() {
        // Dismisses the dialog 300 ms later, posted through the title view.
        tvGroup.postDelayed(() -> {
            dismissDownloadDialog();
        }, 300);
    }

    @Override
    public void onGroupDelete() {
        ToastUtils.showShort("删除分组成功");
        // The screen finishes 300 ms after the toast, posted through the title view.
        tvGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
}
