/*
 * Backs the reader screen with its network calls: paragraph and chapter comments with their
 * replies, likes, reports and deletes; ads and voices; shelf, purchase, top-up and auto-subscribe;
 * start and end reports for reading sessions and chapters; captures; and the catalogue and chapter
 * content. Two getters reach ReaderApi and ReadApi, calling api anew on each access. Each method
 * is one create call over a map, except buySingle, which uses a BuyRequest, and the three calls
 * that take no payload.
 */
package app.read.model

import com.garrolin.apphub.server.result.CommentResult
import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.ReaderApi
import com.garrolin.appread.server.entity.ChapterStart
import com.garrolin.appread.server.entity.ReadStart
import com.garrolin.appread.server.entity.reading.Voice
import com.garrolin.appread.server.entity.result.NovelResult
import com.garrolin.appread.server.entity.result.ReadResult
import com.garrolin.appread.server.entity.result.SegmentsResult
import com.garrolin.appread.server.request.BuyRequest
import com.garrolin.appread.ui.contract.ReadingContract
import com.garrolin.libbase.manager.ThemeManager
import com.garrolin.libservice.server.entity.common.AdConfig
import com.garrolin.libservice.server.entity.common.result.AdShowResult
import com.garrolin.libservice.server.entity.community.Comment
import com.garrolin.libservice.server.entity.pay.ChargeResult
import com.garrolin.libservice.server.entity.read.result.AutoResult
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DiscountResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.entity.user.result.PaymentResult
import com.garrolin.libservice.server.impl.bean.CodeResult
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class ReadingModel : ReadingContract.IModel {
    /**
     * A getter: every access looks ReaderApi up again through api. read below is built the same
     * way.
     */
    private val reader get() = api(ReaderApi::class.java)
    private val read get() = api(ReadApi::class.java)

    /**
     * Always asks for page 1 of the replies to the comment, with type sent as level.
     */
    override fun getReply(replyId: Int, type: Int): Observable<ListResult<Comment>> =
        create(mapOf("commentId" to replyId, "page" to 1, "level" to type)) { reader.getReplies(it) }

    /**
     * All three values stay Ints, and the endpoint receives the comment, the reply and the type
     * together.
     */
    override fun deleteComment(commentId: Int, replyId: Int, type: Int): Observable<NullResult> =
        create(mapOf("commentId" to commentId, "replyId" to replyId, "type" to type)) { reader.deleteComment(it) }

    /**
     * Likes go to ReaderApi under commentId here, not to ReadApi under postId as in NovelModel.
     */
    override fun likeComment(id: Int, type: Int): Observable<NullResult> =
        create(mapOf("commentId" to id, "type" to type)) { reader.likeComment(it) }

    /** type: 页码；resourceId: 被回复的段评 */
    override fun getReplyByPage(type: Int, resourceId: Int): Observable<ListResult<Comment>> =
        create(mapOf("commentId" to resourceId, "page" to type)) { reader.getReplies(it) }

    /**
     * id and type go in as Ints under commentId and type.
     */
    override fun reportComment(id: Int, type: Int): Observable<NullResult> =
        create(mapOf("commentId" to id, "type" to type)) { reader.reportComment(it) }

    /**
     * Only the book id is sent.
     */
    override fun buyFull(novelId: String?): Observable<CodeResult> =
        create(mapOf("bookId" to novelId)) { read.buyFull(it) }

    /**
     * No payload; create gets only the lambda, which forwards to getAdConfig.
     */
    override fun getAdConfig(): Observable<ListResult<AdConfig>> = create { reader.getAdConfig(it) }

    /**
     * Same payload as MangaModel.addShelf: only the book id, sent through ReaderApi.
     */
    override fun addShelf(novelId: String?): Observable<NullResult> =
        create(mapOf("bookId" to novelId)) { reader.addShelf(it) }

    /**
     * No payload is built for the voice list.
     */
    override fun getVoice(): Observable<ListResult<Voice>> = create { reader.getVoice(it) }

    /**
     * positionId is sent under adLocation.
     */
    override fun getAdResult(positionId: String?): Observable<AdShowResult> =
        create(mapOf("adLocation" to positionId)) { reader.getAdResult(it) }

    override fun reportChapter(novelId: Int, chapterId: Int): Observable<NullResult> =
        create(mapOf("chapterId" to novelId, "reason" to chapterId)) { reader.reportChapter(it) }

    /**
     * All three values are sent here, autoCharge included; ReadEndModel.setAuto sends only bookId
     * and autoSubscribe.
     */
    override fun setAuto(autoCharge: String?, autoSubscribe: String?, novelId: String?): Observable<NullResult> =
        create(mapOf("bookId" to novelId, "autoSubscribe" to autoSubscribe, "autoCharge" to autoCharge)) { read.setAuto(it) }

    /**
     * paraId goes under paragraphIndex and paraCount under paragraph; all five are strings sent as
     * given.
     */
    override fun addSegment(novelId: String?, chapterId: String?, paraId: String?, cont: String?, paraCount: String?): Observable<CommentResult> =
        create(mapOf("bookId" to novelId, "chapterId" to chapterId, "paragraphIndex" to paraId, "content" to cont, "paragraph" to paraCount)) { reader.addSegment(it) }

    /** type: 页码；排序随段评框的最热/最新 */
    override fun getSegmentComment(segmentId: Int, type: Int): Observable<ListResult<Comment>> =
        create(mapOf("segmentId" to segmentId, "page" to type, "hot" to ThemeManager.getInstance().isSortHot)) { reader.getSegmentComments(it) }

    /**
     * type stays an Int next to the chapter id.
     */
    override fun getSegments(chapterId: String?, type: Int): Observable<SegmentsResult> =
        create(mapOf("chapterId" to chapterId, "type" to type)) { reader.getSegments(it) }

    /**
     * objectId is sent as commentId, with objectType as type; the reply goes through
     * ReaderApi.reply.
     */
    override fun comment(objectId: String?, objectType: Int, cont: String?): Observable<CommentResult> =
        create(mapOf("commentId" to objectId, "type" to objectType, "content" to cont)) { reader.reply(it) }

    /**
     * All seven values go under keys that match their parameter names, so each can be traced one
     * to one.
     */
    override fun chapterStart(novelId: String?, chapterId: String?, deviceId: String?, source: String?, locId: String?, strategyId: String?, strategyName: String?): Observable<ChapterStart> =
        create(mapOf("bookId" to novelId, "chapterId" to chapterId, "deviceId" to deviceId, "source" to source,
            "locId" to locId, "strategyId" to strategyId, "strategyName" to strategyName)) { reader.chapterStart(it) }

    /**
     * sign goes under readChapterId; isOver and open stay Booleans in the map.
     */
    override fun chapterEnd(novelId: String?, chapterId: String?, sign: String?, isOver: Boolean, open: Boolean): Observable<NullResult> =
        create(mapOf("bookId" to novelId, "chapterId" to chapterId, "readChapterId" to sign, "isOver" to isOver, "open" to open)) { reader.chapterEnd(it) }

    /**
     * Book detail comes from ReadApi, while chapter content comes from ReaderApi.
     */
    override fun getBookDetail(novelId: String?): Observable<NovelResult> =
        create(mapOf("bookId" to novelId)) { read.getDetail(it) }

    /**
     * sign goes under readId; the other four keys match their parameter names.
     */
    override fun readEnd(sign: String?, readTime: String?, time: String?, watchTime: String?, number: String?): Observable<NullResult> =
        create(mapOf("readId" to sign, "readTime" to readTime, "time" to time, "watchTime" to watchTime, "number" to number)) { reader.readEnd(it) }

    /**
     * Eight values go out: name is sent as bookName, and the rest go under their own names.
     */
    override fun capture(novelId: String?, name: String?, chapterId: String?, content: String?, time: String?, remark: String?, type: String?, finishTime: String?): Observable<NullResult> =
        create(mapOf("bookId" to novelId, "bookName" to name, "chapterId" to chapterId, "content" to content, "time" to time,
            "remark" to remark, "type" to type, "finishTime" to finishTime)) { reader.capture(it) }

    /**
     * Same keys as MangaModel.readStart, here filled from parameters with matching names.
     */
    override fun readStart(novelId: String?, source: String?, locId: String?, strategyId: String?): Observable<ReadStart> =
        create(mapOf("bookId" to novelId, "source" to source, "locId" to locId, "strategyId" to strategyId)) { reader.readStart(it) }

    /**
     * novelId goes under bookId and chapterId under chapterIds.
     */
    override fun download(novelId: String?, chapterId: String?): Observable<DownloadResult> =
        create(mapOf("bookId" to novelId, "chapterIds" to chapterId)) { read.download(it) }

    /**
     * No payload; only the lambda is passed.
     */
    override fun getChargeList(): Observable<ChargeResult> = create { read.getChargeList(it) }

    /**
     * Only the book id is sent.
     */
    override fun getDiscount(novelId: String?): Observable<DiscountResult> =
        create(mapOf("bookId" to novelId)) { read.getDiscount(it) }

    override fun buySingle(novelId: String?, chapterIds: String?, bonus: String?, awardIds: String?, seqId: String?): Observable<CodeResult> =
        create(BuyRequest("1", "1", novelId, chapterIds, "1")) { read.buy(it) }

    override fun createOrder(objectId: String?, couponId: String?, price: String?, from: String?): Observable<PaymentResult> =
        create(mapOf("rechargeId" to objectId, "payChannel" to couponId, "viewType" to price, "bookId" to from)) { read.createOrder(it) }

    /**
     * pageNum and pageSize are forwarded as the caller's strings, whereas the manga models fix
     * page 1 and size 100000.
     */
    override fun getChapters(novelId: String?, chapterId: String?, pageNum: String?, pageSize: String?): Observable<ChapterResult> =
        create(mapOf("bookId" to novelId, "pageNum" to pageNum, "pageSize" to pageSize)) { read.getChapters(it) }

    /** type 为书号 */
    override fun readContent(chapterId: String?, type: String?): Observable<ReadResult> =
        create(mapOf("chapterId" to chapterId, "bookId" to type)) { reader.readContent(it) }

    /**
     * Reads the auto-subscribe state through ReaderApi; setAuto above writes it through ReadApi.
     */
    override fun judgeAuto(novelId: String?): Observable<AutoResult> =
        create(mapOf("bookId" to novelId)) { reader.judgeAuto(it) }
}
