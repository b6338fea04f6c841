/*
 * Backs the community tab's book lists: a sorted, paged list plus collect, uncollect, delete,
 * report and share on a single list. Every call except report goes to CollectionApi; report goes
 * to HubApi's shared report endpoint. Each method builds a request, fetches its api and hands both
 * to create with a lambda.
 */
package app.hub.model

import com.garrolin.apphub.server.CollectionApi
import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.request.SortParamsRequest
import com.garrolin.apphub.ui.contract.CommunityCollectionContract
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

/**
 * Open so CollectionRepoModel inherits every call unchanged; a change here changes that screen
 * too.
 */
open class CommunityCollectionModel : CommunityCollectionContract.IModel {
    override fun getCollections(type: Int, userId: String?): Observable<ListResult<CollectionList>> {
        // type is the page number and userId the sort value, as the presenter passes them.
        val request = SortParamsRequest(userId, type, "15")
        // SortParamsRequest takes the sort value, the page and the page size, with the size passed
        // as the string "15" rather than an Int.
        val api = api(CollectionApi::class.java)
        return create(request) { api.getCollections(it) }
    }

    override fun collect(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        // collect, cancelCollect, deleteCollection and share each send the list id as a String in
        // a one-argument ReplyRequest.
        return create(request) { api.collect(it) }
    }

    override fun cancelCollect(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        return create(request) { api.cancelCollect(it) }
    }

    override fun deleteCollection(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        return create(request) { api.delete(it) }
    }

    override fun report(collectionId: Int, type: Int, reason: Int, coType: Int): Observable<NullResult> {
        // Values go in the order received, with only the list id stringified.
        val request = CommunityReportRequest(collectionId.toString(), type, reason, coType)
        // HubApi, not CollectionApi, handles reports.
        val api = api(HubApi::class.java)
        return create(request) { api.report(it) }
    }

    override fun share(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        return create(request) { api.share(it) }
    }
}
