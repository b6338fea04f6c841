/*
 * Screen for selecting shelf items and applying bulk actions to them: move to a group, dismiss,
 * delete, pin or unpin, and add to a collection. initView builds the adapter and layout, initData
 * resets the bottom bar and asks the presenter for the shelf, the group list and the collections,
 * and the presenter answers through the IView callbacks below. selectedShelves mirrors the
 * adapter's own selection; clicks, select-all, refresh and success callbacks change both and then
 * call updateActionState to recompute which buttons are usable. Cached groups and collections
 * start null, so the move and add actions request a reload and stop until the data arrives.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.mvp.presenter.GroupManagePresenter;
import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.adapter.ShelfAdapter;
import com.garrolin.appuser.ui.adapter.deco.ShellDecoration;
import com.garrolin.appuser.ui.contract.GroupManageContract;
import com.garrolin.appuser.ui.dialog.GroupNewDialog;
import com.garrolin.appuser.ui.dialog.ShelfCollectionDialog;
import com.garrolin.appuser.ui.dialog.ShelfGroupDialog;
import com.garrolin.appuser.ui.dialog.ShellRemoveDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：书架分组管理
 */
@Route(path = "/user/group_manage")
public class GroupManageActivity extends BasePresenterActivity<GroupManagePresenter>
        implements GroupManageContract.IView {
    /**
     * Filled from the "group_id" intent extra by the generated ARouter injector, before initData
     * uses it; passed to every loadShelf call.
     */
    @Autowired(name = "group_id")
    int groupId;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_selected)
    TextView tvSelected;//选中个数
    @BindView(R.id.tv_done)
    TextView tvDone;//完成
    @BindView(R.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_remove)
    TextView tvRemove;//移动分组
    @BindView(R.id.tv_dismiss)
    TextView tvDismiss;//解散分组
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Created in initView; initListener and every selection method dereference it, so those must
     * not run before initView.
     */
    private ShelfAdapter shelfAdapter;
    private ShellDecoration shellDecoration;//九宫格间隔
    /**
     * Null until onResult delivers the first load; the add action checks for null and requests a
     * reload instead of opening the dialog.
     */
    private List<CollectionList> collections;//收藏列表
    /**
     * Null until onGroups arrives; onNewGroup sets it back to null so a move tap during the reload
     * asks for groups again instead of using the old list.
     */
    private List<Group> groups;//书架分组列表
    /**
     * Created in initData; kept equal to the adapter's selection by pairing every change here with
     * toggleSelection, selectAll or clearSelection on the adapter.
     */
    private List<Shelf> selectedShelves;//选中的书架项
    /**
     * Three-column grid kept as a field so switching back to grid mode reuses the same instance.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Select-all flag; onSelectionChanged syncs it with the adapter and the tv_all click flips it.
     */
    private boolean allSelected;//是否全选


    /**
     * 单击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped item here first, then onSelectionChanged toggles the same position in
        // the adapter, so both selections change together; contains and remove rely on Shelf
        // equality.
        Shelf shelf = shelfAdapter.getItem(position);
        if (selectedShelves.contains(shelf)) {
            selectedShelves.remove(shelf);
        } else {
            selectedShelves.add(shelf);
        }
        onSelectionChanged(position);
        // Runs after the list is updated so the buttons reflect the new selection.
        updateActionState();
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout layout) {
        // Selection is cleared before reloading because positions in the reloaded list may differ;
        // onShelf clears it again when the data arrives.
        selectedShelves.clear();
        shelfAdapter.clearSelection();
        allSelected = false;
        tvAll.setText("");
        updateActionState();
        tvSelected.setText("" + countBooks(selectedShelves) + "");
        getPresenter().loadShelf(groupId);
    }

    /**
     * 生成分组
     */
    private void createGroup(String groupName) {
        getPresenter().createGroup(groupName);
    }

    /**
     * 重置选择
     */
    private void resetSelection() {
        // Resets only the texts and the flag; callers clear the adapter and selectedShelves first,
        // so tvRemove normally ends unselected here.
        tvSelected.setText("");
        tvAll.setText("");
        allSelected = false;
        tvRemove.setSelected(shelfAdapter.getSelectedCount() > 0);
    }

    /**
     * 设置点击
     */
    private void setActionsEnabled(boolean isEnable) {
        // Enabled and selected are set together so the drawable state always matches whether the
        // view can be clicked.
        tvRemove.setEnabled(isEnable);
        tvRemove.setSelected(isEnable);
        tvDismiss.setEnabled(isEnable);
        tvDismiss.setSelected(isEnable);
        tvAdd.setEnabled(isEnable);
        tvAdd.setSelected(isEnable);
    }

    /**
     * 根据选择更新解散，移动和置顶
     */
    private void updateActionState() {
        // Move, dismiss and add need a non-empty selection with no group entries. Example: two
        // books enable them, adding one group entry to that selection disables them.
        setActionsEnabled(!selectedShelves.isEmpty() && !containsGroup(selectedShelves));
        // Runs after setActionsEnabled and also writes tvDismiss, so tvDismiss ends up following
        // only whether anything is selected.
        setDeleteEnabled(!selectedShelves.isEmpty());
        // Pin or unpin is offered only when every selected item shares the same pin state; an
        // empty selection falls to the else branch and disables it.
        if (isAllTopSame(selectedShelves)) {
            setTopEnabled(true);
            // The first item decides the direction: unpinned means the action pins, pinned means
            // it unpins.
            boolean shouldTop = shouldTopSelected(selectedShelves);
            tvTop.setText(shouldTop ? "" : "");
            boolean night = ThemeManager.getInstance().isNight();
            // Unpin shows the cancel artwork, pin shows the selector artwork, each with a night
            // variant when the theme is night.
            ivTop.setImageResource(!shouldTop ? (night ? R.drawable.user_shelf_top_cancel_night : R.drawable.user_shelf_top_cancel) : (night ? R.drawable.user_shelf_top_selector_night : R.drawable.user_shelf_top_selector));
        } else {
            setTopEnabled(false);
            boolean night = ThemeManager.getInstance().isNight();
            tvTop.setText("");
            ivTop.setImageResource(night ? R.drawable.user_shelf_top_selector_night : R.drawable.user_shelf_top_selector);
        }
    }

    /**
     * 设置删除点击
     *
     * @param isEnable 是否可点击
     */
    private void setDeleteEnabled(boolean isEnable) {
        tvDelete.setSelected(isEnable);
        tvDelete.setEnabled(isEnable);
        tvDismiss.setSelected(isEnable);
        tvDismiss.setEnabled(isEnable);
    }

    /**
     * 切换显示模式
     *
     * @param isListMode 是否列表模式
     */
    private void setListLayout(boolean isListMode) {
        // Does nothing before initView creates the adapter. Layout type 1 is a vertical list with
        // the grid spacing removed; type 2 is the three-column grid with the spacing added.
        if (shelfAdapter != null) {
            if (isListMode) {
                rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                shelfAdapter.setLayoutType(1);
                rvList.removeItemDecoration(shellDecoration);
            } else {
                rvList.setLayoutManager(gridLayoutManager);
                shelfAdapter.setLayoutType(2);
                rvList.addItemDecoration(shellDecoration);
            }
        }
    }

    /**
     * 设置置顶的可点击状态
     *
     * @param isEnable 是否可点击
     */
    private void setTopEnabled(boolean isEnable) {
        tvTop.setSelected(isEnable);
        tvTop.setEnabled(isEnable);
        ivTop.setSelected(isEnable);
        ivTop.setEnabled(isEnable);
        // llTop is the view bound to onClick for pinning, so disabling it is what blocks pin taps.
        llTop.setEnabled(isEnable);
    }

    /**
     * 选择改变
     *
     * @param position 位置
     */
    private void onSelectionChanged(int position) {
        // Must be called after selectedShelves was updated, because the count shown below is
        // computed from that list, not from the adapter.
        shelfAdapter.toggleSelection(position);
        // 更新底部操作栏
        tvSelected.setText("" + countBooks(selectedShelves) + "");
        // 更新全选按钮状态
        if (shelfAdapter.isAllSelected()) {
            if (!allSelected) {
                allSelected = true;
                tvAll.setText("");
            }
        } else {
            if (allSelected) {
                allSelected = false;
                tvAll.setText("");
            }
        }
        tvRemove.setSelected(shelfAdapter.getSelectedCount() > 0);
    }

    /**
     * 判断是否需要置顶
     *
     * @param group 选中的书架项
     * @return 需要置顶 true，否则 false
     */
    private boolean shouldTopSelected(List<Shelf> group) {
        // Returns true for null or empty input; updateActionState only reaches it after
        // isAllTopSame, which rejects empty lists.
        if (group != null && group.size() > 0) {
            return !group.get(0).isTop();
        }
        return true;
    }

    /**
     * 选取的id是否还有组
     *
     * @return 如果包含组则不能移动或解散
     */
    private boolean containsGroup(List<Shelf> group) {
        // Returns true at the first group entry; null or empty gives false.
        if (group != null && !group.isEmpty()) {
            for (int i = 0; i < group.size(); i++) {
                if (group.get(i).isGroup())
                    return true;
            }
        }
        return false;
    }

    /**
     * 组中的小说总数
     *
     * @return 小说数量
     */
    private int countBooks(List<Shelf> group) {
        // Counts books, not entries: a group adds the size of its child list, anything else adds
        // one. Example: two books plus a group with five children gives 7; a group with a null
        // child list counts as 1.
        if (group != null && group.size() > 0) {
            int count = 0;
            for (int i = 0; i < group.size(); i++) {
                if (group.get(i).isGroup() && group.get(i).getChildList() != null) {
                    count += group.get(i).getChildList().size();
                } else {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * 所有item的置顶状态是否相同
     *
     * @return 是否全置顶或全非置顶，空列表返回 false
     */
    private boolean isAllTopSame(List<Shelf> group) {
        // Compares each item's pin state with the first. Example: pinned, pinned gives true;
        // pinned, unpinned gives false; null or empty gives false.
        if (group != null && group.size() > 0) {
            boolean isFirstTop = group.get(0).isTop();
            if (group.size() == 1)
                return true;
            for (int i = 1; i < group.size(); i++) {
                if (group.get(i).isTop() != isFirstTop)
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 显示移除对话框
     */
    public void showRemoveDialog() {
        // Confirming sends selectedShelves as it is when the callback fires, not when the dialog
        // opened; the result returns through onRemoveSucc or onRemoveError.
        ShellRemoveDialog removeDialog = new ShellRemoveDialog(this, new ShellRemoveDialog.OnShelfRemoveListener() {
            @Override
            public void onShelfRemove() {
                getPresenter().removeShelves(selectedShelves);
            }

            @Override
            public void onShelfDismiss() {

            }
        });
        DialogHelper.showDialog(this, false, removeDialog);
    }

    @Override
    protected int getLayoutId() {
        // Night and day use separate layouts; both must contain every id the view binding looks
        // up, since those lookups are required.
        return ThemeManager.getInstance().isNight() ? R.layout.user_activity_group_manage_night : R.layout.user_activity_group_manage;
    }

    @Override
    protected boolean useEventBus() {
        // Turns on delivery of events to handleEvent.
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // All actions start disabled with nothing selected until the first shelf load arrives.
        tvSelected.setText("" + 0 + "");
        allSelected = false;
        tvAll.setText("");
        setActionsEnabled(false);
        setDeleteEnabled(false);
        setTopEnabled(false);
        // Created before any load is issued so the presenter callbacks that clear it find a list.
        selectedShelves = new ArrayList<>();
        // Three independent loads; results arrive through onShelf, onGroups with isCreate false,
        // and onResult.
        getPresenter().loadShelf(groupId);
        getPresenter().loadGroups(false);
        getPresenter().loadCollections();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Item taps feed the selection logic; pull-to-refresh reloads the shelf.
        shelfAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @Override
    protected void initView() {
        shellDecoration = new ShellDecoration();
        shelfAdapter = new ShelfAdapter(this, ThemeManager.getInstance().isNight());
        shelfAdapter.setSelectMode(true);
        gridLayoutManager = new GridLayoutManager(this, 3);
        // The layout mode comes from the theme setting; setListLayout needs the adapter,
        // decoration and grid manager created above.
        setListLayout(ThemeManager.getInstance().isListLayout());
        rvList.setAdapter(shelfAdapter);
        if (rvList.getItemAnimator() != null) {
            // A zero change duration stops the fade animation each time a selection toggle rebinds
            // an item.
            rvList.getItemAnimator().setChangeDuration(0);
        }
    }

    @Override
    protected void handleEvent(EventMessage message) {
        // Only event code 119 is handled; it reloads collections so the add dialog uses the latest
        // list.
        if (message.getCode() == 119) {
            state = 1;
            getPresenter().loadCollections();
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_done, R.id.tv_delete, R.id.tv_remove, R.id.tv_dismiss, R.id.ll_top, R.id.tv_add})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            finish();
        } else if (id == R.id.tv_all) {
            // Select-all is ignored when the list is empty.
            if (shelfAdapter.getData().isEmpty())
                return;
            if (!allSelected)
                tvAll.setText("");
            else
                tvAll.setText("");
            // Flips the flag, then mirrors it: the adapter selects or clears everything and
            // selectedShelves is rebuilt from the adapter data so both match.
            allSelected = !allSelected;
            shelfAdapter.selectAll(allSelected);
            selectedShelves.clear();
            if (allSelected)
                selectedShelves.addAll(shelfAdapter.getData());
            tvSelected.setText("" + countBooks(selectedShelves) + "");
            tvRemove.setSelected(shelfAdapter.getSelectedCount() > 0);
            updateActionState();
        } else if (id == R.id.tv_delete) {
            showRemoveDialog();
        } else if (id == R.id.tv_remove) {
            // Moving needs a selection; if groups have not loaded, a reload is requested and the
            // tap is dropped.
            if (selectedShelves.isEmpty())
                return;
            if (groups == null) {
                getPresenter().loadGroups(false);
                ToastUtils.showShort("");
                return;
            }
            // With no groups the user creates one first; onNewGroup then reloads groups with
            // isCreate true and onGroups reopens the group picker.
            if (groups.isEmpty()) {
                GroupNewDialog dialog = new GroupNewDialog(this, groupName -> createGroup(groupName));
                DialogHelper.showDialog(this, dialog);
            } else {
                ShelfGroupDialog dialog = new ShelfGroupDialog(this, groups,
                        selectedShelves, false,
                        new ShelfGroupDialog.OnGroupListener() {
                            @Override
                            public void onNewGroup() {
                                GroupNewDialog dialog = new GroupNewDialog(GroupManageActivity.this, groupName -> createGroup(groupName));
                                DialogHelper.showDialog(GroupManageActivity.this, dialog);
                            }

                            @Override
                            public void onInsertGroup(String groupName, List<Integer> bookId) {
                                // The result of the move returns through onInsertSucc or
                                // onInsertError.
                                getPresenter().insertGroup(groupName, bookId);
                            }
                        });
                DialogHelper.showDialog(this, dialog);
            }
        } else if (id == R.id.tv_dismiss) {
            if (selectedShelves.isEmpty())
                return;
            // Dismiss goes straight to the presenter without a confirmation dialog.
            getPresenter().dismissShelves(selectedShelves);
        } else if (id == R.id.ll_top) {
            // Chooses pin or unpin by comparing the label text that updateActionState writes, so
            // the two must stay in agreement.
            if (TextUtils.equals(tvTop.getText(), "")) {
                if (!selectedShelves.isEmpty()) {
                    getPresenter().topShelves(selectedShelves);
                }
            } else {
                if (!selectedShelves.isEmpty()) {
                    getPresenter().cancelTopShelves(selectedShelves);
                }
            }
        } else if (id == R.id.tv_add) {
            if (selectedShelves.isEmpty()) {
                return;
            }
            // Like moving, adding waits for collections to load and requests them if absent.
            if (collections == null) {
                getPresenter().loadCollections();
                ToastUtils.showShort("");
                return;
            }
            ShelfCollectionDialog dialog = new ShelfCollectionDialog(this, collections,
                    selectedShelves, false,
                    new ShelfCollectionDialog.OnCollectionListener() {

                        @Override
                        public void onNewCollection() {
                            // The community collection route opens only after the login check
                            // passes.
                            if (LoginManager.getInstance().checkLogin()) {
                                ARouter.getInstance().build("/community/collection")
                                        .navigation();
                            }
                        }

                        @Override
                        public void onInsertCollection(CollectionList collectionList, List<Shelf> selectCollectionList) {
                            // The new book list is built by appending to the list from getBookList
                            // and is sent whole through editCollection.
                            List<NovelFrame> result = collectionList.getBookList();
                            List<NovelFrame> temp = new ArrayList<>();
                            List<Integer> bookIds = new ArrayList<>();
                            // Existing ids let books already in the collection be skipped.
                            for (int i = 0; i < result.size(); i++) {
                                bookIds.add(result.get(i).getBookId());
                            }
                            if (selectCollectionList != null && selectCollectionList.size() > 0) {
                                for (int i = 0; i < selectCollectionList.size(); i++) {
                                    Shelf shelf = selectCollectionList.get(i);
                                    // Group entries are skipped. Example: collection holds ids 1
                                    // and 2, selection has books 2 and 3: book 2 shows a toast,
                                    // book 3 is appended.
                                    if (!shelf.isGroup()) {
                                        if (bookIds.contains(shelf.getBookId())) {
                                            ToastUtils.showShort("" + shelf.getBookName() + "");
                                        } else {
                                            temp.add(new NovelFrame(shelf.getBookId(),
                                                    shelf.getBookName(), shelf.getBookType()));
                                        }
                                    }
                                }
                            }
                            // When nothing new remains, no edit request is sent.
                            if (!temp.isEmpty()) {
                                result.addAll(temp);
                            } else {
                                return;
                            }
                            getPresenter().editCollection(collectionList.getListId(),
                                    collectionList.getListName(),
                                    collectionList.getListNotes(),
                                    result);
                        }

                        @Override
                        public void onLoadMore(int pageIndex) {

                        }
                    });
            DialogHelper.showDialog(this, dialog);
        }
    }

    @Override
    public void onCollectionError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }


    @Override
    public void onEditSucc() {
        // After a successful edit the collections are reloaded and the whole selection is cleared.
        ToastUtils.showShort("");
        getPresenter().loadCollections();
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        updateActionState();
        resetSelection();
    }

    @Override
    public void onGroups(List<Group> groupList, boolean isCreate) {
        // Replaces any cached groups with a fresh copy of the result.
        groups = new ArrayList<>();
        groups.addAll(groupList);
        // isCreate is true on the reload that onNewGroup starts; the picker then reopens for the
        // current selection unless nothing is selected.
        if (isCreate) {
            if (selectedShelves == null) {
                return;
            }
            if (selectedShelves.isEmpty()) {
                return;
            }
            // Passes true to the dialog, unlike the picker opened from tv_remove, which passes
            // false.
            ShelfGroupDialog dialog = new ShelfGroupDialog(this, groups,
                    selectedShelves, true,
                    new ShelfGroupDialog.OnGroupListener() {
                        @Override
                        public void onNewGroup() {
                            GroupNewDialog dialog = new GroupNewDialog(GroupManageActivity.this, groupName -> createGroup(groupName));
                            DialogHelper.showDialog(GroupManageActivity.this, dialog);
                        }

                        @Override
                        public void onInsertGroup(String groupName, List<Integer> bookId) {
                            getPresenter().insertGroup(groupName, bookId);
                        }
                    });
            DialogHelper.showDialog(this, dialog);
        }
    }

    @Override
    public void onInsertError(Throwable e) {
        ToastUtils.showShort("\u79fb\u52a8\u5206\u7ec4\u5931\u8d25");
    }

    @Override
    public void onInsertSucc() {
        ToastUtils.showShort("\u79fb\u52a8\u5206\u7ec4\u6210\u529f");
        // Clears the selection and reloads this group's shelf; onShelf resets the selection state
        // again when it arrives.
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        updateActionState();
        getPresenter().loadShelf(groupId);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onNewGroup() {
        ToastUtils.showShort("\u521b\u5efa\u5206\u7ec4\u6210\u529f");
        // Nulling groups makes a move tap during the reload request groups again; loadGroups(true)
        // leads to onGroups with isCreate true.
        if (groups != null) {
            groups.clear();
        }
        groups = null;
        getPresenter().loadGroups(true);
    }

    @Override
    public void onRemoveError() {
        ToastUtils.showShort("\u79fb\u52a8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onRemoveSucc() {
        ToastUtils.showShort("\u79fb\u52a8\u5206\u7ec4\u6210\u529f");
        // Same cleanup as a successful move, plus resetSelection to clear the count and select-all
        // texts.
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        updateActionState();
        getPresenter().loadShelf(groupId);
        resetSelection();
    }

    @Override
    public void onResult(List<CollectionList> collectionLists) {
        // Replaces the cached collections with a fresh copy of the list.
        collections = new ArrayList<>();
        collections.addAll(collectionLists);
    }

    @Override
    public void onShelf(List<Shelf> shelves) {
        // Ends the refresh spinner, then resets all selection state before replacing the data,
        // since positions from the old list no longer apply.
        mFreshView.finishRefresh();
        selectedShelves.clear();
        shelfAdapter.clearSelection();
        allSelected = false;
        updateActionState();
        tvSelected.setText("" + countBooks(selectedShelves) + "");
        shelfAdapter.setList(shelves);
    }

    @Override
    public void onShelfError(String msg) {
        ToastUtils.showShort(msg);
        // Stops the spinner only if a refresh is running, since this error can also follow loads
        // not started by pull-to-refresh.
        mFreshView.stopRefreshIfActive();
    }
}
