package com.garrolin.apphub.server;

import com.garrolin.libservice.server.entity.community.CollectionList;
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
}
