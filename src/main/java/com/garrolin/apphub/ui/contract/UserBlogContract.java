/*
 * Shows a user's own blog list, loaded by order and type with no page argument; listed posts can
 * be liked, deleted, shared and reported.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface UserBlogContract {
    interface IView extends IBaseView {
        /**
         * onResult has no isRefresh flag, unlike the tag and circle blog lists.
         */
        void onResult(List<Blog> blogs);

        void onError(Throwable error);

        void onLikeBlogSucc(int topicId,String nodeId,boolean isLike);

        void onLikeError(Throwable error,String like);

        void showMessage(String message);

        void onDeleteBlogSucc(int topicId);

        void onDeleteError(Throwable error);

        void onShareSucc(int blogId);

        void onReportSucc();

        void onReportError(Throwable error);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<Blog>> getUserBlog(int order, int type);

        Observable<NullResult> likeComment(int commentId, int type);

        Observable<NullResult> deleteComment(int topicId, int nodeId,int type);

        Observable<NullResult> share(int blogId);

        /**
         * report takes a type, an id, a comment id and a reason, in the same order as the report
         * in TagBlogContract.
         */
        Observable<NullResult> report(int type, int id, int commentId, int reason);
    }
}
