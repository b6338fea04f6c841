/*
 * Shows one post with its comment thread, sending requests to a BlogDetailPresenter and getting
 * the results back through the BlogDetailContract.IView callbacks. The handlers set in
 * initListener use the adapter that initView creates. initData asks for the post, and onBlogDetail
 * then installs or refreshes the BlogHeader and starts the comment ban check. Comment pages arrive
 * in onComments, and later like, delete, pin and expand callbacks edit the adapter's rows in place
 * by index. A reply with a picture goes through a comment dialog, a permission check and the image
 * picker, and onActivityResult then passes the picked file to CompressUploadListener.
 */
package com.garrolin.apphub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.BlogHeader;
import com.garrolin.apphub.component.header.EmptyCommentView;
import com.garrolin.apphub.mvp.presenter.BlogDetailPresenter;
import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.ui.adapter.BlogCommentAdapter;
import com.garrolin.apphub.ui.contract.BlogDetailContract;
import com.garrolin.apphub.ui.dialog.BlogOptionDialog;
import com.garrolin.apphub.ui.dialog.CommentOptionDialog;
import com.garrolin.apphub.util.CommentConverter;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.PathManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.image.engine.MatisseImageEngine;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.file.FileValidator;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.ui.dialog.ShareBlogDialog;
import com.garrolin.libservice.util.text.TextFormatter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;


/**
 * Post detail screen, opened by route. The post loads first and comments are paged after it
 * through the inherited state field, where 1 means the first page. Comment rows are addressed by
 * list index; calls that notify or insert add commentAdapter.getHeaderLayoutCount() to that index.
 */
@Route(path = "/community/blog/detail")
public class BlogDetailActivity extends BasePresenterActivity<BlogDetailPresenter> implements BlogDetailContract.IView,
        BlogHeader.OnSortResetListener {

    /**
     * Route extra. onBlogDetail overwrites it with the loaded post's id, and every later load,
     * like, delete event and report uses that value.
     */
    @Autowired(name = "postId")
    int postId;
    /**
     * When true, the first non-empty first page scrolls to adapter position 1 with a 44dp offset.
     * The flag is then cleared, so later refreshes do not scroll again.
     */
    @Autowired(name = "scroll")
    boolean shouldScroll;

    /**
     * Passed unchanged to loadBlogDetail on the first load and on each pull-to-refresh.
     */
    @Autowired(name = "fromNotice")
    boolean fromNotice;

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.fresh_view)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.bar_view)
    BarView barView;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_like)
    TextView tvLike;
    @BindView(R2.id.tv_share)
    TextView tvShare;

    private BlogCommentAdapter commentAdapter;
    /**
     * Footer shown while the comment list is empty. Each page and each delete removes it before
     * adding it again, so it is never attached twice.
     */
    private EmptyCommentView emptyCommentView;


    /**
     * Stays null until the first onBlogDetail. Click handlers and the like and share callbacks
     * check for null before using it.
     */
    private BlogDetail blogDetail;

    /**
     * Sort order for every comment load. Only onSortChange, called from the header, changes it.
     */
    private boolean sortAsc = true;
    /**
     * Set by onCommentBan. While it is true, showCommentDialog shows a toast and does not open.
     */
    private boolean isCommentBanned;
    /**
     * True from the moment a post like or unlike is sent until one of its success or failure
     * callbacks clears it. While it is set, taps on tv_like are ignored.
     */
    private boolean isLikeRequesting;

    /**
     * Created on the first onBlogDetail and reused after that. onAddComment and onDeleteSucc
     * change its reply count, so they rely on the post having loaded first.
     */
    private BlogHeader blogHeader;


    /**
     * Reply types given to CommentDialog: 1 replies to the post itself, 2 to a top-level comment,
     * and 3 to a second-level comment, as chosen by isSecondComment.
     */
    public static final String TYPE_POST_COMMENT = "1";
    public static final String TYPE_REPLY_COMMENT = "2";
    public static final String TYPE_SUB_COMMENT = "3";

    /**
     * Optional route extras. They are null when absent and are forwarded to loadBlogDetail on the
     * first load and on refresh.
     */
    @Autowired(name = "commentId")
    String commentId;
    @Autowired(name = "levelCode")
    String levelCode;

    //避免点赞中重复点
    private List<String> likingIds = new ArrayList<>();
    /**
     * Scratch list for onDeleteSucc. It is cleared at the start of each use.
     */
    private List<Comment> replyList = new ArrayList<>();
    private List<String> imagePaths;
    /**
     * Set before the comment dialog is shown and cleared in its onDismiss. While set, a second
     * dialog cannot open on top of the first.
     */
    private boolean isCommentDialogShowing;

    /**
     * 评论子控件点击：回复、点赞、展开
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!LoginManager.getInstance().checkLogin()) {
            return;
        }

        // position is a data index, without the header.
        Comment comment = commentAdapter.getItem(position);
        int vid = view.getId();
        if (vid == R.id.tv_reply) {
            if (comment.isSecondComment()) {
                // The dialog gets an index offset by commentAdapter.getHeaderLayoutCount(), while the like and expand
                // calls below pass the raw index.
                showCommentDialog(comment.getReplyId(), TYPE_SUB_COMMENT, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
            } else {
                showCommentDialog(comment.getReplyId(), TYPE_REPLY_COMMENT, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
            }
        } else if (vid == R.id.rl_like) {
            // The reply id, as a string, marks a like that is still in flight. A second tap on the
            // same comment is dropped until onLikeComment or onLikeCommentError removes the mark.
            if (likingIds.contains(String.valueOf(comment.getReplyId()))) return;
            likingIds.add(String.valueOf(comment.getReplyId()));
            if (comment.isLike()) {
                // The third argument is true for a top-level comment and false for a second-level
                // one.
                getPresenter().removeCommentLike(comment.getReplyId(), position, !comment.isSecondComment());
            } else {
                DialogHelper.playLikeEffect(BlogDetailActivity.this);
                getPresenter().likeComment(comment.getReplyId(), position, !comment.isSecondComment());
            }

        } else if (vid == R.id.tv_expand_comment) {
            // Asks for page 1 of the hidden replies under this comment. It passes the remaining
            // count so that onExpand can work out what is still hidden afterwards.
            int levelCode = comment.getReplyId();
            int restNum = commentAdapter.getItem(position).getRestNum();
            getPresenter().expandSubComments(levelCode, 1, position, restNum);

        } else if (vid == R.id.tv_expand) {
            // This branch uses the comment's level id and reply id, where the one above uses only
            // the reply id.
            int postId = comment.getLevelId();
            int commendId = comment.getReplyId();
            int restNum = commentAdapter.getItem(position).getRestNum();
            getPresenter().expandComments(postId, commendId, position, restNum);
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        AdReportHelper.report("帖子详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_blog_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The upload credentials a comment's image needs, as the other upload screens fetch them.
        PathManager.getInstance().init();
        // Passes the current state as the comment page, along with the route extras.
        getPresenter().loadBlogDetail(postId, state, sortAsc, fromNotice, commentId, levelCode);
    }

    @Override
    protected void initListener() {
        super.initListener();
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCommentItemClick(adapter, view, position);
        });
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onCommentChildClick(adapter, view, position);
        });
        mFreshView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMoreComments();
        });
        // The option listener hands over the self flag, ids, type, comment and row list, and
        // showCommentOptions turns them into a CommentOptionDialog.
        commentAdapter.setOnOptionClickListener((isSelf, postUserId, groupId, id, type, comment, list) -> {
            showCommentOptions(isSelf, postUserId, groupId, id, type, comment, list);
        });
        barView.setRightListener(view -> showBlogOptions(view));
    }

    @Override
    protected void initView() {
        commentAdapter = new BlogCommentAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(commentAdapter);
        // Only these child views trigger onCommentChildClick. A new clickable view in a row must
        // also be registered here.
        commentAdapter.addChildClickViewIds(R.id.tv_reply, R.id.rl_like
                , R.id.tv_expand_comment, R.id.tv_expand);
        // A zero change duration makes notifyItemChanged redraw a row at once instead of
        // cross-fading, for example when a like count or pin flag changes.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0);
        }
        emptyCommentView = new EmptyCommentView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled picker or share does nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                imagePaths = Matisse.obtainPathResult(data);
                // An empty pick ends here. Only the first path is used, which matches
                // maxSelectable(1).
                if (imagePaths.isEmpty()) return;
                boolean error = FileValidator.isInvalid(imagePaths.get(0), true);
                if (error) {
                    return;
                }
                // The picture goes into the dialog currently held in commentDialog, which is the
                // one most recently opened.
                CompressUploadListener.compressAndUpload(this, commentDialog, imagePaths.get(0));
            } else {
                // Any request code other than REQUEST_PICK_IMAGE is treated as a share result.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 插入位置为 0 时排在置顶评论及其回复之后
     */
    @Override
    public void onAddComment(Comment comment, int type) {
        // The new row ends the empty state, so the empty footer is removed first.
        commentAdapter.removeAllFooterView();
        if (type == 0) {
            // Example: a pinned comment with two replies gives getTopCommentCount() a value of 3,
            // so the new comment lands at data index 3.
            commentAdapter.addData(type + getTopCommentCount(), comment);
        } else {
            // Any other value is used directly as the data index.
            commentAdapter.addData(type, comment);
        }
        blogHeader.incrementReplyCount();
    }

    @Override
    public void onBlogDetail(BlogDetail blogDetail) {
        this.blogDetail = blogDetail;
        // Takes the id from the server's copy, so later actions use the loaded post's id.
        postId = blogDetail.getPostId();
        // The ban check is keyed on the post's book id, passed as a string.
        getPresenter().checkCommentBan(String.valueOf(this.blogDetail.getBookId()));
        // Gives the adapter the post author's id, the same id showBlogOptions compares with the
        // signed-in user.
        commentAdapter.setCurrentUserId(this.blogDetail.getCmUserId());
        tvLike.setSelected(blogDetail.isLike());
        // A zero count shows the label instead of 0, here and in the other like and share texts.
        tvLike.setText(blogDetail.getThumbNum() > 0 ? TextFormatter.formatCount(blogDetail.getThumbNum()) : "点赞");
        tvShare.setText(blogDetail.getShareNum() > 0 ? TextFormatter.formatCount(blogDetail.getShareNum()) : "分享");
        // A refresh reuses the existing header, so its sort listener and its place in the adapter
        // are kept.
        if (blogHeader == null) {
            blogHeader = new BlogHeader(this, blogDetail);
            commentAdapter.setHeaderView(blogHeader);
            blogHeader.setOnSortResetListener(this);
        } else {
            blogHeader.setDetail(blogDetail);
        }
    }

    @OnClick({R2.id.tv_comment, R2.id.tv_share, R2.id.tv_like})
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.tv_comment) {
            // Replies to the post itself, using the post id and position 0.
            if (blogDetail != null) showCommentDialog(blogDetail.getPostId(), TYPE_POST_COMMENT, 0, null);
        } else if (vid == R.id.tv_share) {
            if (blogDetail != null) {
                DialogHelper.showDialog(this, new ShareBlogDialog(this, blogDetail, this, new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        // The share request is posted 2 seconds after confirm, on the tv_share
                        // view's handler.
                        tvShare.postDelayed(() -> notifyShareDone(), 2000);
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
            }
        } else if (vid == R.id.tv_like) {
            // Taps before the post loads, or while a like request is pending, are dropped.
            if (blogDetail == null || isLikeRequesting) return;
            // Only liking plays the effect; unliking sends its request without it.
            if (!blogDetail.isLike()) {
                isLikeRequesting = true;
                DialogHelper.playLikeEffect(this);
                getPresenter().likeBlog(postId);
            } else {
                isLikeRequesting = true;
                getPresenter().removeBlogLike(postId);
            }
        }
    }

    @Override
    public void onCommentBan(boolean isBan) {
        isCommentBanned = isBan;
        if (isCommentBanned) {
            tvComment.setText("禁言中，无法发表言论");
        } else
            tvComment.setText("说点什么吧~");
    }

    @Override
    public void onComments(List<Comment> comments, boolean sortAsc) {
        // Ends the refresh spinner for first pages and for later pages alike.
        mFreshView.finishRefresh();
        if (commentAdapter.getFooterLayoutCount() > 0)
            commentAdapter.removeFooterView(emptyCommentView);
        // Page 1 replaces the whole list; any later page is appended to it.
        if (state == 1) {
            if (comments.isEmpty()) {
                commentAdapter.setList(new ArrayList<>());
                commentAdapter.loadMoreEnd(true);
                commentAdapter.setFooterView(emptyCommentView);
            } else {
                // A page shorter than 15 rows is taken as the last one. Example: 15 rows leaves
                // loading open through loadMoreComplete, while 14 rows calls loadMoreEnd.
                if (comments.size() < 15)
                    commentAdapter.loadMoreEnd();
                else
                    commentAdapter.loadMoreComplete();
                // On both paths the rows go through CommentConverter.convert before reaching the
                // adapter.
                commentAdapter.setList(CommentConverter.convert(comments));
                if (shouldScroll) {
                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(1, SizeUtils.dp2px(44));
                    shouldScroll = false;
                }
            }
        } else {
            // An empty later page undoes the state++ from loadMoreComments, so state stays on the
            // last page that had rows.
            if (comments.isEmpty()) {
                state--;
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.addData(CommentConverter.convert(comments));
                if (comments.size() < 15)
                    commentAdapter.loadMoreEnd();
                else
                    commentAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onCommentsError(Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
        mFreshView.finishRefresh();
        // Only a failed later page rolls back the page number. Example: page 3 fails, state drops
        // to 2, and the next load-more asks for page 3 again. A failed page 1 keeps state at 1.
        if (state > 1) {
            state--;
            commentAdapter.getLoadMoreModule().loadMoreFail();
        }
        if (commentAdapter.getFooterLayoutCount() > 0)
            commentAdapter.removeFooterView(emptyCommentView);
    }

    @Override
    public void onDeleteBlogSucc() {
        ToastUtils.showShort("删除成功");
        // Event 24 carries the post id. onDetailError sends the same event when the server reports
        // the post as deleted.
        EventBus2.post(new EventMessage<>(24, postId));
        // finish runs 200 ms later, posted on barView.
        barView.postDelayed(() -> exitAfterDelete(), 200);
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void onDeleteSucc(int position, int type, Comment comment) {
        // Positions outside the current data are ignored.
        if (position < 0 || position >= commentAdapter.getData().size()) return;
        //type 为 2 时连同其下回复一起移除，否则只移除一条
        if (type == 2) {
            // Collects the comment itself by reply id and every row whose level id equals that id.
            // Example: deleting reply id 50 that has two replies removes 3 rows and lowers the
            // reply count by 3.
            replyList.clear();
            int levelCode = comment.getReplyId();
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                Comment levelComment = commentAdapter.getItem(i);
                if (levelComment.getReplyId() == levelCode || levelComment.getLevelId() == levelCode) {
                    replyList.add(levelComment);
                }
            }
            if (!replyList.isEmpty()) {
                commentAdapter.getData().removeAll(replyList);
                // The collected rows need not be next to each other, so the whole list is
                // refreshed.
                commentAdapter.notifyDataSetChanged();
            }
            blogHeader.decrementReplyCount(replyList.size());
        } else {
            // A removed row that carries a remaining count passes it to the row above. Example:
            // removing position 5 with restNum 4 gives row 4 restNum 4 and the same showExact
            // value.
            if (comment.getRestNum() != 0) {
                int index = position - 1;
                if (index >= 0 && index < commentAdapter.getData().size()) {
                    commentAdapter.getItem(index).setShowExact(comment.isShowExact());
                    commentAdapter.getItem(index).setRestNum(comment.getRestNum());
                    commentAdapter.notifyItemChanged(index + commentAdapter.getHeaderLayoutCount());
                }
            }
            // Removal comes after the neighbour update, because removeAt shifts the indexes that
            // follow.
            commentAdapter.removeAt(position);
            blogHeader.decrementReplyCount(1);
        }
        // An emptied list gets the footer back. It is removed first so it is not attached twice.
        if (commentAdapter.getData().isEmpty() && emptyCommentView != null) {
            if (commentAdapter.getFooterLayoutCount() > 0)
                commentAdapter.removeFooterView(emptyCommentView);
            commentAdapter.setFooterView(emptyCommentView);
        }
    }

    @Override
    public void onDetailError(Throwable throwable) {
        ToastUtils.showLong(throwable.getMessage());
        mFreshView.finishRefresh();
        // Only this exact server message closes the screen; any other error only shows the toast.
        if (TextUtils.equals(throwable.getMessage(), "帖子已删除")) {
            EventBus2.post(new EventMessage<>(24, postId));
            barView.postDelayed(() -> exitAfterDetailError(), 600);
        }
    }

    @Override
    public void onExpand(List<Comment> comments, int position, int rest) {
        // Zeroing the rest count on the clicked row hides its expand link.
        if (position < commentAdapter.getData().size() && position >= 0) {
            commentAdapter.getItem(position).setRestNum(0);
            commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        }
        // The last fetched reply carries the new remainder. Example: rest 10 with 3 fetched gives
        // the last reply restNum 7 and showExact false.
        int last = comments.size();
        if (last > 0) {
            comments.get(last - 1).setRestNum(rest - last);
            comments.get(last - 1).setShowExact(false);
            // With one header, data index position + 1 puts the fetched replies right after the
            // clicked row.
            commentAdapter.addData(position + commentAdapter.getHeaderLayoutCount(), comments);
        }
    }

    @Override
    public void onLikeBlogSucc() {
        isLikeRequesting = false;
        tvLike.setSelected(true);
        if (blogDetail != null) {
            blogDetail.addThumb();
            tvLike.setText(TextFormatter.formatCount(blogDetail.getThumbNum()));
        }
    }

    @Override
    public void onLikeComment(int position, boolean isPostLike, String levelCode) {
        // The same callback serves both like and unlike: isPostLike true adds a thumb and false
        // removes one.
        if (position < commentAdapter.getData().size() && position >= 0) {
            if (isPostLike) {
                commentAdapter.getItem(position).addThumb();
            } else {
                commentAdapter.getItem(position).removeThumb();
            }
            commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        }
        // The in-flight mark is released even when the position is out of range.
        likingIds.remove(levelCode);
    }

    @Override
    public void onLikeCommentError(Throwable throwable, int position, String levelCode) {
        // Rows change only on success, so a failure just releases the mark.
        likingIds.remove(levelCode);
    }

    @Override
    public void onLikeError(Throwable throwable) {
        isLikeRequesting = false;
        tvLike.setSelected(false);
        if (blogDetail != null)
            tvLike.setText(blogDetail.getThumbNum() > 0 ? TextFormatter.formatCount(blogDetail.getThumbNum()) : "点赞");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On every pause once the post has loaded, sends the current detail, including like and
        // share counts changed here, as event 23.
        if (blogDetail != null) EventBus2.post(new EventMessage<>(23, blogDetail));
        MobclickAgent.onPageEnd("BlogDetail");
    }

    @Override
    public void onRemoveFailed(Throwable throwable) {
        // A failed unlike restores the liked look and leaves the count unchanged.
        isLikeRequesting = false;
        tvLike.setSelected(true);

    }

    @Override
    public void onRemoveLike() {
        isLikeRequesting = false;
        tvLike.setSelected(false);
        if (blogDetail != null) {
            blogDetail.removeThumb();
            tvLike.setText(blogDetail.getThumbNum() > 0 ? TextFormatter.formatCount(blogDetail.getThumbNum()) : "点赞");
        }
    }

    @Override
    public void onRemoveTopFail(Throwable throwable) {
        ToastUtils.showShort("取消置顶失败，请稍后再试");
    }

    @Override
    public void onRemoveTopSucc(int position) {
        if (position >= 0 && position < commentAdapter.getData().size()) {
            // The string "0" clears the pin flag, and "1" sets it.
            commentAdapter.getData().get(position).setIsTop("0");
            commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onReportError(Throwable throwable) {
        ToastUtils.showShort("举报失败，请稍后再试");
    }

    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功,系统将会核实处理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BlogDetail");
    }

    @Override
    public void onShareSucc(int shareType) {
        if (blogDetail != null) {
            blogDetail.addShare();
            tvShare.setText(blogDetail.getShareNum() > 0 ? TextFormatter.formatCount(blogDetail.getShareNum()) : "分享");
        }
    }

    @Override
    public void onSortChange(boolean sortAsc) {
        // Reloads only the comments from page 1. The fourth argument is true here, while
        // loadMoreComments passes false.
        this.sortAsc = sortAsc;
        state = 1;
        getPresenter().loadComments(postId, state, this.sortAsc, true);
    }

    @Override
    public void onTopFail(Throwable throwable) {
        ToastUtils.showShort("置顶失败，请稍后再试");
    }

    @Override
    public void onTopSucc(int position, Comment comment, List<Comment> sonList) {
        if (position >= 0 && position < commentAdapter.getData().size()) {
            if (!commentAdapter.getData().isEmpty()) {
                // Clears the pin flag from every row first, so that at most one row shows as
                // pinned.
                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                    if (commentAdapter.getItem(i).isTop()) {
                        commentAdapter.getItem(i).setIsTop("0");
                        commentAdapter.notifyItemChanged(i + commentAdapter.getHeaderLayoutCount());
                    }
                }
            }
            // A comment at index 0 is only flagged. Any other comment is moved to the top 80 ms
            // later by moveCommentToTop.
            if (position != 0) {
                tvComment.postDelayed(() -> moveCommentToTop(sonList, position, comment), 80);
            } else {
                commentAdapter.getData().get(position).setIsTop("1");
                // The header count is the adapter position of data index 0.
                commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the post and the first comment page.
        state = 1;
        getPresenter().loadBlogDetail(postId, state, sortAsc, fromNotice, commentId, levelCode);
    }

    private void loadMoreComments() {
        // The page number advances before the request; onComments and onCommentsError undo the
        // step on an empty page or an error.
        state++;
        getPresenter().loadComments(postId, state, sortAsc, false);
    }

    private void showCommentOptions(boolean isSelf, int postUserId, int groupId, int id, int type, Comment comment, List list) {
        DialogHelper.showDialog(this, new CommentOptionDialog(this, postUserId, isSelf, comment.isTop(), groupId, id, type, comment, list, new CommentOptionDialog.OnOptionClickListener() {
            @Override
            public void onDelete(int postUserId, int groupId, int position, Comment comment) {
                getPresenter().deleteComment(groupId, position, postUserId, comment);
            }

            @Override
            public void onReport(int targetId, int groupId, int commentType) {
                // The comment type goes into reportComment's second parameter, which becomes the
                // third argument of report.
                DialogHelper.showDialog(BlogDetailActivity.this, new ReportDialog(BlogDetailActivity.this, (type) -> reportComment(groupId, commentType, type)));
            }

            @Override
            public void onTop(int postUserId, int position, int groupId, boolean isSelf, Comment comment, List<Comment> sonList) {
                // The isSelf flag chooses between pinning (true) and unpinning (false).
                if (isSelf) {
                    getPresenter().topComment(position, postUserId, comment, sonList);
                } else {
                    getPresenter().removeTopComment(position, postUserId);
                }
            }
        }));
    }

    private void showBlogOptions(View anchor) {
        if (blogDetail != null) {
            // Ownership is decided by comparing the post's user id, as a string, with the
            // signed-in user's id.
            DialogHelper.showDialog(this, new BlogOptionDialog(this, SizeUtils.dp2px(44), blogDetail.getPostId(), TextUtils.equals(String.valueOf(blogDetail.getCmUserId()), UserManager.getInstance().getUserId()), new BlogOptionDialog.OnOptionClickListener() {
                @Override
                public void onDelete(int postId) {
                    getPresenter().deleteBlog(postId);
                }

                @Override
                public void onReport(int postId) {
                    DialogHelper.showDialog(BlogDetailActivity.this, new ReportDialog(BlogDetailActivity.this, (type) -> reportBlog(postId, type)));
                }
            }));
        }
    }

    private void exitAfterDelete() {
        finish();
    }

    private void exitAfterDetailError() {
        finish();
    }

    private void moveCommentToTop(List<Comment> sonList, int position, Comment comment) {
        if (sonList != null && sonList.size() > 0) {
            // Together with the removal below, this takes sonList.size() + 1 consecutive rows
            // starting at position. Example: with position 6 and two replies it removes row 7,
            // then row 6, then the row that has shifted into 6 (first at 8).
            for (int i = sonList.size() - 1; i >= 0; i--) {
                int index = position + i;
                if (index >= 0 && index < commentAdapter.getData().size()) {
                    commentAdapter.removeAt(index);
                }
            }
        }
        if (position >= 0 && position < commentAdapter.getData().size()) {
            commentAdapter.removeAt(position);
        }
        // The comment is flagged, put in front of its replies, and the group is inserted at data
        // index 0. The list then scrolls to adapter position 1.
        comment.setIsTop("1");
        sonList.add(0, comment);
        commentAdapter.addData(0, sonList);
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(1, SizeUtils.dp2px(44));
    }

    private void reportBlog(int postId, int reportType) {
        // Posts are reported with target type 3 and a fixed 1; comments use type 4 and pass their
        // comment type.
        getPresenter().report(postId, 3, 1, reportType);
    }

    private void reportComment(int targetId, int levelCode, int reportType) {
        getPresenter().report(targetId, 4, levelCode, reportType);
    }

    /**
     * 置顶评论及其回复的条数
     */
    private int getTopCommentCount() {
        int topId = 0;
        boolean isTop = false;
        int count = 0;
        if (commentAdapter != null && !commentAdapter.getData().isEmpty()) {
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                // The first pinned row sets the count to 1.
                if (commentAdapter.getItem(i).isTop()) {
                    topId = commentAdapter.getItem(i).getReplyId();
                    isTop = true;
                    count = 1;
                    break;
                }
            }
        }
        // Adds each row whose level id equals the pinned reply id. Example: pinned id 80 with two
        // rows at level 80 gives 3. A pinned id of 0 counts only the pinned row.
        if (isTop && topId != 0) {
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                if (commentAdapter.getItem(i).getLevelId() == topId) {
                    count++;
                }
            }
        }
        return count;
    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row taps open the same reply dialog as tv_reply, without the checkLogin step;
        // showCommentDialog does its own login check.
        Comment comment = commentAdapter.getItem(position);
        if (comment.isSecondComment()) {
            showCommentDialog(comment.getReplyId(), TYPE_SUB_COMMENT, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
        } else {
            showCommentDialog(comment.getReplyId(), TYPE_REPLY_COMMENT, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
        }
    }

    private void notifyShareDone() {
        // Sends the share with share type 0.
        getPresenter().shareBlog(blogDetail.getPostId(), 0);
    }

    private void showCommentDialog(int superiorId, String replyType, int position, String name) {
        // The checks run in order: a dialog already open, a user not logged in (sent to login),
        // then a comment ban.
        if (isCommentDialogShowing) return;
        if (!AccountIdManager.getInstance().isLogin()) {
            LoginManager.getInstance().toLogin();
            return;
        }
        if (isCommentBanned) {
            ToastUtils.showShort("禁言中，无法发表言论");
            return;
        }
        // The flag is set before the dialog shows, and only onDismiss clears it.
        isCommentDialogShowing = true;
        commentDialog = new CommentDialog(this, superiorId, replyType, position, name, new CommentDialog.OnInputListener() {
            @Override
            public void onComment(String content, UploadItem item, int superiorId, int replyType, String replyName) {
                getPresenter().addComment(replyName, replyType, content, item, superiorId);
            }

            @Override
            public void upload() {
                // The dialog's upload button starts the permission and picker flow.
                checkStoragePermission();
            }
        });
        DialogHelper.showDialog(this, true, commentDialog, new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView p) {
                super.onDismiss(p);
                isCommentDialogShowing = false;
            }
        });
    }

    /**
     * Holds the most recently opened comment dialog; onActivityResult sends the picked image to
     * it.
     */
    CommentDialog commentDialog;

    private void checkStoragePermission() {
        // The Hawk key permission_blog records that the user agreed to the explanation dialog.
        // Confirming stores it and calls this method again, which then takes the system permission
        // branch.
        if (!Hawk.get("permission_blog", false)) {
            DialogHelper.showCommonDialog(this, "开启存储空间权限", "软件出于上传图片的需求，需要向您申请相关权限", "不同意", "同意", new CommonDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    Hawk.put("permission_blog", true);
                    checkStoragePermission();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Opens the picker only when both storage permissions are granted; a denial or an
            // error does nothing.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((granted) -> {
                if (granted) openImagePicker(granted);
            }, (e) -> {
            });
        }
    }

    /**
     * onActivityResult treats every other request code as a share result.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;

    private void openImagePicker(Boolean granted) throws Throwable {
        // Lets the user choose one JPEG, PNG or GIF, and returns it under REQUEST_PICK_IMAGE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Custom)
                .imageEngine(new MatisseImageEngine())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .showSingleMediaType(true)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .forResult(REQUEST_PICK_IMAGE);
    }
}
