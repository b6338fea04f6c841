/*
 * A bookshelf edit screen in which the user picks books and groups and then acts on them. On start
 * it asks the presenter for the shelf, the group list and the collection list. The three results
 * arrive separately in onShelfSucc, onGroups and onResult. Each tap updates two things that must
 * stay in step: the selectedShelves list and the adapter's own selection state. updateButtons then
 * enables or disables each action from what is in the list. Actions go to the presenter, and its
 * success callbacks clear both selections, disable the buttons and usually reload the shelf.
 * initListener uses shelfAdapter, so initView, which creates it, must run first.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.ShelfRemovePresenter;
import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.adapter.ShelfAdapter;
import com.garrolin.appuser.ui.adapter.deco.ShellDecoration;
import com.garrolin.appuser.ui.contract.ShelfRemoveContract;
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
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :书架编辑
 */
@Route(path = "/user/shelf_remove")
public class ShelfRemoveActivity extends BasePresenterActivity<ShelfRemovePresenter>
        implements ShelfRemoveContract.IView {

    /**
     * Position to preselect and scroll to after a shelf load, where -1 means none. onShelfSucc
     * resets it to -1 once used, so later reloads don't select it again.
     */
    @Autowired(name = "index")
    int targetIndex = -1;

    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.tv_view)
    TextView tvView;
    @BindView(R2.id.m_refresh_view)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R2.id.tv_selected)
    TextView tvSelected;//选中数量
    @BindView(R2.id.tv_all)
    TextView tvAll;//全选
    @BindView(R2.id.tv_remove)
    TextView tvRemove;//移入分组
    @BindView(R2.id.tv_delete)
    TextView tvDelete;//删除
    @BindView(R2.id.tv_add)
    TextView tvAdd;//添加到合集
    @BindView(R2.id.ll_top)
    LinearLayout llTop;//置顶
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.tv_dismiss)
    TextView tvDismiss;//解散分组
    @BindView(R2.id.rl_dismiss)
    RelativeLayout rlDismiss;//解散分组
    /**
     * Stays null until onGroups delivers a list. The move-to-group click treats null as "not
     * loaded yet", and onNewGroup sets it back to null to force a reload.
     */
    private List<Group> groups;//分组列表
    private List<CollectionList> collections;//合集列表
    /**
     * Kept in step with the adapter's selection. Every path that clears one clears the other, and
     * all button states are derived from this list.
     */
    private List<Shelf> selectedShelves;//选择列表
    /**
     * Flipped by the select-all button, and set again in onSelectionChanged from what the adapter
     * reports.
     */
    private boolean isAllSelected;//是否全选
    private ShelfAdapter shelfAdapter;
    /**
     * Held as a field so grid mode reuses one instance. onShelfSucc casts the current layout
     * manager to LinearLayoutManager, which GridLayoutManager extends, so the cast works in both
     * modes.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Spacing decoration used only in grid mode. It is held so setListMode can remove the same
     * instance.
     */
    private ShellDecoration shellDecoration;


    @Override
    protected int getLayoutId() {
        // Night theme uses a separate layout resource, chosen when the layout is inflated.
        return ThemeManager.getInstance().isNight() ? R.layout.user_activity_shelf_remove_night : R.layout.user_activity_shelf_remove;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts with nothing selected: a count of zero and every action disabled. Then three
        // independent loads are started.
        tvSelected.setText("" + 0 + "");
        isAllSelected = false;
        tvAll.setText("");
        setActionsEnabled(false);
        setDeleteEnabled(false);
        setTopEnabled(false);
        selectedShelves = new ArrayList<>();
        // The first argument is true only here; every later reload passes false. The second is
        // true only from onRemoveSucc, which matches the isDelete case in onShelfSucc that closes
        // the screen on an empty shelf.
        getPresenter().getShelf(true, false);
        getPresenter().getGroups();
        getPresenter().getCollections();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh drops the whole selection before reloading, instead of only refreshing
        // the list.
        shelfAdapter.setOnItemClickListener(this::onItemClicked);
        mFreshView.setOnRefreshListener(this::exitEditMode);
    }

    @Override
    protected void initView() {
        shellDecoration = new ShellDecoration();
        initAdapter();
    }

    @Override
    protected void handleEvent(EventMessage message) {
        // Event code 119 resets paging and reloads the collections, so the add-to-collection
        // dialog gets fresh data.
        if (message.getCode() == 119) {
            page = 1;//重置页码
            getPresenter().getCollections();
        }
    }

    @OnClick({R2.id.tv_all, R2.id.tv_done, R2.id.tv_delete, R2.id.tv_view, R2.id.tv_remove, R2.id.ll_top, R2.id.rl_dismiss, R2.id.tv_add})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            finish();
        } else if (id == R.id.tv_all) {
            // Select-all flips the flag and applies it to the adapter. It then rebuilds
            // selectedShelves from the adapter data, either every item or none, so the two
            // selections agree.
            if (shelfAdapter.getData().isEmpty()) return;
            if (!isAllSelected) {
                tvAll.setText("");
            } else {
                tvAll.setText("");
            }
            isAllSelected = !isAllSelected;
            shelfAdapter.selectAll(isAllSelected);
            tvRemove.setSelected(shelfAdapter.getSelectedCount() > 0);
            selectedShelves.clear();
            if (isAllSelected) {
                selectedShelves.addAll(shelfAdapter.getData());
            }
            // The count expands groups to their children. For example, one book plus a group with
            // 3 children shows 4.
            tvSelected.setText("" + countSelected(selectedShelves) + "");
            updateButtons();
        } else if (id == R.id.tv_view) {
            EventBus2.post(new EventMessage<>(6));
            finish();
        } else if (id == R.id.tv_delete) {
            showDeleteDialog();
        } else if (id == R.id.tv_remove) {
            // Groups load asynchronously, so if they have not arrived yet this asks for them again
            // and shows a toast instead of the dialog. With an empty group list it goes straight
            // to the create-group dialog.
            if (selectedShelves.isEmpty()) return;
            if (groups == null) {
                getPresenter().getGroups();
                ToastUtils.showShort("");
                return;
            }
            if (groups.isEmpty()) {
                DialogHelper.showDialog(this, new GroupNewDialog(this, this::createGroup));
            } else {
                DialogHelper.showDialog(this, new ShelfGroupDialog(this, groups, selectedShelves, false, new ShelfGroupDialog.OnGroupListener() {
                    @Override
                    public void onNewGroup() {
                        // Inside the anonymous listener, this::createGroup refers to the
                        // listener's own private createGroup below, not the activity's method.
                        DialogHelper.showDialog(ShelfRemoveActivity.this, new GroupNewDialog(ShelfRemoveActivity.this, this::createGroup));
                    }

                    @Override
                    public void onInsertGroup(String id, List<Integer> bookIds) {
                        getPresenter().insertGroup(id, bookIds);
                    }

                    private void createGroup(String name) {
                        getPresenter().addGroup(name);
                    }
                }));
            }
        } else if (id == R.id.ll_top) {
            // The current label of the top button decides the direction, pin or unpin.
            // updateButtons sets that label from shouldTop.
            if (TextUtils.equals(tvTop.getText(), "")) {
                if (!selectedShelves.isEmpty()) {
                    getPresenter().setTop(selectedShelves);
                }
            } else {
                if (!selectedShelves.isEmpty()) {
                    getPresenter().cancelTop(selectedShelves);
                }
            }
        } else if (id == R.id.rl_dismiss) {
            // Dismiss works on the children of the first selected item. updateButtons enables it
            // only when the selection is exactly one group.
            if (selectedShelves != null && selectedShelves.size() > 0) {
                List<Shelf> shelves = selectedShelves.get(0).getChildList();
                if (shelves != null && !shelves.isEmpty()) {
                    getPresenter().dismissGroup(shelves);
                }
            }
        } else if (id == R.id.tv_add) {
            // Uses the same lazy-load guard as move-to-group, here on the collections cached by
            // onResult.
            if (selectedShelves.isEmpty()) return;
            if (collections == null) {
                getPresenter().getCollections();
                ToastUtils.showShort("");
                return;
            }
            DialogHelper.showDialog(this, new ShelfCollectionDialog(this, collections, selectedShelves, false, new ShelfCollectionDialog.OnCollectionListener() {
                @Override
                public void onNewCollection() {
                    // Creating a collection is only reachable for a logged-in user, which
                    // checkLogin gates.
                    if (LoginManager.getInstance().checkLogin()) {
                        ARouter.getInstance().build("/community/collection").navigation();
                    }
                }

                @Override
                public void onInsertCollection(CollectionList list, List<Shelf> shelves) {
                    // Merges the selected books into the chosen collection. It gathers the ids
                    // already in the collection, skips group entries and shows a toast for each
                    // duplicate. The edit is sent only if at least one new book remains. For
                    // example, a collection holding ids 5 and 7, with books 7 and 9 and a group
                    // selected, reports 7, appends 9 and ignores the group.
                    List<NovelFrame> books = list.getBookList();
                    List<NovelFrame> insertList = new ArrayList<>();
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < books.size(); i++) {
                        ids.add(books.get(i).getBookId());
                    }
                    if (shelves != null && shelves.size() > 0) {
                        for (int i = 0; i < shelves.size(); i++) {
                            Shelf shelf = shelves.get(i);
                            if (shelf.isGroup()) continue;
                            if (ids.contains(shelf.getBookId())) {
                                ToastUtils.showShort("" + shelf.getBookName() + "");
                            } else {
                                insertList.add(new NovelFrame(shelf.getBookId(), shelf.getBookName(), shelf.getBookType()));
                            }
                        }
                    }
                    if (!insertList.isEmpty()) {
                        // Appends to the collection's own book list, then sends the full list with
                        // the collection's existing id, name and notes.
                        books.addAll(insertList);
                        getPresenter().editCollection(list.getListId(), list.getListName(), list.getListNotes(), books);
                    }
                }

                @Override
                public void onLoadMore(int pager) {

                }
            }));
        }
    }

    private void initAdapter() {
        // Select mode is on from creation because this screen only edits. The grid has three
        // columns.
        shelfAdapter = new ShelfAdapter(this, ThemeManager.getInstance().isNight());
        shelfAdapter.setSelectMode(true);
        gridLayoutManager = new GridLayoutManager(this, 3);
        setListMode(ThemeManager.getInstance().isListLayout());
        rvList.setAdapter(shelfAdapter);
        // A change duration of zero stops selection toggles from animating the item change.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0);
        }
    }

    /**
     * Switches between a vertical list (layout type 1, decoration removed) and the shared grid
     * (layout type 2, decoration added). It does nothing before the adapter exists.
     */
    private void setListMode(boolean isList) {
        if (shelfAdapter != null) {
            if (isList) {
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
     * True only for a non-empty list whose items all share the same pinned state. Null or empty
     * gives false, which disables the top button.
     */
    private boolean allSameTop(List<Shelf> shelves) {
        boolean result = true;
        if (shelves == null) return false;
        if (shelves.size() > 0) {
            boolean top = shelves.get(0).isTop();
            if (shelves.size() != 1) {
                for (int i = 1; i < shelves.size(); i++) {
                    if (shelves.get(i).isTop() != top) {
                        result = false;
                        break;
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Gives the top button's direction from the first item alone. updateButtons calls it only
     * after allSameTop passes, so the first item stands for all. Null or empty means pin.
     */
    private boolean shouldTop(List<Shelf> shelves) {
        if (shelves == null) return true;
        if (shelves.size() > 0) {
            boolean top = shelves.get(0).isTop();
            return !top;
        } else return true;
    }

    /**
     * Works like allSameTop but compares isGroup. It gives false for null or empty, and true when
     * the items are all groups or all books.
     */
    private boolean allSameGroup(List<Shelf> shelves) {
        boolean result = true;
        if (shelves == null) return false;
        if (shelves.size() > 0) {
            boolean group = shelves.get(0).isGroup();
            if (shelves.size() != 1) {
                for (int i = 1; i < shelves.size(); i++) {
                    if (shelves.get(i).isGroup() != group) {
                        result = false;
                        break;
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Used to block move-to-group and add-to-collection whenever any group is selected.
     */
    private boolean containsGroup(List<Shelf> shelves) {
        if (shelves == null || shelves.isEmpty()) return false;
        for (int i = 0; i < shelves.size(); i++) {
            if (shelves.get(i).isGroup()) return true;
        }
        return false;
    }

    /**
     * A group whose child list is null counts as one item.
     */
    private int countSelected(List<Shelf> selectedShelves) {
        int count = 0;
        if (selectedShelves != null && selectedShelves.size() > 0) {
            for (int i = 0; i < selectedShelves.size(); i++) {
                if (selectedShelves.get(i).isGroup() && selectedShelves.get(i).getChildList() != null) {
                    count = count + selectedShelves.get(i).getChildList().size();
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Membership is tested with List.contains, which uses the item's equals. The adapter's
     * selection is toggled separately in onSelectionChanged, so the two must start in step.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Shelf shelf = shelfAdapter.getItem(position);
        if (selectedShelves.contains(shelf)) {
            selectedShelves.remove(shelf);
        } else {
            selectedShelves.add(shelf);
        }
        onSelectionChanged(position);
        updateButtons();
    }

    private void createGroup(String name) {
        getPresenter().addGroup(name);
    }

    /**
     * Updates the select-all flag and label only when the adapter's all-selected state has
     * actually changed. It highlights the move button while the adapter has any selection.
     */
    private void onSelectionChanged(int position) {
        shelfAdapter.toggleSelection(position);
        tvSelected.setText("" + countSelected(selectedShelves) + "");
        if (shelfAdapter.isAllSelected()) {
            if (!isAllSelected) {
                isAllSelected = true;
                tvAll.setText("");
            }
        } else {
            if (isAllSelected) {
                isAllSelected = false;
                tvAll.setText("");
            }
        }
        tvRemove.setSelected(shelfAdapter.getSelectedCount() > 0);
    }

    /**
     * Move-to-group and add-to-collection always share one state. setSelected drives their
     * highlighted look.
     */
    private void setActionsEnabled(boolean enabled) {
        tvRemove.setEnabled(enabled);
        tvRemove.setSelected(enabled);
        tvAdd.setEnabled(enabled);
        tvAdd.setSelected(enabled);
    }

    /**
     * Enables delete and dismiss together. updateButtons then narrows dismiss to a single selected
     * group.
     */
    private void setDeleteEnabled(boolean enabled) {
        tvDelete.setSelected(enabled);
        tvDelete.setEnabled(enabled);
        tvDismiss.setEnabled(enabled);
        rlDismiss.setEnabled(enabled);
    }

    public void showDeleteDialog() {
        DialogHelper.showDialog(this, false, new ShellRemoveDialog(this, new ShellRemoveDialog.OnShelfRemoveListener() {
            @Override
            public void onShelfDismiss() {

            }

            @Override
            public void onShelfRemove() {
                getPresenter().removeShelf(selectedShelves);
            }
        }));
    }

    /**
     * Recomputes every action from selectedShelves. For example, one book plus one group turns
     * move and add off (a group is present) and delete on. Top is on only if both share a pinned
     * state, and dismiss is off because the kinds are mixed. A lone group enables dismiss.
     */
    private void updateButtons() {
        setActionsEnabled(!selectedShelves.isEmpty() && !containsGroup(selectedShelves));
        setDeleteEnabled(!selectedShelves.isEmpty());
        if (allSameTop(selectedShelves)) {
            setTopEnabled(true);
            boolean result = shouldTop(selectedShelves);
            tvTop.setText(result ? "" : "");
            boolean isNight = ThemeManager.getInstance().isNight();
            // The icon follows the same direction as the label, in day or night variants.
            ivTop.setImageResource(result ? isNight ? R.drawable.user_shelf_top_selector_night : R.drawable.user_shelf_top_selector
                    : isNight ? R.drawable.user_shelf_top_cancel_night : R.drawable.user_shelf_top_cancel);
        } else {
            // With mixed pinned states, the top button is disabled and its label and icon reset to
            // the pin form.
            setTopEnabled(false);
            boolean isNight = ThemeManager.getInstance().isNight();
            tvTop.setText("");
            ivTop.setImageResource(isNight ? R.drawable.user_shelf_top_selector_night : R.drawable.user_shelf_top_selector);
        }
        boolean result = allSameGroup(selectedShelves);
        boolean contained = containsGroup(selectedShelves);
        if (!result) {
            tvDismiss.setEnabled(false);
            rlDismiss.setEnabled(false);
        } else {
            if (contained && selectedShelves.size() == 1) {
                tvDismiss.setEnabled(true);
                rlDismiss.setEnabled(true);
            } else {
                tvDismiss.setEnabled(false);
                rlDismiss.setEnabled(false);
            }
        }
    }

    private void setTopEnabled(boolean enabled) {
        tvTop.setSelected(enabled);
        tvTop.setEnabled(enabled);
        ivTop.setSelected(enabled);
        ivTop.setEnabled(enabled);
        llTop.setEnabled(enabled);
    }

    /**
     * Resets only labels and the flag. Callers clear the adapter's selection first, so the move
     * button reads unselected.
     */
    private void resetSelectionUi() {
        tvSelected.setText("");
        tvAll.setText("");
        isAllSelected = false;
        tvRemove.setSelected(shelfAdapter.getSelectedCount() > 0);
    }

    /**
     * Clears both selections before reloading so no Shelf from the old list stays selected.
     */
    private void exitEditMode(RefreshLayout refreshLayout) {
        selectedShelves.clear();
        shelfAdapter.clearSelection();
        isAllSelected = false;
        tvAll.setText("");
        updateButtons();
        tvSelected.setText("" + countSelected(selectedShelves) + "");
        getPresenter().getShelf(false, false);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoading(boolean isLoading) {

    }

    @Override
    public void onCollectionError(Throwable e) {

    }

    @Override
    public void onResult(List<CollectionList> list) {
        // Replaces the cached collections with a copy of the delivered list, which also marks them
        // as loaded for the add click.
        collections = new ArrayList<>();
        collections.addAll(list);
    }

    @Override
    public void onShelfSucc(List<Shelf> bookList, boolean isDelete) {
        // Stops the refresh indicator in every case. An empty result shows the empty view, but
        // after a removal (isDelete) the screen closes instead.
        mFreshView.finishRefresh();
        if (bookList == null || bookList.isEmpty()) {
            if (!isDelete) {
                shelfAdapter.setList(new ArrayList<>());
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            shelfAdapter.setList(bookList);
            llEmpty.setVisibility(View.GONE);
            // A one-time preselection from the launch index. It adds the item when the index is in
            // range, syncs the adapter and buttons, and scrolls that position to the top.
            if (targetIndex != -1) {
                if (targetIndex < bookList.size()) {
                    selectedShelves.add(bookList.get(targetIndex));
                }
                onSelectionChanged(targetIndex);
                updateButtons();
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(targetIndex, 0);
                targetIndex = -1;
            }
        }
    }

    @Override
    public void onGroups(List<Group> list) {
        // Caching a copy also marks the groups as loaded for the move click.
        groups = new ArrayList<>();
        groups.addAll(list);
    }

    @Override
    public void onShelfError() {
        ToastUtils.showShort("");
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onEditSucc() {
        // After a collection edit: reload collections, drop the whole selection and disable every
        // action.
        ToastUtils.showShort("");
        getPresenter().getCollections();
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        setActionsEnabled(false);
        setDeleteEnabled(false);
        setTopEnabled(false);
        resetSelectionUi();
    }

    @Override
    public void onRemoveSucc() {
        // Clearing before the reload keeps old items out of selectedShelves. The reload's second
        // argument is true for the post-removal case.
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        updateButtons();
        getPresenter().getShelf(false, true);
        resetSelectionUi();
    }

    @Override
    public void onRemoveError() {
        ToastUtils.showShort("");
    }

    @Override
    public void onGroupDismiss() {
        // After dismissing a group, the selection is dropped and the shelf reloaded.
        selectedShelves.clear();
        shelfAdapter.clearSelection();
        getPresenter().getShelf(false, false);
        updateButtons();
    }

    @Override
    public void onNewGroup() {
        ToastUtils.showShort("创建分组成功");
        if (groups != null) {
            groups.clear();
        }
        // Setting groups to null makes the move click treat them as not loaded until the new list
        // arrives.
        groups = null;
        getPresenter().getGroups();
    }

    @Override
    public void onInsertError(Throwable e) {
        ToastUtils.showShort("移动分组失败");
    }

    @Override
    public void onInsertSucc() {
        ToastUtils.showShort("移动分组成功");
        // After a move into a group, both selections are cleared and the shelf is reloaded.
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        updateButtons();
        getPresenter().getShelf(false, false);
    }

    @Override
    public void onTopSucc() {
        ToastUtils.showShort("");
        // Pin and unpin share this reset: clear both selections, disable the buttons, restore the
        // label and pin icon, then reload the shelf.
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        setActionsEnabled(false);
        setDeleteEnabled(false);
        setTopEnabled(false);
        tvTop.setText("");
        resetSelectionUi();
        boolean isNight = ThemeManager.getInstance().isNight();
        ivTop.setImageResource(isNight ? R.drawable.user_shelf_top_selector_night : R.drawable.user_shelf_top_selector);
        getPresenter().getShelf(false, false);
    }

    @Override
    public void onCancelTopSucc() {
        ToastUtils.showShort("取消置顶成功");
        // Same reset as onTopSucc, after unpinning.
        shelfAdapter.clearSelection();
        selectedShelves.clear();
        setActionsEnabled(false);
        setDeleteEnabled(false);
        setTopEnabled(false);
        tvTop.setText("");
        resetSelectionUi();
        boolean isNight = ThemeManager.getInstance().isNight();
        ivTop.setImageResource(isNight ? R.drawable.user_shelf_top_selector_night : R.drawable.user_shelf_top_selector);
        getPresenter().getShelf(false, false);
    }
}
