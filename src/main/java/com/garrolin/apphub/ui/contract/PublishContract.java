/*
 * Publishes a post built with PublishBuilder; the model returns a PostResult Observable, and on
 * success the view receives an isFirst flag.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.entity.PublishBuilder;
import com.garrolin.apphub.server.result.PostResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface PublishContract {
    interface IView extends IBaseView {
        void onPublishSucc(boolean isFirst);

        void onPublishFailed();

        void showMessage(String message);
    }

    interface IModel extends IBaseModel {
        Observable<PostResult> publish(PublishBuilder builder);
    }
}
