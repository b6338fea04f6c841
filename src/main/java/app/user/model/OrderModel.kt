/*
 * Fetches one page of the user's orders: getOrders wraps the page number in a PageRequest and
 * hands it to create together with the UserApi orders call.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.Order
import com.garrolin.appuser.ui.contract.OrderContract
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable

class OrderModel : OrderContract.IModel {
    override fun getOrders(page: Int): Observable<ListResult<Order>> {
        val request = PageRequest(page)
        return create(request) { api(UserApi::class.java).orders(it) }
    }
}
