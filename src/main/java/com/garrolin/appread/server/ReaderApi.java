/*
 * Declares the Retrofit endpoints the reader screen uses. Every method posts a caller-built
 * RequestBody to a path relative to the client's base URL and returns an Observable of the parsed
 * result; as with Retrofit's RxJava adapter, nothing is sent until the Observable is subscribed.
 * Reading is reported in start and end pairs, once for the whole session and once per chapter. The
 * start calls return ReadStart and ChapterStart, whose ids name the record the server created.
 */
package com.garrolin.appread.server;

import com.garrolin.apphub.server.result.CommentResult;
import com.garrolin.appread.server.entity.ChapterStart;
import com.garrolin.appread.server.entity.ReadStart;
import com.garrolin.appread.server.entity.reading.Voice;
import com.garrolin.appread.server.entity.result.ReadResult;
import com.garrolin.appread.server.entity.result.SegmentsResult;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.result.AutoResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 阅读器接口：正文、阅读统计、段评及其评论、加书架、自动订阅状态、广告配置、听书音色
 */
public interface ReaderApi {

    /** 章节正文（未购买的收费章只有开头） */
    @POST("reader/content")
    Observable<ReadResult> readContent(@Body RequestBody body);

    /**
     * The result carries readId, the server's id for this reading session.
     */
    @POST("reader/stat/start")
    Observable<ReadStart> readStart(@Body RequestBody body);

    /**
     * End of the session that readStart began, posted under the same stat path.
     */
    @POST("reader/stat/end")
    Observable<NullResult> readEnd(@Body RequestBody body);

    /**
     * The result carries readChapterId, the id of this chapter's reading record.
     */
    @POST("reader/stat/chapter/start")
    Observable<ChapterStart> chapterStart(@Body RequestBody body);

    /**
     * Per-chapter counterpart of readEnd.
     */
    @POST("reader/stat/chapter/end")
    Observable<NullResult> chapterEnd(@Body RequestBody body);

    /** 截屏上报 */
    @POST("reader/stat/capture")
    Observable<NullResult> capture(@Body RequestBody body);

    /** 章节报错 */
    @POST("reader/chapter/report")
    Observable<NullResult> reportChapter(@Body RequestBody body);

    /** 一章各段的段评数 */
    @POST("reader/segments")
    Observable<SegmentsResult> getSegments(@Body RequestBody body);

    /** 一段的段评（分页、排序） */
    @POST("reader/segment/comments")
    Observable<ListResult<Comment>> getSegmentComments(@Body RequestBody body);

    /**
     * Posts a new segment comment and gets back a CommentResult, the same result type that reply
     * returns.
     */
    @POST("reader/segment/add")
    Observable<CommentResult> addSegment(@Body RequestBody body);

    /** 段评的回复（分页） */
    @POST("reader/comment/replies")
    Observable<ListResult<Comment>> getReplies(@Body RequestBody body);

    /**
     * Answers an existing comment; the response is a CommentResult.
     */
    @POST("reader/comment/reply")
    Observable<CommentResult> reply(@Body RequestBody body);

    /**
     * Like, delete and report below all take a comment in the body and return NullResult.
     */
    @POST("reader/comment/like")
    Observable<NullResult> likeComment(@Body RequestBody body);

    @POST("reader/comment/delete")
    Observable<NullResult> deleteComment(@Body RequestBody body);

    @POST("reader/comment/report")
    Observable<NullResult> reportComment(@Body RequestBody body);

    /**
     * Adds the current book to the user's shelf.
     */
    @POST("reader/shelf/add")
    Observable<NullResult> addShelf(@Body RequestBody body);

    /** 自动订阅、自动购买下一章的状态 */
    @POST("reader/auto")
    Observable<AutoResult> judgeAuto(@Body RequestBody body);

    /**
     * Ad configurations come back as a list, so one call can cover several slots.
     */
    @POST("reader/ad/config")
    Observable<ListResult<AdConfig>> getAdConfig(@Body RequestBody body);

    /**
     * The only path outside the reader/ prefix; it resolves to ad/show on the base URL.
     */
    @POST("ad/show")
    Observable<AdShowResult> getAdResult(@Body RequestBody body);

    /**
     * The available listening voices, returned as a list.
     */
    @POST("reader/voices")
    Observable<ListResult<Voice>> getVoice(@Body RequestBody body);
}
