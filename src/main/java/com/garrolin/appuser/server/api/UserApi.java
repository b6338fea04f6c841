package com.garrolin.appuser.server.api;

import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户中心接口（书架侧用到的部分）。请求体为 JSON，应答为 {"code":0,"msg":"",...}。
 */
public interface UserApi {
    /** 我的书单（type "0" 我创建的，"1" 我收藏的），分页 */
    @POST("user/collections")
    Observable<ListResult<CollectionList>> getCollection(@Body RequestBody body);
}
