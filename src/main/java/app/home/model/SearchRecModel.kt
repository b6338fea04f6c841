package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.bean.results.SearchRegionResult
import com.garrolin.apphome.server.requests.SearchRegionRequest
import com.garrolin.apphome.ui.contracts.SearchRecContracts
import io.reactivex.rxjava3.core.Observable

class SearchRecModel : SearchRecContracts.IModel {
    override fun getRec(regionId: Int, page: Int): Observable<SearchRegionResult?>? {
        // regionId and page pass through unchanged; the last value is fixed at 15, as in the other
        // paged lists.
        val request = SearchRegionRequest(regionId, page, 15)
        val api = api(HomeApi::class.java)
        return create(request) { api.searchRegion(it) }
    }
}
