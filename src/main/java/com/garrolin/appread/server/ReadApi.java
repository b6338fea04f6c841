package com.garrolin.appread.server;

import com.garrolin.appread.server.entity.result.AutoPurchaseResult;
import com.garrolin.appread.server.entity.result.GiftResult;
import com.garrolin.appread.server.entity.result.NovelFansResult;
import com.garrolin.appread.server.entity.result.NovelResult;
import com.garrolin.appread.server.entity.result.RankMineResult;
import com.garrolin.appread.server.entity.result.RecBookResult;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;
import com.garrolin.libservice.server.impl.bean.CodeResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 阅读模块接口：书籍详情、推荐、粉丝榜、书圈帖子、余额与折扣、购买、自动购买、礼物与投票、举报
 */
public interface ReadApi {

    /** 书籍详情 {bookId} */
    @POST("read/detail")
    Observable<NovelResult> getDetail(@Body RequestBody body);

    /** 相关推荐 {bookId} */
    @POST("read/rec")
    Observable<RecBookResult> getRec(@Body RequestBody body);

    /** 同类缺货推荐 {bookId} */
    @POST("read/shortage")
    Observable<ListResult<NovelFrame>> getShortage(@Body RequestBody body);

    /** 粉丝榜 {bookId, countType, page, size} */
    @POST("read/fans")
    Observable<NovelFansResult> getFans(@Body RequestBody body);

    /** 我的粉丝榜名次 {bookId, countType} */
    @POST("read/fans/mine")
    Observable<RankMineResult> getRankMine(@Body RequestBody body);

    /** 书圈帖子 {bookId, page, size} */
    @POST("read/blogs")
    Observable<ListResult<Blog>> getBlog(@Body RequestBody body);

    /** 点赞或取消 {postId, type} */
    @POST("read/blog/like")
    Observable<NullResult> likeBlog(@Body RequestBody body);

    /** 帖子转发 {postId} */
    @POST("read/blog/share")
    Observable<NullResult> shareBlog(@Body RequestBody body);

    /** 举报书籍 {bookId, reason} */
    @POST("read/report")
    Observable<NullResult> report(@Body RequestBody body);

    /** 余额与折扣 {bookId} */
    @POST("read/discount")
    Observable<DiscountResult> getDiscount(@Body RequestBody body);

    /** 章节目录 {bookId, pageNum, pageSize} */
    @POST("read/chapters")
    Observable<ChapterResult> getChapters(@Body RequestBody body);

    /** 下载章节内容 {bookId, chapterIds} */
    @POST("read/download")
    Observable<DownloadResult> download(@Body RequestBody body);

    /** 消费：章节、打赏、催更 (BuyRequest) */
    @POST("read/buy")
    Observable<CodeResult> buy(@Body RequestBody body);

    /** 全本购买 {bookId} */
    @POST("read/buy/full")
    Observable<CodeResult> buyFull(@Body RequestBody body);

    /** 投票 (VoteRequest) */
    @POST("read/vote")
    Observable<NullResult> vote(@Body RequestBody body);

    /** 礼物列表 */
    @POST("read/gifts")
    Observable<GiftResult> getGift(@Body RequestBody body);

    /** 开启了自动购买的作品 {type} */
    @POST("read/auto/list")
    Observable<AutoPurchaseResult> getAuto(@Body RequestBody body);

    /** 自动购买设置 {bookId, autoSubscribe, autoCharge} */
    @POST("read/auto/set")
    Observable<NullResult> setAuto(@Body RequestBody body);

    /** 充值档位 */
    @POST("user/charge/list")
    Observable<ChargeResult> getChargeList(@Body RequestBody body);

    /** 充值下单 {rechargeId, payChannel (1 微信, 2 支付宝), viewType, bookId} */
    @POST("user/charge/order")
    Observable<PaymentResult> createOrder(@Body RequestBody body);
}
