/*
 * Backs a user's book-list tab: paged lists plus collect, uncollect, share, report and delete.
 * Every call goes to CollectionApi except reporting, which uses HubApi. Each method builds a
 * request, fetches its api and passes both to create with a lambda.
 */
package app.hub.model

import com.garrolin.apphub.server.CollectionApi
import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.request.UserPageListRequest
import com.garrolin.apphub.ui.contract.UserCollectionContract
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class UserCollectionModel : UserCollectionContract.IModel {
    override fun getCollections(page: Int, size: Int): Observable<ListResult<CollectionList>> {
        // page is the user id and size the page, as the presenter passes them.
        val request = UserPageListRequest(page, size, 15)
        val api = api(CollectionApi::class.java)
        // The request above holds the user id, the page and 15 per page, and goes to
        // CollectionApi's user endpoint rather than the community one.
        return create(request) { api.getUserCollections(it) }
    }

    override fun collect(id: Int): Observable<NullResult> {
        val api = api(CollectionApi::class.java)
        // collect, cancelCollect, share and deleteCollection each send the list id as a String in
        // a one-argument ReplyRequest.
        return create(ReplyRequest(id.toString())) { api.collect(it) }
    }

    override fun cancelCollect(id: Int): Observable<NullResult> {
        val api = api(CollectionApi::class.java)
        return create(ReplyRequest(id.toString())) { api.cancelCollect(it) }
    }

    override fun share(id: Int): Observable<NullResult> {
        val api = api(CollectionApi::class.java)
        return create(ReplyRequest(id.toString())) { api.share(it) }
    }

    override fun reportCollection(id: Int, userId: Int, types: Int, reasonType: Int): Observable<NullResult> {
        // Values go in the order received, with only the list id stringified.
        val request = CommunityReportRequest(id.toString(), userId, types, reasonType)
        // HubApi, not CollectionApi, handles reports.
        val api = api(HubApi::class.java)
        return create(request) { api.report(it) }
    }

    override fun deleteCollection(id: Int): Observable<NullResult> {
        val api = api(CollectionApi::class.java)
        return create(ReplyRequest(id.toString())) { api.delete(it) }
    }
}
