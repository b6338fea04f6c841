/*
 * Backs one channel tab of the community feed: a paged post list and the like, delete, share and
 * report actions on its posts. Each method builds a request object, fetches HubApi via api and
 * passes both to create with a lambda naming the endpoint.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.BlogListRequest
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.result.BlogResult
import com.garrolin.apphub.ui.contract.CommunityChildContract
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class CommunityChildModel : CommunityChildContract.IModel {
    /**
     * BlogListRequest gets the channel, the page, a fixed 15 per page and the sort value as a
     * String, in that order.
     */
    override fun getBlog(channelId: Int, type: Int, page: String?): Observable<BlogResult> {
        // type is the page number and page the sort value, as the presenter passes them.
        val request = BlogListRequest(channelId, type, 15, page)
        val api = api(HubApi::class.java)
        return create(request) { api.getBlog(it) }
    }

    override fun deleteComment(topicId: Int, nodeId: Int): Observable<NullResult> {
        // delete and like build the identical ReplyRequest from the topic id as a String and
        // nodeId; only the endpoint differs.
        val request = ReplyRequest(topicId.toString(), nodeId)
        val api = api(HubApi::class.java)
        return create(request) { api.delete(it) }
    }

    override fun likeComment(topicId: Int, nodeId: Int): Observable<NullResult> {
        val request = ReplyRequest(topicId.toString(), nodeId)
        val api = api(HubApi::class.java)
        return create(request) { api.like(it) }
    }

    override fun share(topicId: Int): Observable<NullResult> {
        // share sends the id alone.
        val request = ReplyRequest(topicId.toString())
        val api = api(HubApi::class.java)
        return create(request) { api.share(it) }
    }

    override fun report(type: Int, id: Int, blogId: Int, reason: Int): Observable<NullResult> {
        // Order as the presenter calls it: (postId, targetType, levelCode, reportType).
        val request = CommunityReportRequest(type.toString(), id, blogId, reason)
        // Only the first report value is stringified; the rest pass as Ints.
        val api = api(HubApi::class.java)
        return create(request) { api.report(it) }
    }
}
