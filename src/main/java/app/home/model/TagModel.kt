package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.ui.contracts.TagContracts
import com.garrolin.libservice.server.entity.read.TagItem
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.PageTypeRequest
import io.reactivex.rxjava3.core.Observable

class TagModel : TagContracts.IModel {
    override fun getTags(type: Int, page: Int): Observable<ListResult<TagItem>>? {
        // Here the fixed 20 comes before page, whereas MoreRequests puts page before its fixed 15.
        val request = PageTypeRequest(type, 20, page)
        val api = api(HomeApi::class.java)
        return create(request) { api.getTags(it) }
    }
}
