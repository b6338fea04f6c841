/*
 * Serves the rank screen with three independent Observable calls. A page of sorted books and the
 * sort tabs come from HomeApi, and sort parameters come from ServiceApi. Nothing is cached, so
 * each call builds a fresh request and the caller chooses the order.
 */
package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.entity.result.SortNovelResult
import com.garrolin.apphome.server.entity.result.SortResult
import com.garrolin.apphome.server.request.RankRequests
import com.garrolin.apphome.ui.contract.RankContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.request.ContentTypeRequest
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class RankModel : RankContract.IModel {
    override fun getSortNovel(
        rankCode: String?,
        countType: String?,
        classifyId: String?,
        bookType: String?,
        page: Int
    ): Observable<SortNovelResult>? {
        // All four filters pass through unchanged, nulls included; 10 a page. SortModel instead
        // forces the book type to "1".
        val request = RankRequests(
            rankCode, countType, classifyId,
            bookType, page, 10
        )
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortBook(it) }
    }

    override fun getSortParam(type: Int, parentId: String?): Observable<SortParamResult>? {
        // parentId passes through even when null, while 1 and 99 are fixed, the same as
        // SearchModel's getSortParam.
        val request = SortParamsRequest(type, 1, 99, parentId)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getSortParams(it) }
    }

    override fun getSortTab(contentType: String?): Observable<SortResult>? {
        // contentType goes into the request as given, null included, where SortModel fixes it to
        // "1".
        val request = ContentTypeRequest(contentType)
        val api = api(HomeApi::class.java)
        return create(request) { api.getSortTab(it) }
    }
}
