/*
 * Declares the contract for a book detail screen. The model likes and reports items, shares, adds
 * the book to the shelf, and buys chapters singly, in batches or in full. It also fetches
 * recommendations, fans, blogs, chapters, details, recharge options and discounts, each as an
 * RxJava Observable. The view receives those results, with separate error callbacks for some of
 * them.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.result.NovelFansResult;
import com.garrolin.appread.server.entity.result.NovelResult;
import com.garrolin.appread.server.entity.result.RecBookResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.UserFans;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelFrame;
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

public interface NovelContract {
    interface IModel extends IBaseModel {
        /**
         * likeComment and reportNovel take int ids, while the other id parameters in this model
         * are Strings.
         */
        Observable<NullResult> likeComment(int id, int type);

        Observable<NullResult> share(int act);

        Observable<NullResult> reportNovel(int id, int type);

        Observable<NullResult> addShell(String id);

        /**
         * ids is a single String, so several ids must be encoded into it by the caller.
         */
        Observable<CodeResult> buyChapters(String uid, String ids, String aid);

        /**
         * index is a boolean here, while getBlog's index is an int.
         */
        Observable<RecBookResult> getRec(String bookId, boolean index);

        Observable<ListResult<NovelFrame>> getShortage(String bookId);

        Observable<NovelFansResult> getFans(String aid);

        /**
         * One String is followed by four positional ints, and size comes before page.
         */
        Observable<ListResult<Blog>> getBlog(String uid, int type, int size, int page, int index);

        Observable<DownloadResult> download(String id, String book);

        Observable<NovelResult> getBookDetail(String bookId);

        Observable<ChargeResult> getChargeList();

        Observable<PaymentResult> createOrder(String goodsId, String payType, String uid, String rechargeType);

        /**
         * Takes only the book id, unlike the chapter calls in the other contracts, which pass more
         * arguments.
         */
        Observable<ChapterResult> getChapters(String bookId);

        Observable<CodeResult> buySingle(String uid,
                                String rid,
                                String type,
                                String rechargeType,
                                String charge);

        Observable<DiscountResult> getDiscount(String uid);

        Observable<CodeResult> buyFull(String uid);
    }

    interface IView extends IBaseView {
        void onDetailSucc(NovelDetail detail);

        void onDetailError(Throwable throwable);

        void onRecBooks(List<NovelFrame> list);

        void onRecBooksError();

        /**
         * hasShell arrives together with the chapter list rather than through its own callback.
         */
        void onChapters(List<Chapter> chapters, boolean hasShell);

        void onChaptersError(Throwable throwable);

        void onChaptersEmpty();

        void showMessage(String message);

        void onShareSucc(int act);

        /**
         * position and isCancel arrive with the message, while onLikeError carries only a message
         * String.
         */
        void onLikeSucc(int position, String message, boolean isCancel);

        void onLikeError(String message);

        void onReadChapter(Chapter chapter);

        void onChapterDownload(String bookId, String chapterId);

        void onDownload();

        void onChargeList(List<ChargeItem> chargeItems);

        void onChargeListError(Throwable throwable);

        void onFansList(List<UserFans> list);

        void onFansError();

        void onShortage(List<NovelFrame> list);

        void onListError();

        void onListResult(List<Blog> list);

        void onCreate(Payment payment, boolean isOcean);

        void onShellError(Throwable throwable);

        void onShellSucc();

        void onCreateError(Throwable throwable);

        void onBuySucc(String message);

        void onBuyError(Throwable throwable);

        /**
         * isSingle is the only flag here, unlike CustomContract.onDiscount, which has isAuto and
         * isPre.
         */
        void onDiscount(UserAccount account, boolean isSingle);
    }
}
