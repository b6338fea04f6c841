/*
 * Screen for building a new book list or, when routing supplies a positive collectionId, editing
 * an existing one. initView builds the adapter with a header that holds the title and description,
 * initData asks the presenter for the details in edit mode, and onDetail fills the header and the
 * rows. Books arrive one at a time as bus events and can be reordered by dragging, deleted, or
 * given a recommendation note. The publish button is re-checked after header edits, additions and
 * deletions. Presenter callbacks end the loading state, post bus events and close the screen 200
 * ms later.
 */
package com.garrolin.apphub.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.footer.EditCollectionFooter;
import com.garrolin.apphub.component.header.AddCollectionHeader;
import com.garrolin.apphub.mvp.presenter.CollectionPresenter;
import com.garrolin.apphub.ui.adapter.CollectionAddAdapter;
import com.garrolin.apphub.ui.contract.NewCollectionContract;
import com.garrolin.apphub.ui.dialog.CollectionCommentsDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/community/collection")
public class NewCollectionActivity extends BasePresenterActivity<CollectionPresenter> implements
        NewCollectionContract.IView {
    /**
     * Zero or less means create mode; a positive id switches initData, onClick and the footer into
     * edit mode.
     */
    @Autowired(name = "collection_id")
    int collectionId;
    @BindView(R2.id.rvList)
    SwipeRecyclerView rvList;
    @BindView(R2.id.barView)
    BarView barView;
    @BindView(R2.id.tv_publish)
    TextView tvPublish;

    private CollectionAddAdapter collectionAdapter;
    private CollectionList collectionList;
    private AddCollectionHeader header;
    private EditCollectionFooter footer;
    /**
     * handleEvent reassigns this to the list returned by collectionAdapter.getData(), and
     * onItemMove swaps entries here in place before it reports the move to the adapter.
     */
    private List<NovelFrame> novelFrames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_collection_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // Edit mode fetches the existing list, whose answer arrives in onDetail, and attaches the
        // footer, whose only action is delete; create mode gets no footer.
        if (collectionId > 0) {
            getPresenter().getCollectionDetail(collectionId);
            barView.setTitle("编辑书单");
            collectionAdapter.setFooterView(footer);
        } else {
            barView.setTitle("新建书单");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both callbacks return 0 for the header row and UP|DOWN for every other row when the list
        // uses a LinearLayoutManager, which initView installs.
        rvList.setOnItemMovementListener(new OnItemMovementListener() {
            @Override
            public int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The header row at position 0 stays in place.
                if (viewHolder.getAdapterPosition() == 0)
                    return 0;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final int dragFlags;
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return dragFlags;
                }
                return 0;
            }

            @Override
            public int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getAdapterPosition() == 0)
                    return 0;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final int swipeFlags;
                    swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return swipeFlags;
                }
                return 0;
            }
        });
        rvList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // A row only trades places with a row of the same view type, so book rows cannot
                // be moved past the header or footer.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;
                // Adapter positions count the header, so each index is shifted by
                // getHeaderLayoutCount before it touches novelFrames. Moving one step at a time
                // slides the item and shifts the rows between: with one header, a move from 1 to 3
                // swaps data indices 0-1 and then 1-2, so the first book ends at index 2.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(novelFrames, i - collectionAdapter.getHeaderLayoutCount(),
                                i + 1 - collectionAdapter.getHeaderLayoutCount());
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(novelFrames, i - collectionAdapter.getHeaderLayoutCount(),
                                i - 1 - collectionAdapter.getHeaderLayoutCount());
                    }
                }
                // Only the move is announced, because the data list was already reordered above.
                collectionAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        collectionAdapter.setOnItemChildClickListener((adapter, view, i) -> onChildClick(adapter, view, i));
        // Each header text change re-evaluates the publish button with the new title and
        // description.
        header.setOnTextChangeListener((title, content) -> updatePublishState(title, content));
        footer.setOnCollectionListener(() -> {
            showDeleteDialog();
        });
    }

    @Override
    protected void initView() {
        // initData and initListener dereference collectionAdapter, header and footer, so they rely
        // on this method having run first. The footer is created in both modes but attached only
        // in edit mode.
        collectionAdapter = new CollectionAddAdapter(this, rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(collectionAdapter);
        header = new AddCollectionHeader(this);
        footer = new EditCollectionFooter(this);
        collectionAdapter.setHeaderView(header);
        rvList.setLongPressDragEnabled(false);
        collectionAdapter.addChildClickViewIds(R.id.iv_delete, R.id.tv_rec);
        // Publish starts disabled and dimmed to 0.6 alpha until one of the publish-state checks
        // enables it.
        tvPublish.setEnabled(false);
        tvPublish.setAlpha(0.6F);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        // Event 102 carries a NovelFrame; a book whose id is already listed is ignored, and any
        // other book is appended before the publish state is re-checked.
        if (eventMessage.getCode() == 102 && eventMessage.getData() != null && eventMessage.getData() instanceof NovelFrame) {
            NovelFrame novelFrame = (NovelFrame) eventMessage.getData();
            if (isNotInCollection(novelFrame)) {
                collectionAdapter.addData(novelFrame);
                boolean isOk = !TextUtils.isEmpty(header.getTitle()) && !TextUtils.isEmpty(header.getContent()) && collectionAdapter.getData().size() > 0;
                tvPublish.setEnabled(isOk);
                tvPublish.setAlpha(isOk ? 1.0F : 0.6F);
            }
            // Runs even when nothing was added, so drag swaps act on the adapter's current list.
            novelFrames = collectionAdapter.getData();
        }
    }

    @OnClick({R2.id.tv_publish})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_publish) {
            // Editing needs at least one book and then publishes at once. Creating with fewer than
            // four books first opens a dialog whose confirm publishes anyway: two books open the
            // dialog, while five go straight to addCollection.
            if (collectionId > 0) {
                List<NovelFrame> novelFrames = collectionAdapter.getData();
                if (novelFrames == null || novelFrames.size() <= 0) return;
                // This loading state is ended by dismissLoading in onEditSucc or in onMessage.
                showLoading();
                getPresenter().editCollection(collectionId, header.getTitle(), header.getContent(), collectionAdapter.getData());
            } else {
                List<NovelFrame> novelFrames = collectionAdapter.getData();
                if (novelFrames == null || novelFrames.size() < 4) {
                    showAddBooksDialog();
                    return;
                }
                showLoading();
                getPresenter().addCollection(header.getTitle(), header.getContent(), collectionAdapter.getData());
            }
        }
    }

    /**
     * i is used as an index into the adapter's data, so it goes straight to removeAt and getItem.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.iv_delete) {
            collectionAdapter.removeAt(i);
            boolean isOk = !TextUtils.isEmpty(header.getTitle()) && !TextUtils.isEmpty(header.getContent()) && collectionAdapter.getData().size() > 0;
            tvPublish.setEnabled(isOk);
            tvPublish.setAlpha(isOk ? 1.0F : 0.6F);
        } else if (view.getId() == R.id.tv_rec) {
            // The dialog opens with the book's current note, and its callback writes the edited
            // text back through updateRecomNotes.
            DialogHelper.showDialog(this, new CollectionCommentsDialog(this, collectionAdapter.getItem(i).getRecomNotes(), s -> {
                updateRecomNotes(i, s);
            }));
        }
    }

    /**
     * Publish is enabled at full alpha only with a non-empty title, a non-empty description and at
     * least one book; if any of these is missing it is disabled and dimmed to 0.6.
     */
    private void updatePublishState(String title, String content) {
        boolean isOk = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && collectionAdapter.getData().size() > 0;
        tvPublish.setEnabled(isOk);
        tvPublish.setAlpha(isOk ? 1.0F : 0.6F);
    }

    private void showDeleteDialog() {
        // Confirm asks the presenter to delete the list by collectionId, and the result arrives in
        // onDelete; cancel does nothing.
        DialogHelper.showCommonDialog(this, "确认删除书单？删除后无法恢复", "", "点错了", "删除", new CommonDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                getPresenter().deleteCollection(collectionId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void finishAfterAdd() {
        finish();
    }

    /**
     * Posts event 119, ends loading and closes the screen 200 ms later on tvPublish's handler.
     */
    @Override
    public void onAddSucc() {
        EventBus2.post(new EventMessage<>(119));
        dismissLoading();
        tvPublish.postDelayed(() -> finishAfterAdd(), 200);
    }

    private void finishAfterEdit() {
        finish();
    }

    /**
     * Posts event 105 with the edited id, then closes the screen after 200 ms.
     */
    @Override
    public void onEditSucc() {
        dismissLoading();
        EventBus2.post(new EventMessage<>(105, Integer.valueOf(collectionId)));
        tvPublish.postDelayed(() -> finishAfterEdit(), 200);
    }

    private void finishAfterDelete() {
        finish();
    }

    /**
     * Posts event 104 with the deleted id, then closes the screen after 200 ms.
     */
    @Override
    public void onDelete() {
        dismissLoading();
        EventBus2.post(new EventMessage<>(104, Integer.valueOf(collectionId)));
        tvPublish.postDelayed(() -> finishAfterDelete(), 200);
    }

    private void showAddBooksDialog(){
        // Confirm publishes even though there are fewer than four books; cancel leaves the screen
        // open so more books can be added.
        DialogHelper.showCommonDialog(this, "最少添加4本书，才会被其他用户发现哦~", "", "添加书籍", "继续发布", new CommonDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                showLoading();
                getPresenter().addCollection(header.getTitle(), header.getContent(), collectionAdapter.getData());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Finds duplicates by book id with a linear scan; an empty list makes every book new.
     */
    private boolean isNotInCollection(NovelFrame novelFrame) {
        List<NovelFrame> lists = collectionAdapter.getData();
        if (lists.isEmpty()) return true;
        for (int i = 0; i < lists.size(); i++) {
            NovelFrame frame = lists.get(i);
            if (frame.getBookId() == novelFrame.getBookId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the header from the loaded list and shows its books, which are appended to novelFrames
     * before that list is handed to the adapter. A null or empty book list leaves the adapter
     * unchanged.
     */
    @Override
    public void onDetail(CollectionList collectionList) {
        this.collectionList = collectionList;
        if (header != null) {
            header.setTitle(collectionList.getListName());
            header.setContent(collectionList.getListNotes());
        }
        List<NovelFrame> novelFrames = collectionList.getBookList();
        if (novelFrames != null && novelFrames.size() > 0) {
            this.novelFrames.addAll(novelFrames);
            collectionAdapter.setNewInstance(this.novelFrames);
        }
    }

    /**
     * position is a data index: getItem takes it as it is, while notifyItemChanged needs the row,
     * so the header count is added; with one header, data index 2 refreshes row 3.
     */
    private void updateRecomNotes(int position, String recomNotes) {
        collectionAdapter.getItem(position).setRecomNotes(recomNotes);
        collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount());
    }

    /**
     * Ends any loading state and shows message as a short toast.
     */
    @Override
    public void onMessage(String message) {
        dismissLoading();
        ToastUtils.showShort(message);
    }

}
