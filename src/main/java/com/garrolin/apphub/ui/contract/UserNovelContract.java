/*
 * Declares a minimal contract for listing an author's works. IModel fetches them, keyed by a
 * string user id, as an Observable of NovelFrame list results, and IView gets either the frames or
 * the failure.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface UserNovelContract {
    interface IView extends IBaseView {
        void onNovelFailed(Throwable e);

        void onNovelSucc(List<NovelFrame> frames);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<NovelFrame>> getAuthorWorks(String userId);
    }
}
