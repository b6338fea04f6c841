/*
 * Shows one channel's comment and reply notices as a paged list and opens the place each one
 * points to. Paging runs through state: initData, pull-to-refresh (which resets it to 1) and
 * load-more (which raises it) all call getMsgList. onList or onListError then replace rows, append
 * rows or step state back. A tap on a reply of type "2" opens the book chapter directly. Any other
 * reply type first asks the presenter for jump data and navigates in onMsgJump.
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
import com.garrolin.appmsg.ui.adapter.MsgCommentAdapter;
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
 * 评论和回复
 */
@Route(path = "/msg/comment")
public class MsgCommentActivity extends BasePresenterActivity<MsgListPresenter> implements MsgListContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @Autowired(name = "channelId")
    int channelId;

    /**
     * Created in initView, and initListener registers callbacks on it, so initView has to run
     * first.
     */
    private MsgCommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_comment;
    }

    @Override
    protected void initView() {
        adapter = new MsgCommentAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) ->onCommentItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(layout ->refreshComments(layout));
        adapter.getLoadMoreModule().setOnLoadMoreListener(()->loadMoreComments());
    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Loading is shown before either branch runs. It is closed only by onEnd below, onMsgJump
        // or onMsgJumpError.
        MsgItem current = this.adapter.getItem(position);
        // 执行跳转
        showLoading();
        if (TextUtils.equals(current.getReplyType(), "2")) {//打开对应章节
            int chapterId = current.getChapterId();
            int bookId = current.getBookId();
            int index = current.getParagraphIndex();
            // The read position is saved as book, chapter and paragraph index before the chapter
            // is opened.
            ReadRecordManager.getInstance().saveRecord(new ReadRecord(bookId, chapterId, index));
            // The ids are passed as strings, while the paragraph index stays an int.
            ChapterManager.getInstance().openChapter(String.valueOf(bookId), String.valueOf(chapterId),
                    index, new ChapterManager.OnChaptersListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd(String msg) {
                            // An empty or null message shows no toast, but loading is dismissed
                            // either way.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showShort(msg);
                            }
                            dismissLoading();
                        }
                    });
        } else {//请求跳转信息
            // Only reply types other than "2" take this path, so onMsgJump never gets type 2 from
            // a tap here.
            getPresenter().getMsgJump(current.getCommentId(), current.getLevelCode(), current.getCommentType(), current.getReplyType());
        }
    }

    private void refreshComments(RefreshLayout layout) {
        state = 1;
        getPresenter().getMsgList(channelId, state);
    }

    private void loadMoreComments() {
        // Raised before the request. If that page comes back empty, onList steps it back so the
        // next load-more asks for the same page again.
        state++;
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    public void onList(List<MsgItem> list) {
        stateView.hide();
        mFreshView.finishRefresh();
        if (state==1){
            if (list.isEmpty()){
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            }else {
                adapter.setList(list);
                // A page of fewer than 15 rows ends load-more. For example, 12 rows calls
                // loadMoreEnd, while 15 rows calls loadMoreComplete.
                if (list.size()<15){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
            }
        }else {
            if (list.isEmpty()){
                // Example: at state 4, an empty reply drops state back to 3 and load-more ends.
                state--;
                adapter.loadMoreEnd();
            }else {
                adapter.addData(list);
                if (list.size()<15){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onListError(Throwable t) {
        mFreshView.finishRefresh();
        // With no rows shown, the error view takes the screen. With rows already shown, they stay
        // visible; a failed later page steps state back so load-more can retry it.
        if (adapter.getData().isEmpty()){
            stateView.showError(t);
        }else if (state > 1){
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        }else {
            // A failed refresh with rows still shown keeps them and only ends load-more.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onMsgJump(MsgJump result, String levelCode, String commentType, int commentId, String replyType) {
        dismissLoading();
        // When canJump is false, the result's own message is toasted instead.
        if (result.canJump()){
            // Type "1" opens the blog detail with commentId as a string. Type "3" opens the
            // collection detail with the same id as the int "level_id". Both ask to scroll and set
            // fromNotice, and any other type navigates nowhere.
            if (TextUtils.equals(replyType,"1")){
                ARouter.getInstance().build("/community/blog/detail")
                        .withBoolean("scroll",true)
                        .withString("commentId",String.valueOf(commentId))
                        .withString("levelCode", levelCode)
                        .withBoolean("fromNotice", true)
                        .navigation();
            }else if (TextUtils.equals(replyType,"3")){
                ARouter.getInstance().build("/community/collection/detail")
                        .withInt("level_id", commentId)
                        .withString("levelCode", levelCode)
                        .withBoolean("fromNotice", true)
                        .withBoolean("scroll",true)
                        .navigation();
            }
        }else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onMsgJumpError(Throwable t) {
        dismissLoading();
        // The list and its rows are left unchanged; only the loading is closed and the error
        // shown.
        ToastUtils.showShort(t.getMessage());
    }
}
