/*
 * Covers a screen that only loads sort parameters. getSortParam takes a channel string, and the
 * view receives the SortParams list or the error.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.SortParamResult;
import com.garrolin.libservice.server.entity.home.SortParams;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TypeContract {
    interface IView extends IBaseView {

        void onParams(List<SortParams> params);

        void onParamError(Throwable throwable);

    }

    interface IModel extends IBaseModel {

        /**
         * Takes only a channel, while RankContract's getSortParam also takes a category int.
         */
        Observable<SortParamResult> getSortParam(String channel);

    }
}
