/*
 * Backs the sort screen with the same three calls as RankModel, narrowed to fixed values. Sorted
 * books and tabs come from HomeApi, and sort parameters come from ServiceApi. Each method returns
 * its own Observable and shares no state, so they can run in any order.
 */
package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.entity.result.SortNovelResult
import com.garrolin.apphome.server.entity.result.SortResult
import com.garrolin.apphome.server.request.RankRequests
import com.garrolin.apphome.ui.contract.SortContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.request.ContentTypeRequest
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class SortModel : SortContract.IModel {
    override fun getSortNovel(
        rankCode: String?,
        countType: String?,
        classifyId: String?,
        page: Int
    ): Observable<SortNovelResult>? {
        // The book type is always "1" here, while RankModel lets the caller choose it.
        val request = RankRequests(rankCode, countType, classifyId, "1", page, 10)
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortBook(it) }
    }

    override fun getSortParam(type: Int): Observable<SortParamResult>? {
        // Unlike RankModel and SearchModel, no parentId is passed.
        val request = SortParamsRequest(type, 1, 99)
        // Uses ServiceApi rather than HomeApi, like RankModel's getSortParam.
        val api = api(ServiceApi::class.java)
        return create(request) { api.getSortParams(it) }
    }

    override fun getSortTab(): Observable<SortResult>? {
        // The content type is fixed to "1", where RankModel.getSortTab takes it from the caller.
        val request = ContentTypeRequest("1")
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortTab(it) }
    }
}
