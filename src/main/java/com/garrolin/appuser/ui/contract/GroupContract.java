package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.server.entity.result.ShellResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Group detail page: group create, rename and delete; pin and unpin; remove; insert; chapter fetch
 * and download.
 */
public interface GroupContract {
    /**
     * Only loading the shelf has an error callback here (onShelfError, with a message). Other
     * actions report through success callbacks or text via onMessage. onChaptersEmpty is separate
     * from onChapters, and onGroups carries hasMore for paging.
     */
    interface IView extends IBaseView {
        /**
         * 获取分组书架详情失败
         * @param message
         */
        void onShelfError(String message);
        
        /**
         * 获取书架列表成功
         * @param shelves
         */
        void onShelf(List<Shelf> shelves);
        
        /**
         * 新建分组成功
         */
        void onNewGroup();
        
        /**
         * 删除成功
         */
        void onGroupDelete();
        
        /**
         * 更新成功
         */
        void onUpdateSucc(String name);
        
        /**
         * 获取分组列表成功
         * @param groups
         */
        void onGroups(List<Group> groups, boolean hasMore);
        
        /**
         * 置顶成功
         */
        void onTopSucc();
        
        /**
         * 取消置顶成功
         */
        void onCancelTopSucc();
        
        /**
         * 移除成功
         */
        void onRemoveSucc();
        
        /**
         * 插入书籍成功
         */
        void onInsertSucc();
        
        /**
         * 消息提示
         * @param message
         */
        void onMessage(String message);
        
        /**
         * 成功获取到章节
         * @param chapters
         */
        void onChapters(List<Chapter> chapters, String chapterId);
        
        /**
         * 成功获取到章节但是章节为空
         */
        void onChaptersEmpty();
        
        /**
         * 开始下载
         */
        void onDownload();
    }
    
    /**
     * Group ids are int everywhere except insertGroup, which takes groupId as a String plus a list
     * of Integer shelf ids. download takes idList as a single String, so the ids must be encoded
     * into one string before the call. getChapters takes every argument as a String.
     */
    interface IModel extends IBaseModel {
        /**
         * 设置自动购买
         * @param bookId
         * @param configId
         * @param configType
         * @return
         */
        Observable<NullResult> setAuto(String bookId, String configId, String configType);
        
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
         * 删除分组
         * @param groupId
         * @return
         */
        Observable<NullResult> deleteGroup(int groupId);
        
        /**
         * 更新分组
         * @param groupId
         * @param groupName
         * @return
         */
        Observable<NullResult> updateGroup(int groupId, String groupName);
        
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
        Observable<NullResult> deleteRack(List<Shelf> models);
        
        /**
         * 插入书籍
         * @param groupId
         * @param shellId
         * @return
         */
        Observable<NullResult> insertGroup(String groupId, List<Integer> shellId);

        /**
         * 获取章节
         * @param id
         * @param chapterId
         * @param latest
         * @param sort
         * @return
         */
        Observable<ChapterResult> getChapters(String id, String chapterId, String latest, String sort);

        /**
         * 下载
         * @param bookId
         * @param idList
         * @return
         */
        Observable<DownloadResult> download(String bookId, String idList);
    }
}
