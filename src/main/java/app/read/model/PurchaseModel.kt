/*
 * Reads a page of auto-purchase entries and changes one book's auto-subscribe setting, both
 * through ReadApi.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.entity.result.AutoPurchaseResult
import com.garrolin.appread.ui.contract.PurchaseContract
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class PurchaseModel : PurchaseContract.IModel {
    /** The presenter passes the page here; 15 a page. */
    override fun getAuto(type: Int): Observable<AutoPurchaseResult> {
        val api = api(ReadApi::class.java)
        // page is an Int in the map, and size is fixed at 15.
        return create(mapOf("page" to type, "size" to 15)) { api.getAuto(it) }
    }

    /** type is the book. */
    override fun setAuto(autoSubscribe: String?, autoCharge: String?, type: String?): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // autoSubscribe goes through unchanged, nulls included.
        return create(mapOf("bookId" to type, "autoSubscribe" to autoSubscribe)) { api.setAuto(it) }
    }
}
