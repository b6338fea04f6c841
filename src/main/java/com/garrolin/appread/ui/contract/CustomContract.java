/*
 * Declares the model and view sides of a screen that loads recharge options, creates payment
 * orders, downloads a book, lists its chapters, buys a custom selection and fetches discount
 * details. Model methods return RxJava Observables of server result types, and the view gets
 * results back as objects such as ChargeItem lists, Payment and UserAccount.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;
import com.garrolin.libservice.server.impl.bean.CodeResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CustomContract {
    interface IModel extends IBaseModel {

        Observable<ChargeResult> getChargeList();

        /**
         * Every argument, the charge amount included, is a String. Numbers must be formatted by
         * the caller, and a swapped argument still compiles.
         */
        Observable<PaymentResult> createOrder(String goodsId,
                                     String payType,
                                     String rechargeType,
                                     String charge);

        Observable<DownloadResult> download(String id,
                                   String book);

        Observable<ChapterResult> getChapters(String uid,
                                     String id,
                                     String order,
                                     String book);

        /**
         * custList is one String, not a List, so any selection must be encoded into it before the
         * call.
         */
        Observable<CodeResult> buyCustom(String userId,
                                  String custList,
                                  String type,
                                  String buyType,
                                  String charge);

        Observable<DiscountResult> getDiscount(String uid);
    }

    /**
     * The charge list, order creation, directory and discount each have their own error callback,
     * but download and subscription have none here.
     */
    interface IView extends IBaseView {
        void onChargeList(List<ChargeItem> chargeItems);

        void onChargeListError(Throwable throwable);

        void onCreate(Payment payment,
                      boolean isOcean);

        void onCreateError(Throwable throwable);

        void onDownload(String login,
                        String bookId);

        void onDownloadSucc(boolean zip);

        void onDirectory(List<Chapter> chapters);

        void onDirectoryError(Throwable throwable);

        void onSubscribeSucc();

        void onDiscount(UserAccount account,
                        boolean isAuto,
                        boolean isPre);

        void onDiscountError(Throwable throwable);

        void showMessage(String message);
    }
}
