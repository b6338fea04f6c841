/*
 * Declares the contract for a reader that shows MangaPage lists. The model loads chapter content
 * and book details, reports reading-session start and end events, handles recharge, orders and
 * single-chapter purchases, fetches chapters and discounts, manages auto-subscribe, reports a page
 * and adds the book to the shelf. The view receives chapter content, page lists for scrolling in
 * either direction, purchase and subscription events, and session results.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.ChapterStart;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.ReadStart;
import com.garrolin.appread.server.entity.result.NovelResult;
import com.garrolin.appread.server.entity.result.ReadResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;
import com.garrolin.libservice.server.entity.read.result.AutoResult;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;
import com.garrolin.libservice.server.impl.bean.CodeResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MangaContract {
    interface IModel extends IBaseModel {
        Observable<ReadResult> readContent(String login, String id);

        Observable<NovelResult> getBookDetail(String bookId);

        /**
         * All seven arguments are positional Strings, including wifi and UMEI, so swapping two of
         * them compiles without notice.
         */
        Observable<ChapterStart> chapterStart(String userId, String bookId, String chapterId, String position, String state, String wifi, String UMEI);

        Observable<ReadStart> readStart(String bookId, String mode, String fromId, String fromType);

        /**
         * The end calls take a collectionId and readingTime instead of the book and chapter ids
         * that the start calls use.
         */
        Observable<NullResult> readEnd(String collectionId, String readingTime, String mode, String fromId, String fromType);

        /**
         * Unlike readEnd, this call takes isLast and isFirst as booleans.
         */
        Observable<NullResult> chapterEnd(String userId, String collectionId, String readingTime, boolean isLast, boolean isFirst);

        Observable<ChargeResult> getChargeList();

        Observable<PaymentResult> createOrder(String goodsId, String payType, String uid, String rechargeType);

        Observable<DownloadResult> download(String aid, String book);

        Observable<ChapterResult> getChapters(String uid, String bookId, String order, String book);

        Observable<CodeResult> buySingle(String uid,
                                String rid,
                                String type,
                                String rechargeType,
                                String charge);

        Observable<DiscountResult> getDiscount(String uid);

        Observable<NullResult> setAuto(String uid,
                              String bookId,
                              String auto);

        Observable<AutoResult> judgeAuto(String bookId);

        /**
         * This is the only model method here that takes ints, so cid and page are not Strings.
         */
        Observable<NullResult> reportChapter(int cid, int page);

        Observable<NullResult> addShelf(String bookId);
    }

    interface IView extends IBaseView {

        void loadContent(Chapter chapter);

        void loadCurrent(List<MangaPage> list);

        void onDetailSucc(NovelDetail detail);

        void onChapterLocked(Chapter chapter);

        void onChapterStart(ChapterStart start);

        void onReadStart(ReadStart readStart);

        /**
         * The six positional arguments mix a List, Strings, a Chapter and two booleans. aid and
         * vid are both Strings and are easy to swap.
         */
        void onDirectory(List<Chapter> list, String aid, String vid, boolean isSeason, Chapter chapter, boolean preLoading);

        void onChargeList(List<ChargeItem> chargeItems);

        void onCreate(Payment payment, boolean isOcean);

        void onSubscribe(Chapter chapter, int buyType);

        void updatePrePage(int index);

        void updateNextPage(int index);

        /**
         * scrollPre and scrollNext share the same parameters: a page list, a toNext flag and a
         * position. Because toNext is passed to both, the direction does not follow from the
         * method alone.
         */
        void scrollPre(List<MangaPage> list, boolean toNext, int position);

        void scrollNext(List<MangaPage> list, boolean toNext, int position);

        void showMessage(String message);

        /**
         * Unlike the chapter-list contract's version, onDiscount here also carries the Chapter
         * involved.
         */
        void onDiscount(UserAccount account, Chapter chapter);

        void onAutoSubscribe(boolean isAuto);

        void onAutoSubscribeReset(boolean isAuto);

        void onAutoNewReset(boolean isAuto);

        void onMangaPageChanged(List<MangaPage> list, int position, String chapterId);

        void onDownloadSucc();

        void addShelf(boolean isSucc);
    }
}
