/*
 * Covers a filtered book listing. getParams loads the filter options for a channel, and getRepo
 * queries books with every filter passed as a String plus a page number. Each request has a
 * success and an error callback in IView.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.apphome.server.entity.RepoParam;
import com.garrolin.apphome.server.entity.result.RepoParamResult;
import com.garrolin.apphome.server.entity.result.RepoResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface RepoContract {
    interface IView extends IBaseView {
        void onParams(List<RepoParam> params, String key);

        void onParamsError(Throwable throwable);

        void onRepo(List<NovelFrame> novels);

        void onRepoError(Throwable throwable);
    }

    interface IModel extends IBaseModel {
        Observable<RepoParamResult> getParams(String channel);

        /**
         * Eight String filters in a fixed order, so swapping two of them (for example wordStart
         * and wordEnd) still compiles; check the order against the implementation.
         */
        Observable<RepoResult> getRepo(String gender, String typeId, String childId, String wordStart,
                              String wordEnd, String endState, String payState,
                              String rankType, int page);
    }
}
