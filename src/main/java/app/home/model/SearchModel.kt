package app.home.model

import android.text.TextUtils
import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.bean.results.SearchResult
import com.garrolin.apphome.server.bean.results.SearchTypeResult
import com.garrolin.apphome.server.requests.SearchRecRequests
import com.garrolin.apphome.ui.contracts.SearchContracts
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.SearchRequest
import com.garrolin.libservice.server.request.ShelfManageRequest
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class SearchModel : SearchContracts.IModel {
    /**
     * Status -1 and category 0 mean no filter and become null; other values go out as strings,
     * e.g. status 3 becomes "3". Source, type and recommend pass through unchanged.
     */
    override fun search(
        keywords: String?,
        page: Int,
        status: Int,
        category: Int,
        source: Int,
        type: String?,
        sort: String?,
        recommend: Int
    ): Observable<SearchResult?>? {
        // Only the values "2" and "5" are sent on; anything else leaves the filter unset
        val request = SearchRequest(
            keywords,
            page.toString(),
            if (status == -1) null else status.toString(),
            if (category == 0) null else category.toString(),
            if (TextUtils.equals(sort, "2")) "2" else if (TextUtils.equals(sort, "5")) "5" else null,
            source, type, recommend, 15
        )
        val api = api(HomeApi::class.java)
        return create(request) { api.search(it) }
    }

    override fun getRec(): Observable<SearchTypeResult?>? {
        // The recommendation request always asks for "3".
        val request = SearchRecRequests("3")
        val api = api(HomeApi::class.java)
        return create(request) { api.searchRec(it) }
    }

    override fun getSortParam(type: Int, parentId: String?): Observable<SortParamResult?>? {
        // Same fixed 1 and 99 and optional parentId as RankModel.getSortParam.
        val request = SortParamsRequest(type, 1, 99, parentId)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getSortParams(it) }
    }

    override fun addShell(books: String?): Observable<NullResult>? {
        val shelfs = ArrayList<String>()
        // A null books argument throws NullPointerException here, before any request exists. The
        // list always holds exactly one entry.
        shelfs.add(books!!)
        // The second argument is fixed at "0" for this shelf call.
        val request = ShelfManageRequest(shelfs, "0")
        val api = api(ServiceApi::class.java)
        return create(request) { api.manageShell(it) }
    }
}
