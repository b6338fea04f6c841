/*
 * Drives one community channel feed: getBlog loads a BlogResult for a channel id and type with a
 * String page value. The view receives the blogs, channel jumps and sort options together in one
 * callback. Delete, like, share and report requests for single posts each return a NullResult
 * Observable.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.ChannelJump;
import com.garrolin.apphub.server.entity.ChannelSort;
import com.garrolin.apphub.server.result.BlogResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CommunityChildContract {
    interface IView extends IBaseView {
        void onBlogResult(List<Blog> blogs, List<ChannelJump> channelJumps, List<ChannelSort> channelSorts);

        void onBlogError(Throwable error);

        void onDeleteBlogSucc(int id);

        void onDeleteError(Throwable error);

        /**
         * Like success and like failure both carry the same string, and success also carries the
         * new isLike state.
         */
        void onLikeBlogSucc(int id, String like, boolean isLike);

        void onLikeError(Throwable error, String like);

        void onShareSucc(int id);

        void onReportError(Throwable error);

        void onReportSucc();
    }

    interface IModel extends IBaseModel {
        Observable<BlogResult> getBlog(int channelId, int type, String page);

        Observable<NullResult> deleteComment(int topicId, int nodeId);

        Observable<NullResult> likeComment(int topicId, int nodeId);

        Observable<NullResult> share(int topicId);

        Observable<NullResult> report(int type, int id, int blogId, int reason);
    }
}
