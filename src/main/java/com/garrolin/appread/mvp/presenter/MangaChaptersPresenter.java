/*
 * Backs the manga directory screen. getChapters fills a cached directory, and subscribe uses that
 * cache to pick which locked chapters to buy from a starting chapter. The other methods make
 * single lifecycle-bound model calls and forward the results to the view. Balance, charge list and
 * auto-subscribe status errors are dropped silently. Downloads cache each returned chapter through
 * NovelPresenter.saveChapter.
 */
package com.garrolin.appread.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.appread.ui.contract.MangaChaptersContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;

import java.util.ArrayList;
import java.util.List;

import app.read.model.MangaChaptersModel;

/**
 * 漫画目录：目录、余额折扣、充值档位、订阅（单话或从某话起连续若干话）、自动订阅、下载。
 */
public class MangaChaptersPresenter extends BasePresenter<MangaChaptersContract.IView, MangaChaptersContract.IModel> {
    /**
     * 最近一次取回的目录，批量订阅从中按起始话取章节。
     */
    private final List<Chapter> chapters = new ArrayList<>();

    public MangaChaptersPresenter(MangaChaptersContract.IView v, MangaChaptersContract.IModel m) {
        super(v, m);
    }

    public MangaChaptersPresenter(MangaChaptersContract.IView v) {
        super(v, new MangaChaptersModel());
    }

    public void getChapters(String login, String bookId) {
        // The cache is replaced only after a non-empty directory arrives; after an empty result or
        // an error it keeps the earlier directory.
        getM().getChapters(login, bookId, "1", bookId)
                .compose(bindToLifecycle())
                .subscribe((ChapterResult result) -> {
                    if (result == null || result.getBookChapter() == null || result.getBookChapter().getChapterList() == null
                            || result.getBookChapter().getChapterList().isEmpty()) {
                        getV().onChaptersEmpty();
                        return;
                    }
                    List<Chapter> list = ChapterManager.getInstance().processChapters(result.getBookChapter().getChapterList(), bookId,
                            result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
                    // The list is cleared and refilled in place because the field is final.
                    chapters.clear();
                    chapters.addAll(list);
                    getV().onChapters(list);
                }, throwable -> getV().onChaptersError(throwable));
    }

    public void getChargeList() {
        // A failed request gives the view no callback.
        getM().getChargeList()
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onChargeList(result.getGearInfoList()), throwable -> {
                });
    }

    public void getDiscount(String bookId) {
        getM().getDiscount(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onDiscount(result.getAccountInfo()), throwable -> {
                });
    }

    public void getAutoSubscribe(String bookId) {
        getM().judgeAuto(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onAutoSubscribe(result.isAutoSubscribe()), throwable -> {
                });
    }

    /**
     * autoCharge 原样上送；auto "1" 开 "0" 关，state 为开关的新状态。
     */
    public void setAutoSubscribe(String autoCharge, String bookId, String auto, boolean state) {
        // The view gets the new switch state only after the server accepts it; on failure it shows
        // the error text and the old state stays.
        getM().setAuto(autoCharge, bookId, auto)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onAutoSubscribeReset(state), throwable -> getV().showMessage(throwable.getMessage()));
    }

    /**
     * 从 chapterId 那一话起订阅 count 话未解锁的章节（余额支付）；余额不足时服务器拒绝并提示。
     */
    public void subscribe(String bookId, String chapterId, int count, Chapter chapter) {
        // The search walks the cached directory. Example: ids 10, 11, 12, 13, where 12 is already
        // unlocked, chapterId "11" and count 2 give ids [11, 13].
        List<String> ids = new ArrayList<>();
        boolean started = false;
        for (Chapter c : chapters) {
            // Ids are compared as strings. Once the start chapter is seen, the flag stays true for
            // the rest of the walk.
            started |= String.valueOf(c.getChapterId()).equals(chapterId);
            if (started && c.isLock() && ids.size() < count) {
                ids.add(String.valueOf(c.getChapterId()));
            }
        }
        // If the start chapter is not in the cache, or no locked chapter follows it, only the
        // requested chapter is bought.
        if (ids.isEmpty()) {
            ids.add(chapterId);
        }
        // The server receives the actual number of ids, which may be fewer than count. The view is
        // still told the requested count.
        getM().buySingle(bookId, TextUtils.join(",", ids), "1", "1", String.valueOf(ids.size()))
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSubscribe(chapter, count, false), throwable -> getV().showMessage(throwable.getMessage()));
    }

    /**
     * 充值下单；isWechat 决定支付方式，并随下单结果交回视图。
     */
    public void createOrder(String gearId, String viewType, String bookId, boolean isWechat) {
        getM().createOrder(gearId, isWechat ? "1" : "2", bookId, viewType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onCreate(result.getRechargeVo(), isWechat), throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void downloadChapter(Chapter chapter, String bookId) {
        downloadAll(String.valueOf(chapter.getChapterId()), bookId, chapter.isPay());
    }

    /**
     * 下载章节（逗号分隔），内容按原样存入章节缓存。
     */
    public void downloadAll(String chapterIds, String bookId, boolean isPay) {
        // An empty id string sends no request and calls no view callback.
        if (TextUtils.isEmpty(chapterIds)) {
            return;
        }
        getM().download(chapterIds, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getContents() != null) {
                        for (Chapter c : result.getContents()) {
                            NovelPresenter.saveChapter(bookId, c);
                        }
                    }
                    getV().showMessage("下载成功！");
                    getV().onDownloadSucc();
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }
}
