package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.Coupon
import com.garrolin.appuser.ui.contract.CouponContract
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class CouponModel : CouponContract.IModel {
    /**
     * The screen passes its account id in the second slot; pages hold 15 rows.
     */
    override fun getCoupons(page: Int, accountId: Int): Observable<ListResult<Coupon>> =
        create(mapOf("page" to page, "size" to 15, "accountId" to accountId)) { api(UserApi::class.java).coupons(it) }
}
