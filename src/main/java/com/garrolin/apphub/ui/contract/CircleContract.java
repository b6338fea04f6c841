/*
 * Serves a circle screen that shows a CircleDetail header with a list of Blog posts beneath it,
 * and lets the user follow the circle and delete, like, report and share posts. The header and the
 * list have separate result and error callbacks, and each result callback has an isRefresh flag.
 * Model requests return RxJava Observables, and getBlog pages by page and size alongside order and
 * type.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.CircleDetail;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CircleContract {
    interface IView extends IBaseView {
        void showMessage(String message);

        void onResult(CircleDetail circleDetail, boolean isRefresh);

        void onError();

        void onFollowSucc();

        void onFollowError();

        void onRemoveSucc();

        void onRemoveError();

        void onListResult(List<Blog> blogs, boolean isRefresh);

        void onListError();

        void onDeleteBlogSucc(int blogId);

        /**
         * Like results carry the blog id, a string and an isLike flag; the error carries the same
         * kind of string beside its Throwable.
         */
        void onLikeBlogSucc(int blogId, String likePrant, boolean isLike);
        void onLikeError(Throwable error, String like);

        void onReportSucc();

        void onReportError(Throwable error);

        void onDeleteError(Throwable error);

        void onShareSucc(int blogId);
    }

    interface IModel extends IBaseModel {
        Observable<CircleDetail> getCircle(String circleId);

        Observable<ListResult<Blog>> getBlog(String circleId, int order,  int type, int page,int size);

        Observable<NullResult> follow(String circleId);

        Observable<NullResult> report(int type, int id, int blogId, int reason);

        Observable<NullResult> deleteComment(int blogId, int commentId, int order);

        Observable<NullResult> likeComment(int commentId, int type);

        Observable<NullResult> share(int blogId);
    }
}
