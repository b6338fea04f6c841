/*
 * Covers a tag list screen: the model fetches TagItem lists by type and channel id, and creates a
 * tag from a name and a description, each as an RxJava Observable.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface BlogTagContract {
    interface IView extends IBaseView {
        void showMessage(String message);

        void onError();

        void onResult(List<TagItem> tagItems, String keyword, boolean isRefresh);

        /**
         * Receives the name of the created tag, while a failed creation arrives as a Throwable in
         * onCreateError.
         */
        void onCreateSucc(String name);

        void onCreateError(Throwable error);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<TagItem>> getTags(int type, String channelId);

        Observable<NullResult> createTag(String tag, String description);
    }
}
