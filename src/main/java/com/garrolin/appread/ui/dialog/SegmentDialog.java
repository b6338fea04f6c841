/*
 * Shows the paragraph comments of one segment as a paged list in a bottom sheet. The dialog loads
 * nothing itself: sort changes, paging, replies, likes, expansion, long presses and new comments
 * are passed to OnCommentListener. The host sends results back through showComments,
 * appendReplies, toggleReplies, updateComment, addThumbAt, clearComments and setCommentCount.
 * Those methods share the page counter, the current book ID and sort key, and commentCount, which
 * drives the title text. A page shorter than 15 rows ends paging.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.SegmentAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.community.SortView;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 段评弹窗
 */
public class SegmentDialog extends BaseBottomDialog {
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.viewSort)
    SortView viewSort;
    private SegmentAdapter adapter;
    private List<Comment> replyList = new ArrayList<>();
    private OnCommentListener listener;
    private int bookId;
    private int chapterId;
    private int segmentId;
    private String sortKey;
    /**
     * Number shown in the title. The host changes it, and collapsing replies lowers it; it can
     * drop below 0, in which case the title shows 0.
     */
    private int commentCount;

    public SegmentDialog(@NonNull Context context, int chapterId, int bookId, int segmentId, int commentCount, String sortKey, OnCommentListener listener) {
        super(context);
        this.listener = listener;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.segmentId = segmentId;
        this.sortKey = sortKey;
        this.commentCount = commentCount;
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        // Sets the sheet to 70% of screen height; multiplying before dividing keeps precision,
        // e.g. 2400 * 7 / 10 = 1680 px.
        layoutParams.height = ScreenUtils.getScreenHeight() * 7 / 10;
        llContent.setLayoutParams(layoutParams);

        adapter = new SegmentAdapter(getContext());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Only child views registered here reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_reply, R.id.ll_like, R.id.tv_expand_comment, R.id.tv_expand);
        if (rvList.getItemAnimator() != null) {
            // A change duration of 0 removes the fade when a row is refreshed by
            // notifyItemChanged, such as after a like or an expand.
            rvList.getItemAnimator().setChangeDuration(0);
        }
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnItemClickListener(this::onItemClick);
        tvTitle.setText((commentCount + " 条段评"));
        // The sort choice is held in ThemeManager rather than in this dialog, so it carries over
        // between dialogs.
        viewSort.setSortHot(ThemeManager.getInstance().isSortHot());
        viewSort.setNight(ReadConfigManager.getInstance().getPageStyle() == PageStyle.BG_NIGHT);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        viewSort.setOnViewSortClickListener(this::changeSortOrder);
    }

    @Override
    public int getLayoutId() {
        return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_segment_dialog_night : R.layout.read_dialog_segment_dialog;
    }

    /**
     * 切换排序
     */
    private void changeSortOrder(boolean isChecked) {
        // Tapping the sort already in use does nothing, so no reload is requested.
        if (ThemeManager.getInstance().isSortHot() == isChecked) {
            return;
        }
        // Reset before the callback so the host requests page 1 and showComments replaces the list
        // rather than appending to it.
        currentPage = 1;
        ThemeManager.getInstance().setSortHot(isChecked);
        listener.onSortChanged(isChecked, currentPage, bookId, segmentId, sortKey);
    }

    /**
     * 加载更多评论
     */
    private void loadMore() {
        // The counter moves forward before the request; showComments later overwrites it with the
        // page the host reports.
        currentPage++;
        listener.onLoadMore(currentPage, bookId, segmentId, sortKey);
    }

    /**
     * 列表子控件点击：回复、展开、点赞
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Comment item = adapter.getItem(position);
        if (listener != null) {
            if (view.getId() == R.id.tv_reply) {
                listener.onReply(item, position);
            } else if (view.getId() == R.id.tv_expand || view.getId() == R.id.tv_expand_comment) {
                listener.onExpand(item, position);
            } else if (view.getId() == R.id.ll_like && !item.isLike()) {
                listener.onLike(item, position);
            }
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Comment item = adapter.getItem(position);
        // Only the author may long-press a row: the numeric author ID is turned into a string,
        // e.g. 42 becomes "42", and compared with the logged-in user ID. Returning false for
        // everyone else leaves the press unhandled.
        if (listener != null && item != null && TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(item.getCmUserId()))) {
            listener.onLongClick(position, item);
            return true;
        }
        return false;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Comment item = adapter.getItem(position);
        // A logged-in account is checked again by checkLogin before the reply opens; with no
        // account the login screen opens and no reply is sent.
        if (AccountIdManager.getInstance().isLogin()) {
            boolean isLogin = LoginManager.getInstance().checkLogin();
            if (isLogin) {
                listener.onReply(item, position);
            }
        } else {  //直接调取登录
            LoginManager.getInstance().toLogin();
        }
    }

    /**
     * 展示评论
     */
    public void showComments(List<Comment> data, int page, int bookId, String sortKey) {
        // A null tvTitle means the views are not bound, so the call is dropped without touching
        // the adapter.
        if (data == null || tvTitle == null) {
            return;
        }
        this.bookId = bookId;
        this.sortKey = sortKey;
        this.currentPage = page;
        // Page 1 replaces the whole list; any other page appends.
        if (currentPage == 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        // With 15 rows per page, 15 results keep paging open and 9 end it; a last page of exactly
        // 15 costs one more request that returns fewer.
        if (data.size() < 15) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 更新评论回复
     */
    public void updateComment(Comment item, int position, int count) {
        // Inserts the new comment at the given row, and the count from the host replaces the local
        // one.
        adapter.addData(position, item);
        commentCount = count;
        tvTitle.setText(commentCount + " 条段评");
    }

    @OnClick({R2.id.iv_close, R2.id.tv_comment})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_comment) {
            // Same login rule as a row tap: the account is checked again, and with no account the
            // login screen opens instead.
            if (AccountIdManager.getInstance().isLogin()) {
                boolean isLogin = LoginManager.getInstance().checkLogin();
                if (isLogin && listener != null) {
                    listener.onComment(chapterId, segmentId, sortKey);
                }
            } else { //直接调取登录
                LoginManager.getInstance().toLogin();
            }
        }
    }


    /**
     * Removes reply rows from the list. Option 2 collapses a whole thread; any other option
     * removes only the row at position.
     */
    public void toggleReplies(int position, int replyOption, Comment segment) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (replyOption == 2) {
            // replyList is reused between calls, so it is emptied before collecting.
            replyList.clear();
            //收起全部回复
            int replyId = segment.getReplyId();
            for (int i = 0; i < adapter.getData().size(); i++) {
                Comment comment = adapter.getItem(i);
                // With replyId 7, every row whose reply ID or level ID is 7 is collected for
                // removal.
                if (comment.getReplyId() == replyId || comment.getLevelId() == replyId) {
                    replyList.add(comment);
                }
            }
            if (!replyList.isEmpty()) {
                adapter.getData().removeAll(replyList);
                adapter.notifyDataSetChanged();
            }
            // Each removed row lowers the count by one; the title never shows less than 0.
            commentCount -=replyList.size();
            tvTitle.setText(Math.max(commentCount, 0) + " 条段评");
        } else {
            //加载更多回复时, 去上一条父评论更新状态为收起状态数据
            if (segment.getRestNum() != 0) {
                // The removed row's remaining count and exact flag move to the row above, e.g.
                // removing row 5 with 3 replies left gives row 4 a restNum of 3.
                int i = position - 1;
                if (i >= 0 && i < adapter.getData().size()) {
                    adapter.getItem(i).setShowExact(segment.isShowExact());
                    adapter.getItem(i).setRestNum(segment.getRestNum());
                    // The row index is offset by adapter.getHeaderLayoutCount() before notifying.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                }
            }
            //收起单个回复
            adapter.removeAt(position);
            commentCount--;
            tvTitle.setText(Math.max(commentCount, 0) + " 条段评");
        }
    }


    /**
     * 加载更多回复
     */
    public void appendReplies(List<Comment> data, int position, int count) {
        // The row at position has now had its remaining replies loaded, so its count goes to 0.
        // With empty data, this is the only change made.
        if (position < adapter.getData().size() && position >= 0) {
            adapter.getItem(position).setRestNum(0);
            adapter.notifyItemChanged(position);
        }
        if (data.size() > 0) {
            // The last new row carries what is still left, e.g. count 12 with 5 loaded gives
            // restNum 7; the new rows go directly below position.
            data.get(data.size() - 1).setRestNum(count - data.size());
            data.get(data.size() - 1).setShowExact(false);
            adapter.addData(position + 1, data);
        }
    }

    /**
     * 更新点赞数
     */
    public void addThumbAt(int position) {
        // Returns if the adapter has not been created yet, that is, before initView has run.
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        adapter.getItem(position).addThumb();
        adapter.notifyItemChanged(position);
    }

    /**
     * 清空评论
     */
    public void clearComments() {
        // Does nothing when the views are not bound.
        if (tvTitle != null) {
            tvTitle.setText(0 + " 条段评");
            currentPage = 1;
            adapter.setList(new ArrayList<>());
        }
    }

    public void setCommentCount(int count) {
        commentCount = count;
        tvTitle.setText((commentCount + " 条段评"));
    }

    /**
     * 段评回调
     */
    public interface OnCommentListener {

        /**
         * Called for each next page; the host answers with showComments.
         */
        void onLoadMore(int page, int bookId, int segmentId, String sortKey);

        void onComment(int chapterId, int segmentId, String sortKey);

        void onExpand(Comment comment, int position);

        void onLike(Comment comment, int position);

        void onLongClick(int position, Comment comment);

        /**
         * sortType is the new hot-sort flag, and page is always 1 here.
         */
        void onSortChanged(boolean sortType, int page, int bookId, int segmentId, String sortKey);

        void onReply(Comment comment, int position);

    }
}
