/*
 * Backs the custom-subscription screen. Each method makes one model request bound to the lifecycle
 * and reports the outcome to the view. getDirectory reloads the directory after a purchase and
 * then asks the view to download the bought ids. subscribeChapters derives the chapter count from
 * the comma-separated id string. Downloaded chapters are cached through
 * NovelPresenter.saveChapter.
 */
package com.garrolin.appread.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.appread.ui.contract.CustomContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.ArrayList;
import java.util.List;

import app.read.model.CustomModel;

/**
 * 自定义订阅：充值档位、余额折扣、目录、购买所选章节、下载、充值下单
 */
public class CustomPresenter extends BasePresenter<CustomContract.IView, CustomContract.IModel> {

    public CustomPresenter(CustomContract.IView v, CustomContract.IModel m) {
        super(v, m);
    }

    public CustomPresenter(CustomContract.IView v) {
        super(v, new CustomModel());
    }

    public void getChargeList() {
        getM().getChargeList()
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onChargeList(result.getGearInfoList()), throwable -> getV().onChargeListError(throwable));
    }

    /**
     * notify / refresh are echoed to the view, which decides what to reload.
     */
    public void getDiscount(String bookId, boolean notify, boolean refresh) {
        getM().getDiscount(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // When the account info is missing, neither onDiscount nor the error callback
                    // is called.
                    if (result != null && result.getAccountInfo() != null) {
                        getV().onDiscount(result.getAccountInfo(), notify, refresh);
                    }
                }, throwable -> getV().onDiscountError(throwable));
    }

    /**
     * 重新加载目录；payIds / freeIds 非空时（刚订阅完）随后下载这些章节。
     */
    public void getDirectory(String bookId, String payIds, String freeIds) {
        getM().getChapters("1", bookId, "1", "100000")
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Starting from an empty list means the view still gets onDirectory, with no
                    // chapters, when the result or its container is null.
                    List<Chapter> chapters = new ArrayList<>();
                    if (result != null && result.getBookChapter() != null) {
                        chapters = ChapterManager.getInstance().processChapters(result.getBookChapter().getChapterList(), bookId,
                                result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
                    }
                    getV().onDirectory(chapters);
                    // onDownload comes after onDirectory, so the view already holds the refreshed
                    // directory when it starts the download. A plain directory reload passes no
                    // ids and does not download.
                    if (!TextUtils.isEmpty(payIds) || !TextUtils.isEmpty(freeIds)) {
                        getV().onDownload(payIds, freeIds);
                    }
                }, throwable -> getV().onDirectoryError(throwable));
    }

    /**
     * 购买所选章节（逗号分隔），余额不足时服务端拒绝并说明原因。
     */
    public void subscribeChapters(String bookId, String chapterIds) {
        // The count sent is the number of comma-separated pieces: "12,13,14" gives 3. An empty
        // string still splits into one piece, so it counts as 1.
        getM().buyCustom(bookId, chapterIds, "1", "2", String.valueOf(chapterIds.split(",").length))
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSubscribeSucc(), throwable -> getV().showMessage(throwable.getMessage()));
    }

    /**
     * reset is echoed to the view (clear the selection after a download of the selection).
     */
    public void download(String ids, String bookId, boolean isVip, boolean reset, boolean isManga) {
        // The ids string goes to the model unchanged, so one request can fetch several chapters.
        getM().download(ids, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getContents() != null) {
                        for (Chapter chapter : result.getContents()) {
                            NovelPresenter.saveChapter(bookId, chapter);
                        }
                    }
                    getV().showMessage("下载成功！");
                    // The view gets the success message first and then reset.
                    getV().onDownloadSucc(reset);
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void createOrder(String gearId, String viewType, String bookId, boolean isWechat) {
        // isWechat true is sent as "1" and false as "2".
        getM().createOrder(gearId, isWechat ? "1" : "2", viewType, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Without a recharge object the view gets no callback.
                    if (result != null && result.getRechargeVo() != null) {
                        getV().onCreate(result.getRechargeVo(), isWechat);
                    }
                }, throwable -> getV().onCreateError(throwable));
    }
}
