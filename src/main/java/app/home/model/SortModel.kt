package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.bean.results.SortNovelResult
import com.garrolin.apphome.server.bean.results.SortResult
import com.garrolin.apphome.server.requests.RankRequests
import com.garrolin.apphome.ui.contracts.SortContracts
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.request.ContentTypeRequest
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class SortModel : SortContracts.IModel {
    override fun getSortNovel(
        sortType: String?,
        gender: String?,
        category: String?,
        wordRange: String?
    ): Observable<SortNovelResult>? {
        // State is always "1" here, while RankModel lets the caller choose it.
        val request = RankRequests(sortType, gender, category, "1", wordRange)
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortBook(it) }
    }

    override fun getSortParam(type: Int): Observable<SortParamResult?>? {
        // Unlike RankModel and SearchModel, no parentId is passed, and the call goes through
        // HomeApi instead of ServiceApi.
        val request = SortParamsRequest(type, 1, 99)
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortParams(it) }
    }

    override fun getSortTab(): Observable<SortResult?>? {
        // The content type is fixed at "1".
        val request = ContentTypeRequest("1")
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortTab(it) }
    }
}
