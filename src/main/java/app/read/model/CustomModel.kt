/*
 * Wraps ReadApi for the custom-purchase screen: top-up options and orders, chapter download and
 * list, buying chosen chapters, and the book's discount. Each method looks ReadApi up anew and
 * hands create either a string map or a BuyRequest, plus a lambda that forwards to one endpoint.
 * The class holds no fields, so its calls are independent.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.request.BuyRequest
import com.garrolin.appread.ui.contract.CustomContract
import com.garrolin.libservice.server.entity.pay.ChargeResult
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DiscountResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import com.garrolin.libservice.server.impl.bean.CodeResult
import io.reactivex.rxjava3.core.Observable

class CustomModel : CustomContract.IModel {
    override fun getChargeList(): Observable<ChargeResult> {
        val api = api(ReadApi::class.java)
        // No payload is built here; create receives only the lambda, which still forwards its
        // argument to getChargeList.
        return create { api.getChargeList(it) }
    }

    override fun createOrder(goodsId: String?, payType: String?, rechargeType: String?, charge: String?): Observable<PaymentResult> {
        val api = api(ReadApi::class.java)
        return create(mapOf("rechargeId" to goodsId, "payChannel" to payType, "viewType" to rechargeType, "bookId" to charge)) { api.createOrder(it) }
    }

    override fun download(id: String?, book: String?): Observable<DownloadResult> {
        val api = api(ReadApi::class.java)
        // book goes under bookId and id under chapterIds; no value is checked or converted.
        return create(mapOf("bookId" to book, "chapterIds" to id)) { api.download(it) }
    }

    /** uid: sign-in flag, id: the book. */
    override fun getChapters(uid: String?, id: String?, order: String?, book: String?): Observable<ChapterResult> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to id, "pageNum" to order, "pageSize" to book)) { api.getChapters(it) }
    }

    /** userId is the book, custList the chapters, charge how many. */
    override fun buyCustom(userId: String?, custList: String?, type: String?, buyType: String?, charge: String?): Observable<CodeResult> {
        val api = api(ReadApi::class.java)
        // BuyRequest gets buyType first, then type, then the book, the chapters and the count,
        // which differs from this method's parameter order.
        return create(BuyRequest(buyType, type, userId, custList, charge)) { api.buy(it) }
    }

    override fun getDiscount(uid: String?): Observable<DiscountResult> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to uid)) { api.getDiscount(it) }
    }
}
