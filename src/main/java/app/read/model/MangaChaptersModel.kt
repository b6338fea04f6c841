/*
 * Backs the manga chapter list with network calls: top-up options and orders, chapter download and
 * purchase, the full catalogue, chapter content and the auto-subscribe setting. Two getter
 * properties choose the endpoint group for each call. Each method is one expression that builds a
 * string map or a BuyRequest and passes it to create. Nothing is stored, so calls can come in any
 * order.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.ReaderApi
import com.garrolin.appread.server.entity.result.ReadResult
import com.garrolin.appread.server.request.BuyRequest
import com.garrolin.appread.ui.contract.MangaChaptersContract
import com.garrolin.libservice.server.entity.pay.ChargeResult
import com.garrolin.libservice.server.entity.read.result.AutoResult
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DiscountResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import com.garrolin.libservice.server.impl.bean.CodeResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class MangaChaptersModel : MangaChaptersContract.IModel {
    /**
     * A getter, not a stored field: every access calls api again, so the model never holds a
     * service instance of its own. reader below works the same way.
     */
    private val read get() = api(ReadApi::class.java)
    private val reader get() = api(ReaderApi::class.java)

    /**
     * No payload; create gets only the lambda, which forwards its argument to getChargeList.
     */
    override fun getChargeList(): Observable<ChargeResult> = create { read.getChargeList(it) }

    /** uid 为书号 */
    override fun createOrder(goodsId: String?, payType: String?, uid: String?, rechargeType: String?): Observable<PaymentResult> =
        create(mapOf("rechargeId" to goodsId, "payChannel" to payType, "bookId" to uid, "viewType" to rechargeType)) { read.createOrder(it) }

    /** aid: 章节 id（逗号分隔），book: 书号 */
    override fun download(aid: String?, book: String?): Observable<DownloadResult> =
        create(mapOf("bookId" to book, "chapterIds" to aid)) { read.download(it) }

    /** 整本目录一页取回 */
    override fun getChapters(uid: String?, bookId: String?, order: String?, book: String?): Observable<ChapterResult> =
        create(mapOf("bookId" to bookId, "pageNum" to "1", "pageSize" to "100000")) { read.getChapters(it) }

    /** login 为章节 id，id 为书号 */
    override fun readContent(login: String?, id: String?): Observable<ReadResult> =
        create(mapOf("chapterId" to login, "bookId" to id)) { reader.readContent(it) }

    /** uid 书号，rid 章节 id（逗号分隔），charge 章数 */
    override fun buySingle(uid: String?, rid: String?, type: String?, rechargeType: String?, charge: String?): Observable<CodeResult> =
        create(BuyRequest(type, rechargeType, uid, rid, charge)) { read.buy(it) }

    /**
     * The book id, passed as uid, is the only value sent.
     */
    override fun getDiscount(uid: String?): Observable<DiscountResult> =
        create(mapOf("bookId" to uid)) { read.getDiscount(it) }

    /** uid: autoCharge，auto: "1" 开 "0" 关 */
    override fun setAuto(uid: String?, bookId: String?, auto: String?): Observable<NullResult> =
        create(mapOf("bookId" to bookId, "autoSubscribe" to auto, "autoCharge" to uid)) { read.setAuto(it) }

    /**
     * The auto-subscribe state is read through ReaderApi here, while setAuto writes it through
     * ReadApi.
     */
    override fun judgeAuto(bookId: String?): Observable<AutoResult> =
        create(mapOf("bookId" to bookId)) { reader.judgeAuto(it) }
}
