/*
 * Declares the view callbacks and model requests behind one blog detail screen: loading the blog,
 * paging and expanding comments, posting and deleting comments, pinning, sharing, reporting and
 * liking. Each IModel request returns an RxJava Observable. The IView pairs most outcomes with a
 * success callback and a separate error callback that carries a Throwable. Blog detail, comment
 * list and delete errors each have their own callback.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.server.result.BanResult;
import com.garrolin.apphub.server.result.CommentResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface BlogDetailContract {
    interface IView extends IBaseView {
        void onBlogDetail(BlogDetail blog);

        void onDetailError(Throwable error);

        void onComments(List<Comment> comments, boolean isRefresh);

        void onCommentsError(Throwable error);

        void onAddComment(Comment comment, int type);

        void showMessage(String message);

        void onDeleteBlogSucc();

        void onExpand(List<Comment> comments, int position, int type);

        void onDeleteSucc(int commentId, int position, Comment parent);

        void onDeleteError(Throwable error);

        void onCommentBan(boolean isBan);

        void onTopSucc(int blogId, Comment comment, List<Comment> comments);

        void onTopFail(Throwable error);

        void onRemoveTopSucc(int blogId);

        void onRemoveTopFail(Throwable error);

        void onShareSucc(int blogId);

        void onRemoveFailed(Throwable error);

        void onReportSucc();

        void onReportError(Throwable error);

        void onRemoveLike();

        void onLikeError(Throwable error);

        void onLikeBlogSucc();

        void onLikeComment(int position, boolean isLike, String commentParen);

        /**
         * The error variant keeps the same position and parent string as onLikeComment, so the
         * receiver can address the same row on failure as on success.
         */
        void onLikeCommentError(Throwable error, int position, String commentParent);
    }

    interface IModel extends IBaseModel {
        /**
         * Two overloads load a BlogDetail: this one keys the blog by a String id plus tag and
         * order, and the other by int blog and post ids; both take a type.
         */
        Observable<BlogDetail> blogDetail(String blogId, String tag, int order, int type);

        Observable<BlogDetail> blogDetail(int blogId, int postId, int type);

        /**
         * getComment, getReply and getReplyByPage all yield ListResult<Comment>; the two reply
         * variants take only a comment id and a type, with no order id.
         */
        Observable<ListResult<Comment>> getComment(int orderId, int commentId, int type);

        Observable<ListResult<Comment>> getReply(int commentId, int type);

        Observable<ListResult<Comment>> getReplyByPage(int commentId, int type);

        Observable<CommentResult> comment(String content, int topicId, String nodeId, UploadItem upload);

        Observable<NullResult> deleteComment(int commentId, int orderId, int topicId);

        Observable<BanResult> isBan(String type);

        Observable<NullResult> share(int blogId);

        Observable<NullResult> setTop(int blogId);

        Observable<NullResult> removeTop(int blogId);

        Observable<NullResult> report(int targetId, int reason, int type, int orderId);

        Observable<NullResult> likeComment(int commentId, int type);
    }
}
