package com.garrolin.apphome.ui.contract;

import com.garrolin.apphome.server.entity.NovelRec;
import com.garrolin.apphome.server.entity.result.MoreResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MoreContract {
    interface IView extends IBaseView {

        void onList(List<NovelRec> novels);

        void onListError(Throwable throwable);
    }

    interface IModel extends IBaseModel {

        /**
         * The section's regionId and the page number. The view receives NovelRec items through onList.
         */
        Observable<MoreResult> getMore(int regionId, int page);

    }
}
