/*
 * Backs the book-list detail screen: loading a list directly or from a message by comment id and
 * level, its comments and replies, commenting, liking books, collecting, pinning, adding books to
 * the shelf, deleting and reporting. Most calls go to CollectionApi through the api property; the
 * two report methods go to HubApi instead. Comment bodies come from commentRequest in
 * BlogDetailModel.kt, so posts and book lists share one image format.
 */
package app.hub.model

import com.garrolin.apphub.server.CollectionApi
import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.BlogReplyIdRequest
import com.garrolin.apphub.server.request.BlogReplyRequest
import com.garrolin.apphub.server.request.CollectionBookRequest
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.result.CommentResult
import com.garrolin.apphub.ui.contract.CollectionDetailContract
import com.garrolin.libservice.server.entity.common.UploadItem
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.entity.community.Comment
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class CollectionDetailModel : CollectionDetailContract.IModel {
    /**
     * A getter, not a stored value: every use calls api(CollectionApi::class.java) again, and
     * since it is read inside each lambda it is resolved when create invokes the lambda, not when
     * the method is called.
     */
    private val api: CollectionApi get() = api(CollectionApi::class.java)

    /**
     * Both getCollectionDetail overloads call api.detail; this one sends a ReplyRequest with the
     * id as a String, the other a map keyed commentId and levelCode.
     */
    override fun getCollectionDetail(id: Int): Observable<CollectionList> =
        create(ReplyRequest(id.toString())) { api.detail(it) }

    /** 从消息进入：按评论 id 与层级找书单 */
    override fun getCollectionDetail(id: Int, tag: String?): Observable<CollectionList> =
        create(mapOf("commentId" to id, "levelCode" to tag)) { api.detail(it) }

    /**
     * Same path as BlogDetailModel.comment, but the request goes to CollectionApi's comment
     * endpoint.
     */
    override fun comment(content: String?, id: Int, parent: String?, upload: UploadItem?): Observable<CommentResult> {
        // parent is the reply type ("1" list, "2" comment, "3" reply), id what is replied to
        return create(commentRequest(parent, id, content, upload)) { api.comment(it) }
    }

    /**
     * Page size 15 sits third, before the sort value, as in BlogDetailModel.getComment.
     */
    override fun getComment(collectionId: Int, order: Int, blogId: Int): Observable<ListResult<Comment>> =
        // (listId, page, sort)
        create(BlogReplyRequest(collectionId, order, 15, blogId)) { api.getComment(it) }

    /**
     * cancelLike and like send the same CollectionBookRequest of list id and book id; only the
     * endpoint differs.
     */
    override fun cancelLike(id: Int, commentId: Int, type: Int): Observable<NullResult> =
        // (listId, bookId)
        create(CollectionBookRequest(id, commentId)) { api.unlikeBook(it) }

    override fun like(id: Int, commentId: Int, type: Int): Observable<NullResult> =
        create(CollectionBookRequest(id, commentId)) { api.likeBook(it) }

    /**
     * cancelCollect, collect and deleteCollection each send the list id as a String in a
     * one-argument ReplyRequest.
     */
    override fun cancelCollect(id: Int): Observable<NullResult> = create(ReplyRequest(id.toString())) { api.cancelCollect(it) }

    override fun collect(id: Int): Observable<NullResult> = create(ReplyRequest(id.toString())) { api.collect(it) }

    override fun deleteCollection(id: Int): Observable<NullResult> = create(ReplyRequest(id.toString())) { api.delete(it) }

    /**
     * The value named user is sent as the book id.
     */
    override fun addShelf(id: Int, user: Int): Observable<NullResult> =
        // (listId, bookId)
        create(CollectionBookRequest(id, user)) { api.addShelf(it) }

    /**
     * setTop and removeTop use the same one-argument ReplyRequest as collect.
     */
    override fun setTop(id: Int): Observable<NullResult> = create(ReplyRequest(id.toString())) { api.setTop(it) }

    override fun removeTop(id: Int): Observable<NullResult> = create(ReplyRequest(id.toString())) { api.removeTop(it) }

    /**
     * Reports go to HubApi's report endpoint, not CollectionApi; only the first value is
     * stringified.
     */
    override fun report(type: Int, blogId: Int, collectionId: Int, reason: Int): Observable<NullResult> =
        // (targetId, targetType, levelCode, reportType) as the presenter passes them
        create(CommunityReportRequest(type.toString(), blogId, collectionId, reason)) { api(HubApi::class.java).report(it) }

    override fun getReplyByPage(commentId: Int, blogId: Int): Observable<ListResult<Comment>> =
        // (comment, page)
        create(BlogReplyRequest(commentId, blogId, 15)) { api.getReply(it) }

    /**
     * Sends only the comment id, to CollectionApi.deleteComment; BlogDetailModel's delete also
     * sends a reply type.
     */
    override fun deleteComment(commentId: Int, blogId: Int, type: Int): Observable<NullResult> =
        create(ReplyRequest(commentId.toString())) { api.deleteComment(it) }

    /**
     * Same endpoint as getReplyByPage; BlogReplyIdRequest instead of BlogReplyRequest decides
     * whether blogId is taken as the last reply id or a page.
     */
    override fun getReply(commentId: Int, blogId: Int): Observable<ListResult<Comment>> =
        // (comment, last reply shown): the replies after it
        create(BlogReplyIdRequest(commentId, blogId, 15)) { api.getReply(it) }

    /**
     * Builds the same CommunityReportRequest shape as report and sends it to the same HubApi
     * endpoint.
     */
    override fun reportCollection(type: Int, id: Int, collectionId: Int, reason: Int): Observable<NullResult> =
        create(CommunityReportRequest(type.toString(), id, collectionId, reason)) { api(HubApi::class.java).report(it) }

    override fun share(id: Int): Observable<NullResult> = create(ReplyRequest(id.toString())) { api.share(it) }

    /**
     * Uses CollectionApi.likeComment, with the comment id as a String and type as the second
     * value.
     */
    override fun likeComment(commentId: Int, type: Int): Observable<NullResult> =
        create(ReplyRequest(commentId.toString(), type)) { api.likeComment(it) }
}
