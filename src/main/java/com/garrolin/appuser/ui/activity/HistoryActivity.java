/*
 * Shows the paged reading history and lets the user open, delete or shelve a book from it. A
 * refresh sets page to 1, and load-more increments it before asking the presenter. onHistory
 * replaces the list for page 1 and appends later pages; a page with fewer than 15 items ends
 * loading. Empty or failed later pages step page back, so the next load-more asks for the same
 * page again. Results of delete, add-to-shelf and chapter requests come back through the matching
 * callbacks with the position and book id they were started with. Event code 40 refreshes the
 * last-read chapter of a listed book.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.component.HistoryEmptyHeader;
import com.garrolin.appuser.mvp.presenter.HistoryPresenter;
import com.garrolin.appuser.server.entity.ReadHistory;
import com.garrolin.appuser.ui.adapter.ReadRecordAdapter;
import com.garrolin.appuser.ui.contract.HistoryContract;
import com.garrolin.appuser.util.HistoryMerger;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.AuthorWordManager;
import com.garrolin.libservice.helper.manager.BookSubscribeManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.event.SyncHistoryEvent;
import com.garrolin.libservice.tools.ChapterEventSender;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.util.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/history")
public class HistoryActivity extends BasePresenterActivity<HistoryPresenter> implements HistoryContract.IView {
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    /**
     * Created in initView, so initListener depends on initView running first.
     */
    private ReadRecordAdapter readRecordAdapter;
    /**
     * Set as the list header only when the first page comes back empty; onHistory removes it on
     * every result.
     */
    private HistoryEmptyHeader emptyHeader;
    // 正在请求的 书籍id
    private List<String> requestingBookIds = new ArrayList<>();


    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().loadHistory(page);
    }


    /**
     * 加载下一页
     */
    private void loadMore() {
        // onHistory or onHistoryError steps page back when this page is empty or fails.
        page++;
        getPresenter().loadHistory(page);
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Manga records open the manga detail route and others open the novel route, both keyed by
        // the book id as a string.
        ARouter.getInstance().build(readRecordAdapter.getItem(position).isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(readRecordAdapter.getItem(position).getBookId()))
                .withString("page_from", "阅读记录")
                .withString("title_from", "阅读记录")
                .navigation();
    }

    /**
     * The position is captured when the dialog is built and sent with the delete request; onDelete
     * range-checks it because the list can change before the reply. Returning true marks the long
     * press as handled.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ReadHistory curHistory = readRecordAdapter.getItem(position);
        DialogHelper.showDialog(this, new CommonBottomDialog(this, "确认删除该记录吗？", "删除", "取消", new BaseBottomDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                getPresenter().deleteRecord(curHistory.getRecordId(), curHistory.getBookId(), position);
            }

            @Override
            public void onCancel() {

            }
        }));
        return true;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ReadHistory item = readRecordAdapter.getItem(position);
        // 设置书架
        int i = view.getId();
        // Only the tv_option child is registered in initView; users who are not logged in are
        // stopped by checkLogin.
        if (i == R.id.tv_option) {
            if (!LoginManager.getInstance().checkLogin())
                return;
            if (item.isShelf()) {
                // 已在书架，区分线上还是本地
                // 线上
                if (!item.isLocal()) {
                    ToastUtils.showShort("书籍已下架");
                }
                // 本地
                else {
                    // For a local book already on the shelf, its subscribe and author-word records
                    // are removed before its chapters are reloaded; the result arrives in
                    // onChapters.
                    BookSubscribeManager.getInstance().remove(String.valueOf(item.getBookId()));
                    AuthorWordManager.getInstance().remove(String.valueOf(item.getBookId()));
                    getPresenter().loadChapters(item.getBookId(), item.getBookName(), item.isLocal(), item.getReadChapterId());
                }
            } else {
                // 不在书架，加入书架
                if (!requestingBookIds.contains(String.valueOf(item.getBookId()))) {
                    requestingBookIds.add(String.valueOf(item.getBookId()));
                    getPresenter().addShelf(item.getBookId(), position);
                    AdReportHelper.report("阅读记录页", "加入书架", String.valueOf(item.getBookId()), item.getBookName());
                }


            }
        }

    }


    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_history;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses the current page value; later pages come from loadMore.
        getPresenter().loadHistory(page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        readRecordAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        readRecordAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        readRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mFreshView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        readRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    @Override
    protected void initView() {
        readRecordAdapter = new ReadRecordAdapter(this);
        emptyHeader = new HistoryEmptyHeader(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(readRecordAdapter);
        // Child clicks reach onItemChildClick only for view ids registered here.
        readRecordAdapter.addChildClickViewIds(R.id.tv_option);
    }

    @Override
    protected boolean useEventBus() {
        // Enables delivery of bus events to handleEvent.
        return true;
    }

    @Override
    protected void handleEvent(EventMessage event) {
        super.handleEvent(event);
        // Only the first record whose book id, compared as a string, equals the event's book id is
        // updated, and only that row is redrawn.
        if (event.getCode() == 40 && event.getData() instanceof SyncHistoryEvent) {
            SyncHistoryEvent sEvent = (SyncHistoryEvent) event.getData();
            if (readRecordAdapter.getData().size() > 0) {
                for (int i = 0; i < readRecordAdapter.getData().size(); i++) {
                    if (TextUtils.equals(String.valueOf(readRecordAdapter.getData().get(i).getBookId()), sEvent.getBookId())) {
                        readRecordAdapter.getData().get(i).setReadChapterId(sEvent.getChapterId());
                        readRecordAdapter.getData().get(i).setReadChapterName(sEvent.getChapterName());
                        readRecordAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The position can be stale by the time the reply arrives, so it is range-checked;
     * setIsRack("1") marks the record as shelved.
     */
    @Override
    public void onAddShell(int position, int bookId) {
        requestingBookIds.remove(String.valueOf(bookId));
        // 改变状态
        if (position >= 0 && position < readRecordAdapter.getData().size()) {
            readRecordAdapter.getItem(position).setIsRack("1");
            readRecordAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onAddShellError(Throwable e, int bookId) {
        // Clearing the id lets the user retry adding this book.
        requestingBookIds.remove(String.valueOf(bookId));
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onChapterError(Throwable error) {
        ToastUtils.showShort(error.getMessage());
    }

    @Override
    public void onChapters(List<Chapter> chapters, int bookId, String bookName, boolean isDetail, int chapterId, boolean isFlush, boolean isLocal) {
        // Forwards the chapter list and its flags unchanged to ChapterEventSender.
        ChapterEventSender.send(bookId, chapters, isDetail, bookName, chapterId, isFlush, isLocal);
    }

    /**
     * Removes the row if the position is still in range. If nothing is left, it reloads from page
     * 1 so either new records or the empty header appear.
     */
    @Override
    public void onDelete(int position, int bookId) {
        if (position >= 0 && position < readRecordAdapter.getData().size()) {
            readRecordAdapter.removeAt(position);
        }
        if (readRecordAdapter.getData().isEmpty()) {
            page = 1;
            getPresenter().loadHistory(page);
        }
    }

    @Override
    public void onDeleteError(Throwable e, int bookId) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onHistory(List<ReadHistory> data) {
        stateView.hide();
        mFreshView.finishRefresh();
        // Removing headers first drops the empty header once records come back.
        readRecordAdapter.removeAllHeaderView();
        // On page 1, 15 records keep load-more open with loadMoreComplete, while 12 records or
        // none end it; an empty page 1 also shows emptyHeader.
        if (page == 1) {                 // 第一页
            if (data.isEmpty()) {             // 无历史数据
                readRecordAdapter.setList(new ArrayList<>());
                readRecordAdapter.loadMoreEnd();
                readRecordAdapter.setHeaderView(emptyHeader);
            } else {
                readRecordAdapter.setList(data);
                if (data.size() < 15) {
                    readRecordAdapter.loadMoreEnd();
                } else {
                    readRecordAdapter.loadMoreComplete();
                }
            }
        } else {                                // 后续页
            if (data.isEmpty()) {
                // Stepping back keeps page on the last page that had data.
                page--;
                readRecordAdapter.loadMoreEnd();
            } else {
                // Appends what HistoryMerger returns for the current list and the new page, not
                // the raw page.
                readRecordAdapter.addData(HistoryMerger.getInstance().merge(readRecordAdapter.getData(), data));

                if (data.size() < 15) {
                    readRecordAdapter.loadMoreEnd();
                } else {
                    readRecordAdapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void onHistoryError(Throwable e) {
        mFreshView.finishRefresh();
        // With an empty list only the message is shown; otherwise the page is stepped back, the
        // load-more state is updated and the message is shown.
        if (readRecordAdapter.getData().isEmpty()) {
            ToastUtils.showShort(e.getMessage());
        } else {
            // The guard keeps page at 1 or above; a failed refresh at page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            readRecordAdapter.getLoadMoreModule().loadMoreFail();
            ToastUtils.showShort(e.getMessage());
        }
    }
}
