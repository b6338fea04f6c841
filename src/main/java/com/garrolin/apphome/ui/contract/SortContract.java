/*
 * Covers the category sort screen with the same three requests and six callbacks as RankContract,
 * but with fewer arguments. getSortTab and getSortParam take no channel, and getSortNovel has no
 * bookType.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.apphome.server.entity.SortNovel;
import com.garrolin.apphome.server.entity.SortTab;
import com.garrolin.apphome.server.entity.result.SortNovelResult;
import com.garrolin.apphome.server.entity.result.SortResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.SortParamResult;
import com.garrolin.libservice.server.entity.home.SortParams;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SortContract {
    interface IView extends IBaseView {

        void onSortTab(List<SortTab> list);

        void onSortError(Throwable throwable);

        void onParams(List<SortParams> sortParams);

        /**
         * Takes no Throwable, unlike onSortError and onSortNovelError, so the failure cause is
         * dropped.
         */
        void onParamsError();

        void onSortNovel(List<SortNovel> list);

        void onSortNovelError(Throwable throwable);

    }

    interface IModel extends IBaseModel {

        Observable<SortResult> getSortTab();

        /**
         * The category is the only input, so the same category always asks for the same parameter
         * set.
         */
        Observable<SortParamResult> getSortParam(int category);

        /**
         * The rank's code, the count type's value and the category id, then the page (novels only).
         */
        Observable<SortNovelResult> getSortNovel(String rankCode, String countType, String classifyId, int page);

    }

}
