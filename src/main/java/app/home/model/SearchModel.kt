package app.home.model

import android.text.TextUtils
import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.entity.result.SearchResult
import com.garrolin.apphome.server.entity.result.SearchTypeResult
import com.garrolin.apphome.server.request.SearchRecRequests
import com.garrolin.apphome.ui.contract.SearchContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.SearchRequest
import com.garrolin.libservice.server.request.ShelfManageRequest
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class SearchModel : SearchContract.IModel {
    /**
     * The filters as SearchOptionView reports them (see SearchPresenter.search): status carries
     * the finished state (0 none, 1 finished, 2 ongoing; 0 becomes null), category the joined
     * category ids, channel the book type ("1" novel, "2" manga, "5" book list; null is "1"), type
     * the free filter (-1 none becomes null), source the sort, recommend the word-count band
     * (-1 none); 15 a page.
     */
    override fun search(
        keyword: String?,
        sortType: Int,
        free: Int,
        state: Int,
        word: Int,
        tagIds: String?,
        bookType: String?,
        page: Int
    ): Observable<SearchResult>? {
        val request = SearchRequest(
            keyword,
            page.toString(),
            if (state == 0) null else state.toString(),
            if (TextUtils.isEmpty(tagIds)) null else tagIds,
            if (TextUtils.isEmpty(bookType)) "1" else bookType,
            sortType, if (free == -1) null else free.toString(), word, 15
        )
        val api = api(HomeApi::class.java)
        return create(request) { api.search(it) }
    }

    override fun getRec(): Observable<SearchTypeResult>? {
        // The recommendation request always asks for "3".
        val request = SearchRecRequests("3")
        val api = api(HomeApi::class.java)
        return create(request) { api.searchRec(it) }
    }

    override fun getSortParam(type: Int, parentId: String?): Observable<SortParamResult>? {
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
