/*
 * Backs the posts-under-a-tag list: a paged, typed post list and the like, delete, share and
 * report actions on its posts. Each method fetches HubApi via api and hands a map or request
 * object to create with a lambda for one endpoint.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.ui.contract.TagBlogContract
import com.garrolin.libservice.server.entity.community.Blog
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class TagBlogModel : TagBlogContract.IModel {
    override fun getBlog(tagName: String?, type: Int, order: Int, original: Int, flag: Boolean): Observable<ListResult<Blog>> {
        // (tagId, type, page, size, flag) as the presenter passes them
        val api = api(HubApi::class.java)
        // tagName is sent as tagId, order as pageNo and original as pageSize, so the caller sets
        // the page size here.
        return create(mapOf("tagId" to tagName, "type" to type, "pageNo" to order, "pageSize" to original)) { api.getTagBlog(it) }
    }

    override fun deleteComment(topicId: Int, nodeId: Int, type: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // The topic id goes as a String with nodeId as the second value.
        return create(ReplyRequest(topicId.toString(), nodeId)) { api.delete(it) }
    }

    override fun likeComment(commentId: Int, type: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // like and share use the same ReplyRequest class, with type only for like.
        return create(ReplyRequest(commentId.toString(), type)) { api.like(it) }
    }

    override fun share(blogId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(ReplyRequest(blogId.toString())) { api.share(it) }
    }

    override fun report(type: Int, id: Int, commentId: Int, reason: Int): Observable<NullResult> {
        // (postId, targetType, levelCode, reportType)
        val api = api(HubApi::class.java)
        // Only type is stringified, into the first slot; the rest pass as Ints.
        return create(CommunityReportRequest(type.toString(), id, commentId, reason)) { api.report(it) }
    }
}
