/*
 * One paged detail request. The caller's two numbers go into a map beside the fixed size. For
 * example, getDetail(12, 2) sends {"orderId": 12, "page": 2, "size": 15} to UserApi.consumeDetail.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.ConsumeDetail
import com.garrolin.appuser.ui.contract.ConsumeDetailContract
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class ConsumeDetailModel : ConsumeDetailContract.IModel {
    /**
     * id is the consume order, period the page (15 rows a page).
     */
    override fun getDetail(id: Int, period: Int): Observable<ListResult<ConsumeDetail>> =
        create(mapOf("orderId" to id, "page" to period, "size" to 15)) { api(UserApi::class.java).consumeDetail(it) }
}
