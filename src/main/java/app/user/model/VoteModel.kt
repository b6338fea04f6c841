/*
 * Fetches vote records page by page: voteRecords builds a PageRequest from the given page with a
 * fixed second argument of 20 and passes it to create with the UserApi voteRecord call.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.VoteRecord
import com.garrolin.appuser.ui.contract.VoteContract
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable

class VoteModel : VoteContract.IModel {
    override fun voteRecords(page: Int): Observable<ListResult<VoteRecord>>? {
        val request = PageRequest(page, 20)
        return create(request) { api(UserApi::class.java).voteRecord(it) }
    }
}
