/*
 * Fetches one page of a search region's results from HomeApi as an Observable, keeping no state
 * between calls.
 */
package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.entity.result.SearchRegionResult
import com.garrolin.apphome.server.request.SearchRegionRequest
import com.garrolin.apphome.ui.contract.SearchRecContract
import io.reactivex.rxjava3.core.Observable

class SearchRecModel : SearchRecContract.IModel {
    override fun getRec(regionId: Int, page: Int): Observable<SearchRegionResult>? {
        // Page size is fixed at 15; only regionId and page come from the caller.
        val request = SearchRegionRequest(regionId, page, 15)
        val api = api(HomeApi::class.java)
        return create(request) { api.searchRegion(it) }
    }
}
