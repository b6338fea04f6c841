/*
 * Shows the bookshelf in a RecyclerView that switches between a list and a three-column grid, and
 * hands every user action to ShelfChildPresenter, whose results come back through the
 * ShelfChildContract.IView callbacks below. Taps, long presses and the option button on each item
 * lead to navigation, to management dialogs, or to presenter calls such as removal, pinning,
 * grouping and chapter download. Most successful presenter callbacks end by calling refreshShelf,
 * and onShelf then rebuilds the adapter list. selectedShelves and groups are shared between the
 * dialogs and the callbacks, so a group created from a dialog can reopen the group picker once the
 * reloaded groups arrive. EventBus codes and scroll state drive refreshes, theme and layout
 * changes, and the sliding gift banner.
 */
package com.garrolin.appuser.ui.fragment;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.ShelfChildPresenter;
import com.garrolin.appuser.component.header.ShelfErrorHeader;
import com.garrolin.appuser.component.header.ShelfHeader;
import com.garrolin.appuser.manager.ShelfManager;
import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.adapter.ShelfAdapter;
import com.garrolin.appuser.ui.adapter.deco.ShellDecoration;
import com.garrolin.appuser.ui.contract.ShelfChildContract;
import com.garrolin.appuser.ui.dialog.GroupManageDialog;
import com.garrolin.appuser.ui.dialog.GroupNewDialog;
import com.garrolin.appuser.ui.dialog.ShelfGroupDialog;
import com.garrolin.appuser.ui.dialog.ShelfManageDialog;
import com.garrolin.appuser.ui.dialog.ShelfShareDialog;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.ui.dialog.DownloadDialog;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 书架
 */
@Route(path = "/user/fragment/shelf_child")
public class ShelfChildFragment extends BasePresenterFragment<ShelfChildPresenter> implements
        ShelfChildContract.IView {

    @BindView(R2.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R2.id.iv_gift)
    ImageView ivGift;
    @BindView(R2.id.iv_dot)
    ImageView ivDot;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;

    /**
     * Built in setupRecycler; initListener, updateTheme and switchLayout all use it, so
     * setupRecycler must run before them (the last two return early while it is null).
     */
    private ShelfAdapter shelfAdapter;
    /**
     * One three-column grid instance, reused each time switchLayout goes back to the grid.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Added in grid mode and removed in list mode by switchLayout.
     */
    private ShellDecoration shellDecoration;
    /**
     * Created for each download request and dismissed by finishDownload, which checks isShow()
     * first.
     */
    private DownloadDialog downloadDialog;

    private ShelfHeader shelfHeader;
    private ShelfErrorHeader errorHeader;
    private ObjectAnimator hideGiftAnimator;
    private ObjectAnimator showGiftAnimator;
    /**
     * Reused buffer for the items an action applies to. It is cleared and refilled by each
     * handler, then kept until the next action, so onGroups can still see the last selection after
     * a group is created.
     */
    private List<Shelf> selectedShelves = new ArrayList<>();
    /**
     * Null until the first onGroups call and set back to null by onNewGroup; onRemove treats null
     * as "not loaded yet" and an empty list as "no groups".
     */
    private List<Group> groups;
    /**
     * Created on the first onResume and appended after the real items by onShelf whenever the list
     * is not empty.
     */
    private Shelf recShelf;
    /**
     * Filled on a background thread by onChapters with the ids of free chapters that are not
     * stored yet.
     */
    private List<String> freeChapterIds;
    /**
     * Filled like freeChapterIds, with paid chapters that are subscribed and not stored yet; paid
     * chapters that are not subscribed go in neither list.
     */
    private List<String> subscribedChapterIds;
    /**
     * Computed in integer pixels before it is widened to float: at a density of 2.0, 64dp is
     * 128px, 128 * 4 = 512, and 512 / 5 = 102.
     */
    private float giftOffset = SizeUtils.dp2px(64) * 4 / 5;

    @Override
    protected boolean useEventBus() {
        // Returning true makes the base fragment deliver bus messages to onEvent.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_shell_child;
    }

    @Override
    protected void initData() {
        super.initData();
        // The two id lists must exist before onChapters runs, because its background task clears
        // them without a null check.
        freeChapterIds = new ArrayList<>();
        subscribedChapterIds = new ArrayList<>();
        // Prefetches the groups with first set to false, so that onRemove usually finds groups
        // non-null and onGroups opens no dialog.
        getPresenter().loadGroups(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Add-button items post event code 6 even when logged out; every other tap is ignored
        // unless LoginManager reports a login.
        shelfAdapter.setOnItemClickListener((adapter, view, position) -> {
            Shelf shelf = shelfAdapter.getItem(position);
            if (shelf == null) return;
            if (shelf.isBtnAdd()) {
                EventBus.getDefault().post(new EventMessage<>(6));
            } else if (LoginManager.getInstance().isLogin()) {
                if (shelf.isGroup()) {
                    // Passes the number of children as count, using 0 when getChildList() is null.
                    ARouter.getInstance().build("/user/group").withInt("group_id", shelf.getRackId())
                            .withString("group_name", shelf.getBookName())
                            .withInt("count", shelf.getChildList() == null ? 0 : shelf.getChildList().size())
                            .navigation();
                } else if (shelf.isLocal()) {
                    // Taps on a local book are ignored while this flag is set. onEnd clears it.
                    if (isLoadingChapters) return;
                    isLoadingChapters = true;
                    // A local book's chapters are loaded through ChapterManager, and errors come
                    // back as a toast in onEnd.
                    ChapterManager.getInstance().loadChapters(shelf.isManga(), shelf.isMangaJap(), String.valueOf(shelf.getBookId()), shelf.getBookName(), shelf.isLocal(), true
                            , new ChapterManager.OnChaptersListener() {
                                @Override
                                public void onStart() {
                                    isLoadingChapters = true;
                                }

                                @Override
                                public void onEnd(String errorMsg) {
                                    isLoadingChapters = false;
                                    if (!TextUtils.isEmpty(errorMsg))
                                        ToastUtils.showShort(errorMsg);
                                }
                            });
                } else {
                    // Items that are neither groups nor local books only get a toast.
                    ToastUtils.showShort("书籍已下架");
                }
            }
        });
        // Always returns true, so the long press is consumed even when nothing happens.
        shelfAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (shelfAdapter.getItem(position).isBtnAdd()) return true;
            // A recommended item in the first position has no remove screen.
            if (position == 0 && shelfAdapter.getItem(position).isRec()) return true;
            // The index skips a leading recommended item: with one at position 0, a long press on
            // position 3 sends index 2.
            ARouter.getInstance().build("/user/shelf_remove").withInt("index",
                    shelfAdapter.getItem(0).isRec() ? position - 1 : position).navigation();
            return true;
        });
        // Only the iv_option child is handled; setupRecycler registers it through
        // addChildClickViewIds, and without that registration this listener would not fire.
        shelfAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Shelf shelf = shelfAdapter.getItem(position);
            if (view.getId() == R.id.iv_option) {
                if (shelf.isGroup()) {
                    // Group items get the group menu; every other item gets the book menu in the
                    // else branch.
                    DialogHelper.showDialog(getActivity(), new GroupManageDialog(getActivity(), shelf.isTop(), new GroupManageDialog.OnGroupManageListener() {
                        @Override
                        public void onDelete() {
                            // A new one-element list is used here instead of selectedShelves, so
                            // deleting a group leaves the current selection untouched.
                            List<Shelf> delShelves = new ArrayList<>();
                            delShelves.add(shelf);
                            getPresenter().removeShelves(delShelves);
                        }

                        @Override
                        public void onRemove() {
                            ARouter.getInstance().build("/user/group_manage")
                                    .withInt("group_id", shelf.getRackId())
                                    .navigation();
                        }

                        @Override
                        public void onUpdate() {
                            DialogHelper.showDialog(getActivity(), new GroupNewDialog(getActivity(), shelf.getBookName(), groupName -> renameGroup(shelf, groupName)));
                        }

                        @Override
                        public void onSetTop(boolean top) {
                            selectedShelves.clear();
                            selectedShelves.add(shelf);
                            if (top) {
                                getPresenter().setTop(selectedShelves);
                            } else {
                                getPresenter().cancelTop(selectedShelves);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            getPresenter().dismissGroup(shelf.getRackId());
                        }
                    }));
                } else {
                    DialogHelper.showDialog(getActivity(), new ShelfManageDialog(getActivity(), shelf, new ShelfManageDialog.OnShelfManageListener() {
                        @Override
                        public void onDetail() {
                            // Manga opens the manga detail route and every other book opens the
                            // novel route, each with the same id and source extras.
                            String route = shelf.isManga() ? "/read/manga/detail" : "/read/novel";
                            ARouter.getInstance().build(route)
                                    .withString("novel_id", String.valueOf(shelf.getBookId()))
                                    .withString("page_from", "书架")
                                    .withString("title_from", "书架").navigation();
                        }

                        @Override
                        public void onCircle() {
                            ARouter.getInstance().build("/community/tag/circle")
                                    .withString("novel_id", String.valueOf(shelf.getBookId())).navigation();
                        }

                        @Override
                        public void onAuthor() {
                            // Only non-manga books open the author page; for manga the tap does
                            // nothing.
                            if (!shelf.isManga())
                                ARouter.getInstance().build("/community/user/page")
                                        .withString("user_id", String.valueOf(shelf.getAuthorId()))
                                        .withBoolean("isAuthor", true)
                                        .navigation();
                        }

                        @Override
                        public void onDelete() {
                            selectedShelves.clear();
                            selectedShelves.add(shelf);
                            getPresenter().removeShelves(selectedShelves);
                        }

                        @Override
                        public void onDownload() {
                            // Limit-free books, and member books while the user is a VIP, are
                            // refused before any dialog opens.
                            if (shelf.isLimitFree()) {
                                ToastUtils.showShort("限免书籍暂不支持下载");
                            } else if (shelf.isMember() && UserManager.getInstance().isVip()) {
                                ToastUtils.showShort("畅读书籍暂不支持下载");
                            } else {
                                downloadDialog = new DownloadDialog(getActivity(), "章节下载中");
                                // The download dialog stays on screen until finishDownload
                                // dismisses it after onDownload.
                                DialogHelper.showDialog(getActivity(), true, false, true, downloadDialog);
                                // Requests the chapter list with type "1"; a non-empty result goes
                                // through onChapters and an empty one through onChaptersEmpty.
                                getPresenter().loadChapters("1", String.valueOf(shelf.getBookId()));
                            }
                        }

                        @Override
                        public void onTop(boolean top) {
                            selectedShelves.clear();
                            selectedShelves.add(shelf);
                            if (top) {
                                getPresenter().setTop(selectedShelves);
                            } else {
                                getPresenter().cancelTop(selectedShelves);
                            }
                        }

                        @Override
                        public void onAuto(boolean auto) {
                            // Setting type "1" is sent with "1" or "0" for the boolean; onNew
                            // below uses type "2" the same way.
                            getPresenter().updateBookSetting("1", String.valueOf(shelf.getBookId()), auto ? "1" : "0");
                        }

                        @Override
                        public void onNew(boolean subscribe) {
                            getPresenter().updateBookSetting("2", String.valueOf(shelf.getBookId()), subscribe ? "1" : "0");
                        }

                        @Override
                        public void onShare() {
                            DialogHelper.showDialog(getActivity(),
                                    new ShelfShareDialog(getActivity(), shelf, getActivity(), new BaseBottomDialog.OnCommonListener() {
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
                            // With groups still null, this starts a load and shows a toast; the
                            // picker only opens on a later tap, after onGroups has stored the
                            // list.
                            if (groups == null) {
                                getPresenter().loadGroups(false);
                                ToastUtils.showShort("获取分组中...");
                            } else if (groups.isEmpty()) {
                                // When no group exists yet, a new one is created first; onNewGroup
                                // then reloads groups with first set to true, and onGroups opens
                                // the picker for the shelf still held in selectedShelves.
                                DialogHelper.showDialog(getActivity(), new GroupNewDialog(getActivity(), groupName -> getPresenter().createGroup(groupName)));
                            } else {
                                // The false argument differs from the true passed by onGroups for
                                // the same dialog.
                                DialogHelper.showDialog(getActivity(), new ShelfGroupDialog(getActivity(), groups, selectedShelves, false, new ShelfGroupDialog.OnGroupListener() {
                                    @Override
                                    public void onInsertGroup(String groupName, List<Integer> groupIds) {
                                        getPresenter().insertGroup(groupName, groupIds);
                                    }

                                    @Override
                                    public void onNewGroup() {
                                        DialogHelper.showDialog(getActivity(), new GroupNewDialog(getActivity(), groupName -> getPresenter().createGroup(groupName)));
                                    }
                                }));
                            }
                        }
                    }));
                }
            }
        });
        shelfHeader.setOnShelfSortListener(new ShelfHeader.OnShelfSortListener() {
            @Override
            public void onNewGroup() {
                // Creates a group with nothing newly selected; onGroups still opens the picker
                // afterwards if selectedShelves holds items from an earlier action.
                DialogHelper.showDialog(getActivity(), new GroupNewDialog(getActivity(), groupName -> getPresenter().createGroup(groupName)));
            }

            @Override
            public void onSortRead(boolean byRead) {
                // The byRead value is not used; the shelf is only reloaded.
                getPresenter().refreshShelf(false);
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Only transitions into SETTLING and IDLE move the banner, and DRAGGING is ignored. A
            // fling goes DRAGGING, SETTLING, IDLE: it shows the banner at SETTLING and hides it at
            // IDLE. A drag released without a fling goes DRAGGING, IDLE, and nothing happens
            // because lastScrollState is still IDLE.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        animateGift(false);
                        lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (lastScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                        animateGift(true);
                        lastScrollState = RecyclerView.SCROLL_STATE_SETTLING;
                    }
                }
            }
        });
    }

    /**
     * Last state that moved the gift banner; it is only ever IDLE or SETTLING, so the same
     * animation never starts twice in a row.
     */
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Blocks repeated taps on local books while their chapters load; set before loadChapters is
     * called and cleared in onEnd.
     */
    private boolean isLoadingChapters = false;

    /**
     * Both animators are built in initParams, so this must not run before it.
     */
    private void animateGift(boolean show) {
        if (show)
            showGiftAnimator.start();
        else
            hideGiftAnimator.start();
    }

    /**
     * Sends the group's rack id with the new name; the result comes back through onUpdateSucc.
     */
    private void renameGroup(Shelf shelf, String groupName) {
        getPresenter().updateGroup(shelf.getRackId(), groupName);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The error header's retry callback is reloadShelf.
        errorHeader = new ShelfErrorHeader(getActivity(), this::reloadShelf);
        // The hide animation moves translationX from giftOffset back to 1, and the show animation
        // moves it from 1 to giftOffset; both take 200 ms and play once.
        hideGiftAnimator = ObjectAnimator.ofFloat(rlGift, "translationX", giftOffset, 1);
        showGiftAnimator = ObjectAnimator.ofFloat(rlGift, "translationX", 1, giftOffset);
        hideGiftAnimator.setRepeatCount(0);
        showGiftAnimator.setRepeatCount(0);
        showGiftAnimator.setDuration(200);
        hideGiftAnimator.setDuration(200);
        // Empties ShelfManager's cached shelves before onShelf fills them again.
        ShelfManager.getInstance().clear();
    }

    @Override
    protected void initView() {
        setupRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recShelf == null) recShelf = new Shelf(-100);
        // The shelf is refreshed on every resume. loadShelf is called as well when ThemeManager's
        // stored shelf count is zero.
        getPresenter().refreshShelf(true);
        if (ThemeManager.getInstance().getShelfCount() == 0)
            getPresenter().loadShelf();
        MobclickAgent.onPageStart("MainShelf");
        // The theme is reapplied only when the night setting differs from the stored isNight flag,
        // for example after it was changed while this fragment was paused.
        if (ThemeManager.getInstance().isNight() != isNight) {
            isNight = ThemeManager.getInstance().isNight();
            updateTheme();
        }
    }

    @OnClick({R2.id.iv_gift, R2.id.iv_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            rlGift.setVisibility(View.GONE);
            // The closed state is stored in AccountIdManager, so onFresh keeps the banner hidden
            // after later refreshes.
            AccountIdManager.getInstance().setGiftClosed();
        } else if (id == R.id.iv_gift) {
            ARouter.getInstance().build("/service/web").withString("url", "/activity_2022/new_user_gift")
                    .navigation();
        }
    }

    @Override
    protected void onEvent(EventMessage event) {
        switch (event.getCode()) {
            case 3:
                // The refresh is posted with a 300 ms delay on ivDot's message queue.
                ivDot.postDelayed(this::refreshData, 300);
                break;
            case 51:
                try {
                    // The data must be an Integer; a null value or another type throws during the
                    // cast or unboxing, and the catch block ignores the event.
                    int tag = (int) event.getData();
                    if (tag == 0) {
                        // Only tag 0 scrolls to the top and refreshes; other tags do nothing.
                        rvList.smoothScrollToPosition(0);
                        getPresenter().refreshShelf(true);
                    }
                } catch (Exception ignored) {
                }

                break;
            case 113:
            case 116:
                getPresenter().refreshShelf(false);
                break;
            case 72:
                // Unlike onResume, code 72 applies the theme even when the flag did not change.
                isNight = ThemeManager.getInstance().isNight();
                updateTheme();
                break;
            case 114:
                switchLayout(ThemeManager.getInstance().isListLayout());
                break;
            default:

                break;
        }
    }

    @Override
    public void onShelf(List<Shelf> shelves) {
        // Event code 117 is posted on success and on failure alike, before the list is touched.
        EventBus2.post(new EventMessage<>(117));
        // The error header from onShelfError is replaced by the normal shelf header.
        shelfAdapter.removeAllHeaderView();
        shelfAdapter.setHeaderView(shelfHeader);
        ShelfManager.getInstance().setShelves(shelves);
        if (!shelves.isEmpty()) {
            // The recommended item is appended to the list that was passed in, after it has been
            // handed to ShelfManager.
            shelves.add(recShelf);
            shelfAdapter.setList(shelves);
            shelfHeader.setEditMode(false);
        } else {
            shelfAdapter.setList(new ArrayList<>());
            // An empty shelf puts the header into edit mode; a non-empty one takes it out.
            shelfHeader.setEditMode(true);
        }
        if (shelfHeader != null) shelfHeader.setCurrent(!ThemeManager.getInstance().isSortByUpdate());
    }

    @Override
    public void onShelfError(Throwable throwable, boolean empty) {
        EventBus2.post(new EventMessage<>(117));
        if (throwable != null)
            ToastUtils.showShort(throwable.getMessage());
        // A failed refresh leaves the current items on screen unless getData() is empty. Only then is
        // the error header installed and given the throwable, which may be null here.
        if (shelfAdapter.getData().isEmpty()) {
            shelfAdapter.removeAllHeaderView();
            shelfAdapter.setList(new ArrayList<>());
            shelfAdapter.addHeaderView(errorHeader);
            errorHeader.showError(throwable);
        }
    }

    @Override
    public void onRemoveSucc() {
        ToastUtils.showShort("移出书架成功");
        getPresenter().refreshShelf(false);
        getPresenter().loadGroups(false);
    }

    @Override
    public void onRemoveError() {
        ToastUtils.showShort("移出书架失败");
    }

    @Override
    public void onGroups(List<Group> groups, boolean first) {
        // Copies the groups into a new list, so changes the caller makes to its own list later do
        // not reach this field.
        this.groups = new ArrayList<>();
        this.groups.addAll(groups);
        // The group picker opens only when first is true, which onNewGroup requests, and only
        // while selectedShelves still holds items.
        if (first) {
            if (selectedShelves != null && !selectedShelves.isEmpty()) {
                DialogHelper.showDialog(getActivity(), new ShelfGroupDialog(getActivity(),
                        this.groups, selectedShelves, true, new ShelfGroupDialog.OnGroupListener() {
                    @Override
                    public void onInsertGroup(String groupName, List<Integer> groupIds) {
                        getPresenter().insertGroup(groupName, groupIds);
                    }

                    @Override
                    public void onNewGroup() {
                        DialogHelper.showDialog(getActivity(), new GroupNewDialog(getActivity(), groupName -> getPresenter().createGroup(groupName)));
                    }
                }));
            }
        }
    }

    @Override
    public void onDownload() {
        // finishDownload runs 300 ms later on ivClose's message queue.
        ivClose.postDelayed(this::finishDownload, 300);
    }

    @Override
    public void onChaptersEmpty() {
        ToastUtils.showShort("章节列表为空");
    }

    @Override
    public void onInsertSucc() {
        getPresenter().refreshShelf(false);
    }

    @Override
    public void onChapters(List<Chapter> chapters, String bookId) {
        if (chapters != null && chapters.size() > 0) {
            List<Chapter> newChapters = chapters;
            // The check against stored chapters runs on ThreadUtils' single background thread, and
            // onSuccess then runs on the main thread. A second call made before the first finishes
            // shares the same two lists, because they are cleared at the start of each task.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    freeChapterIds.clear();
                    subscribedChapterIds.clear();
                    for (int i = 0; i < newChapters.size(); i++) {
                        Chapter chapter = newChapters.get(i);
                        // only chapters not yet stored locally are downloaded
                        if (!ChapterManager.getInstance().isDownloaded(chapter, bookId)) {
                            if (!chapter.isPay()) {
                                freeChapterIds.add(String.valueOf(chapter.getChapterId()));
                            } else if (chapter.isSubscribe()) {
                                subscribedChapterIds.add(String.valueOf(chapter.getChapterId()));
                            }
                        }
                    }
                    return true;
                }

                @Override
                public void onSuccess(Boolean result) {
                    // If every chapter is already stored, the download finishes at once. Otherwise
                    // free and subscribed chapters are requested separately with the flag false or
                    // true: for example, chapters 1 and 2 free and chapter 3 subscribed, none
                    // stored, give two calls, one with ids 1 and 2 joined by IdJoiner and one with
                    // id 3.
                    if (freeChapterIds.isEmpty() && subscribedChapterIds.isEmpty()) {
                        onDownload();
                    } else {
                        if (!freeChapterIds.isEmpty()) {
                            String ids = IdJoiner.join(freeChapterIds);
                            getPresenter().downloadChapters(ids, bookId, false);
                        }
                        if (!subscribedChapterIds.isEmpty()) {
                            String ids = IdJoiner.join(subscribedChapterIds);
                            getPresenter().downloadChapters(ids, bookId, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFresh(boolean giftShow, boolean freshShow) {
        // The banner shows only when the presenter asks for it and the user has not closed it;
        // ivDot follows freshShow directly.
        rlGift.setVisibility(giftShow && !AccountIdManager.getInstance().isGiftClosed() ? View.VISIBLE : View.GONE);
        ivDot.setVisibility(freshShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoading(boolean showLoading) {
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGroupDelete() {
        ToastUtils.showShort("解散分组成功");
        getPresenter().refreshShelf(false);
        getPresenter().loadGroups(false);
    }

    @Override
    public void onTopSucc() {
        ToastUtils.showShort("置顶成功");
        getPresenter().refreshShelf(false);
    }

    @Override
    public void onCancelTopSucc() {
        ToastUtils.showShort("取消置顶成功");
        getPresenter().refreshShelf(false);
    }

    @Override
    public void onNewGroup() {
        ToastUtils.showShort("创建分组成功");
        // Setting groups to null makes onRemove reload them instead of using a stale list until
        // the loadGroups(true) result arrives through onGroups.
        if (groups != null) groups.clear();
        groups = null;
        getPresenter().loadGroups(true);
        getPresenter().refreshShelf(false);
    }

    @Override
    public void onUpdateSucc(String groupName) {
        ToastUtils.showShort("修改分组成功");
        getPresenter().refreshShelf(false);
        getPresenter().loadGroups(false);
    }

    private void finishDownload() {
        // The dialog is dismissed only if it exists and is still showing; the toast is shown in
        // every case.
        if (downloadDialog != null && downloadDialog.isShow()) downloadDialog.dismiss();
        ToastUtils.showShort("已下载");
    }

    private void refreshData() {
        getPresenter().refreshShelf(false);
    }

    private void updateTheme() {
        // Returns before setupRecycler has created the adapter.
        if (shelfAdapter == null) return;
        // Only the list background and the adapter's night flag change; the header only refreshes
        // its sort indicator.
        rvList.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_white));
        shelfAdapter.setNightMode(isNight);
        if (shelfHeader != null)
            shelfHeader.setCurrent(!ThemeManager.getInstance().isSortByUpdate());
    }

    private void switchLayout(boolean listLayout) {
        if (shelfAdapter == null) return;
        // List mode uses a new vertical LinearLayoutManager and adapter type 1 without the
        // decoration; grid mode uses the shared grid, type 2 and the decoration.
        if (listLayout) {
            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            shelfAdapter.setLayoutType(1);
            rvList.removeItemDecoration(shellDecoration);
        } else {
            rvList.setLayoutManager(gridLayoutManager);
            shelfAdapter.setLayoutType(2);
            rvList.addItemDecoration(shellDecoration);
        }
    }

    private void setupRecycler() {
        shelfHeader = new ShelfHeader(getActivity());
        shellDecoration = new ShellDecoration();
        // The adapter starts in the current night mode, so updateTheme is only needed when the
        // theme changes later.
        shelfAdapter = new ShelfAdapter(getActivity(), ThemeManager.getInstance().isNight());
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        switchLayout(ThemeManager.getInstance().isListLayout());
        rvList.setAdapter(shelfAdapter);
        // A change duration of zero makes item updates apply at once instead of with the default
        // change animation.
        if (rvList.getItemAnimator() != null) rvList.getItemAnimator().setChangeDuration(0);
        shelfAdapter.addChildClickViewIds(R.id.iv_option);
    }

    private void reloadShelf() {
        // The retry callback for errorHeader; it uses the same refreshShelf(false) call as the
        // other reload paths.
        getPresenter().refreshShelf(false);
    }
}
