/*
 * Covers the search screen. IModel fetches a recommended entry, runs keyword searches with the
 * filters listed in search, loads sort parameters for a category and channel, and adds a novel id
 * to the shelf. IView pairs most outcomes with an error callback and also declares region
 * callbacks that no IModel request here returns.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.apphome.server.entity.NovelSearch;
import com.garrolin.apphome.server.entity.result.SearchRegion;
import com.garrolin.apphome.server.entity.result.SearchResult;
import com.garrolin.apphome.server.entity.result.SearchTypeResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.SortParamResult;
import com.garrolin.libservice.server.entity.home.SortParams;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SearchContract {
    interface IView extends IBaseView {
        void onRec(NovelSearch novel);

        /**
         * Delivers the result list together with a separate NovelSearch rec.
         */
        void onSearch(List<NovelSearch> histories, NovelSearch rec);

        void onSearchError(Throwable throwable);

        void onRegion(List<SearchRegion> regions);

        void onRegionError(Throwable throwable);

        /**
         * Takes a Throwable like the error callbacks but is not tied to a particular request.
         */
        void onMessage(Throwable throwable);

        void onParams(List<SortParams> params, String key);

        void onSortParamsError(Throwable throwable);

        /**
         * Has no argument, so the view learns only that addShell finished, not which novel was
         * added.
         */
        void onAddShell();

    }

    interface IModel extends IBaseModel {
        Observable<SearchTypeResult> getRec();

        /**
         * The filters as SearchOptionView reports them (see SearchPresenter.search), then the page.
         */
        Observable<SearchResult> search(String keyword, int sortType, int free, int state, int word, String tagIds, String bookType, int page);

        /**
         * Same signature as RankContract.IModel.getSortParam.
         */
        Observable<SortParamResult> getSortParam(int category, String channel);

        /**
         * Emits a NullResult, so only completion or an error matters to the caller.
         */
        Observable<NullResult> addShell(String novelId);
    }
}
