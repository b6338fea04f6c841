/*
 * Fetches a book's full chapter catalogue from the server, normalizes and stores it, and routes
 * the reader to a chosen chapter; it also reports whether a chapter's content and manga images are
 * cached on disk. openChapter and loadChapters each call the listener's onStart, request the
 * catalogue with the same fixed arguments, and hand a successful result to openTargetChapter or
 * openLastReadChapter. Those call processChapters, pick a chapter, call onEnd("") and navigate
 * through ARouter. When loadChapters' request fails, the error message goes to onEnd, and the
 * stored catalogue is then read from the local database and opened offline.
 */
package com.garrolin.libservice.helper.manager;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.rx.RxSchedulers;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.request.ChapterListRequest;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterManager {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile ChapterManager instance;

    private ChapterManager() {

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static ChapterManager getInstance() {
        if (instance == null) {
            synchronized (ChapterManager.class) {
                if (instance == null) {
                    instance = new ChapterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 排序并补全章节信息，然后存储目录
     */
    public List<Chapter> processChapters(List<Chapter> chapters, String bookId, String name, String endState, String latestChapterName) {
        // Sorting a new list leaves the caller's list order untouched, but the Chapter objects are
        // shared, so the setters below change the caller's entries too. Null or empty input
        // returns an empty list and saves nothing.
        List<Chapter> chapterList = new ArrayList<>();
        if (chapters != null && !chapters.isEmpty()) {
            chapterList.addAll(chapters);
            // 再次对接口返回的目录进行排序
            Collections.sort(chapterList, (o1, o2) -> o1.getSortNum() - o2.getSortNum());//由小到大
            // After the ascending sort, each sortNum is replaced by its position; server values 5,
            // 2, 9 become 1, 0, 2 on those same chapters. Collections.sort is stable, so chapters
            // with equal values keep their server order.
            for (int i = 0; i < chapterList.size(); i++) {
                // 标记序号
                chapterList.get(i).setSortNum(i);
                chapterList.get(i).setBookId(bookId);
                chapterList.get(i).setBookName(name);
                chapterList.get(i).setEndState(endState);
                chapterList.get(i).setLatestChapterName(latestChapterName);
                // Only the first chapter in sorted order is given frame "1"; the rest keep
                // whatever frame they already had.
                if (i == 0) {
                    chapterList.get(i).setFrame("1");
                }
            }
            // 存储目录
            ChapterListManager.getInstance().saveChapters(bookId, chapterList);
        }
        return chapterList;
    }

    /**
     * Declared throws Throwable so it can be used directly as the RxJava success consumer. A
     * result with no chapters ends with a message and no navigation.
     */
    private void openTargetChapter(String bookId, String chapterId, OnChaptersListener listener, int commentIndex, ChapterResult result) throws Throwable {
        if (result == null || result.getBookChapter() == null || result.getBookChapter().getChapterList() == null || result.getBookChapter().getChapterList().isEmpty()) {
            listener.onEnd("暂无可阅读章节");
            return;
        }
        List<Chapter> chapterEntities = processChapters(result.getBookChapter().getChapterList(), bookId, result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
        if (chapterEntities.isEmpty()) return;
        // The first chapter is the fallback when nothing matches. Ids are compared as text, so
        // chapterId "42" matches numeric id 42, and a null chapterId matches nothing.
        Chapter chapter = chapterEntities.get(0);
        for (int i = 0; i < chapterEntities.size(); i++) {
            if (TextUtils.equals(String.valueOf(chapterEntities.get(i).getChapterId()), chapterId)) {
                chapter = chapterEntities.get(i);
                break;
            }
        }
        // onEnd with an empty message marks success and comes before navigation.
        listener.onEnd("");
        // subscribeAll is true only when the book's fee style equals "2"; commentIndex is passed
        // through unchanged.
        ARouter.getInstance().build("/read/read")
                .withString("bookId", bookId)
                .withInt("commentIndex", commentIndex)
                .withSerializable("chapter", chapter)
                .withBoolean("subscribeAll", TextUtils.equals(result.getBookChapter().getFeeStyle(), "2"))
                .withString("bookName", result.getBookChapter().getBookName())
                .navigation();
    }

    private void openLastReadChapter(String bookId, OnChaptersListener listener, boolean isManga, boolean isLocal, boolean onShelf, ChapterResult result) throws Throwable {
        if (result == null || result.getBookChapter() == null || result.getBookChapter().getChapterList() == null || result.getBookChapter().getChapterList().isEmpty()) {
            listener.onEnd("暂无可阅读章节");
            return;
        }
        // Here the Japanese-manga flag comes from the server result, whereas the offline path uses
        // the caller's isJap.
        boolean mangaJap=result.getBookChapter().isMangaJap();
        List<Chapter> chapterEntities = processChapters(result.getBookChapter().getChapterList(), bookId, result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
        ReadRecord read = null;
        // A non-numeric bookId or any failure in the lookup is swallowed and leaves read null.
        try {
            read =  ReadRecordManager.getInstance().getRecord(Integer.parseInt(bookId));
        } catch (Exception e) {
        }
        // number stays 0, the first chapter, when there is no record or the recorded chapter is
        // not in the list.
        int number = 0;
        if (read != null) {
            for (int i = 0; i < chapterEntities.size(); i++) {
                if (chapterEntities.get(i).getChapterId()== read.getChapter_id()) {
                    number=i;
                    break;
                }
            }
        }
        listener.onEnd("");
        // The manga route receives isJap but not subscribeAll; the novel route receives
        // subscribeAll but not isJap.
        if (isManga) {
            ARouter.getInstance().build("/read/manga")
                    .withString("bookId", bookId)
                    .withSerializable("chapter", chapterEntities.get(number))
                    .withBoolean("isLocal", isLocal)
                    .withString("bookName", result.getBookChapter().getBookName())
                    .withBoolean("onShelf", onShelf)
                    .withBoolean("isJap", mangaJap)
                    .navigation();
        } else {
            ARouter.getInstance().build("/read/read")
                    .withString("bookId", bookId)
                    .withSerializable("chapter", chapterEntities.get(number))
                    .withBoolean("isLocal", isLocal)
                    .withString("bookName", result.getBookChapter().getBookName())
                    .withBoolean("onShelf", onShelf)
                    .withBoolean("subscribeAll", TextUtils.equals(result.getBookChapter().getFeeStyle(), "2"))
                    .navigation();
        }
    }

    //是否已缓存
    public boolean isDownloaded(Chapter chapter,String bookId){
        // Free chapters are looked up as CHAPTER_CACHE_DIR + bookId/chapterId.acg; paid ones
        // append "_" and the current user id, e.g. book 7, chapter 12, user 3 gives 7/12_3.acg.
        File chapterFile;
            if (!chapter.isPay()) {
                chapterFile=new File(AppCachePaths.CHAPTER_CACHE_DIR+bookId + File.separator + chapter.getChapterId() + ".acg");
            }else {
                chapterFile=new File(AppCachePaths.CHAPTER_CACHE_DIR+bookId + File.separator + chapter.getChapterId()+"_"+ UserManager.getInstance().getUserId() + ".acg");
            }
        if(!chapterFile.exists()){
            return false;
        }
        String decryptedText = ChapterFileUtil.readFile(chapterFile);
        // A file that is empty or holds no JSON list still counts as cached. A file that fails to
        // decrypt or parse, or a manga page whose image is absent from disk, makes the result false.
        if (!TextUtils.isEmpty(decryptedText)) {
            try {
                // The file text is decrypted with the server config key; only decrypted text
                // containing "[" is parsed as a list of manga pages.
                String mangaList = CryptoUtils.decrypt(decryptedText, ServerConfig.get().getKey());
                if (!TextUtils.isEmpty(mangaList) && mangaList.contains("[")) {
                    List<MangaPage> pageInfoList = GsonHelper.parseList(mangaList, MangaPage.class);
                    if (pageInfoList!=null&&pageInfoList.size()>0){
                        for (int i = 0; i < pageInfoList.size() ; i++) {
                            // The image path is built from the chapter's own bookId, not the
                            // bookId argument used for the chapter file.
                            if (!isImageCached(pageInfoList.get(i).getUrl(),chapter.getBookId(),chapter.getChapterId())){
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only URLs containing the image host count. The file name is everything after the last "/",
     * so ".../img/p01.jpg" is checked at IMAGE_CACHE_DIR + bookId/chapterId/p01.jpg; a URL with no
     * "/" uses the whole string.
     */
    public boolean isImageCached(String imageUrl,String bookId,int chapterId){
        if(TextUtils.isEmpty(imageUrl)||!imageUrl.contains(AppCachePaths.getImageHost())) {
        return false;
    }
    int index=imageUrl.lastIndexOf("/")+1;
        try{
        String fileName=imageUrl.substring(index);
        return ChapterFileUtil.exists(AppCachePaths.IMAGE_CACHE_DIR+bookId+File.separator+chapterId+File.separator+fileName);
    }catch(Exception e){
        return false;
    }
    }

    /**
     * Any request error is reported by its message through onEnd, with no offline fallback, unlike
     * loadChapters.
     */
    public void openChapter(String bookId, String chapterId, int commentIndex, OnChaptersListener listener) {
        listener.onStart();
        ServiceApiServer.get().getChapters(new ChapterListRequest("1", "1", "9999", bookId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> openTargetChapter(bookId, chapterId, listener, commentIndex, result), e -> listener.onEnd(e.getMessage()));
    }

    /**
     * The subscription and author-word managers start loading this book before onStart. Any
     * request error switches to the offline catalogue.
     */
    public void loadChapters(boolean isManga, boolean isJap, String bookId, String bookName, boolean isLocal, boolean onShelf, OnChaptersListener listener) {
        BookSubscribeManager.getInstance().loadBook(bookId);
        AuthorWordManager.getInstance().loadBook(bookId);
        listener.onStart();
        ServiceApiServer.get().getChapters(new ChapterListRequest("1", "1", "9999", bookId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> openLastReadChapter(bookId, listener, isManga, isLocal, onShelf, result), e -> loadOfflineChapters(bookId, listener, isManga, isLocal, bookName, onShelf, isJap, e));
    }

    /**
     * The listener gets onEnd with the error message first and then, from the offline attempt, a
     * second onEnd, so it can receive onEnd twice.
     */
    private void loadOfflineChapters(String bookId, OnChaptersListener listener, boolean isManga, boolean isLocal, String bookName, boolean onShelf, boolean isJap, Throwable e) throws Throwable {
        listener.onEnd(e.getMessage());
        // The database query runs on the io scheduler and its result is delivered on the main
        // thread. A thrown query error, or a null result (which RxJava turns into an error), ends
        // with the no-offline-cache message.
        Observable.<List<Chapter>>create(emitter -> {
                    emitter.onNext(ChapterDataBase.getInstance(BaseApplication.getContext()).chapterDao().queryByNovel(bookId));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapterEntities -> openOfflineChapter(bookId, listener, isManga, isLocal, bookName, onShelf, isJap, chapterEntities), err -> listener.onEnd("没有离线缓存"));
    }

    /**
     * Sorts the stored list in place by the positions processChapters saved; nothing is renumbered
     * or saved again.
     */
    private void openOfflineChapter(String bookId, OnChaptersListener listener, boolean isManga, boolean isLocal, String bookName, boolean onShelf, boolean isJap, List<Chapter> chapterEntities) throws Throwable {
        if (chapterEntities == null || chapterEntities.isEmpty()) {
            listener.onEnd("没有离线缓存");
            return;
        }
        //对目录进行排序
        Collections.sort(chapterEntities, (o1, o2) -> o1.getSortNum()-o2.getSortNum());
        ReadRecord read = null;
        try {
            read = ReadRecordManager.getInstance().getRecord(Integer.parseInt(bookId));
        } catch (Exception e) {
        }
        int number = 0;
        if (read != null) {
            for (int i = 0; i < chapterEntities.size(); i++) {
                if (chapterEntities.get(i).getChapterId() == read.getChapter_id()) {
                    number = i;
                    break;
                }
            }
        }
        // bookName and isJap come from the caller, and the offline novel route passes no
        // subscribeAll.
        listener.onEnd("");
        if (isManga) {
            ARouter.getInstance().build("/read/manga")
                    .withString("bookId", bookId)
                    .withSerializable("chapter", chapterEntities.get(number))
                    .withBoolean("isLocal", isLocal)
                    .withString("bookName", bookName)
                    .withBoolean("onShelf", onShelf)
                    .withBoolean("isJap", isJap)
                    .navigation();
        } else {
            ARouter.getInstance().build("/read/read")
                    .withString("bookId", bookId)
                    .withSerializable("chapter", chapterEntities.get(number))
                    .withBoolean("isLocal", isLocal)
                    .withString("bookName", bookName)
                    .withBoolean("onShelf", onShelf)
                    .navigation();
        }
    }

    /**
     * onStart is called before the network request; onEnd gets "" just before a successful
     * navigation, or a message when nothing is opened.
     */
    public interface OnChaptersListener {
        void onStart();

        void onEnd(String msg);
    }
}
