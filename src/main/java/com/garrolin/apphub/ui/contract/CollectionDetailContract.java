/*
 * Backs a collection detail screen: loading the CollectionList, collecting, liking, sharing and
 * deleting it, and adding it to a shelf. It also carries a full comment workflow with paging,
 * replies, pinning, deleting, reporting and liking comments. Model requests return RxJava
 * Observables that carry the detail, a ListResult<Comment>, a CommentResult after posting, or a
 * NullResult when only success matters. Most view error callbacks take a Throwable, but onError
 * takes an action string.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.result.CommentResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CollectionDetailContract {
    interface IView extends IBaseView {
        void onDetail(CollectionList collectionList);

        void onError(String action);

        void onCollect();

        void onCancelCollect();

        void onCollectionLike(boolean isLike);

        /**
         * Comment results carry a hasNext flag rather than the isRefresh flag used by the blog
         * detail screen.
         */
        void onComments(List<Comment> comments, boolean hasNext);

        void onCommentsError(Throwable error);

        void onDislike(int id);

        void onLike(int id);

        void onAddComment(Comment comment, int type);


        void onDelete();

        void onDeleteSucc(int nodeId, int type, Comment parent);

        void onDeleteError(Throwable error);

        void onShell(int id);

        void onReportError(Throwable error);

        void onTopSucc(int topicId, Comment comment, List<Comment> comments);

        void onTopFail(Throwable error);

        void onRemoveTopSucc(int topicId);

        void onRemoveTopFail(Throwable error);

        void onShareSucc();

        void onExpand(List<Comment> comments, int position, int type);

        void onLikeComment(int position, boolean isLike, String commentParen);

        void onLikeCommentError(Throwable error, int position, String commentParen);

        void onReportSucc();
    }

    interface IModel extends IBaseModel {
        /**
         * Two overloads fetch the detail, by id alone or by id plus a tag string.
         */
        Observable<CollectionList> getCollectionDetail(int id);
        Observable<CollectionList> getCollectionDetail(int id, String tag);

        Observable<CommentResult> comment(String content, int id, String parent, UploadItem upload);

        Observable<ListResult<Comment>> getComment(int collectionId, int order,int blogId);

        /**
         * like and cancelLike take the same id, comment id and type; likeComment below takes only
         * a comment id and a type.
         */
        Observable<NullResult> cancelLike(int id, int commentId,int type);

        Observable<NullResult> like(int id, int commentId, int type);

        Observable<NullResult> cancelCollect(int id);

        Observable<NullResult> collect(int id);

        Observable<NullResult> deleteCollection(int id);

        Observable<NullResult> addShelf(int id, int user);

        Observable<NullResult> setTop(int id);

        Observable<NullResult> removeTop(int id);

        /**
         * report and reportCollection both take a type, two ids and a reason; they differ in which
         * ids fill the middle positions.
         */
        Observable<NullResult> report(int type,int blogId, int collectionId,int reason);

        Observable<ListResult<Comment>> getReplyByPage(int commentId, int blogId);

        Observable<NullResult> deleteComment(int commentId, int blogId, int type);

        Observable<ListResult<Comment>> getReply(int commentId, int blogId);

        Observable<NullResult> reportCollection(int type, int id, int collectionId, int reason);

        Observable<NullResult> share(int id);

        Observable<NullResult> likeComment(int commentId, int type);
    }
}
