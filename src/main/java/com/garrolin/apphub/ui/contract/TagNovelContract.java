/*
 * Lists novels under a tag: the model fetches NovelFrame lists by tag, order and a String type,
 * and the view receives the list, a Throwable, or a message.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TagNovelContract {
    interface IView extends IBaseView {
        void showMessage(String message);

        void onError(Throwable error);

        void onNovelResult(List<NovelFrame> novels);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<NovelFrame>> getTagNovel(String tag, int order, String type);
    }
}
