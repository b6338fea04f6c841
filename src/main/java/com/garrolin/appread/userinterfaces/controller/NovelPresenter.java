/*
 * Loads and acts on one book's data: details, chapter list, fan ranking, recommendations,
 * discounts, charge options and related posts, plus shelf, order, like, report and share actions.
 * Each public method asks the model for a reactive result, binds it to the view's lifecycle and
 * routes the result or error to a matching view callback. Download methods write chapter content
 * into cache files under a per-book folder. For manga they also decrypt each chapter into a page
 * list and queue every image with DownloadManager. Several requests have empty error handlers, so
 * a failure there produces no view callback.
 */
package com.garrolin.appread.userinterfaces.controller;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.util.IOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.garrolin.appread.server.bean.result.NovelFansResult;
import com.garrolin.appread.server.bean.result.NovelResult;
import com.garrolin.appread.server.bean.result.RecBookResult;
import com.garrolin.appread.userinterfaces.contracts.NovelContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import com.garrolin.libservice.util.text.IdJoiner;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.garrolin.libservice.app.AppCachePaths;

/**
 * Holds no state of its own: the view and model come from BasePresenter through getV() and getM().
 * Every request goes through bindToLifecycle() before subscribing, so its callbacks are tied to
 * the view's lifecycle.
 */
public class NovelPresenter extends BasePresenter<NovelContract.IView, NovelContract.IModel> {


    public NovelPresenter(NovelContract.IView v, NovelContract.IModel m) {
        super(v, m);
    }

    public NovelPresenter(NovelContract.IView v) {
        // Builds a new model.NovelModel as the model for callers that only supply a view.
        super(v, new model.NovelModel());
    }

    public void addToShelf(String bookId) {
        // The response body is ignored; any successful emission counts as added and calls
        // onShellSucc.
        getM().addShell(bookId).compose(bindToLifecycle()).subscribe(nullResult -> {
            getV().onShellSucc();
        }, this::handleShellError);
    }

    private void handleShellError(Throwable throwable) throws Throwable {
        getV().onShellError(throwable);
    }


    public void createOrder2(String id,
                            String viewType,
                            String bookId,
                            boolean autoPay) {
        // autoPay picks the fourth argument, "3001" when true and "4001" otherwise. The view hears
        // back only when both the result and its recharge object are non-null. The same autoPay
        // flag is passed on to onCreate.
        getM().createOrder(id, viewType, bookId, autoPay ? "3001" : "4001")
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getRechargeVo() != null) {
                        getV().onCreate(result.getRechargeVo(), autoPay);
                    }
                }, NovelPresenter::ignoreCreateOrderError);
    }

    /**
     * Left empty, so a failed order request leaves the view without any callback.
     */
    private static void ignoreCreateOrderError(Throwable throwable) throws Throwable {

    }

    public void downloadManga(
                              String ids,
                              String bookId,
                              boolean isVip) {
        // For each chapter with non-empty content, the text is first stored as received, before
        // decryption, through saveContent. It is then decrypted with the key from ServerConfig. If
        // the plain text contains "[" it is parsed as a MangaPage list, and each page URL becomes
        // a DownloadManager task keyed by book id, chapter id and file name.
        getM().download(ids, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getContents() != null) {
                        List<Chapter> list = result.getContents();
                        if (!list.isEmpty()) {
                            for (int j = 0; j < list.size(); j++) {
                                Chapter chapter = list.get(j);
                                if (!TextUtils.isEmpty(chapter.getContent())) {
                                    saveContent(bookId, String.valueOf(chapter.getChapterId()),
                                            chapter.getContent(), isVip, false);
                                    String content = CryptoUtils.decrypt(chapter.getContent(), ServerConfig.get().getKey());
                                    // The "[" test gates parsing so that only text shaped like a
                                    // JSON array reaches GsonHelper.parseList.
                                    if (!TextUtils.isEmpty(content) && content.contains("[")) {
                                        List<MangaPage> pages = GsonHelper.parseList(content, MangaPage.class);
                                        if (pages != null && pages.size() > 0) {
                                            for (int k = 0; k < pages.size(); k++) {
                                                DownloadManager.getInstance().addTask(pages.get(k).getUrl(),bookId,
                                                        chapter.getChapterId()  ,
                                                        extractFileName(pages.get(k).getUrl()));
                                            }
                                        }
                                    }
                                }
                            }
                            // Shown once per non-empty response, even when no chapter had content
                            // and no image task was added.
                            getV().showMessage("正在下载");
                        }
                    }
                }, NovelPresenter::ignoreMangaError);
    }

    private static void ignoreMangaError(Throwable throwable) throws Throwable {

    }

    /**
     * Returns the text after the last "/" only for URLs containing the image host, and an empty
     * string otherwise. For example, a host URL ending in "/p/12/a.jpg" gives "a.jpg". A host URL
     * with no slash gives index 0 and so returns the whole URL.
     */
    private String extractFileName(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains(AppCachePaths.getImageHost())) {
                int index = imageUrl.lastIndexOf("/") + 1;
                try {
                    return imageUrl.substring(index);
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }


    public void downloadInBatches(String ids,String bookId ,boolean isVip) {
        if (!TextUtils.isEmpty(ids)) {
            // Splitting "1,2,,3" keeps the empty string between the two commas as its own id.
            List<String> totalIds = new ArrayList<>(Arrays.asList(ids.split(",")));
            // Groups of 200 ids each. partition returns null for an empty list, so the check below
            // is what stops an empty id list. Example: 450 ids give three groups of 200, 200 and
            // 50 ids.
            List<List<String>> lists = partition(totalIds, 200);
            if (lists != null && !lists.isEmpty()) {
                for (int i = 0; i < lists.size(); i++) {
                    List<String> temp = lists.get(i);
                    // Group i is delayed i*80 ms, so 450 ids get delays of 0, 80 and 160 ms. Only
                    // the last group carries showSucc, so at most one success message appears per
                    // call.
                    downloadChapters(IdJoiner.join(temp), bookId, isVip,i == lists.size() - 1, i * 80L );
                }
            }
        }
    }

    private void downloadChapters(String ids, String bookId, boolean isVip, boolean showSucc, long delay) {
        // delay sits after the request, so every group's request starts at subscription. Only the
        // handling of each result is shifted by its delay.
        getM().download(ids, bookId)
                .compose(bindToLifecycle())
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<DownloadResult>() {
                    @Override
                    public void accept(DownloadResult result) throws Throwable {
                        if (result != null && result.getContents() != null) {
                            List<Chapter> list = result.getContents();
                            if (!list.isEmpty()) {
                                for (int j = 0; j < list.size(); j++) {
                                    Chapter chapter = list.get(j);
                                    // Chapters with null content are skipped, and each saved
                                    // chapter's file name takes its version from getVersion.
                                    if (chapter.getContent() != null)
                                        saveChapter(bookId, String.valueOf(chapter.getChapterId()),
                                                chapter.getContent(), chapter.getVersion(), isVip, false);
                                    // Checked on the last index, so the message appears whenever
                                    // the final group's response has a non-empty list, even if
                                    // that chapter's content was null.
                                    if (showSucc && j == list.size() - 1)
                                        getV().showMessage("下载成功！");
                                }
                            }
                        }
                    }
                }, NovelPresenter::ignoreDownloadError);
    }

    /**
     * Returns null, not an empty list, when the list is null or empty or when size is below 1. The
     * group count is the ceiling of max/size: for max=450 and size=200, (450+199)/200 = 3. That
     * gives the ranges [0,200), [200,400) and [400,450).
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        if (list == null || list.size() == 0 || size < 1) {
            return null;
        }
        List<List<T>> result = new ArrayList<>();
        int max = list.size();
        int total = (max + size - 1) / size;
        for (int i = 0; i < total; i++) {
            int start = i * size;
            int end = (i + 1) * size;
            if (end > max) {
                end = max;
            }
            // subList returns a view backed by the input list, so each group stays valid only
            // while the input list is not structurally changed.
            List<T> subList = list.subList(start, end);
            result.add(subList);
        }
        return result;
    }

    private static void ignoreDownloadError(Throwable throwable) throws Throwable {

    }

    /**
     * The target file comes from ChapterFileUtil, which also takes the version. FileWriter
     * replaces any earlier file content and uses the platform default charset. An IOException is
     * dropped without any callback, and the writer is closed in finally whether or not writing
     * succeeded.
     */
    public void saveChapter(String bookId,
                            String chapterId,
                            String content,
                            int version ,
                            boolean isVip,
                            boolean handled) {
        File file = ChapterFileUtil.getChapterFile(bookId, chapterId, version, isVip, handled);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
        } finally {
            IOUtils.close(writer);
        }
    }

    /**
     * Same write-and-close steps as saveChapter, but the path comes from getChapterFile below,
     * which has no version in the name.
     */
    public void saveContent(String bookId,
                            String chapterId,
                            String content,
                            boolean isVip,
                            boolean handled) {
        File file = getChapterFile(bookId,chapterId,isVip,handled);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
        } finally {
            IOUtils.close(writer);
        }
    }

    /**
     * VIP chapters are named chapterId_userId.acg, so each signed-in user gets a separate file.
     * Other chapters are named chapterId.acg. Both go under CHAPTER_CACHE_DIR + bookId, for
     * example bookId "12", chapterId "5" and user "7" give CHAPTER_CACHE_DIR + "12/5_7.acg".
     * hasLock plays no part in the path.
     */
    public static File getChapterFile(String bookId, String chapterId, boolean isVip, boolean hasLock) {
        if (isVip) {
            String chapterNamePre =  chapterId + "_" + UserManager.getInstance().getUserId();
            File cacheFile = ChapterFileUtil.getFile(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator
                    + chapterNamePre + ".acg");
            return cacheFile;

        } else {
            String chapterNamePre =  chapterId ;
            File cacheFile = ChapterFileUtil.getFile(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator
                    + chapterNamePre + ".acg");
            return cacheFile;
        }
    }

    public void loadBlogs(String novelId) {
        // The four numeric arguments are fixed for every call. The data list is passed to
        // onListResult without a null check, unlike the other loaders.
        getM().getBlog(novelId, 1, 1, 3, 3)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ListResult<Blog>>() {
                    @Override
                    public void accept(ListResult<Blog> result) throws Exception {
                        getV().onListResult(result.getData());
                    }
                }, this::handleListError);
    }

    private void handleListError(Throwable throwable) throws Throwable {
        getV().onListError();
    }

    public void loadDetail(String bookId) {
        // When the result or its book is null, neither onDetailSucc nor onDetailError is called.
        getM().getBookDetail(bookId)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<NovelResult>() {
                    @Override
                    public void accept(NovelResult result) throws Exception {
                        if (result != null && result.getBook() != null) {
                            getV().onDetailSucc(result.getBook());
                        }
                    }
                }, this::handleDetailError);
    }

    private void handleDetailError(Throwable throwable) throws Throwable {
        getV().onDetailError(throwable);
    }

    /**
     * 加载章节列表
     *
     * @param bookId
     */

    @SuppressLint("checkResult")
    public void loadChapters(String bookId, boolean isManga, ReadRecord record) {
        // Parsing the chapter list is handed to handleChapters. A request failure goes to
        // onChaptersError.
        getM().getChapters(bookId)
                .compose(bindToLifecycle())
                .subscribe((ChapterResult result) -> handleChapters(bookId, record, isManga, result), this::handleChaptersError);
    }

    /**
     * A non-empty chapter list goes to a ChapterListTask, which gets this presenter and all
     * inputs. The task runs on ThreadUtils' single-thread executor, so repeated loads run one
     * after another, off the caller's thread. An empty list calls onChaptersEmpty. A null result
     * or a null bookChapter produces no callback.
     */
    private void handleChapters(String bookId, ReadRecord record, boolean isManga,  ChapterResult result) throws Throwable {
        if (result != null && result.getBookChapter() != null) {
            if (result.getBookChapter().getChapterList() != null && !result.getBookChapter().getChapterList().isEmpty()) {
                ThreadUtils.executeBySingle(new ChapterListTask(this,result,bookId,record,isManga));
            } else {
                getV().onChaptersEmpty();
            }
        }
    }

    private void handleChaptersError(Throwable throwable) throws Throwable {
        getV().onChaptersError(throwable);
    }

    public void loadChargeList() {
        // Only a non-null gear list reaches onChargeList. Failures are dropped.
        getM().getChargeList()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ChargeResult>() {
                    @Override
                    public void accept(ChargeResult result) throws Throwable {
                        if (result != null && result.getGearInfoList() != null) {
                            getV().onChargeList(result.getGearInfoList());
                        }
                    }
                }, NovelPresenter::ignoreChargeError);
    }

    private static void ignoreChargeError(Throwable throwable) throws Throwable {

    }

    public void loadDiscount(String bookId, boolean isManga) {
        // isManga is not sent to the model. It is only passed back with the account info to
        // onDiscount.
        getM().getDiscount(bookId)
                .compose(bindToLifecycle())
                .subscribe((DiscountResult result) -> handleDiscount(isManga, result), NovelPresenter::ignoreDiscountError);
    }

    private static void ignoreDiscountError(Throwable throwable) throws Throwable {

    }

    private void handleDiscount(boolean isManga, DiscountResult result) throws Throwable {
        // A null result or null account info ends here with no view callback.
        if (result != null && result.getAccountInfo() != null) {
            getV().onDiscount(result.getAccountInfo(), isManga);
        }
    }

    /**
     * 获取粉丝榜
     *
     * @param bookId
     */
    public void loadFans(String bookId) {
        // Only a non-null rank list reaches onFansList. Failures call onFansError without the
        // throwable.
        getM().getFans(bookId)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<NovelFansResult>() {
                    @Override
                    public void accept(NovelFansResult result) throws Exception {
                        if (result != null && result.getFansRankList() != null) {
                            getV().onFansList(result.getFansRankList());
                        }
                    }
                }, this::handleFansError);
    }

    private void handleFansError(Throwable throwable) throws Throwable {
        getV().onFansError();
    }


    public void loadRecBooksNonManga(String bookId) {
        // Shorthand for loadRecBooks with isManga set to false.
        loadRecBooks(bookId,false);
    }

    public void loadRecBooks(String bookId,boolean isManga) {
        // Unlike loadDiscount, isManga here is sent to the model.
        getM().getRec(bookId,isManga)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<RecBookResult>() {
                    @Override
                    public void accept(RecBookResult result) throws Exception {
                        // A null result or null list gives no callback, and failures are dropped
                        // by ignoreRecError.
                        if (result != null && result.getRecommendBookList() != null) {
                            getV().onRecBooks(result.getRecommendBookList());
                        }
                    }
                }, NovelPresenter::ignoreRecError);
    }

    private static void ignoreRecError(Throwable throwable) throws Throwable {

    }

    public void loadShortage(String bookId) {
        // Only non-null frame data reaches onShortage. Failures are dropped.
        getM().getShortage(bookId)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ListResult<NovelFrame>>() {
                    @Override
                    public void accept(ListResult<NovelFrame> result) throws Exception {
                        if (result != null && result.getData() != null) {
                            getV().onShortage(result.getData());
                        }
                    }
                }, NovelPresenter::ignoreShortageError);
    }

    private static void ignoreShortageError(Throwable throwable) throws Throwable {

    }

    public void likeComment2(int commentId, int position, boolean isLiked) {
        // The second model argument is always 1. isLiked and position are not sent; they are only
        // passed back to onLikeSucc. Both callbacks receive the comment id as a String.
        getM().likeComment(commentId, 1)
                .compose(bindToLifecycle())
                .subscribe((NullResult result) -> handleLikeResult(position, commentId, isLiked, result), (Throwable throwable) -> handleLikeError(commentId, throwable));
    }

    private void handleLikeResult(int position,int commentId, boolean isLiked, NullResult result) throws Throwable {
        getV().onLikeSucc(position,String.valueOf(commentId), isLiked);
    }

    private void handleLikeError(int commentId, Throwable throwable) throws Throwable {
        getV().onLikeError(String.valueOf(commentId));
    }

    /**
     * Success shows a fixed message. Failure shows the throwable's message as is.
     */
    public void reportNovel2(int novelId, int repContentId) {
        getM().reportNovel(novelId, repContentId)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<NullResult>() {
                    @Override
                    public void accept(NullResult nullResult) throws Throwable {
                        getV().showMessage("举报成功");
                    }
                }, this::handleReportError);
    }

    private void handleReportError(Throwable throwable) throws Throwable {
        getV().showMessage(throwable.getMessage());
    }

    /**
     * sharePage is not sent to the model; it is only passed back to onShareSucc.
     */
    public void share2(int postId, int sharePage) {
        getM().share(postId)
                .compose(bindToLifecycle())
                .subscribe((NullResult result) -> handleShareResult(sharePage, result), this::handleShareError);
    }

    private void handleShareResult(int sharePage, NullResult result) throws Throwable {
        getV().onShareSucc(sharePage);
    }

    private void handleShareError(Throwable throwable) throws Throwable {
        // Shows the throwable's message directly, which for some exceptions may be null.
        getV().showMessage(throwable.getMessage());
    }
}
