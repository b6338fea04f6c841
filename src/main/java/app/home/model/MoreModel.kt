/*
 * Requests one page of more results for a given id from HomeApi as an Observable.
 */
package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.entity.result.MoreResult
import com.garrolin.apphome.server.request.MoreRequests
import com.garrolin.apphome.ui.contract.MoreContract
import io.reactivex.rxjava3.core.Observable

class MoreModel : MoreContract.IModel {
    override fun getMore(id: Int, page: Int): Observable<MoreResult>? {
        // The id goes out as a string, with the page and a fixed 15. Id 7, page 3 sends ("7", 3,
        // 15).
        val request = MoreRequests(id.toString(), page, 15)
        val api = api(HomeApi::class.java)
        return create(request) { api.getMore(it) }
    }
}
