/*
 * Backs the post detail screen: loading a post with its paged comments and replies, commenting,
 * deleting, liking, pinning, sharing and reporting. Each model method fetches HubApi through api
 * and passes a parameter map or a request object to create, with a lambda naming one endpoint.
 * Parameters follow the presenter's argument order rather than their names, so the map keys and
 * request argument order below decide what each value means. commentRequest at the bottom turns an
 * optional image upload into the JSON string the comment endpoints take, and CollectionDetailModel
 * uses it too.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.entity.BlogDetail
import com.garrolin.apphub.server.request.BlogReplyIdRequest
import com.garrolin.apphub.server.request.BlogReplyRequest
import com.garrolin.apphub.server.request.CommentBlogRequest
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.result.BanResult
import com.garrolin.apphub.server.result.CommentResult
import com.garrolin.apphub.ui.contract.BlogDetailContract
import com.garrolin.libservice.server.entity.common.UploadItem
import com.garrolin.libservice.server.entity.community.Comment
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONObject

class BlogDetailModel : BlogDetailContract.IModel {
    /** 从消息进入：按评论 id 与层级找帖子（page、sort 同下） */
    override fun blogDetail(blogId: String?, tag: String?, order: Int, type: Int): Observable<BlogDetail> {
        val api = api(HubApi::class.java)
        // The keys show the mapping: blogId is the comment id, tag its level code, order the page
        // and type the sort, with 15 per page.
        return create(mapOf("commentId" to blogId, "levelCode" to tag, "pageNo" to order, "pageSize" to 15, "sortType" to type)) { api.blogDetail(it) }
    }

    /**
     * This overload looks the post up by postId instead of by comment and level; both overloads
     * end at api.blogDetail and differ only in their map keys.
     */
    override fun blogDetail(blogId: Int, postId: Int, type: Int): Observable<BlogDetail> {
        // (postId, page, sort) as the presenter passes them
        val api = api(HubApi::class.java)
        return create(mapOf("postId" to blogId, "pageNo" to postId, "pageSize" to 15, "sortType" to type)) { api.blogDetail(it) }
    }

    override fun getComment(orderId: Int, commentId: Int, type: Int): Observable<ListResult<Comment>> {
        // (postId, page, sort)
        val api = api(HubApi::class.java)
        // Here the page size 15 sits third, before the sort value; getReplyByPage's three-argument
        // BlogReplyRequest puts 15 last.
        return create(BlogReplyRequest(orderId, commentId, 15, type)) { api.getComment(it) }
    }

    override fun getReply(commentId: Int, type: Int): Observable<ListResult<Comment>> {
        // (comment, last reply shown): the replies after it
        val api = api(HubApi::class.java)
        // Same endpoint as getReplyByPage; only the request class differs, and with it whether the
        // second value is taken as a reply id or a page.
        return create(BlogReplyIdRequest(commentId, type, 15)) { api.getReply(it) }
    }

    override fun getReplyByPage(commentId: Int, type: Int): Observable<ListResult<Comment>> {
        // (comment, page)
        val api = api(HubApi::class.java)
        return create(BlogReplyRequest(commentId, type, 15)) { api.getReply(it) }
    }

    override fun comment(content: String?, topicId: Int, nodeId: String?, upload: UploadItem?): Observable<CommentResult> {
        // nodeId is the reply type ("1" post, "2" comment, "3" reply), topicId what is replied to
        val api = api(HubApi::class.java)
        // commentRequest takes the reply type first and the target id second, the reverse of this
        // method's parameter order.
        return create(commentRequest(nodeId, topicId, content, upload)) { api.comment(it) }
    }

    override fun deleteComment(commentId: Int, orderId: Int, topicId: Int): Observable<NullResult> {
        // (id, replyType: 1 post, 2 comment, unused)
        val api = api(HubApi::class.java)
        // The id goes as a String and the reply type as the Int second value.
        return create(ReplyRequest(commentId.toString(), orderId)) { api.delete(it) }
    }

    override fun isBan(type: String?): Observable<BanResult> {
        val api = api(HubApi::class.java)
        // The value named type is sent under the key bookId.
        return create(mapOf("bookId" to type)) { api.isBan(it) }
    }

    override fun share(blogId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // share, setTop and removeTop send the same one-argument ReplyRequest with the id as a
        // String; only the endpoint differs.
        return create(ReplyRequest(blogId.toString())) { api.share(it) }
    }

    override fun setTop(blogId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(ReplyRequest(blogId.toString())) { api.setTop(it) }
    }

    override fun removeTop(blogId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(ReplyRequest(blogId.toString())) { api.removeTop(it) }
    }

    override fun report(targetId: Int, reason: Int, type: Int, orderId: Int): Observable<NullResult> {
        // (targetId, targetType, levelCode, reportType) as the presenter passes them
        val api = api(HubApi::class.java)
        // Only the target id is turned into a String; the other three pass through as Ints in the
        // order given.
        return create(CommunityReportRequest(targetId.toString(), reason, type, orderId)) { api.report(it) }
    }

    override fun likeComment(commentId: Int, type: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // Same ReplyRequest shape as deleteComment, a stringified id plus an Int second value,
        // here sent to like.
        return create(ReplyRequest(commentId.toString(), type)) { api.like(it) }
    }
}

/** A comment's request (posts and book lists alike); a picked image goes as a one-image JSON array, type "1". */
internal fun commentRequest(replyType: String?, id: Int, content: String?, upload: UploadItem?): CommentBlogRequest {
    // url and type stay empty strings unless an image is attached, so a text-only comment builds
    // the request with two empty strings.
    var url = ""
    var type = ""
    // A null upload, or a null or empty file_path, means no image; width and height are then
    // ignored.
    if (upload != null && !upload.file_path.isNullOrEmpty()) {
        // Width and height are written as strings, so an upload of 720 by 1280 gives "720" and
        // "1280".
        val image = JSONObject().put("fileUrl", upload.file_path)
            .put("width", upload.width.toString()).put("height", upload.height.toString())
        // With that upload the result is a string holding a one-element array whose single object
        // has fileUrl, width "720" and height "1280".
        url = JSONArray().put(image).toString()
        type = "1"
    }
    // Argument order here is replyType, id, content, url, type; BlogDetailModel.comment and
    // CollectionDetailModel.comment both rely on it.
    return CommentBlogRequest(replyType, id, content, url, type)
}
