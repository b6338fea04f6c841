/*
 * Covers a paged tag list. getTags fetches one page of TagItem for a book type, wrapped in a
 * ListResult, and the view receives the items with a total or the error.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TagContract {
    interface IView extends IBaseView {
        /**
         * total is passed separately from the list, which holds only the current page.
         */
        void onTags(List<TagItem> tags, int total);

        void onTagsError(Throwable throwable);

    }

    interface IModel extends IBaseModel {

        /**
         * The page number and the book type.
         */
        Observable<ListResult<TagItem>> getTags(int page, int type);

    }
}
