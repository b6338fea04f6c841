/*
 * Declares the contract for a chapter list screen. The model fetches chapters, chapter content,
 * recharge options and discount details, places orders, buys single chapters, and reads or sets a
 * book's auto-subscribe setting, each as an RxJava Observable. The view receives chapter lists,
 * payment and account data, subscription events and auto-subscribe state.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.result.ReadResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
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
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MangaChaptersContract {
    interface IModel extends IBaseModel {

        Observable<ChargeResult> getChargeList();

        /**
         * Takes four positional Strings, without the charge argument that
         * CustomContract.createOrder has and with uid in third place, so check argument order
         * against each contract.
         */
        Observable<PaymentResult> createOrder(String goodsId, String payType, String uid, String rechargeType);

        Observable<DownloadResult> download(String aid, String book);

        Observable<ChapterResult> getChapters(String uid, String bookId, String order, String book);

        Observable<ReadResult> readContent(String login, String id);

        Observable<CodeResult> buySingle(String uid,
                                String rid,
                                String type,
                                String rechargeType,
                                String charge);

        Observable<DiscountResult> getDiscount(String uid);

        /**
         * The auto setting is sent as a String, while the view's callbacks report it as a boolean.
         */
        Observable<NullResult> setAuto(String uid,
                              String bookId,
                              String auto);

        /**
         * Takes only the book id, with no user id, unlike setAuto.
         */
        Observable<AutoResult> judgeAuto(String bookId);
    }

    interface IView extends IBaseView {
        void onChapters(List<Chapter> chapters);

        void onChaptersError(Throwable throwable);

        void onChaptersEmpty();

        void onDownloadSucc();

        void showMessage(String message);

        void onChargeList(List<ChargeItem> chargeItems);

        void onCreate(Payment payment, boolean isOcean);

        /**
         * buyType is an int here, while buySingle takes its type as a String.
         */
        void onSubscribe(Chapter chapter, int buyType, boolean auto);

        void onDiscount(UserAccount account);

        void onAutoSubscribe(boolean isAuto);

        void onAutoSubscribeReset(boolean isAuto);
    }
}
