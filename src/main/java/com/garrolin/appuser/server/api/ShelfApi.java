package com.garrolin.appuser.server.api;

import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.ReadTime;
import com.garrolin.appuser.server.entity.result.AutoNewResult;
import com.garrolin.appuser.server.entity.result.ShellResult;
import com.garrolin.libservice.server.entity.common.result.PopAdResult;
import com.garrolin.libservice.server.entity.read.result.AutoResult;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DownloadResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 书架接口：书架列表、分组、置顶、移出、阅读时长、书架弹窗、书籍自动订阅设置、章节与下载。
 * 请求体为 JSON，应答为 {"code":0,"msg":"",...}。
 */
public interface ShelfApi {
    /** 书架弹窗广告 */
    @POST("shelf/pop")
    Observable<PopAdResult> getPop(@Body RequestBody body);

    /** 今日阅读时长 */
    @POST("shelf/readTime")
    Observable<ReadTime> getReadTime(@Body RequestBody body);

    /** 书架列表（分组带子书） */
    @POST("shelf/list")
    Observable<ShellResult> getShelf(@Body RequestBody body);

    /** 一个分组里的书 */
    @POST("shelf/group/detail")
    Observable<ShellResult> getGroupDetail(@Body RequestBody body);

    /** 全部分组 */
    @POST("shelf/group/list")
    Observable<ListResult<Group>> getShelfGroup(@Body RequestBody body);

    /** 新建分组 */
    @POST("shelf/group/add")
    Observable<NullResult> addGroup(@Body RequestBody body);

    /** 分组改名 */
    @POST("shelf/group/update")
    Observable<NullResult> updateGroup(@Body RequestBody body);

    /** 解散分组（书回到书架） */
    @POST("shelf/group/delete")
    Observable<NullResult> deleteGroup(@Body RequestBody body);

    /** 把书架条目移入分组 */
    @POST("shelf/group/insert")
    Observable<NullResult> insertGroup(@Body RequestBody body);

    /** 把书架条目移出分组（条目为分组时解散它） */
    @POST("shelf/group/remove")
    Observable<NullResult> removeFromGroup(@Body RequestBody body);

    /** 置顶 */
    @POST("shelf/top")
    Observable<NullResult> setTop(@Body RequestBody body);

    /** 取消置顶 */
    @POST("shelf/top/cancel")
    Observable<NullResult> cancelTop(@Body RequestBody body);

    /** 移出书架 */
    @POST("shelf/delete")
    Observable<NullResult> deleteShelf(@Body RequestBody body);

    /** 书籍设置（自动购买下一章 / 自动订阅最新章） */
    @POST("shelf/book/setting")
    Observable<NullResult> setAuto(@Body RequestBody body);

    /** 自动购买下一章的状态 */
    @POST("shelf/book/auto")
    Observable<AutoResult> getAuto(@Body RequestBody body);

    /** 自动订阅最新章的状态 */
    @POST("shelf/book/autoNew")
    Observable<AutoNewResult> getAutoNew(@Body RequestBody body);

    /** 书籍章节列表 */
    @POST("read/chapters")
    Observable<ChapterResult> getChapters(@Body RequestBody body);

    /** 下载章节内容（加密） */
    @POST("read/content")
    Observable<DownloadResult> download(@Body RequestBody body);
}
