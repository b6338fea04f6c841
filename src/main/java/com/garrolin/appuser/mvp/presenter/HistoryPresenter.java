/*
 * Drives the reading-history list: paged loading, deleting a book's record, adding a book to the
 * shelf, and fetching chapters to resume reading. Each call subscribes once to the model and
 * reports back to the view, passing the list position and book id along so the view can update the
 * right row.
 */
package com.garrolin.appuser.mvp.presenter;

import com.garrolin.appuser.ui.contract.HistoryContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.server.request.PageRequest;

/**
 * 阅读记录：分页、删除、加入书架、继续阅读（取章节）
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.IView, HistoryContract.IModel> {

    public HistoryPresenter(HistoryContract.IView v, HistoryContract.IModel m) {
        super(v, m);
    }

    public HistoryPresenter(HistoryContract.IView v) {
        super(v, new app.user.model.HistoryModel());
    }

    public void loadHistory(int page) {
        getM().readHistory(new PageRequest(page)).compose(bindToLifecycle())
                .subscribe(result -> getV().onHistory(result.getReadList()), e -> getV().onHistoryError(e));
    }

    /**
     * 删除这本书的阅读记录（不删本地文件）；视图按行号移除
     */
    public void deleteRecord(int recordId, int bookId, int position) {
        // The model call is keyed by bookId with fixed 1 and 0 arguments; position is never sent
        // to the model and only comes back in onDelete so the view can drop that row.
        getM().deleteHistory(bookId, 1, 0).compose(bindToLifecycle())
                .subscribe(result -> getV().onDelete(position, bookId), e -> getV().onDeleteError(e, bookId));
    }

    public void addShelf(int bookId, int position) {
        // position and bookId are echoed back on both outcomes, so the view knows which row
        // succeeded or failed.
        getM().addShell(bookId).compose(bindToLifecycle())
                .subscribe(result -> getV().onAddShell(position, bookId), e -> getV().onAddShellError(e, bookId));
    }

    /**
     * 继续阅读：取全部章节后从读到的章节打开
     */
    public void loadChapters(int bookId, String bookName, boolean isLocal, int readChapterId) {
        // onChapters gets the chapter list plus fixed false and true flags, with bookName,
        // readChapterId and isLocal passed through from the caller.
        getM().getChapter(bookId).compose(bindToLifecycle())
                .subscribe(result -> getV().onChapters(result.getBookChapter().getChapterList(), bookId, bookName, false, readChapterId, true, isLocal),
                        e -> getV().onChapterError(e));
    }
}
