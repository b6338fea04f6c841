/*
 * Builds the web page's payment and user-info requests. Each method packs its arguments into a
 * string-keyed map, or none at all, and hands it to create. The lambda given to create calls the
 * matching endpoint on an api(...) instance, and the method returns the Observable that create
 * produces.
 */
package app.service.model

import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.api.WebApi
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import com.garrolin.libservice.server.entity.user.result.UserResult
import com.garrolin.libservice.ui.contract.WebContract
import io.reactivex.rxjava3.core.Observable

/**
 * 全局 web 页：会员、充值下单走 WebApi，用户信息走 ServiceApi
 */
class WebModel : WebContract.IModel {
    override fun buyMember(comboId: String?, payChannel: String?): Observable<PaymentResult> {
        // A null argument stays in the map as a key with a null value, because mapOf keeps null
        // entries and nothing here filters them.
        val request = mapOf("comboId" to comboId, "payChannel" to payChannel)
        return create(request) { api(WebApi::class.java).buyMember(it) }
    }

    override fun createCharge(rechargeId: String?, type: String?, bookId: String?, payChannel: String?): Observable<PaymentResult> {
        // The recharge type goes under the key "type", and the book id is sent even when null.
        val request = mapOf("rechargeId" to rechargeId, "type" to type, "bookId" to bookId, "payChannel" to payChannel)
        return create(request) { api(WebApi::class.java).createCharge(it) }
    }

    override fun getUserInfo(): Observable<UserResult> {
        return create { api(ServiceApi::class.java).getUserInfo(it) }
    }
}
