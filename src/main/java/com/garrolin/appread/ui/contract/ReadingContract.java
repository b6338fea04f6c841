/*
 * Declares the reading screen's contract. The model wraps the reader's server calls as RxJava
 * Observables: chapter lists and content, reading and chapter start/end reporting, single, full
 * and order-based purchases, discounts and charge items, auto-subscribe, comments and paragraph
 * segments, voices, and ad configuration. The view lists the callbacks for those results and
 * errors. Many of them carry back the position, chapter, type or flag that belonged to the
 * request, so the result can be applied to the right item.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.ChapterStart;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.ReadStart;
import com.garrolin.appread.server.entity.reading.SegmentNum;
import com.garrolin.appread.server.entity.reading.TtsRes;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.server.entity.reading.Voice;
import com.garrolin.appread.server.entity.result.NovelResult;
import com.garrolin.appread.server.entity.result.ReadResult;
import com.garrolin.appread.server.entity.result.SegmentsResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.apphub.server.result.CommentResult;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.AutoResult;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;
import com.garrolin.libservice.server.impl.bean.CodeResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ReadingContract {

    interface IModel extends IBaseModel {


        /**
         * Takes replyId then type, while getReplyByPage takes type then resourceId; both produce a
         * ListResult of Comment.
         */
        Observable<ListResult<Comment>> getReply(int replyId, int type);

        Observable<NullResult> deleteComment(int commentId, int replyId, int type);

        /**
         * Takes id then type, the reverse of ReadEndContract.IModel.likeComment(type, id).
         */
        Observable<NullResult> likeComment(int id, int type);

        Observable<ListResult<Comment>> getReplyByPage(int type, int resourceId);

        Observable<NullResult> reportComment(int id, int type);

        Observable<CodeResult> buyFull(String novelId);

        Observable<ListResult<AdConfig>> getAdConfig();

        Observable<NullResult> addShelf(String novelId);

        Observable<ListResult<Voice>> getVoice();

        Observable<AdShowResult> getAdResult(String positionId);

        Observable<NullResult> reportChapter(int novelId, int chapterId);

        /**
         * Same autoCharge-before-autoSubscribe order as ReadEndContract's setAuto, opposite to
         * PurchaseContract's.
         */
        Observable<NullResult> setAuto(String autoCharge,String autoSubscribe,String novelId);
        /**
         * Every argument, including paraCount, is a String, so numeric values must be converted by
         * the caller; the result is a CommentResult rather than a NullResult.
         */
        Observable<CommentResult> addSegment(String novelId, String chapterId, String paraId, String cont, String paraCount);

        Observable<ListResult<Comment>> getSegmentComment(int segmentId, int type);
        Observable<SegmentsResult> getSegments(String chapterId, int type);

        Observable<CommentResult> comment(String objectId, int objectType, String cont);
        /**
         * Unlike most model calls this returns the ChapterStart entity directly rather than a
         * result wrapper, matching the view's onChapterStart(ChapterStart).
         */
        Observable<ChapterStart> chapterStart(String novelId, String chapterId, String deviceId, String source, String locId, String strategyId, String strategyName);

        /**
         * Needs a sign string plus the isOver and open flags; readEnd below also takes a sign,
         * followed by four time or count values, all as Strings.
         */
        Observable<NullResult> chapterEnd(String novelId, String chapterId, String sign, boolean isOver, boolean open);

        Observable<NovelResult> getBookDetail(String novelId);

        Observable<NullResult> readEnd(String sign, String readTime, String time, String watchTime, String number);

        Observable<NullResult> capture(String novelId, String name, String chapterId, String content, String time, String remark,String type,String finishTime);

        Observable<ReadStart> readStart(String novelId,String source,String locId,String strategyId);

        Observable<DownloadResult> download(String novelId, String chapterId);

        Observable<ChargeResult> getChargeList();

        Observable<DiscountResult> getDiscount(String novelId);

        /**
         * chapterIds is a single String, so several chapters must be encoded into it by the
         * caller; bonus, awardIds and seqId are Strings too.
         */
        Observable<CodeResult> buySingle(String novelId, String chapterIds, String bonus, String awardIds, String seqId);

        Observable<PaymentResult> createOrder(String objectId, String couponId, String price, String from);

        /**
         * Page number and size are Strings here, while onDirectory reports pageSize back as an
         * int.
         */
        Observable<ChapterResult> getChapters(String novelId, String chapterId, String pageNum, String pageSize);

        Observable<ReadResult> readContent(String chapterId, String type);

        Observable<AutoResult> judgeAuto(String novelId);

    }

    interface IView extends IBaseView {

        /**
         * position and refreshType let the view place the expanded replies under the comment that
         * requested them.
         */
        void onExpand(List<Comment> comments,int position,int refreshType);

        /**
         * Gives both the row position and its parent's position, so a nested reply can be removed
         * from the right parent.
         */
        void onDeleteSucc(int position,int fatherPosition,Comment comment);

        void onSegmentComments(List<Comment> comments,int segmentType,int type,int position,String userId);

        void onSegments(List<SegmentNum> segmentNums,int segmentType,int type);

        void onLikeSegment(int position);


        /**
         * Returns the loaded chapters with the request context: direction (isDown, preOrNext),
         * whether initial cache data was used, ordering and description text, the current chapter,
         * page size, and the end flag.
         */
        void onDirectory(List<Chapter> chapters, boolean isDown, boolean cacheInitData, String orderType, String descContent,Chapter currentChapter,boolean preOrNext,int pageSize,boolean end);

        void showMessage(String msg);

        void loadContent(boolean isInit,Chapter chapter,boolean refresh);

        void onLoadContentError(Chapter chapter);

        void onListenUnits(List<ListenUnit> listenUnits,int readReorder,List<TxtPage> txtPages,boolean play);

        void onChapterStart(ChapterStart chapterStart);

        void onDetailSucc(NovelDetail novelDetail);

        void onAddComment(Comment comment,int position,int fatherPosition);

        void onChapterDownload(String downloadId,String name);

        /**
         * Repeats the download arguments (novelId, chapterId, sign, chapterInfo) together with
         * isUser, cacheInitData and a long delayMillis.
         */
        void onDownloadDelay(String novelId,String chapterId,String sign,String chapterInfo,boolean isUser,boolean cacheInitData,long delayMillis);

        void onLastFree(AdShowResult adShowResult);

        void onLastFreeAd(AdConfig adConfig);

        void onReadStart(ReadStart readStart);

        void onChargeList(List<ChargeItem> chargeItems);

        /**
         * Takes the account, a summed price as an int, and needPay, plus the chapter and whether
         * the result belongs to a dialog.
         */
        void onDiscount(UserAccount account,int sumPrice,boolean needPay,Chapter chapter,boolean isDialog);

        void onBuySucc(String chapterId,boolean isSingle);

        void onBuyFullSucc(String message);

        void onScrollNextLocked(Chapter chapter, boolean isCountPrice);

        void onScrollPrevLocked(Chapter chapter, boolean isCountPrice);

        void onVoiceTts(List<TtsRes> ttsRes);

        void scrollPre(List<TxtPage> txtPages,boolean clearAll,int position);

        void scrollNext(List<TxtPage> txtPages,boolean clearAll,int position);

        void updatePrePage(int position);

        void updateNextPage(int position);

        void onAutoSubscribe(boolean isAutoPay,boolean isLast);
        /**
         * onAutoSubscribeReset is overloaded. The one-argument form and the three-argument form
         * with preOrNext and chapter are distinct methods, so an implementer must handle both.
         */
        void onAutoSubscribeReset(boolean isAutoPay);

        void onChargeListError(Throwable throwable);

        void addShelf(boolean isDialog);

        void onDiscountError(Throwable throwable);

        void onDirectoryError(Throwable throwable);

        void onDetailError(Throwable throwable);

        void onAdConfig(AdConfig adConfig);

        void onCreate(Payment payment, boolean isCurrent);

        void onCreateError(Throwable throwable);

        void onAutoSubscribeReset(boolean isAutoPay,boolean preOrNext,Chapter chapter);

        void onDownload();

        void onSubscribe(Chapter chapter, int position,boolean fromNovelDetail,boolean scroll);

        void showAd(AdConfig adConfig, AdShowResult adShowResult);

        /**
         * preloadNext and preloadPrev take the same readReorder and chapter parameters and differ
         * only in direction.
         */
        void preloadNext(int readReorder,Chapter chapter);


        void preloadPrev(int readReorder,Chapter chapter);

        /**
         * Ad callbacks come in config/result pairs: an AdConfig describes a slot and an
         * AdShowResult carries whether to show, as with onSubAd and onSubAdResult.
         */
        void onSubAd(AdConfig adConfig);

        void onSubAdResult(AdShowResult adShowResult);

        void onBannerAd(AdConfig adConfig);

        void onSubAdReward(AdShowResult adShowResult);

        void onBackAdResult(AdShowResult adShowResult);

        void onBannerAdResult(AdShowResult adShowResult);

        void onReadingBack(AdConfig adConfig);

        /**
         * Unlike onAddComment, this reports the new segment comment with replyId, type, a String
         * commentId and an int chapterId.
         */
        void onAddSegment(Comment comment,int replyId,int type,String commentId,int chapterId);

    }
}
