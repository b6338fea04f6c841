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

/**
 * Group management plus collection editing; several group calls share their signatures with
 * GroupContract.
 */
public interface GroupManageContract {
    /**
     * Unlike GroupContract, insert and remove both have failure callbacks. onRemoveError carries
     * nothing, while onCollectionError and onInsertError carry the Throwable. onEditSucc reports
     * collection edits, not profile edits.
     */
    interface IView extends IBaseView {
        /**
         * 获取分组书架详情失败
         * @param message
         */
        void onShelfError(String message);
        
        /**
         * 获取合集列表失败
         * @param throwable
         */
        void onCollectionError(Throwable throwable);
        
        /**
         * 获取书架列表成功
         * @param shelves
         */
        void onShelf(List<Shelf> shelves);
        
        /**
         * 插入成功
         */
        void onInsertSucc();
        
        /**
         * 插入失败
         * @param throwable
         */
        void onInsertError(Throwable throwable);

        /**
         * 新建分组成功
         */
        void onNewGroup();
        
        /**
         * 移除成功
         */
        void onRemoveSucc();
        
        /**
         * 移除失败
         */
        void onRemoveError();
        
        /**
         * 获取分组列表成功
         * @param groups
         */
        void onGroups(List<Group> groups, boolean hasMore);
        
        /**
         * 编辑合集成功
         */
        void onEditSucc();
        
        /**
         * 消息提示
         * @param message
         */
        void onMessage(String message);
        
        /**
         * 获取合集列表成功
         * @param list
         */
        void onResult(List<CollectionList> list);
    }
    
    /**
     * removeFromGroup and deleteRack share a description but are distinct calls; only deleteRack
     * also appears in GroupContract. editCollection takes type as an int and the books as
     * NovelFrame items. getCollections pages by page number only.
     */
    interface IModel extends IBaseModel {
        /**
         * 编辑合集
         * @param type
         * @param name
         * @param desc
         * @param list
         * @return
         */
        Observable<NullResult> editCollection(int type, String name, String desc, List<NovelFrame> list);
        
        /**
         * 获取分组下所有书籍
         * @param groupId
         * @return
         */
        Observable<ShellResult> getGroupDetail(int groupId);
        
        /**
         * 新建分组
         * @param groupName
         * @return
         */
        Observable<NullResult> newGroup(String groupName);
        
        /**
         * 获取所有分组
         * @return
         */
        Observable<ListResult<Group>> getGroups();
        
        /**
         * 置顶
         * @param models
         * @return
         */
        Observable<NullResult> rankTop(List<Shelf> models);
        
        /**
         * 取消置顶
         * @param models
         * @return
         */
        Observable<NullResult> cancelTop(List<Shelf> models);
        
        /**
         * 移除书籍
         * @param models
         * @return
         */
        Observable<NullResult> removeFromGroup(List<Shelf> models);
        
        /**
         * 移除书籍
         * @param models
         * @return
         */
        Observable<NullResult> deleteRack(List<Shelf> models);
        
        /**
         * 插入书籍
         * @param groupId
         * @param shellId
         * @return
         */
        Observable<NullResult> insertGroup(String groupId, List<Integer> shellId);
        
        /**
         * 获取合集列表
         * @param page
         * @return
         */
        Observable<ListResult<CollectionList>> getCollections(int page);
    }
}
