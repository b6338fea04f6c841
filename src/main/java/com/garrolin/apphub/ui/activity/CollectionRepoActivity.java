/*
 * Shows a paged list of collections ordered by a sort chosen in the header, opens a collection or
 * one of its first four books when tapped, and applies collect and share results from the
 * presenter to single rows. The inherited page counter state and sortType drive every
 * getCollections request: sort changes and refresh restart at page 1, load-more increments first,
 * and onError or an empty later page steps back. Row updates arrive as data indices and are
 * shifted by the header count before the adapter is notified. initListener uses the header and
 * adapter made in initView, so it cannot run first.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.CollectionRepoHeader;
import com.garrolin.apphub.mvp.presenter.CollectionRepoPresenter;
import com.garrolin.apphub.ui.adapter.CollectionRepoAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.CollectionRepoContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens open this one through this router path.
 */
@Route(path = "/community/collection/repo")
public class CollectionRepoActivity extends BasePresenterActivity<CollectionRepoPresenter> implements CollectionRepoContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    private CollectionRepoHeader header;
    private CollectionRepoAdapter adapter;
    /**
     * onCollect and onCancelCollect remove the id whose result has arrived.
     */
    private List<String> collectingIds = new ArrayList<>();
    /**
     * Sort option sent with every page request; starts at 1 and is replaced by the header's
     * choice.
     */
    private int sortType = 1;

    @Override
    protected void initBase() {
        super.initBase();
        // The status bar follows the theme: night uses the night colour with light icons, day uses
        // the page background with dark icons.
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.getInstance().isNight() ? R.color.color_white_night : R.color.color_bg)
                .statusBarDarkFont(!ThemeManager.getInstance().isNight())
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_collection_repo;
    }

    @Override
    protected void initData() {
        super.initData();
        // First page with the default sort.
        getPresenter().getCollections(state, sortType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        header.setOnSortListener(sort -> onSortChanged(sort));
        mFreshView.setOnRefreshListener(layout -> onRefresh(layout));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> openCollectionDetail(adapter, view, position));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    @Override
    protected void initView() {
        header = new CollectionRepoHeader(this);
        adapter = new CollectionRepoAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Change animations take no time, so the row refreshes after collect or share redraw in
        // place.
        rvList.addItemDecoration(new BlogDecoration());
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0);
        }
        adapter.addHeaderView(header);
        // Only these four thumbnail ids report child clicks, matching the four book slots
        // onItemChildClick handles.
        adapter.addChildClickViewIds(R.id.iv_list_1, R.id.iv_list_2, R.id.iv_list_3, R.id.iv_list_4);
    }

    private void openCollectionDetail(BaseQuickAdapter adapter, View view, int position) {
        CollectionList item = this.adapter.getItem(position);
        // Opens the detail screen with the collection's list id as an int extra.
        ARouter.getInstance()
                .build("/community/collection/detail")
                .withInt("collection_id", item.getListId())
                .navigation();
    }

    /**
     * Pages with the current sort; onResult or onError steps state back if the page is empty or
     * fails.
     */
    private void loadMore() {
        state++;
        getPresenter().getCollections(state, sortType);
    }

    /**
     * A new sort restarts at page 1; onResult then replaces the list and scrolls to the top.
     */
    private void onSortChanged(int sort) {
        sortType = sort;
        state = 1;
        getPresenter().getCollections(state, sortType);
    }

    private void onRefresh(RefreshLayout layout) {
        state = 1;
        getPresenter().getCollections(state, sortType);
    }

    /**
     * Each thumbnail opens the book at the matching index, e.g. iv_list_3 opens books.get(2). A
     * null list, or one too short for the tapped slot, does nothing. The book id is sent as a
     * string with two source labels.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CollectionList item = (CollectionList) this.adapter.getItem(position);
        List<NovelFrame> books = item.getBookList();
        if (view.getId() == R.id.iv_list_1) {
            if (books != null && books.size() > 0) {
                NovelFrame book = books.get(0);
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(book.getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.iv_list_2) {
            if (books != null && books.size() > 1) {
                NovelFrame book = books.get(1);
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(book.getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.iv_list_3) {
            if (books != null && books.size() > 2) {
                NovelFrame book = books.get(2);
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(book.getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.iv_list_4) {
            if (books != null && books.size() > 3) {
                NovelFrame book = books.get(3);
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(book.getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        }
    }

    @Override
    public void onCancelCollect(int position, String id) {
        // The id leaves collectingIds even when position no longer fits the list, so a stale
        // position only skips the row update.
        collectingIds.remove(id);
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.getItem(position).cancelCollection();
            // The collect flag is stored as the string "0" or "1".
            adapter.getItem(position).setIsCollect("0");
            // adapter positions include the header rows
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
        }
    }

    @Override
    public void onCollect(int position, String id) {
        collectingIds.remove(id);
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.getItem(position).addCollection();
            // Same shift by header rows; the payload 0 goes to the adapter's payload bind path.
            adapter.getItem(position).setIsCollect("1");
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
        // A failed later page goes back one page so load-more retries it: state 4 failing drops to
        // 3, and the next load-more asks for 4 again.
        mFreshView.stopRefreshIfActive();
        if (state > 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onResult(List<CollectionList> collections) {
        mFreshView.stopRefreshIfActive();
        if (state == 1) {
            // An empty first page clears the list and ends paging at once.
            if (collections.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd(true);
            } else {
                adapter.setList(collections);
                // The first page counts as the last when it has under 15 items. Later pages use
                // the same limit.
                if (collections.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // After the list is replaced the view jumps to the top, so a new sort or refresh
                // does not keep the old scroll offset.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        } else {
            if (collections.isEmpty()) {
                // An empty later page means the end, so state returns to the last page that had
                // items.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(collections);
                if (collections.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onShareSucc(int position) {
        // No payload is passed here, so the whole row rebinds with the new share count.
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.getItem(position).addShare();
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }
}
