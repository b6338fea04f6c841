/*
 * Lists tags page by page with an optional keyword and creates new tags, each call sending a map
 * or request object through create to a HubApi endpoint.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.request.CreateTagRequest
import com.garrolin.apphub.ui.contract.BlogTagContract
import com.garrolin.libservice.server.entity.read.TagItem
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class BlogTagModel : BlogTagContract.IModel {
    override fun getTags(type: Int, channelId: String?): Observable<ListResult<TagItem>> {
        // (page, keyword) as the presenter passes them
        val api = api(HubApi::class.java)
        // type is sent as pageNo and channelId as keyword, with 15 tags per page.
        return create(mapOf("keyword" to channelId, "pageNo" to type, "pageSize" to 15)) { api.getTags(it) }
    }

    override fun createTag(tag: String?, description: String?): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // CreateTagRequest takes the description first and the tag name second.
        return create(CreateTagRequest(description, tag)) { api.createTag(it) }
    }
}
