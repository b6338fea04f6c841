package app.hub.model

import com.garrolin.apphub.server.CollectionApi
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.server.request.SortParamsRequest
import com.garrolin.apphub.ui.contract.CollectionRepoContract
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class CollectionRepoModel : CollectionRepoContract.IModel {
    override fun getCollections(type: Int, storyId: String?): Observable<ListResult<CollectionList>> {
        // type is the page number and storyId the sort value, as the presenter passes them.
        val request = SortParamsRequest(storyId, type, "15")
        val api = api(CollectionApi::class.java)
        return create(request) { api.getCollections(it) }
    }

    override fun collect(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        return create(request) { api.collect(it) }
    }

    override fun cancelCollect(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        return create(request) { api.cancelCollect(it) }
    }

    override fun share(collectionId: Int): Observable<NullResult> {
        val request = ReplyRequest(collectionId.toString())
        val api = api(CollectionApi::class.java)
        return create(request) { api.share(it) }
    }
}
