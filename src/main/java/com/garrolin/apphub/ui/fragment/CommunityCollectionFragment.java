/*
 * Shows a paged, sortable list of book collections under a header, where the user can open books
 * or a collection's detail, like, share, delete or report entries. Taps go to the presenter, and
 * its callbacks (onResult, onError, onCollect and the others) update the adapter in place. Every
 * load reads the shared currentPage and page fields, and loadingMore marks a load-more request so
 * that onError can roll it back. pendingListIds stops a second like request on a list until the
 * first one answers. initView must run before initListener, because the listeners attach to the
 * header and adapter that initView creates.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.CollectionRepoHeader;
import com.garrolin.apphub.mvp.presenter.CommunityCollectionPresenter;
import com.garrolin.apphub.ui.adapter.CollectionAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.CommunityCollectionContract;
import com.garrolin.apphub.ui.dialog.BlogListOptionDialog;
import com.garrolin.apphub.ui.dialog.ShareCollectionDialog;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.util.list.ListDiffHelper;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.ui.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单
 */
@Route(path = "/community/fragment/community_collection")
public class CommunityCollectionFragment extends BasePresenterFragment<CommunityCollectionPresenter> implements CommunityCollectionContract.IView {

    /**
     * The generated ARouter injector fills this from the arguments, and onEvent compares it with
     * event data to decide whether this tab reloads.
     */
    @Autowired(name = "index")
    int index;
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.rl_child)
    RelativeLayout rlChild;

    private CollectionAdapter collectionAdapter;
    private CollectionRepoHeader repoHeader;
    /**
     * Ids of lists with a collect or cancel request still running. A second tap on the same list
     * is ignored until onCollect or onCancelCollect removes its id, or onError lets them all go.
     */
    private List<String> pendingListIds = new ArrayList<>();

    /**
     * Passed as the second argument of every loadCollections call. Only reloadSorted changes it,
     * setting it to the header's sort value, and page reloads keep it.
     */
    private int page = 1;
    /**
     * One-based page counter sent as the first argument to loadCollections. Every reload resets it
     * to 1, loadNextPage advances it, and it steps back when a later page comes back empty or a
     * load-more fails.
     */
    private int currentPage = 1;
    /**
     * Only loadNextPage sets this, and onResult or onError clear it, so onError can tell a failed
     * load-more from a failed first-page load.
     */
    private boolean loadingMore = false;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_child;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load asks for page 1 with page still at its default of 1.
        getPresenter().loadCollections(currentPage, page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A retry from the state view starts again at page 1 and keeps the current sort.
        stateView.setOnStateListener(() -> reloadFirstPage());
        repoHeader.setOnSortListener(this::reloadSorted);
        collectionAdapter.setOnItemChildClickListener(this::onItemChildClick);
        collectionAdapter.setOptionListener(this::showBlogOptions);
        collectionAdapter.setOnItemClickListener(this::onItemClick);
        collectionAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    /**
     * A new sort drops back to page 1, so onResult replaces the list instead of appending to it
     * and scrolls back to the top.
     */
    private void reloadSorted(int sort) {
        page = sort;
        currentPage = 1;
        getPresenter().loadCollections(currentPage, page);
    }

    /**
     * Child views map to actions by id. The four cover images open the book at index 0 to 3 of the
     * book list, but only when the list is long enough: with a two-book list, taps on iv_list_3
     * and iv_list_4 do nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CollectionList collection = collectionAdapter.getItem(position);
        List<NovelFrame> bookList = collection.getBookList();
        if (view.getId() == R.id.iv_list_1) {
            if (bookList != null && bookList.size() > 0) {
                ARouter.getInstance().build("/read/novel").withString("novel_id",
                        String.valueOf(bookList.get(0).getBookId())).withString("page_from", "主页书单")
                        .withString("title_from", "主页书单").navigation();
            }
        } else if (view.getId() == R.id.iv_list_2) {
            if (bookList != null && bookList.size() > 1) {
                ARouter.getInstance().build("/read/novel").withString("novel_id",
                        String.valueOf(bookList.get(1).getBookId())).withString("page_from", "主页书单")
                        .withString("title_from", "主页书单").navigation();
            }
        } else if (view.getId() == R.id.iv_list_3) {
            if (bookList != null && bookList.size() > 2) {
                ARouter.getInstance().build("/read/novel").withString("novel_id",
                        String.valueOf(bookList.get(2).getBookId())).withString("page_from", "主页书单")
                        .withString("title_from", "主页书单").navigation();
            }
        } else if (view.getId() == R.id.iv_list_4) {
            if (bookList != null && bookList.size() > 3) {
                ARouter.getInstance().build("/read/novel").withString("novel_id",
                        String.valueOf(bookList.get(3).getBookId())).withString("page_from", "主页书单")
                        .withString("title_from", "主页书单").navigation();
            }
        } else if (view.getId() == R.id.rl_like) {
            // The id goes into pendingListIds before the request is sent, so repeat taps do
            // nothing while it runs. onCollect or onCancelCollect removes the id, and onError
            // clears all of them.
            if (!pendingListIds.contains(String.valueOf(collection.getListId()))) {
                pendingListIds.add(String.valueOf(collection.getListId()));
                // If the list is already collected, this tap cancels it; otherwise the like effect
                // plays and a collect request goes out.
                if (collection.isCollect()) {
                    getPresenter().cancelCollect(collectionAdapter.getItem(position).getListId(), position);
                } else {
                    DialogHelper.playLikeEffect(getActivity());
                    getPresenter().collect(collectionAdapter.getItem(position).getListId(), position);
                }
            }
        } else if (view.getId() == R.id.tv_share) {
            // The presenter is only called when the dialog is confirmed, and the share count rises
            // later in onShareSucc.
            DialogHelper.showDialog(getActivity(), new ShareCollectionDialog(getActivity(), collection, getActivity(), new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    getPresenter().shareCollection(collection.getListId(), position);
                }

                @Override
                public void onCancel() {

                }
            }));
        } else if (view.getId() == R.id.tv_comment) {
            // Opens the same detail screen as a plain row tap, but with scroll set to true.
            ARouter.getInstance().build("/community/collection/detail")
                    .withInt("collection_id", collection.getListId())
                    .withBoolean("scroll", true)
                    .navigation();
        }
    }

    /**
     * Opens the option dialog for one entry. Delete sends the adapter position along so that
     * onDelete can remove that row, and report opens a second dialog whose chosen type is sent
     * together with the comment id.
     */
    private void showBlogOptions(boolean isOwn, int commentId, int position, int topMargin) {
        DialogHelper.showDialog(getActivity(), new BlogListOptionDialog(getActivity(), commentId, topMargin, isOwn,
                new BlogListOptionDialog.OnOptionClickListener() {
                    @Override
                    public void onDelete(int commentId) {
                        getPresenter().deleteCollection(commentId, position);
                    }

                    @Override
                    public void onReport(int commentId) {
                        DialogHelper.showDialog(getActivity(), new ReportDialog(getActivity(), type -> submitReply(commentId, type)));
                    }

                    private void submitReply(int commentId, int type) {
                        getPresenter().report(commentId, 3, 1 ,type);
                    }
                }));
    }

    /**
     * A tap on the row itself opens the detail screen without the scroll flag.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CollectionList item = collectionAdapter.getItem(position);
        ARouter.getInstance().build("/community/collection/detail")
                .withInt("collection_id", item.getListId())
                .navigation();
    }

    /**
     * Moves to the next page before the request and flags it as a load-more. onResult or onError
     * undo the step if the page comes back empty or fails.
     */
    private void loadNextPage() {
        currentPage++;
        loadingMore = true;
        getPresenter().loadCollections(currentPage, page);
    }

    @Override
    protected void initView() {
        repoHeader = new CollectionRepoHeader(getActivity());
        collectionAdapter = new CollectionAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(collectionAdapter);
        rvList.addItemDecoration(new BlogDecoration());
        // With a change duration of 0, the notifyItemChanged calls after like and share redraw the
        // row without a change animation.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0);
        }
        // Because of the header, a data position plus getHeaderLayoutCount gives the adapter
        // position, which the notify calls below rely on.
        collectionAdapter.addHeaderView(repoHeader);
        // Only the ids registered here reach onItemChildClick.
        collectionAdapter.addChildClickViewIds(R.id.iv_list_1, R.id.iv_list_2, R.id.iv_list_3, R.id.iv_list_4, R.id.rl_like,
                R.id.iv_option, R.id.tv_share, R.id.tv_comment);
    }

    @Override
    protected void onEvent(EventMessage event) {
        switch (event.getCode()) {
            // reload when the event targets this tab's index
            case 25:
                // The cast throws on null or non-integer data, and the catch drops such events
                // without reloading.
                try {
                    if ((int) event.getData() == index) {
                        currentPage = 1;
                        getPresenter().loadCollections(currentPage, page);
                    }
                } catch (Exception ignored) {
                }
                break;
            // theme changed
            case 72:
                // isNight is read again from ThemeManager before the list and background are
                // recoloured.
                isNight = ThemeManager.getInstance().isNight();
                refreshTheme();
                break;
        }
    }

    private void refreshTheme() {
        // An event can arrive before initView has built the adapter, and in that case nothing is
        // recoloured.
        if(null == collectionAdapter)return;
        collectionAdapter.setNightMode(isNight);
        rlChild.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_bg));
    }

    @Override
    public void onResult(List<CollectionList> collections) {
        loadingMore = false;
        stateView.hide();
        // Page 1 replaces the data. An empty result clears the list and shows the empty state.
        // Otherwise, fewer than 15 items ends load-more (for example, 12 items means no further
        // loading), and the list scrolls to the top.
        if (currentPage == 1) {
            if (collections.isEmpty()) {
                collectionAdapter.replaceData(new ArrayList<>());
                // Passing true hides the load-more footer instead of showing it in its ended
                // state.
                collectionAdapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                collectionAdapter.replaceData(collections);
                if (collections.size() < 15) {
                    collectionAdapter.loadMoreEnd();
                } else {
                    collectionAdapter.loadMoreComplete();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        } else {
            // On later pages, an empty result steps currentPage back, for example from 3 to 2, so
            // the next load-more asks for page 3 again. Other results are appended without entries
            // already in the list, and fewer than 20 received items ends load-more.
            if (collections.isEmpty()) {
                currentPage--;
                collectionAdapter.loadMoreEnd();
            } else {
                collectionAdapter.addData(ListDiffHelper.getInstance().removeDuplicates(collectionAdapter.getData(), collections));
                if (collections.size() < 20) {
                    collectionAdapter.loadMoreEnd();
                } else {
                    collectionAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功！");
    }

    @Override
    public void onReportError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onError(String message) {
        // Any failure drops every pending like id, so those lists can be tapped again.
        pendingListIds.clear();
        // Only a failed load-more rolls back the page step and shows the load-more failure row; a
        // failed first-page load leaves currentPage unchanged.
        if (loadingMore) {
            loadingMore = false;
            if (currentPage > 1) {
                currentPage--;
            }
            collectionAdapter.getLoadMoreModule().loadMoreFail();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onCollect(int position, String listId) {
        // The pending id is removed either way, but the row changes only if the position is still
        // in range, because the list may have been replaced or shortened while the request ran.
        pendingListIds.remove(listId);
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.getItem(position).addCollection();
            collectionAdapter.getItem(position).setIsCollect("1");
            // The header count converts the data position to an adapter position, and the payload
            // 0 travels to the adapter with the change.
            collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount(), 0);
        }
    }

    @Override
    public void onCancelCollect(int position, String listId) {
        pendingListIds.remove(listId);
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.getItem(position).cancelCollection();
            collectionAdapter.getItem(position).setIsCollect("0");
            collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount(), 0);
        }
    }

    @Override
    public void onShareSucc(int position) {
        // No payload is passed here, so the whole row is rebound with the new share count.
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.getItem(position).addShare();
            collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onDelete(int position) {
        // A position that is now out of range, for example after a reload, is ignored instead of
        // removed.
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.removeAt(position);
        }
    }

    /**
     * Restarts from page 1 and keeps page, which holds the last sort value.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        getPresenter().loadCollections(currentPage, page);
    }

}
