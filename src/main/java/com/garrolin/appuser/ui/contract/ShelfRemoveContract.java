/*
 * Declares the model and view for a shelf editing screen. Its operations delete, reorder to top,
 * group and ungroup Shelf lists, page through CollectionList items and edit a collection, each
 * returning an RxJava Observable. Most model calls have a dedicated success callback on the view,
 * while failures arrive through a few shared callbacks such as onRemoveError, onShelfError,
 * onInsertError and onCollectionError.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.server.entity.result.ShellResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ShelfRemoveContract {
    interface IModel extends IBaseModel {
        /**
         * Takes only a page number, with no self flag, unlike the collection contract's fetch.
         */
        Observable<ListResult<CollectionList>> getCollections(int page);
        Observable<NullResult> deleteRack(List<Shelf> deleteList);

        /**
         * Takes no refresh flag, unlike the child shelf contract's getShell.
         */
        Observable<ShellResult> getShell();

        Observable<NullResult> rankTop(List<Shelf> dataList);

        Observable<NullResult> cancelTop(List<Shelf> cancelList);

        Observable<ListResult<Group>> getGroups();

        Observable<NullResult> newGroup(String title);

        Observable<NullResult> removeFromGroup(List<Shelf> removeList);

        Observable<NullResult> insertGroup(String id, List<Integer> dataList);

        /**
         * Sends an edited title, description and NovelFrame list for the collection with this int
         * id; success is reported through onEditSucc.
         */
        Observable<NullResult> editCollection(int id, String title, String description, List<NovelFrame> list);
    }
    interface IView extends IBaseView {
        void onLoading(boolean show);

        void onResult(List<CollectionList> list);

        void onCollectionError(Throwable throwable);

        void onRemoveSucc();

        void onShelfError();

        /**
         * The isDelete flag travels to the view together with the shelf list.
         */
        void onShelfSucc(List<Shelf> shelfList, boolean isDelete);

        void onRemoveError();

        void onTopSucc();

        void onCancelTopSucc();

        void onGroups(List<Group> list);

        void onMessage(String message);

        void onInsertSucc();

        void onInsertError(Throwable throwable);

        void onNewGroup();

        void onGroupDismiss();

        void onEditSucc();

    }
}
