/*
 * Declares the chapter-list contract: a model that requests a download and a page of a book's
 * chapters as RxJava Observables, and a view that receives the outcome. Every model argument, page
 * and size included, is a String.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ChaptersContract {
    interface IModel extends IBaseModel {
        Observable<DownloadResult> download(String id, String login);

        Observable<ChapterResult> getChapters(String bookId, String login, String page, String size);
    }

    interface IView extends IBaseView {
        void onDownload();
        void onChapters(List<Chapter> chapters);
        void onChaptersError(Throwable throwable);
        void onChaptersEmpty();
        void showMessage(String message);
    }
}
