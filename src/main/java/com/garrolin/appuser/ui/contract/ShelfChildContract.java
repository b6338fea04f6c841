/*
 * Declares the two sides of a shelf screen. IModel exposes each shelf, group, chapter and download
 * operation as an RxJava Observable of a result wrapper, and IView receives the outcomes as plain
 * callbacks. Book operations take Shelf lists or string ids. Group edits take an int group id,
 * except insertGroup, which takes its group id as a String together with a list of Integer ids.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.server.entity.result.ShellResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.entity.user.FreshResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ShelfChildContract {
    interface IModel extends IBaseModel {
        Observable<ListResult<Group>> getGroups();

        /**
         * The refresh flag here has a counterpart in onShelfError's refresh parameter, so a
         * failure can be reported along with the kind of load that produced it.
         */
        Observable<ShellResult> getShell(boolean refresh);

        Observable<FreshResult> isFresh();

        Observable<NullResult> setAuto(String bookId, String chapterId, String content);

        Observable<ChapterResult> getChapters(String bookId);

        /**
         * Overload that adds start, end and size bounds, all passed as strings rather than
         * numbers.
         */
        Observable<ChapterResult> getChapters(String bookId, String start, String end, String size);

        Observable<DownloadResult> download(String bookId, String buyUp);

        Observable<NullResult> deleteRack(List<Shelf> deleteList);

        Observable<NullResult> newGroup(String title);

        Observable<NullResult> updateGroup(int groupId, String title);

        Observable<NullResult> rankTop(List<Shelf> dataList);

        Observable<NullResult> cancelTop(List<Shelf> cancelList);

        Observable<NullResult> deleteGroup(int groupId);

        Observable<NullResult> insertGroup(String gid, List<Integer> dataList);
    }
    interface IView extends IBaseView {
        void onLoading(boolean show);

        void onShelf(List<Shelf> shelfList);

        void onShelfError(Throwable throwable, boolean refresh);

        void onFresh(boolean hasFresh, boolean isAdd);

        void onMessage(String message);

        /**
         * Delivers the chapter list with a separate chapter string; the no-data case has its own
         * argument-free callback, onChaptersEmpty.
         */
        void onChapters(List<Chapter> list, String chapter);

        void onChaptersEmpty();

        void onDownload();

        void onRemoveSucc();

        void onRemoveError();

        void onNewGroup();

        void onGroups(List<Group> list, boolean isDelete);

        void onUpdateSucc(String title);

        void onGroupDelete();

        void onTopSucc();

        void onCancelTopSucc();

        void onInsertSucc();
    }
}
