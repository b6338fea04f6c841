/*
 * Creates, edits, deletes and loads book lists. Adding and editing both turn the picked NovelFrame
 * items into book id and note pairs, but add packs them into an org.json JSONArray for
 * CollectionApi while edit maps them to RecomBook objects for ServiceApi. Delete and detail send
 * the list id as a String in a ReplyRequest.
 */
package app.hub.model

import com.garrolin.apphub.server.CollectionApi
import com.garrolin.apphub.server.request.AddCollectionRequest
import com.garrolin.apphub.server.request.ReplyRequest
import com.garrolin.apphub.ui.contract.NewCollectionContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.entity.read.NovelFrame
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.EditCollectionRequest
import com.garrolin.libservice.server.entity.community.RecomBook
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONObject

class CollectionModel : NewCollectionContract.IModel {
    override fun addCollection(topicName: String?, topicInfo: String?, tagList: List<NovelFrame>?): Observable<NullResult> {
        val books = JSONArray()
        // Each frame becomes one object with bookId and recomNotes, so two frames give a
        // two-element array; a null tagList leaves the array empty.
        tagList?.forEach { books.put(JSONObject().put("bookId", it.bookId).put("recomNotes", it.recomNotes)) }
        val api = api(CollectionApi::class.java)
        return create(AddCollectionRequest(topicName, topicInfo, books)) { api.add(it) }
    }

    override fun editCollection(topicId: Int, topicName: String?, topicInfo: String?, tagList: List<NovelFrame>?): Observable<NullResult> {
        // A null tagList becomes an empty list, matching add's empty array.
        val books = tagList?.map { RecomBook(it.bookId, it.recomNotes) } ?: emptyList()
        // api(ServiceApi) is resolved inside the lambda here, while the other methods fetch their
        // api before calling create.
        return create(EditCollectionRequest(topicId, topicName, topicInfo, books)) { api(ServiceApi::class.java).editCollection(it) }
    }

    override fun deleteCollection(id: Int): Observable<NullResult> {
        val api = api(CollectionApi::class.java)
        return create(ReplyRequest(id.toString())) { api.delete(it) }
    }

    override fun getCollectionDetail(id: Int): Observable<CollectionList> {
        val api = api(CollectionApi::class.java)
        // Same ReplyRequest shape as deleteCollection; only the endpoint differs.
        return create(ReplyRequest(id.toString())) { api.detail(it) }
    }
}
