/*
 * Creates or edits a collection from a name, a description and a list of NovelFrame items, and can
 * also load an existing CollectionList or delete one.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface NewCollectionContract {
    interface IView extends IBaseView {
        void onDetail(CollectionList collectionList);

        void onDelete();

        void onEditSucc();

        void onAddSucc();

        void onMessage(String message);
    }

    interface IModel extends IBaseModel {
        Observable<NullResult> addCollection(String topicName, String topicInfo, List<NovelFrame> tagList);

        /**
         * editCollection takes the same fields as addCollection plus the id of the topic being
         * edited.
         */
        Observable<NullResult> editCollection(int topicId, String topicName, String topicInfo, List<NovelFrame> tagList);

        Observable<NullResult> deleteCollection(int id);

        Observable<CollectionList> getCollectionDetail(int id);
    }
}
