/*
 * Runs the post detail screen through BlogDetailModel. A detail load delivers the post and then
 * its first page of comments, while later pages, likes, replies, pinning, deletion, sharing and
 * reporting each make one model call and report to a view callback. The sort order is sent as 1 or
 * 2 from a boolean, likes and deletes use type 1 for the post and 2 for a comment, and a null
 * comment list becomes an empty one. No state is kept between calls.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.ui.contract.BlogDetailContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.Comment;

import java.util.ArrayList;
import java.util.List;

import app.hub.model.BlogDetailModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * 帖子详情：帖子、评论分页与排序、点赞、评论回复、置顶、删除、举报
 */
public class BlogDetailPresenter extends BasePresenter<BlogDetailContract.IView, BlogDetailContract.IModel> {

    public BlogDetailPresenter(BlogDetailContract.IView v) {
        super(v, new BlogDetailModel());
    }

    /** 排序：1 正序，2 倒序 */
    private static int sort(boolean sortAsc) {
        return sortAsc ? 1 : 2;
    }

    private static List<Comment> orEmpty(List<Comment> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /** 帖子带第一页评论；从消息进入时按评论 id 与层级找帖子 */
    public void loadBlogDetail(int postId, int page, boolean sortAsc, boolean fromNotice, String commentId, String levelCode) {
        // fromNotice switches to the overload keyed by comment id and level code, which does not
        // use postId; for example, sortAsc false sends sort 2 to either call.
        Observable<BlogDetail> detail = fromNotice ? getM().blogDetail(commentId, levelCode, page, sort(sortAsc))
                : getM().blogDetail(postId, page, sort(sortAsc));
        detail.compose(bindToLifecycle()).subscribe(result -> {
            // Both callbacks take their data from the same result, and the post is delivered
            // before its comments.
            getV().onBlogDetail(result);
            getV().onComments(orEmpty(result.getList()), sortAsc);
        }, e -> getV().onDetailError(e));
    }

    public void loadComments(int postId, int page, boolean sortAsc, boolean refresh) {
        getM().getComment(postId, page, sort(sortAsc)).compose(bindToLifecycle())
                .subscribe(result -> getV().onComments(orEmpty(result.getData()), sortAsc), e -> getV().onCommentsError(e));
    }

    /**
     * Errors are swallowed, so onCommentBan is called only when the check succeeds.
     */
    public void checkCommentBan(String bookId) {
        getM().isBan(bookId).compose(bindToLifecycle())
                .subscribe(result -> getV().onCommentBan(result.isBan()), e -> {
                });
    }

    public void likeBlog(int postId) {
        getM().likeComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeBlogSucc(), e -> getV().onLikeError(e));
    }

    public void removeBlogLike(int postId) {
        // Makes the same likeComment call with type 1 as likeBlog; only the success and error
        // callbacks differ.
        getM().likeComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveLike(), e -> getV().onRemoveFailed(e));
    }

    public void likeComment(int replyId, int position, boolean isTopLevel) {
        // The reply id, as a string, goes to both callbacks so the view can match the outcome to
        // its item.
        String key = String.valueOf(replyId);
        getM().likeComment(replyId, 2).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeComment(position, true, key), e -> getV().onLikeCommentError(e, position, key));
    }

    public void removeCommentLike(int replyId, int position, boolean isTopLevel) {
        String key = String.valueOf(replyId);
        // Sends the same request as likeComment, with false telling onLikeComment that the like
        // was removed.
        getM().likeComment(replyId, 2).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeComment(position, false, key), e -> getV().onLikeCommentError(e, position, key));
    }

    /** 评论下的回复，从某页起 */
    public void expandSubComments(int replyId, int page, int position, int restNum) {
        // position and restNum are passed through untouched so the view can place the replies.
        getM().getReplyByPage(replyId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onExpand(orEmpty(result.getData()), position, restNum), e -> getV().showMessage(e.getMessage()));
    }

    /** 评论下、最后一条已显示回复之后的回复 */
    public void expandComments(int replyId, int lastReplyId, int position, int restNum) {
        // On failure, this method, expandSubComments and addComment all show only the exception
        // message.
        getM().getReply(replyId, lastReplyId).compose(bindToLifecycle())
                .subscribe(result -> getV().onExpand(orEmpty(result.getData()), position, restNum), e -> getV().showMessage(e.getMessage()));
    }

    /** code 回复类型，id 回复对象，position 插入位置 */
    public void addComment(String code, int id, String content, UploadItem item, int position) {
        // The model receives content, id, code and item in a different order from this method's
        // parameters.
        getM().comment(content, id, code, item).compose(bindToLifecycle())
                .subscribe(result -> getV().onAddComment(result.getReplyData(), position), e -> getV().showMessage(e.getMessage()));
    }

    public void deleteBlog(int postId) {
        getM().deleteComment(postId, 1, 0).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteBlogSucc(), e -> getV().onDeleteError(e));
    }

    public void deleteComment(int replyId, int type, int position, Comment comment) {
        // A comment delete reports onDeleteSucc with position, type and the comment, while
        // deleteBlog reports onDeleteBlogSucc; both share onDeleteError.
        getM().deleteComment(replyId, 2, 0).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteSucc(position, type, comment), e -> getV().onDeleteError(e));
    }

    public void topComment(int replyId, int position, Comment comment, List<Comment> sonList) {
        // comment and sonList are only handed back to onTopSucc; the request itself sends just the
        // reply id.
        getM().setTop(replyId).compose(bindToLifecycle())
                .subscribe(result -> getV().onTopSucc(position, comment, sonList), e -> getV().onTopFail(e));
    }

    public void removeTopComment(int replyId, int position) {
        getM().removeTop(replyId).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveTopSucc(position), e -> getV().onRemoveTopFail(e));
    }

    public void shareBlog(int postId, int type) {
        // Share errors are swallowed, and type is echoed back to onShareSucc.
        getM().share(postId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(type), e -> {
                });
    }

    public void report(int targetId, int targetType, int levelCode, int reportType) {
        getM().report(targetId, targetType, levelCode, reportType).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
