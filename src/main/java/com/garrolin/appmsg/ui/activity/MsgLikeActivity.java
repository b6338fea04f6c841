/*
 * Shows one channel's MsgItem messages in a paged, pull-to-refresh list and opens whatever a
 * tapped item points to. Each request goes through MsgListPresenter.getMsgList with channelId and
 * the inherited state field as page number. The presenter answers through onList or onListError,
 * which fill the adapter and drive the load-more footer and StateView. A tap either opens a
 * chapter at a paragraph directly or asks the presenter for a jump target, which arrives in
 * onMsgJump or onMsgJumpError.
 */
package com.garrolin.appmsg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.mvp.presenter.MsgListPresenter;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.appmsg.server.entity.MsgJump;
import com.garrolin.appmsg.ui.adapter.MsgLikeAdapter;
import com.garrolin.appmsg.ui.contract.MsgListContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.server.entity.read.ReadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter at this path. The caller passes channelId as an int extra, and that
 * value is sent with every list request.
 */
@Route(path = "/msg/like")
public class MsgLikeActivity extends BasePresenterActivity<MsgListPresenter> implements MsgListContract.IView {
    @Autowired(name = "channelId")
    int channelId;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    /**
     * Created in initView. initListener registers listeners on it, so initView has to run before
     * initListener or that call would dereference null.
     */
    private MsgLikeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_like;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first list with whatever page state currently holds. Refresh and load-more
        // change state before each later request.
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(layout -> onRefresh(layout));
        // Load-more is the only way past the first page: each trigger asks for the page after
        // state.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
    }

    @Override
    protected void initView() {
        adapter = new MsgLikeAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the field adapter, not the lambda parameter of the same name, so
        // position must index that adapter's current data.
        MsgItem item = this.adapter.getItem(position);
        // Every branch must end in dismissLoading: for chapter opens that happens in onEnd,
        // otherwise in onMsgJump or onMsgJumpError.
        showLoading();
        // Reply type "2" carries book, chapter and paragraph ids, so the chapter is opened here
        // without asking the presenter for a jump target.
        if (TextUtils.equals(item.getReplyType(), "2")) {
            int chapterId = item.getChapterId();
            int bookId = item.getBookId();
            int paragraphIndex = item.getParagraphIndex();
            // 保存段评阅读章节-记录
            ReadRecordManager.getInstance().saveRecord(new ReadRecord(bookId, chapterId, paragraphIndex));
            // The read record is saved before this call, so it already exists when the chapter
            // opens at paragraphIndex.
            ChapterManager.getInstance().openChapter(
                    String.valueOf(bookId),
                    String.valueOf(chapterId),
                    paragraphIndex,
                    new ChapterManager.OnChaptersListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd(String errMsg) {
                            // A non-empty errMsg signals failure. A null or empty message counts
                            // as success and shows no toast.
                            if (!TextUtils.isEmpty(errMsg)) {
                                ToastUtils.showShort(errMsg);
                            }
                            dismissLoading();
                        }
                    });
        } else {
            // Every other reply type is resolved by the presenter, and the result comes back
            // through onMsgJump or onMsgJumpError.
            getPresenter().getMsgJump(item.getCommentId(), item.getLevelCode(), item.getCommentType(), item.getReplyType());
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Refresh restarts at page 1, so onList replaces the list instead of appending to it.
        state = 1;
        getPresenter().getMsgList(channelId, state);
    }

    private void onLoadMore() {
        // state moves forward before the request. If that page comes back empty or fails, onList
        // or onListError steps state back, so the same page number is asked for again.
        state++;
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    public void onList(List<MsgItem> list) {
        stateView.hide();
        // finishRefresh runs on every response, first page or later, so the pull indicator stops
        // either way.
        mFreshView.finishRefresh();
        // Page 1 replaces the adapter's data and later pages append to it. A page shorter than 15
        // items, for example 9, ends load-more. A full page of 15 leaves load-more open for the
        // next page.
        if (state == 1) {
            if (list.isEmpty()) {
                // An empty page 1 clears any earlier items, closes load-more and shows the empty
                // view.
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                adapter.setList(list);
                if (list.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page means there is nothing past the previous page, so state goes
                // back to it. For example, asking for page 4 and getting nothing leaves state at
                // 3.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(list);
                if (list.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onListError(Throwable error) {
        mFreshView.finishRefresh();
        // The error view is shown only when nothing is listed yet. Otherwise the items already
        // loaded stay on screen; a failed later page steps state back so load-more can retry it.
        if (adapter.getData().isEmpty()) {
            stateView.showError(error);
        } else if (state > 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            // A failed page-1 request while items are still shown (a failed refresh) keeps those
            // items and closes load-more.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onMsgJump(MsgJump msgJump, String levelCode, String commentId, int chapterId, String from) {
        dismissLoading();
        // When the target can't be opened, the toast shows msgJump's message instead of
        // navigating.
        if (msgJump.canJump()) {
            // A from value of "1" or "2" opens the blog detail, and "3" opens the collection
            // detail; both are flagged as coming from a notice and asked to scroll. Any other from
            // value only dismisses the loading view.
            if (TextUtils.equals(from, "1") || TextUtils.equals(from, "2")) {
                ARouter.getInstance().build("/community/blog/detail")
                        .withBoolean("scroll", true)
                        .withString("commentId", String.valueOf(chapterId))
                        .withString("levelCode", levelCode)
                        .withBoolean("fromNotice", true)
                        .navigation();
            } else if (TextUtils.equals(from, "3")) {
                ARouter.getInstance().build("/community/collection/detail")
                        .withInt("level_id", chapterId)
                        .withString("levelCode", levelCode)
                        .withBoolean("fromNotice", true)
                        .withBoolean("scroll", true)
                        .navigation();
            }
        } else {
            ToastUtils.showShort(msgJump.getMsg());
        }
    }

    @Override
    public void onMsgJumpError(Throwable error) {
        dismissLoading();
        // Only the throwable's message is shown, and the user stays on this list.
        ToastUtils.showShort(error.getMessage());
    }
}
