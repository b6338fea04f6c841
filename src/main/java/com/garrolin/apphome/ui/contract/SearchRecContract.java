package com.garrolin.apphome.ui.contract;

import com.garrolin.apphome.server.entity.NovelRec;
import com.garrolin.apphome.server.entity.result.SearchRegionResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SearchRecContract {
    interface IView extends IBaseView {
        void onRec(List<NovelRec> novels);

        void onRecError(Throwable throwable);
    }

    interface IModel extends IBaseModel {
        /**
         * The region id and the page number. The view receives NovelRec items through onRec.
         */
        Observable<SearchRegionResult> getRec(int regionId, int page);

    }
}
