/*
 * A tag detail screen loads a TagDetail by tag name and can follow the tag.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.TagDetail;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

public interface TagDetailContract {
    interface IView extends IBaseView {
        void onTagResult(TagDetail tagDetail);

        void onError();

        void onFollowSucc();

        void onFollowError();

        void onRemoveError();

        void onRemoveSucc();

        void showMessage(String message);
    }

    interface IModel extends IBaseModel {
        Observable<TagDetail> getTagDetail(String tagName);

        /**
         * The model has only this follow request, yet the view has separate follow and remove
         * callbacks.
         */
        Observable<NullResult> follow(String tagName);
    }
}
