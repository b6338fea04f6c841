package com.garrolin.apphub.server;

import com.garrolin.apphub.server.result.CommentResult;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 书单接口：书单列表（排序、分页）、收藏、取消收藏、分享、删除
 */
public interface CollectionApi {

    /** 书单列表 */
    @POST("community/collection/list")
    Observable<ListResult<CollectionList>> getCollections(@Body RequestBody body);

    /** 收藏书单 */
    @POST("community/collection/collect")
    Observable<NullResult> collect(@Body RequestBody body);

    /** 取消收藏书单 */
    @POST("community/collection/cancel")
    Observable<NullResult> cancelCollect(@Body RequestBody body);

    /** 分享计数 */
    @POST("community/collection/share")
    Observable<NullResult> share(@Body RequestBody body);

    /** 删除书单 */
    @POST("community/collection/delete")
    Observable<NullResult> delete(@Body RequestBody body);

    /** 用户的书单 */
    @POST("community/user/collection")
    Observable<ListResult<CollectionList>> getUserCollections(@Body RequestBody body);

    /** 新建书单 */
    @POST("community/collection/add")
    Observable<NullResult> add(@Body RequestBody body);

    /** 书单详情 */
    @POST("community/collection/detail")
    Observable<CollectionList> detail(@Body RequestBody body);

    /** 书单评论 */
    @POST("community/collection/comment/list")
    Observable<ListResult<Comment>> getComment(@Body RequestBody body);

    /** 评论的回复 */
    @POST("community/collection/reply/list")
    Observable<ListResult<Comment>> getReply(@Body RequestBody body);

    /** 评论书单或回复 */
    @POST("community/collection/comment")
    Observable<CommentResult> comment(@Body RequestBody body);

    /** 点赞/取消点赞评论 */
    @POST("community/collection/comment/like")
    Observable<NullResult> likeComment(@Body RequestBody body);

    /** 删除评论 */
    @POST("community/collection/comment/delete")
    Observable<NullResult> deleteComment(@Body RequestBody body);

    /** 置顶评论 */
    @POST("community/collection/comment/top")
    Observable<NullResult> setTop(@Body RequestBody body);

    /** 取消置顶 */
    @POST("community/collection/comment/top/remove")
    Observable<NullResult> removeTop(@Body RequestBody body);

    /** 喜欢书单里的一本书 */
    @POST("community/collection/book/like")
    Observable<NullResult> likeBook(@Body RequestBody body);

    /** 取消喜欢 */
    @POST("community/collection/book/unlike")
    Observable<NullResult> unlikeBook(@Body RequestBody body);

    /** 书单里的一本书加入书架 */
    @POST("community/collection/book/shelf")
    Observable<NullResult> addShelf(@Body RequestBody body);
}
