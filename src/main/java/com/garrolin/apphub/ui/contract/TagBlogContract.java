/*
 * Shows the blog list under one tag: getBlog filters by tag name, type, order, an original value
 * and a boolean flag. Listed posts can be deleted, liked, reported and shared.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TagBlogContract {
    interface IView extends IBaseView {
        void onListResult(List<Blog> blogs, boolean isRefresh);

        void onListError(Throwable error);

        void onDeleteBlogSucc(int topicId);

        void onDeleteError(Throwable error);

        /**
         * Like success carries the topic id, a node id string and the new state, while the error
         * carries a string beside its Throwable.
         */
        void onLikeBlogSucc(int topicId,String nodeId,boolean isLike);

        void onLikeError(Throwable error,String like);

        void onReportSucc();

        void onReportError(Throwable error);

        void showMessage(String message);

        void onShareSucc(int blogId);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<Blog>> getBlog(String tagName, int type, int order, int original,boolean flag);

        /**
         * deleteComment takes two ids plus a type, whereas likeComment takes one comment id and a
         * type.
         */
        Observable<NullResult> deleteComment(int topicId, int nodeId,int type);

        Observable<NullResult> likeComment(int commentId, int type);

        Observable<NullResult> share(int blogId);

        Observable<NullResult> report(int type, int id, int commentId, int reason);
    }
}
