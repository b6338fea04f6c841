/*
 * Backs a user's own post list: paged loading plus like, delete, share and report on each post.
 * Each method fetches HubApi via api and sends a request object through create with a lambda for
 * one endpoint. Its action methods build the same request shapes as TagBlogModel and
 * CommunityChildModel.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.request.UserPageListRequest
import com.garrolin.apphub.ui.contract.UserBlogContract
import com.garrolin.libservice.server.entity.community.Blog

class UserBlogModel : UserBlogContract.IModel {
    override fun getUserBlog(order: Int, type: Int): Observable<ListResult<Blog>> {
        // order is the user id and type the page, as the presenter passes them.
        val request = UserPageListRequest(order, type, 15)
        val api = api(HubApi::class.java)
        // The request above holds the user id, the page and 15 per page, in that order.
        return create(request) { api.getUserBlog(it) }
    }

    override fun likeComment(commentId: Int, type: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // The comment id goes as a String, type as the second value.
        return create(ReplyRequest(commentId.toString(), type)) { api.like(it) }
    }

    override fun deleteComment(topicId: Int, nodeId: Int, type: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // Same ReplyRequest shape as likeComment, sent to delete with nodeId second.
        return create(ReplyRequest(topicId.toString(), nodeId)) { api.delete(it) }
    }

    override fun share(blogId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // share sends the id alone.
        return create(ReplyRequest(blogId.toString())) { api.share(it) }
    }

    override fun report(type: Int, id: Int, commentId: Int, reason: Int): Observable<NullResult> {
        // Order as the presenter calls it: (postId, targetType, levelCode, reportType).
        val request = CommunityReportRequest(type.toString(), id, commentId, reason)
        // HubApi's shared report endpoint; only the first value is stringified.
        val api = api(HubApi::class.java)
        return create(request) { api.report(it) }
    }
}
