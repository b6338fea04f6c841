package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.result.UpGradeResult
import com.garrolin.appuser.ui.contract.ChargeContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.pay.ChargeResult
import com.garrolin.libservice.server.entity.user.result.AccountResult
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import io.reactivex.rxjava3.core.Observable

class ChargeModel : ChargeContract.IModel {
    /**
     * The screen passes the gear id, its view type, the pay channel and the book id it was opened
     * for (the fourth slot carries the book id, not a price).
     */
    override fun createOrder(rechargeId: String?, type: String?, payChannel: String?, bookId: String?): Observable<PaymentResult> {
        val request = mapOf("rechargeId" to rechargeId, "viewType" to type, "payChannel" to payChannel, "bookId" to bookId)
        return create(request) { api(UserApi::class.java).createOrder(it) }
    }

    override fun getChargeList(): Observable<ChargeResult> = create { api(UserApi::class.java).chargeList(it) }

    override fun getUserAccount(): Observable<AccountResult> = create { api(ServiceApi::class.java).getAccount(it) }

    override fun upGradeInfo(): Observable<UpGradeResult> = create { api(UserApi::class.java).upGradeInfo(it) }
}
