package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.bean.results.SortNovelResult
import com.garrolin.apphome.server.bean.results.SortResult
import com.garrolin.apphome.server.requests.RankRequests
import com.garrolin.apphome.ui.contracts.RankContracts
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.request.ContentTypeRequest
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class RankModel : RankContracts.IModel {
    override fun getSortNovel(
        sortType: String?,
        gender: String?,
        category: String?,
        state: String?,
        wordRange: String?
    ): Observable<SortNovelResult?>? {
        // All five filters pass through unchanged, nulls included. SortModel instead forces state
        // to "1".
        val request = RankRequests(
            sortType, gender, category,
            state, wordRange
        )
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortBook(it) }
    }

    override fun getSortParam(type: Int, parentId: String?): Observable<SortParamResult?>? {
        // Only type and the optional parentId vary; 1 and 99 are fixed. This matches
        // SearchModel.getSortParam.
        val request = SortParamsRequest(type, 1, 99, parentId)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getSortParams(it) }
    }

    override fun getSortTab(contentType: String?): Observable<SortResult?>? {
        // contentType is sent as given, even when null.
        val request = ContentTypeRequest(contentType)
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortTab(it) }
    }
}
