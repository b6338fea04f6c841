/*
 * One paged consume-list request. Only the page number goes into PageRequest(page); any other
 * field is whatever that single-argument constructor sets, and the request goes to
 * UserApi.consumes.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.result.Consume
import com.garrolin.appuser.ui.contract.ConsumeContract
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable

class ConsumeModel : ConsumeContract.IModel {
    override fun getConsumes(page: Int): Observable<ListResult<Consume>> =
        create(PageRequest(page)) { api(UserApi::class.java).consumes(it) }
}
