/*
 * Loads a book's whole chapter directory through the model, normalizes it with ChapterManager and
 * hands it to the view. It also downloads chapters and caches each returned chapter through
 * NovelPresenter.saveChapter. Every request is bound to the view's lifecycle, and its outcome is
 * reported through view callbacks.
 */
package com.garrolin.appread.mvp.presenter;

import com.garrolin.appread.ui.contract.ChaptersContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;

import java.util.List;

import app.read.model.ChaptersModel;

/**
 * 目录页：加载目录、下载单章
 */
public class ChaptersPresenter extends BasePresenter<ChaptersContract.IView, ChaptersContract.IModel> {

    public ChaptersPresenter(ChaptersContract.IView v, ChaptersContract.IModel m) {
        super(v, m);
    }

    public ChaptersPresenter(ChaptersContract.IView v) {
        super(v, new ChaptersModel());
    }

    /**
     * 全部章节一页取回，排序后交给视图；空目录走 onChaptersEmpty。
     */
    public void getChapters(String login, String bookId) {
        getM().getChapters(bookId, login, "1", "100000")
                .compose(bindToLifecycle())
                .subscribe((ChapterResult result) -> {
                    // A null result, a missing chapter container, a null list and an empty list
                    // all lead to onChaptersEmpty, so onChapters never receives an empty
                    // directory.
                    if (result == null || result.getBookChapter() == null || result.getBookChapter().getChapterList() == null
                            || result.getBookChapter().getChapterList().isEmpty()) {
                        getV().onChaptersEmpty();
                        return;
                    }
                    // Besides the raw list, processChapters gets the book name, end state and
                    // latest chapter name from the same response.
                    List<Chapter> chapters = ChapterManager.getInstance().processChapters(result.getBookChapter().getChapterList(), bookId,
                            result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
                    getV().onChapters(chapters);
                }, throwable -> getV().onChaptersError(throwable));
    }

    /**
     * 下载一章，内容按原样（加密）存入章节缓存。
     */
    public void downloadChapter(String chapterId, String bookId, boolean isPay) {
        getM().download(chapterId, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Chapters are saved in the order the server returns them. The success message
                    // and onDownload still fire when the result has no contents.
                    if (result != null && result.getContents() != null) {
                        for (Chapter chapter : result.getContents()) {
                            NovelPresenter.saveChapter(bookId, chapter);
                        }
                    }
                    getV().showMessage("下载成功！");
                    getV().onDownload();
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }
}
