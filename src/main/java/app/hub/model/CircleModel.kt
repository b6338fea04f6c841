/*
 * Backs the circle screen: circle details, its paged posts, following, and report, delete, like
 * and share on posts. Each method fetches HubApi via api and passes a map or request object to
 * create with a lambda for one endpoint. CircleFollowRequest with "1" serves both for reading the
 * circle and for following it.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.entity.CircleDetail
import com.garrolin.apphub.server.request.CircleFollowRequest
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.ui.contract.CircleContract
import com.garrolin.libservice.server.entity.community.Blog
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class CircleModel : CircleContract.IModel {
    override fun getCircle(circleId: String?): Observable<CircleDetail> {
        val api = api(HubApi::class.java)
        // Same request as follow, CircleFollowRequest with "1"; only the endpoint differs.
        return create(CircleFollowRequest(circleId, "1")) { api.getCircle(it) }
    }

    override fun getBlog(circleId: String?, order: Int, type: Int, page: Int, size: Int): Observable<ListResult<Blog>> {
        val api = api(HubApi::class.java)
        // Page size comes from the caller here, not the fixed 15 used elsewhere; all five values
        // go as map entries.
        return create(mapOf("circleId" to circleId, "order" to order, "type" to type, "pageNo" to page, "pageSize" to size)) { api.getCircleBlog(it) }
    }

    override fun follow(circleId: String?): Observable<NullResult> {
        // 关注与取消关注：服务端切换
        val api = api(HubApi::class.java)
        // There is no unfollow flag here: "1" is sent on every call.
        return create(CircleFollowRequest(circleId, "1")) { api.followCircle(it) }
    }

    override fun report(type: Int, id: Int, blogId: Int, reason: Int): Observable<NullResult> {
        // (postId, targetType, levelCode, reportType) as the presenter passes them
        val api = api(HubApi::class.java)
        // type is stringified into the first slot; id, blogId and reason pass as Ints.
        return create(CommunityReportRequest(type.toString(), id, blogId, reason)) { api.report(it) }
    }

    override fun deleteComment(blogId: Int, commentId: Int, order: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // The post id goes as a String and commentId as the Int second value.
        return create(ReplyRequest(blogId.toString(), commentId)) { api.delete(it) }
    }

    override fun likeComment(commentId: Int, type: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // like and share reuse ReplyRequest: the id as a String, plus the type for like.
        return create(ReplyRequest(commentId.toString(), type)) { api.like(it) }
    }

    override fun share(blogId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(ReplyRequest(blogId.toString())) { api.share(it) }
    }
}
