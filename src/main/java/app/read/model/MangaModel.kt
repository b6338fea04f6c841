/*
 * Backs the manga reader with its network calls: chapter content and book detail, start and end
 * reports for reading sessions and chapters, top-up and purchase, the catalogue, auto-subscribe,
 * chapter reports and adding to the shelf. Like the chapter list model, it reaches ReadApi and
 * ReaderApi through getters that call api on each access, and every method is a single create
 * call. Map values mix types: strings, Booleans and Ints all go in as given.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.ReaderApi
import com.garrolin.appread.server.entity.ChapterStart
import com.garrolin.appread.server.entity.ReadStart
import com.garrolin.appread.server.entity.result.NovelResult
import com.garrolin.appread.server.entity.result.ReadResult
import com.garrolin.appread.server.request.BuyRequest
import com.garrolin.appread.ui.contract.MangaContract
import com.garrolin.libservice.server.entity.pay.ChargeResult
import com.garrolin.libservice.server.entity.read.result.AutoResult
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DiscountResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import com.garrolin.libservice.server.impl.bean.CodeResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class MangaModel : MangaContract.IModel {
    private val read get() = api(ReadApi::class.java)
    private val reader get() = api(ReaderApi::class.java)

    /** login 为章节 id，id 为书号 */
    override fun readContent(login: String?, id: String?): Observable<ReadResult> =
        create(mapOf("chapterId" to login, "bookId" to id)) { reader.readContent(it) }

    /**
     * Book detail comes from ReadApi, while chapter content comes from ReaderApi.
     */
    override fun getBookDetail(bookId: String?): Observable<NovelResult> =
        create(mapOf("bookId" to bookId)) { read.getDetail(it) }

    /**
     * UMEI goes under deviceId, state under source and position under locId. These are the same
     * keys that ReadingModel.chapterStart fills from its deviceId, source and locId parameters.
     */
    override fun chapterStart(userId: String?, bookId: String?, chapterId: String?, position: String?, state: String?, wifi: String?, UMEI: String?): Observable<ChapterStart> =
        create(mapOf("bookId" to bookId, "chapterId" to chapterId, "deviceId" to UMEI, "source" to state, "locId" to position)) { reader.chapterStart(it) }

    /**
     * mode goes under source, fromId under locId and fromType under strategyId.
     */
    override fun readStart(bookId: String?, mode: String?, fromId: String?, fromType: String?): Observable<ReadStart> =
        create(mapOf("bookId" to bookId, "source" to mode, "locId" to fromId, "strategyId" to fromType)) { reader.readStart(it) }

    override fun readEnd(collectionId: String?, readingTime: String?, mode: String?, fromId: String?, fromType: String?): Observable<NullResult> =
        create(mapOf("readId" to collectionId, "readTime" to readingTime, "time" to mode, "watchTime" to fromId, "number" to fromType)) { reader.readEnd(it) }

    /**
     * isLast and isFirst stay Booleans in the map, under isOver and open.
     */
    override fun chapterEnd(userId: String?, collectionId: String?, readingTime: String?, isLast: Boolean, isFirst: Boolean): Observable<NullResult> =
        create(mapOf("bookId" to userId, "chapterId" to collectionId, "readChapterId" to readingTime, "isOver" to isLast, "open" to isFirst)) { reader.chapterEnd(it) }

    override fun getChargeList(): Observable<ChargeResult> = create { read.getChargeList(it) }

    override fun createOrder(goodsId: String?, payType: String?, uid: String?, rechargeType: String?): Observable<PaymentResult> =
        create(mapOf("rechargeId" to goodsId, "payChannel" to payType, "bookId" to uid, "viewType" to rechargeType)) { read.createOrder(it) }

    override fun download(aid: String?, book: String?): Observable<DownloadResult> =
        create(mapOf("bookId" to book, "chapterIds" to aid)) { read.download(it) }

    /**
     * Page 1 and size 100000 are fixed, so the whole catalogue is asked for in one request.
     */
    override fun getChapters(uid: String?, bookId: String?, order: String?, book: String?): Observable<ChapterResult> =
        create(mapOf("bookId" to bookId, "pageNum" to "1", "pageSize" to "100000")) { read.getChapters(it) }

    /**
     * BuyRequest gets type and rechargeType first, then the book uid, the chapters rid and the
     * count charge.
     */
    override fun buySingle(uid: String?, rid: String?, type: String?, rechargeType: String?, charge: String?): Observable<CodeResult> =
        create(BuyRequest(type, rechargeType, uid, rid, charge)) { read.buy(it) }

    override fun getDiscount(uid: String?): Observable<DiscountResult> =
        create(mapOf("bookId" to uid)) { read.getDiscount(it) }

    /**
     * uid is sent as autoCharge and bookId as the book; auto carries the on or off value.
     */
    override fun setAuto(uid: String?, bookId: String?, auto: String?): Observable<NullResult> =
        create(mapOf("bookId" to bookId, "autoSubscribe" to auto, "autoCharge" to uid)) { read.setAuto(it) }

    /**
     * Reads the setting back through ReaderApi, the group that setAuto does not use.
     */
    override fun judgeAuto(bookId: String?): Observable<AutoResult> =
        create(mapOf("bookId" to bookId)) { reader.judgeAuto(it) }

    /**
     * cid and page go into the map as Ints, not strings.
     */
    override fun reportChapter(cid: Int, page: Int): Observable<NullResult> =
        create(mapOf("chapterId" to cid, "reason" to page)) { reader.reportChapter(it) }

    /**
     * Adds the book through ReaderApi; NovelModel.addShell does this through ServiceApi with a
     * different payload.
     */
    override fun addShelf(bookId: String?): Observable<NullResult> =
        create(mapOf("bookId" to bookId)) { reader.addShelf(it) }
}
