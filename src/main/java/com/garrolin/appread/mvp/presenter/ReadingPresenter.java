/*
 * Drives the reader screen. Almost every request goes through run, which binds the observable to
 * the view's lifecycle and by default shows the error message. Reading a chapter goes through
 * fetch: it copies the server's fee and purchase flags onto the chapter, may buy the chapter first
 * when autoBuy is on, writes the text to the chapter cache file and then calls a callback chosen
 * by the caller. The paged, preload and scroll-mode entry points differ only in that callback.
 * autoBuy is set by loadShelfState and setAutoSubscribe and read by every later fetch. Many public
 * methods are aliases that forward to one implementation.
 */
package com.garrolin.appread.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.appread.server.entity.reading.TtsRes;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.server.entity.reading.Voice;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.read.model.ReadingModel;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 阅读器：章节目录与正文（正文存为加密的 .acg 缓存后由 ChapterPageLoader 排版）、滚动模式的上下章、
 * 听书单元、订阅（单章、批量、全本、自动购买）、充值下单、段评及其评论、书架、下载、阅读统计、广告配置、听书音色。
 */
public class ReadingPresenter extends BasePresenter<ReadingContract.IView, ReadingContract.IModel> {
    /** 广告位：读完免费章、阅读返回、订阅入口激励视频、定时横幅 */
    private static final String AD_LAST_FREE = "9";
    private static final String AD_BACK = "7";
    private static final String AD_SUB = "10";
    private static final String AD_BANNER = "8";

    /**
     * Replaced with the reply's list on each successful loadAdConfig; a null list becomes an empty
     * one.
     */
    private List<AdConfig> adConfigs = new ArrayList<>();
    /**
     * The account info from the last successful getDiscount.
     */
    private UserAccount account;
    /** 本书已开自动购买：取到未解锁章节时先买下 */
    private boolean autoBuy;

    public ReadingPresenter(ReadingContract.IView v, ReadingContract.IModel m) {
        super(v, m);
    }

    public ReadingPresenter(ReadingContract.IView v) {
        super(v, new ReadingModel());
    }

    /**
     * The default error handling shows the throwable's message.
     */
    private <T> void run(Observable<T> observable, Consumer<T> onResult) {
        run(observable, onResult, throwable -> getV().showMessage(throwable.getMessage()));
    }

    /**
     * RxJava's lambda observer passes any exception thrown inside onResult to onError, so a
     * failing result handler ends up in the error callback.
     */
    private <T> void run(Observable<T> observable, Consumer<T> onResult, Consumer<Throwable> onError) {
        observable.compose(bindToLifecycle()).subscribe(onResult, onError);
    }

    /*************************************** 正文 ***************************************/

    /**
     * 取章节正文写入缓存文件（未购买的收费章只有开头，章节标为未解锁），完成后回调该章。
     * 请求失败而本地已有缓存时（离线阅读）直接用缓存。
     */
    private void fetch(String bookId, Chapter chapter, Consumer<Chapter> done) {
        // autoBuy is read when the call is made, so a fetch that is already running keeps the
        // value it started with.
        fetch(bookId, chapter, done, autoBuy);
    }

    private void fetch(String bookId, Chapter chapter, Consumer<Chapter> done, boolean buy) {
        run(getM().readContent(String.valueOf(chapter.getChapterId()), bookId), result -> {
            // An empty reply reports an error and leaves any cache file that already exists
            // untouched.
            if (result.getContents() == null || result.getContents().isEmpty()) {
                getV().onLoadContentError(chapter);
                return;
            }
            // Only the first content entry is used. Its flags are copied onto the caller's chapter
            // object, which is the object done later receives.
            Chapter content = result.getContents().get(0);
            chapter.setIsFee(content.getIsFee());
            chapter.setIsBuy(content.getIsBuy());
            chapter.setContentUpdateTime(content.getContentUpdateTime());
            // Both the success and failure branches retry with buy set to false. At most one
            // purchase is therefore tried per fetch, a refused purchase cannot loop, and the retry
            // takes the normal path that writes whatever text the server returns.
            if (buy && chapter.isLock()) {
                // 自动购买：买下后重新取正文；余额不足时照常显示订阅
                run(getM().buySingle(bookId, String.valueOf(chapter.getChapterId()), "", "", ""), r -> fetch(bookId, chapter, done, false),
                        throwable -> fetch(bookId, chapter, done, false));
                return;
            }
            // The file is written even for a locked chapter, which then holds only its opening.
            // Each successful fetch overwrites the file.
            File file = ChapterFileUtil.getChapterFile(bookId, String.valueOf(chapter.getChapterId()), 0, chapter.isPay(), false);
            FileIOUtils.writeFileFromString(file, content.getContent());
            done.accept(chapter);
        }, throwable -> {
            // The offline fallback only applies to a chapter that is not locked and already has a
            // file. A locked chapter is never served from the cache.
            File file = ChapterFileUtil.getChapterFile(bookId, String.valueOf(chapter.getChapterId()), 0, chapter.isPay(), false);
            if (file.exists() && !chapter.isLock()) {
                done.accept(chapter);
            } else {
                getV().showMessage(throwable.getMessage());
                getV().onLoadContentError(chapter);
            }
        });
    }

    /**
     * 打开一章（首次进入、支付或激励视频之后重新拉取）
     */
    public void loadChapters(String bookId, int type, boolean lastPage, Chapter chapter, boolean refresh) {
        // A null chapter is ignored without any callback.
        if (chapter == null) {
            return;
        }
        fetch(bookId, chapter, c -> getV().loadContent(lastPage, c, refresh));
    }

    public void loadChapter(String bookId, int type, boolean lastPage, Chapter chapter, boolean refresh) {
        loadChapters(bookId, type, lastPage, chapter, refresh);
    }

    public void getChapterContent(String bookId, int type, boolean lastPage, Chapter chapter, boolean refresh) {
        loadChapters(bookId, type, lastPage, chapter, refresh);
    }

    public void refreshChapter(String bookId, int type, boolean lastPage, Chapter chapter, boolean refresh) {
        loadChapters(bookId, type, lastPage, chapter, refresh);
    }

    public void requestChapter(String bookId, int type, boolean lastPage, Chapter chapter, boolean refresh) {
        loadChapters(bookId, type, lastPage, chapter, refresh);
    }

    /**
     * 购买或加入书架之后重新拉取当前章（留在原位置）
     */
    public void loadChapterContent(String bookId, boolean lock, boolean lastPage, Chapter chapter, int type, boolean showReward, boolean refresh) {
        if (chapter == null) {
            return;
        }
        fetch(bookId, chapter, c -> getV().loadContent(lastPage, c, refresh));
    }

    public void reloadChapterContent(String bookId, boolean lock, boolean lastPage, Chapter chapter, int type, boolean showReward, boolean refresh) {
        loadChapterContent(bookId, lock, lastPage, chapter, type, showReward, refresh);
    }

    /**
     * 翻页需要时取一章：type 0 当前章，1 上一章，2 下一章（start 为请求时所在章的序号）
     */
    public void preloadChapter(Chapter chapter, String bookId, int type, int start, boolean lastPage, boolean refresh) {
        // Any type other than 1 or 2, including 0, is loaded as the current chapter. start is
        // passed back unchanged.
        fetch(bookId, chapter, c -> {
            if (type == 1) {
                getV().preloadPrev(start, c);
            } else if (type == 2) {
                getV().preloadNext(start, c);
            } else {
                getV().loadContent(lastPage, c, refresh);
            }
        });
    }

    /*************************************** 目录 ***************************************/

    /**
     * 目录：排序、序号改为位置后交给阅读器
     */
    public void loadDirectory(String bookId, boolean isPay, boolean add, Chapter chapter, int payCount, boolean isDialog) {
        run(getM().getChapters(bookId, "", "1", "9999"), result -> {
            // A reply without a book chapter is turned into a directory error, so the view's error
            // handling covers both cases.
            if (result.getBookChapter() == null) {
                getV().onDirectoryError(new IllegalStateException("暂无目录"));
                return;
            }
            // Entries in the processed list are new objects, so the caller's chapter is looked up
            // again below by id.
            List<Chapter> chapters = ChapterManager.getInstance().processChapters(result.getBookChapter().getChapterList(), bookId,
                    result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
            // If no entry matches, the caller's own object is passed on; if several match, the
            // last one wins.
            Chapter current = chapter;
            if (chapter != null) {
                for (Chapter c : chapters) {
                    if (c.getChapterId() == chapter.getChapterId()) {
                        current = c;
                    }
                }
            }
            // endState is compared with "1" to give the boolean that the view receives.
            getV().onDirectory(chapters, isPay, true, result.getBookChapter().getBookName(), result.getBookChapter().getLatestChapterName(),
                    current, "1".equals(result.getBookChapter().getEndState()), payCount, add);
        }, throwable -> getV().onDirectoryError(throwable));
    }

    public void loadChapters(String bookId, boolean isPay, boolean add, Chapter chapter, int payCount, boolean isDialog) {
        loadDirectory(bookId, isPay, add, chapter, payCount, isDialog);
    }

    /*************************************** 滚动模式 ***************************************/

    /**
     * 滚动模式：排好当前章前后的章节页交给列表
     */
    public void loadChapters(int current, int next, List<Chapter> chapters, PageLoader pageLoader, String bookId, boolean clearAll, boolean scroll) {
        loadNextChapters(current, next, chapters, pageLoader, bookId, clearAll, scroll);
    }

    public void loadNextChapters(int current, int next, List<Chapter> chapters, PageLoader pageLoader, String bookId, boolean clearAll, boolean scroll) {
        // Fetches the chapter after next. For example, next = 4 loads index 5, while
        // loadPrevChapters with prev = 4 loads index 3.
        loadScrollChapter(next + 1, chapters, pageLoader, bookId, clearAll, scroll, true);
    }

    public void loadPrevChapters(int current, int prev, List<Chapter> chapters, PageLoader pageLoader, String bookId, boolean clearAll, boolean scroll) {
        loadScrollChapter(prev - 1, chapters, pageLoader, bookId, clearAll, scroll, false);
    }

    public void loadChapter(int index, List<Chapter> chapters, PageLoader pageLoader, String bookId, boolean clearAll, boolean isLocal, boolean scroll) {
        loadScrollChapter(index, chapters, pageLoader, bookId, clearAll, scroll, true);
    }

    private void loadScrollChapter(int index, List<Chapter> chapters, PageLoader pageLoader, String bookId, boolean clearAll, boolean scroll, boolean next) {
        // An index outside the list does nothing. For example, prev = 0 asks for index −1, so
        // nothing happens at the start of the book.
        if (chapters == null || pageLoader == null || index < 0 || index >= chapters.size()) {
            return;
        }
        Chapter chapter = chapters.get(index);
        fetch(bookId, chapter, c -> {
            // Pages are built only after fetch has written the chapter file.
            List<TxtPage> pages = pageLoader.loadChapterPages(c);
            // A locked chapter still has its preview pages delivered below. The lock callback
            // fires before them.
            if (c.isLock()) {
                if (next) {
                    getV().onScrollNextLocked(c, true);
                } else {
                    getV().onScrollPrevLocked(c, true);
                }
            }
            if (next) {
                getV().scrollNext(pages, scroll, c.getSortNum());
                getV().updateNextPage(index);
            } else {
                getV().scrollPre(pages, scroll, c.getSortNum());
                getV().updatePrePage(index);
            }
        });
    }

    /*************************************** 听书 ***************************************/

    /**
     * 当前章的页切成朗读单元（一段一个），从 position 页开始读
     */
    public void loadChapterPages(List<TxtPage> pages, Chapter chapter, String bookId, int position) {
        List<ListenUnit> units = new ArrayList<>();
        // A locked or missing chapter gives an empty unit list with true as the last flag; a
        // normal run passes false.
        if (pages == null || chapter == null || chapter.isLock()) {
            getV().onListenUnits(units, position, pages, true);
            return;
        }
        ListenUnit unit = null;
        for (int p = 0; p < pages.size(); p++) {
            TxtPage page = pages.get(p);
            // Only pages of type 0 that have lines are read. A skipped page does not end the
            // current unit, so a paragraph that continues after it stays in one unit.
            if (page.getLines() == null || page.getType() != 0) {
                continue;
            }
            for (Line line : page.getLines()) {
                // A new unit starts when the comment index changes, or at the first line on or
                // after page position. Example: position = 2 and paragraph 5 runs over pages 1–2.
                // Page 1's lines fill a unit that is never added, and page 2's first line starts a
                // fresh unit 5, which is added, so reading begins on the chosen page.
                if (unit == null || unit.getIndex() != line.getCommentIndex() || (p >= position && units.isEmpty())) {
                    unit = new ListenUnit(line.getCommentIndex());
                    if (p >= position) {
                        units.add(unit);
                    }
                }
                // Each line is stored with its page index p.
                unit.addLine(line, p);
            }
        }
        getV().onListenUnits(units, position, pages, false);
    }

    public void loadTtsResources() {
        run(getM().getVoice(), result -> {
            List<TtsRes> list = new ArrayList<>();
            if (result.getData() != null) {
                for (Voice voice : result.getData()) {
                    list.add(new TtsRes(voice.getName(), voice.getUrl()));
                }
            }
            // The list is stored in ReadConfigManager before the view is told. A null voice list
            // stores and sends an empty list.
            ReadConfigManager.getInstance().setVoiceList(list);
            getV().onVoiceTts(list);
        });
    }

    public void loadReadData() {
        loadTtsResources();
    }

    /**
     * 听书需要的音频资源说明（男声、女声包）：交给阅读器下载
     */
    public void downloadListenFile(String url, String bookId, boolean female) {
        // No request is made; the view receives a label chosen by female, together with the url.
        getV().onChapterDownload(female ? "女声" : "男声", url);
    }

    /*************************************** 详情、书架、账户 ***************************************/

    public void loadNovelDetail(String bookId) {
        run(getM().getBookDetail(bookId), result -> {
            if (result.getBook() != null) {
                getV().onDetailSucc(result.getBook());
            }
        }, throwable -> getV().onDetailError(throwable));
    }

    public void loadDetail(String bookId) {
        loadNovelDetail(bookId);
    }

    public void getNovelDetail(String bookId) {
        loadNovelDetail(bookId);
    }

    /**
     * 书籍状态（下架与否）随详情刷新；自动购买状态到达后按 showOptions 打开设置弹窗
     */
    public void checkBookState(String bookId, boolean showOptions) {
        // These are two independent requests, so their callbacks may arrive in either order.
        loadNovelDetail(bookId);
        loadShelfState(bookId, showOptions);
    }

    public void addShelf(String bookId, boolean exit) {
        run(getM().addShelf(bookId), result -> getV().addShelf(exit));
    }

    /**
     * 是否已在书架、是否自动购买下一章
     */
    public void loadShelfState(String bookId, boolean isLast) {
        run(getM().judgeAuto(bookId), result -> {
            // The field is updated before the view is told, so a fetch started from
            // onAutoSubscribe already sees the new value.
            autoBuy = result.isAutoSubscribe();
            getV().onAutoSubscribe(autoBuy, isLast);
        }, throwable -> {
            // Errors are only shown when isLast is true; otherwise they are dropped.
            if (isLast) {
                getV().showMessage(throwable.getMessage());
            }
        });
    }

    public void loadUserAccount() {
        // Despite the name, this requests the charge gear list and reports it through
        // onChargeList.
        run(getM().getChargeList(), result -> getV().onChargeList(result.getGearInfoList()), throwable -> getV().onChargeListError(throwable));
    }

    public void getDiscount(String bookId, Chapter chapter, boolean isDialog) {
        run(getM().getDiscount(bookId), result -> {
            account = result.getAccountInfo();
            // The price is truncated to an int: "12.8" gives 12, and a null chapter or empty price
            // gives 0. A price that is not a number throws here, which run turns into
            // onDiscountError.
            int price = chapter == null || TextUtils.isEmpty(chapter.getPrice()) ? 0 : (int) Double.parseDouble(chapter.getPrice());
            getV().onDiscount(account, price, isDialog, chapter, false);
        }, throwable -> getV().onDiscountError(throwable));
    }

    /*************************************** 订阅 ***************************************/

    /**
     * 单章购买（余额），勾选自动购买时同时开启本书自动购买下一章；余额不足时服务器拒绝，提示后打开批量订阅（可充值）
     */
    public void subscribeChapter(String viewType, String consumeType, String bookId, String chapterIds, int count, Chapter chapter, boolean autoBuy) {
        run(getM().buySingle(bookId, chapterIds, "", "", ""), result -> {
            // The autoBuy parameter is the user's checkbox and this.autoBuy is the book's current
            // setting. The switch is only turned on when it was off, and it goes through
            // setAutoSubscribe so the field is updated on success.
            if (autoBuy && !this.autoBuy) {
                setAutoSubscribe("1", bookId, "1", true, false, chapter);
            }
            getV().onBuySucc(chapterIds, true);
        }, throwable -> {
            // After a failure the discount is reloaded with isDialog true, which brings the view
            // back to its purchase dialog with a fresh balance.
            getV().showMessage(throwable.getMessage());
            getDiscount(bookId, chapter, true);
        });
    }

    public void subscribeSingle(String viewType, String consumeType, String bookId, String chapterIds, int count, Chapter chapter, boolean autoBuy) {
        subscribeChapter(viewType, consumeType, bookId, chapterIds, count, chapter, autoBuy);
    }

    /**
     * 批量订阅：从 chapterIds 这一章起的 count 个未解锁章节
     */
    public void batchSubscribe(String viewType, String consumeType, String bookId, String chapterIds, int count, Chapter chapter, boolean autoBuy) {
        run(getM().getChapters(bookId, "", "1", "9999"), chapters -> {
            List<String> ids = new ArrayList<>();
            boolean from = false;
            for (Chapter c : chapters.getBookChapter().getChapterList()) {
                // from becomes true at the chapter whose id equals chapterIds and stays true. For
                // example, with locked chapters 103, 105, 106 and 107, chapterIds "103" and count
                // 3, the ids bought are 103, 105 and 106.
                from |= String.valueOf(c.getChapterId()).equals(chapterIds);
                if (from && c.isLock() && ids.size() < count) {
                    ids.add(String.valueOf(c.getChapterId()));
                }
            }
            // The view receives the starting id and false, while the single-chapter path passes
            // true.
            run(getM().buySingle(bookId, TextUtils.join(",", ids), "", "", ""), result -> getV().onBuySucc(chapterIds, false));
        });
    }

    public void subscribeBatch(String viewType, String consumeType, String bookId, String chapterIds, int count, Chapter chapter, boolean autoBuy, boolean download) {
        batchSubscribe(viewType, consumeType, bookId, chapterIds, count, chapter, autoBuy);
    }

    public void subscribeAll(String bookId, String nextId) {
        run(getM().buyFull(bookId), result -> getV().onBuyFullSucc(nextId));
    }

    /**
     * 自动购买下一章开关："1" 开，"0" 关
     */
    public void setAutoSubscribe(String autoCharge, String bookId, String autoSubscribe, boolean state, boolean preOrNext, Chapter chapter) {
        // The field only changes after the server accepts, so fetch does not start auto-buying
        // before that.
        run(getM().setAuto(autoCharge, autoSubscribe, bookId), result -> {
            autoBuy = state;
            getV().onAutoSubscribeReset(state, preOrNext, chapter);
        });
    }

    public void setAutoNext(String autoCharge, String bookId, String autoSubscribe, boolean state, boolean preOrNext, Chapter chapter) {
        setAutoSubscribe(autoCharge, bookId, autoSubscribe, state, preOrNext, chapter);
    }

    /**
     * 新章节自动订阅开关
     */
    public void setAutoUpdate(String bookId, String autoSubscribe, boolean state) {
        // autoCharge is always sent as "1" here; only autoSubscribe varies.
        run(getM().setAuto("1", autoSubscribe, bookId), result -> getV().onAutoSubscribeReset(state));
    }

    public void setAutoNew(String bookId, String autoSubscribe, boolean state) {
        setAutoUpdate(bookId, autoSubscribe, state);
    }

    /**
     * 充值下单：微信或支付宝（由阅读器按设置调起）
     */
    public void charge(String gearId, String viewType, String bookId, boolean isCurrent) {
        // "1" is sent when isCurrent is true, otherwise "2"; isCurrent is also passed back with
        // the order.
        run(getM().createOrder(gearId, isCurrent ? "1" : "2", viewType, bookId), result -> getV().onCreate(result.getRechargeVo(), isCurrent),
                throwable -> getV().onCreateError(throwable));
    }

    /*************************************** 下载 ***************************************/

    /**
     * 下载一章到缓存
     */
    public void downloadChapter(String chapterId, String bookId, boolean isPay) {
        // The model takes bookId first, then the chapter id.
        run(getM().download(bookId, chapterId), result -> {
            save(bookId, result.getContents());
            getV().onDownload();
        });
    }

    /**
     * 下载 chapterId 中的章节（逗号分隔，调用方已筛出可读未下载的；isAll 为付费章节）
     */
    public void downloadAll(String chapterId, String bookId, boolean isAll) {
        downloadBatch(bookId, Arrays.asList(chapterId.split(",")), 0);
    }

    /**
     * 离线下载整本：免费与已购章节分批（每批 20 章）写入缓存，每批后报告进度
     */
    public void downloadBook(String bookId, int type, boolean isAll, Chapter chapter, boolean fromMenu) {
        run(getM().getChapters(bookId, "", "1", "9999"), result -> {
            List<String> ids = new ArrayList<>();
            for (Chapter c : result.getBookChapter().getChapterList()) {
                // Only unlocked chapters are collected, so chapters that have not been bought are
                // never requested.
                if (!c.isLock()) {
                    ids.add(String.valueOf(c.getChapterId()));
                }
            }
            downloadBatch(bookId, ids, 0);
        });
    }

    public void loadDownloadChapters(String bookId, int type, boolean isAll, Chapter chapter, boolean fromMenu) {
        downloadBook(bookId, type, isAll, chapter, fromMenu);
    }

    private void downloadBatch(String bookId, List<String> ids, int from) {
        // The recursion ends here. An empty id list reports completion at once.
        if (from >= ids.size()) {
            getV().onDownload();
            return;
        }
        // Batches hold 20 ids. For example, 45 ids are sent as 0–19, 20–39 and 40–44.
        int to = Math.min(ids.size(), from + 20);
        run(getM().download(bookId, TextUtils.join(",", ids.subList(from, to))), result -> {
            save(bookId, result.getContents());
            // The view receives the last id of the batch, the number finished so far (to) and the
            // total, all as strings.
            getV().onDownloadDelay(ids.get(to - 1), String.valueOf(to), bookId, String.valueOf(ids.size()), true, false, 0);
            // The next batch is requested only after this one is saved, so the batches run one
            // after another. A failure stops the chain with the default message, and onDownload is
            // not called.
            downloadBatch(bookId, ids, to);
        });
    }

    /**
     * 下载进度：number 章中已完成 sort 章（由 onDownloadDelay 回来）
     */
    public void startDownload(String chapterId, String sort, String bookId, String number, boolean fromBackground, boolean isPayment) {
        getV().onDownload();
    }

    private void save(String bookId, List<Chapter> contents) {
        // A null content list is skipped without an error.
        if (contents == null) {
            return;
        }
        for (Chapter c : contents) {
            // The same file path as in fetch, so a downloaded chapter is later read from the
            // cache.
            File file = ChapterFileUtil.getChapterFile(bookId, String.valueOf(c.getChapterId()), 0, c.isPay(), false);
            FileIOUtils.writeFileFromString(file, c.getContent());
        }
    }

    /*************************************** 段评 ***************************************/

    public void loadSegments(String bookId, int chapterId) {
        // Failures are dropped. The chapter id is passed back so the view can tell which chapter
        // the counts belong to.
        run(getM().getSegments(String.valueOf(chapterId), 1), result -> getV().onSegments(result.getNumList(), chapterId, 0), throwable -> {
        });
    }

    public void loadSegmentCount(String bookId, int chapterId) {
        loadSegments(bookId, chapterId);
    }

    public void refreshChapterComments(String bookId, int chapterId) {
        loadSegments(bookId, chapterId);
    }

    /**
     * 一段的段评（segmentId 为段评串的 id），第 page 页；key 随结果交回段评框
     */
    public void loadSegmentComments(int segmentId, int paragraphIndex, int page, String key) {
        run(getM().getSegmentComment(segmentId, page), result -> {
            // A null list becomes an empty one, and its size is passed to the view as the count.
            List<Comment> list = result.getData() == null ? new ArrayList<>() : result.getData();
            getV().onSegmentComments(list, page, segmentId, list.size(), key);
        });
    }

    public void getSegmentComments(int segmentId, int paragraphIndex, int page, String key) {
        loadSegmentComments(segmentId, paragraphIndex, page, key);
    }

    /**
     * 发段评：paragraph 为段落文字
     */
    public void sendSegmentComment(String bookId, int chapterId, int paragraphId, String content, String paragraph) {
        run(getM().addSegment(bookId, String.valueOf(chapterId), String.valueOf(paragraphId), content, paragraph),
                result -> getV().onAddSegment(result.getReplyData(), chapterId, paragraphId, paragraph, result.getReplyNum()));
    }

    /**
     * 回复段评
     */
    public void addComment(String replyId, int position, String content, int type) {
        run(getM().comment(replyId, type, content), result -> getV().onAddComment(result.getReplyData(), position, type));
    }

    public void updateSegment(int chapterId, int paragraphId, int count, String paragraph) {
        // loadSegments does not send bookId, so an empty one is enough to refresh the counts.
        loadSegments("", chapterId);
    }

    /**
     * 展开段评的回复：position 为该段评在列表中的行，rest 为未展开的回复数
     */
    public void loadReplies(int commentId, int page, int position, int rest) {
        run(getM().getReplyByPage(page, commentId), result -> getV().onExpand(result.getData(), position, rest));
    }

    public void loadSecondReplies(int levelId, int commentId, int position, int rest) {
        run(getM().getReply(levelId, 1), result -> getV().onExpand(result.getData(), position, rest));
    }

    public void likeComment(int commentId, int type, int position) {
        run(getM().likeComment(commentId, type), result -> getV().onLikeSegment(position));
    }

    public void deleteComment(int commentId, int type, int position, Comment comment) {
        run(getM().deleteComment(commentId, 0, type), result -> getV().onDeleteSucc(position, 0, comment));
    }

    public void reportComment(int commentId, int type) {
        run(getM().reportComment(commentId, type), result -> getV().showMessage("举报成功"));
    }

    /*************************************** 统计 ***************************************/

    public void reportReadStart(String bookId, String bookName, String chapterId, String chapterName) {
        // Reading statistics never show errors to the user. Only the start reports pass their
        // reply to the view, which presumably carries the read id used by the later reports.
        run(getM().readStart(bookId, "reader", chapterId, chapterName), result -> getV().onReadStart(result), throwable -> {
        });
    }

    public void reportChapterStart(String readId, String bookId, String chapterId, String bookName, String chapterName, String isFee, String isBuy) {
        run(getM().chapterStart(bookId, chapterId, readId, bookName, chapterName, isFee, isBuy), result -> getV().onChapterStart(result), throwable -> {
        });
    }

    public void reportChapterRead(String readChapterId, String isFee, String isBuy, boolean autoBuy, UserAccount account) {
        run(getM().chapterEnd("", "", readChapterId, true, autoBuy), result -> {
        }, throwable -> {
        });
    }

    public void reportRead(String readChapterId, String isFee, String isBuy, boolean autoBuy, String userType) {
        reportChapterRead(readChapterId, isFee, isBuy, autoBuy, null);
    }

    /**
     * 截屏上报
     */
    public void reportRead(String userId, String bookId, String bookName, String chapterId, String chapterName, String content, String isFee, String isBuy) {
        // The timestamp is taken on the device when the call is made.
        run(getM().capture(bookId, bookName, chapterId, content, String.valueOf(System.currentTimeMillis()), userId, isFee, isBuy), result -> {
        }, throwable -> {
        });
    }

    public void reportReadEnd(String bookId, String readId, String chapterId, String readTime, String number) {
        // The end time is the device clock when the call is made.
        run(getM().readEnd(readId, readTime, String.valueOf(System.currentTimeMillis()), chapterId, number), result -> {
        }, throwable -> {
        });
    }

    /**
     * 章节报错：pos 为原因序号
     */
    public void reportChapter(int chapterId, int pos) {
        run(getM().reportChapter(chapterId, pos), result -> getV().showMessage("反馈成功"));
    }

    /*************************************** 广告 ***************************************/

    /**
     * 广告配置：按位置交给阅读器（横幅、读完免费章、订阅入口、返回）
     */
    public void loadAdConfig() {
        run(getM().getAdConfig(), result -> {
            adConfigs = result.getData() == null ? new ArrayList<>() : result.getData();
            for (AdConfig config : adConfigs) {
                // The checks run in this order, so a config that passes several checks is handled
                // by the first one that matches, with banner first.
                if (config.isBanner()) {
                    getV().onBannerAd(config);
                } else if (config.isLastFree()) {
                    getV().onLastFreeAd(config);
                } else if (config.isSub()) {
                    getV().onSubAd(config);
                    // A subscription config also asks straight away whether that ad should be
                    // shown now.
                    loadAd(AD_SUB, config);
                } else if (config.isReadingBack()) {
                    getV().onReadingBack(config);
                } else {
                    getV().onAdConfig(config);
                }
            }
        }, throwable -> {
        });
    }

    /**
     * 某位置此刻是否出广告
     */
    public void loadAd(String position, AdConfig config) {
        run(getM().getAdResult(position), result -> {
            // The reply is routed by the position string. Any other position goes to showAd
            // together with config, which is null when called from checkAdShow.
            if (AD_BANNER.equals(position)) {
                getV().onBannerAdResult(result);
            } else if (AD_SUB.equals(position)) {
                getV().onSubAdResult(result);
            } else if (AD_BACK.equals(position)) {
                getV().onBackAdResult(result);
            } else if (AD_LAST_FREE.equals(position)) {
                getV().onLastFree(result);
            } else {
                getV().showAd(config, result);
            }
        }, throwable -> {
        });
    }

    public void requestAd(String position, AdConfig config) {
        loadAd(position, config);
    }

    public void checkAd(String position, AdConfig config, boolean show) {
        loadAd(position, config);
    }

    public void checkAdShow(String position) {
        loadAd(position, null);
    }

    /**
     * 订阅入口的激励视频
     */
    public void loadRewardAd(String position, boolean show) {
        // show is not sent, and failures are dropped.
        run(getM().getAdResult(position), result -> getV().onSubAdReward(result), throwable -> {
        });
    }

    public void loadReward(String position, boolean show) {
        loadRewardAd(position, show);
    }
}
