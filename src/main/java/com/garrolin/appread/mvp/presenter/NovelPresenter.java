/*
 * Drives the book detail screen. Each public method sends one model request, binds it to the
 * view's lifecycle with bindToLifecycle, and turns the reply or the error into a view callback.
 * Most replies are null-checked first, so an empty reply fires no callback. Chapter lists are
 * post-processed on a single background thread by ChapterListTask, which also finds the chapter of
 * the reading record and, after a purchase, the bought chapters that are not yet on disk. Those
 * ids reach the view through onChapterDownload, and download then fetches chapters in batches and
 * writes each one to its cache file through saveChapter.
 */
package com.garrolin.appread.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.garrolin.appread.server.entity.result.NovelFansResult;
import com.garrolin.appread.server.entity.result.NovelResult;
import com.garrolin.appread.server.entity.result.RecBookResult;
import com.garrolin.appread.ui.contract.NovelContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.read.model.NovelModel;

/**
 * 书籍详情：详情、目录、余额折扣、充值、订阅、下载、粉丝、推荐、书圈帖子、加书架、举报。
 * 每个请求先 bindToLifecycle 再订阅，结果交给视图。
 */
public class NovelPresenter extends BasePresenter<NovelContract.IView, NovelContract.IModel> {

    public NovelPresenter(NovelContract.IView v, NovelContract.IModel m) {
        super(v, m);
    }

    /**
     * Builds its own NovelModel; the two-argument constructor above takes the model from the
     * caller instead.
     */
    public NovelPresenter(NovelContract.IView v) {
        super(v, new NovelModel());
    }

    public void loadDetail(String bookId) {
        getM().getBookDetail(bookId)
                .compose(bindToLifecycle())
                .subscribe((NovelResult result) -> {
                    // A null book is ignored and neither callback fires.
                    if (result != null && result.getBook() != null) {
                        getV().onDetailSucc(result.getBook());
                    }
                }, throwable -> getV().onDetailError(throwable));
    }

    /**
     * 加载章节列表。目录在后台线程整理：找出阅读记录所在章节（onReadChapter），交出目录（onChapters）；
     * afterBuy 为 true（订阅成功后）时，把已订阅但未下载的章节交给 onChapterDownload 下载。
     */
    public void loadChapters(String bookId, boolean afterBuy, ReadRecord record) {
        // Only a non-empty list goes to the background task. A null result or a null book chapter
        // fires no callback at all, while a null or empty list fires onChaptersEmpty.
        getM().getChapters(bookId)
                .compose(bindToLifecycle())
                .subscribe((ChapterResult result) -> {
                    if (result != null && result.getBookChapter() != null) {
                        List<Chapter> list = result.getBookChapter().getChapterList();
                        if (list != null && !list.isEmpty()) {
                            // executeBySingle runs tasks one after another on a single thread, so
                            // two quick reloads are processed in order rather than side by side.
                            ThreadUtils.executeBySingle(new ChapterListTask(bookId, afterBuy, record, result));
                        } else {
                            getV().onChaptersEmpty();
                        }
                    }
                }, throwable -> getV().onChaptersError(throwable));
    }

    /**
     * doInBackground runs off the main thread and fills readChapter and payIds as side results
     * next to the returned list. ThreadUtils delivers onSuccess on the main thread after
     * doInBackground returns, so onSuccess can read both fields. A task instance is meant for one
     * run, because payIds only ever grows.
     */
    private class ChapterListTask extends ThreadUtils.SimpleTask<List<Chapter>> {
        private final String bookId;
        private final boolean afterBuy;
        private final ReadRecord record;
        private final ChapterResult result;
        private Chapter readChapter;
        private final List<String> payIds = new ArrayList<>();

        ChapterListTask(String bookId, boolean afterBuy, ReadRecord record, ChapterResult result) {
            this.bookId = bookId;
            this.afterBuy = afterBuy;
            this.record = record;
            this.result = result;
        }

        @Override
        public List<Chapter> doInBackground() {
            // The view receives the list returned by processChapters, not the raw server list, and
            // the loop below also works on that processed list.
            List<Chapter> chapters = ChapterManager.getInstance().processChapters(result.getBookChapter().getChapterList(), bookId,
                    result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
            for (Chapter chapter : chapters) {
                // With a null record no chapter is marked and onReadChapter is skipped. If several
                // chapters match the record's id, the last match wins.
                if (record != null && chapter.getChapterId() == record.getChapter_id()) {
                    readChapter = chapter;
                }
                // This only happens after a purchase: it collects chapters that are paid,
                // subscribed and have no cache file yet. For example, if chapters 12 and 13 were
                // just bought and 12 is already cached, payIds ends as [13].
                if (afterBuy && chapter.isPay() && chapter.isSubscribe() && !ChapterManager.getInstance().isDownloaded(chapter, bookId)) {
                    payIds.add(String.valueOf(chapter.getChapterId()));
                }
            }
            return chapters;
        }

        @Override
        public void onSuccess(List<Chapter> chapters) {
            if (readChapter != null) {
                getV().onReadChapter(readChapter);
            }
            getV().onChapters(chapters, false);
            if (afterBuy) {
                // The first argument is empty here. The second is the comma-joined id list, which
                // is an empty string when nothing needs downloading; download itself returns at
                // once on an empty string.
                getV().onChapterDownload("", TextUtils.join(",", payIds));
            }
        }
    }

    public void loadChargeList() {
        getM().getChargeList()
                .compose(bindToLifecycle())
                .subscribe((ChargeResult result) -> {
                    if (result != null && result.getGearInfoList() != null) {
                        getV().onChargeList(result.getGearInfoList());
                    }
                }, throwable -> getV().onChargeListError(throwable));
    }

    /**
     * refresh is not sent to the server; it only tells the view why the balance was asked for.
     */
    public void loadDiscount(String bookId, boolean refresh) {
        getM().getDiscount(bookId)
                .compose(bindToLifecycle())
                .subscribe((DiscountResult result) -> {
                    // Failures are dropped without a callback, as in loadShortage.
                    if (result != null && result.getAccountInfo() != null) {
                        getV().onDiscount(result.getAccountInfo(), refresh);
                    }
                }, throwable -> {
                });
    }

    public void loadFans(String bookId) {
        getM().getFans(bookId)
                .compose(bindToLifecycle())
                .subscribe((NovelFansResult result) -> {
                    if (result != null && result.getFansRankList() != null) {
                        getV().onFansList(result.getFansRankList());
                    }
                }, throwable -> getV().onFansError());
    }

    public void loadRecBooks(String bookId) {
        getM().getRec(bookId, false)
                .compose(bindToLifecycle())
                .subscribe((RecBookResult result) -> {
                    if (result != null && result.getRecommendBookList() != null) {
                        getV().onRecBooks(result.getRecommendBookList());
                    }
                }, throwable -> getV().onRecBooksError());
    }

    public void loadShortage(String bookId) {
        getM().getShortage(bookId)
                .compose(bindToLifecycle())
                .subscribe((ListResult<NovelFrame> result) -> {
                    if (result != null && result.getData() != null) {
                        getV().onShortage(result.getData());
                    }
                }, throwable -> {
                });
    }

    public void loadBlogs(String bookId) {
        getM().getBlog(bookId, 1, 3, 1, 0)
                .compose(bindToLifecycle())
                .subscribe((ListResult<Blog> result) -> getV().onListResult(result.getData()),
                        throwable -> getV().onListError());
    }

    public void addShelf(String bookId) {
        // Any reply counts as success; its body is not read.
        getM().addShell(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onShellSucc(), throwable -> getV().onShellError(throwable));
    }

    /**
     * like true likes the post, false takes the like back. position and like are echoed to the view.
     */
    public void likeBlog(int postId, int position, boolean like) {
        // postId is sent as an int but is handed back to the view as a string in both callbacks,
        // so the view can match its rows by string id.
        getM().likeComment(postId, like ? 1 : 2)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeSucc(position, String.valueOf(postId), like),
                        throwable -> getV().onLikeError(String.valueOf(postId)));
    }

    public void shareBlog(int postId, int position) {
        getM().share(postId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void report(int bookId, int reason) {
        // reason is passed through as given. On success the view gets a fixed message; on failure
        // it gets the throwable's message.
        getM().reportNovel(bookId, reason)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().showMessage("举报成功"), throwable -> getV().showMessage(throwable.getMessage()));
    }

    /**
     * 充值下单；isWechat 决定支付方式，并随下单结果交回视图。
     */
    public void createOrder(String gearId, String viewType, String bookId, boolean isWechat) {
        getM().createOrder(gearId, isWechat ? "1" : "2", bookId, viewType)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // A reply without a RechargeVo fires neither callback. isWechat is passed back
                    // so the view knows which payment flow to start.
                    if (result != null && result.getRechargeVo() != null) {
                        getV().onCreate(result.getRechargeVo(), isWechat);
                    }
                }, throwable -> getV().onCreateError(throwable));
    }

    /**
     * 批量订阅：chapterIds 为要购买的章节（逗号分隔）
     */
    public void subscribeBatch(String bookId, String startChapterId, int count, String chapterIds) {
        // The server's code, not a boolean, goes to onBuySucc, so the view decides what each code
        // means.
        getM().buyChapters(bookId, chapterIds, String.valueOf(count))
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onBuySucc(result.getCode()), throwable -> getV().onBuyError(throwable));
    }

    /**
     * 全本购买
     */
    public void subscribeAll(String bookId, String chapterIds) {
        // Uses the same onBuySucc and onBuyError callbacks as subscribeBatch, so the view handles
        // both kinds of purchase alike.
        getM().buyFull(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onBuySucc(result.getCode()), throwable -> getV().onBuyError(throwable));
    }

    /**
     * 下载章节：ids 逗号分隔，每 200 个一批，批次间隔 80 ms；内容按原样（加密）存入章节缓存，
     * 最后一批存完后提示并让视图刷新下载状态。
     */
    public void download(String ids, String bookId, boolean isVip) {
        // A null or empty id string makes no request and shows no message.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // String.split drops trailing empty entries, so "5,6," gives two ids; an empty entry in
        // the middle, as in "5,,6", is kept and sent.
        List<String> all = new ArrayList<>(Arrays.asList(ids.split(",")));
        // Rounds up to whole batches of 200. For example, 450 ids give (450 + 199) / 200 = 3
        // batches.
        int batches = (all.size() + 199) / 200;
        // A one-element array, so the lambdas below can count down a value that is shared by all
        // batches.
        int[] remaining = {batches};
        for (int i = 0; i < batches; i++) {
            // With 450 ids the parts are 0–199, 200–399 and 400–449; Math.min keeps the last part
            // inside the list.
            List<String> part = all.subList(i * 200, Math.min(all.size(), (i + 1) * 200));
            // Batch i is subscribed after i × 80 ms on the main-thread scheduler, so with 3
            // batches the requests start at 0, 80 and 160 ms instead of all at once.
            getM().download(TextUtils.join(",", part), bookId)
                    .delaySubscription(i * 80L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(result -> {
                        if (result != null && result.getContents() != null) {
                            for (Chapter chapter : result.getContents()) {
                                saveChapter(bookId, chapter);
                            }
                        }
                        // The count only drops on success. The message and onDownload therefore
                        // fire once, after every batch has succeeded. A failed batch shows its own
                        // error message and leaves the count above zero, so no completion message
                        // follows.
                        if (--remaining[0] == 0) {
                            getV().showMessage("下载成功！");
                            getV().onDownload();
                        }
                    }, throwable -> getV().showMessage(throwable.getMessage()));
        }
    }

    /**
     * 把下载的章节内容按原样（加密）写入章节缓存文件；写失败时该章仍算未下载。
     */
    static void saveChapter(String bookId, Chapter chapter) {
        // Uses the same getChapterFile arguments as ReadingPresenter's fetch and save, so a
        // chapter saved here lands in the file the reader opens.
        File file = ChapterFileUtil.getChapterFile(bookId, String.valueOf(chapter.getChapterId()), 0, chapter.isPay(), false);
        try {
            // A null content throws NullPointerException here. The RuntimeException branch of the
            // catch absorbs it, along with write errors.
            Files.write(file.toPath(), chapter.getContent().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
        }
    }
}
