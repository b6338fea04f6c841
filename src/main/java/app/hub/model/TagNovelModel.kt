/*
 * Fetches a paged list of novels under a tag, filtered by book type.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.TagNovelRequest
import com.garrolin.apphub.ui.contract.TagNovelContract
import com.garrolin.libservice.server.entity.read.NovelFrame
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class TagNovelModel : TagNovelContract.IModel {
    override fun getTagNovel(tag: String?, order: Int, type: String?): Observable<ListResult<NovelFrame>> {
        // (tagId, page, bookType)
        val api = api(HubApi::class.java)
        // TagNovelRequest gets tag, page, a fixed 15 per page and the book type, in that order.
        return create(TagNovelRequest(tag, order, 15, type)) { api.getTagNovel(it) }
    }
}
