/*
 * Serves the reading history and the actions started from it. These are paging through history
 * with a PageRequest, putting a book on the shelf, deleting a history entry and loading a book's
 * chapters. The shelf and delete callbacks carry the bookId back, so a reply can be matched to its
 * row, but the argument order differs: onAddShell takes (code, bookId) while onDelete takes
 * (bookId, code). onChapters carries a book id, chapter id, read-chapter index and finished, auto
 * and bought flags beyond the list, yet getChapter takes only the book id.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.ReadHistory;
import com.garrolin.appuser.server.entity.result.ReadHistoryResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.impl.bean.NullResult;
import com.garrolin.libservice.server.request.PageRequest;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface HistoryContract {
    interface IView extends IBaseView {
        /**
         * 获取阅读记录失败
         * @param throwable
         */
        void onHistoryError(Throwable throwable);
        
        /**
         * 获取阅读记录成功
         * @param histories
         */
        void onHistory(List<ReadHistory> histories);
        
        /**
         * 获取书籍章节列表失败
         * @param throwable
         */
        void onChapterError(Throwable throwable);
        
        /**
         * 获取书籍章节列表成功
         * @param list
         */
        void onChapters(List<Chapter> list, int bookId, String chapterId, boolean isFinish, int readChatperIndex, boolean isAuto, boolean isBuy);
        
        /**
         * 添加书籍失败
         * @param throwable
         */
        void onAddShellError(Throwable throwable, int bookId);
        
        /**
         * 添加书籍成功
         */
        void onAddShell(int code, int bookId);
        
        /**
         * 移除书籍失败
         * @param throwable
         */
        void onDeleteError(Throwable throwable, int bookId);
        
        /**
         * 移除书籍成功
         * @param bookId
         */
        void onDelete(int bookId, int code);
    }
    /**
     * deleteHistory passes its removeRead and removeFile choices as ints, not booleans, and
     * readHistory emits a ReadHistoryResult wrapper rather than a list.
     */
    interface IModel extends IBaseModel {
        /**
         * 获取阅读记录
         * @param request
         * @return
         */
        Observable<ReadHistoryResult> readHistory(PageRequest request);
        
        /**
         * 上架书籍
         * @param bookId
         * @return
         */
        Observable<NullResult> addShell(int bookId);
        
        /**
         * 下架书籍
         * @param bookId
         * @param removeRead
         * @param removeFile
         * @return
         */
        Observable<NullResult> deleteHistory(int bookId, int removeRead, int removeFile);
        
        /**
         * 获取书籍章节列表
         * @param id
         * @return
         */
        Observable<ChapterResult> getChapter(int id);
    }
}
