/*
 * Gathers the book detail screen's network calls: post likes and shares, book reports, adding to
 * the shelf, chapter and full-book purchase, recommendations, fans, posts, download, detail,
 * top-up and orders, the catalogue and the discount. Every method except addShell goes to ReadApi,
 * while addShell goes to ServiceApi with a ShelfManageRequest. api is called again inside each
 * method and nothing is cached, so calls are independent.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.entity.result.NovelFansResult
import com.garrolin.appread.server.entity.result.NovelResult
import com.garrolin.appread.server.entity.result.RecBookResult
import com.garrolin.appread.server.request.BuyRequest
import com.garrolin.appread.ui.contract.NovelContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.community.Blog
import com.garrolin.libservice.server.entity.pay.ChargeResult
import com.garrolin.libservice.server.entity.read.NovelFrame
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DiscountResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import com.garrolin.libservice.server.impl.bean.CodeResult
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.ShelfManageRequest
import io.reactivex.rxjava3.core.Observable

class NovelModel : NovelContract.IModel {
    /** type 1 likes the post, 2 takes the like back. */
    override fun likeComment(id: Int, type: Int): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // id and type go in as Ints under postId and type.
        return create(mapOf("postId" to id, "type" to type)) { api.likeBlog(it) }
    }

    override fun share(act: Int): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // act is the post id, and it is the only value sent.
        return create(mapOf("postId" to act)) { api.shareBlog(it) }
    }

    override fun reportNovel(id: Int, type: Int): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // type goes under reason, next to the book id.
        return create(mapOf("bookId" to id, "reason" to type)) { api.report(it) }
    }

    /**
     * id!! throws NullPointerException on a null id before any request is built; a non-null id
     * becomes a one-element list.
     */
    override fun addShell(id: String?): Observable<NullResult> {
        // One book, added ("0") like the other shelf calls.
        val request = ShelfManageRequest(arrayListOf(id!!), "0")
        // This is the only call in this class that uses ServiceApi.
        val api = api(ServiceApi::class.java)
        return create(request) { api.manageShell(it) }
    }

    /** uid is the book, ids the chapters (comma separated), aid how many. */
    override fun buyChapters(uid: String?, ids: String?, aid: String?): Observable<CodeResult> {
        val api = api(ReadApi::class.java)
        // The first two BuyRequest values are fixed at "1"; the book, chapters and count come from
        // uid, ids and aid.
        return create(BuyRequest("1", "1", uid, ids, aid)) { api.buy(it) }
    }

    override fun getRec(bookId: String?, index: Boolean): Observable<RecBookResult> {
        val api = api(ReadApi::class.java)
        // Only the book id is sent.
        return create(mapOf("bookId" to bookId)) { api.getRec(it) }
    }

    override fun getShortage(bookId: String?): Observable<ListResult<NovelFrame>> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to bookId)) { api.getShortage(it) }
    }

    override fun getFans(aid: String?): Observable<NovelFansResult> {
        val api = api(ReadApi::class.java)
        // Asks for countType 1, page 1 and size 10, so only the first ten fans of that type are
        // requested. ReadEndModel makes the same call with size 100.
        return create(mapOf("bookId" to aid, "countType" to 1, "page" to 1, "size" to 10)) { api.getFans(it) }
    }

    override fun getBlog(uid: String?, type: Int, size: Int, page: Int, index: Int): Observable<ListResult<Blog>> {
        val api = api(ReadApi::class.java)
        // uid goes under bookId, with page and size as Ints.
        return create(mapOf("bookId" to uid, "page" to page, "size" to size)) { api.getBlog(it) }
    }

    override fun download(id: String?, book: String?): Observable<DownloadResult> {
        val api = api(ReadApi::class.java)
        // book goes under bookId and id under chapterIds.
        return create(mapOf("bookId" to book, "chapterIds" to id)) { api.download(it) }
    }

    override fun getBookDetail(bookId: String?): Observable<NovelResult> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to bookId)) { api.getDetail(it) }
    }

    override fun getChargeList(): Observable<ChargeResult> {
        val api = api(ReadApi::class.java)
        // No payload; create gets only the lambda.
        return create { api.getChargeList(it) }
    }

    override fun createOrder(goodsId: String?, payType: String?, uid: String?, rechargeType: String?): Observable<PaymentResult> {
        val api = api(ReadApi::class.java)
        // goodsId goes under rechargeId, payType under payChannel, uid under bookId and
        // rechargeType under viewType.
        return create(mapOf("rechargeId" to goodsId, "payChannel" to payType, "bookId" to uid, "viewType" to rechargeType)) { api.createOrder(it) }
    }

    override fun getChapters(bookId: String?): Observable<ChapterResult> {
        val api = api(ReadApi::class.java)
        // Only bookId is sent, with no page or size, unlike the other models' chapter calls.
        return create(mapOf("bookId" to bookId)) { api.getChapters(it) }
    }

    override fun buySingle(uid: String?, rid: String?, type: String?, rechargeType: String?, charge: String?): Observable<CodeResult> {
        val api = api(ReadApi::class.java)
        // BuyRequest gets rechargeType first, then "1", the book, the chapters and a fixed count
        // of "1".
        return create(BuyRequest(rechargeType, "1", uid, rid, "1")) { api.buy(it) }
    }

    override fun getDiscount(uid: String?): Observable<DiscountResult> {
        val api = api(ReadApi::class.java)
        // uid is the book.
        return create(mapOf("bookId" to uid)) { api.getDiscount(it) }
    }

    override fun buyFull(uid: String?): Observable<CodeResult> {
        val api = api(ReadApi::class.java)
        // Buys the whole book; only its id is sent.
        return create(mapOf("bookId" to uid)) { api.buyFull(it) }
    }
}
