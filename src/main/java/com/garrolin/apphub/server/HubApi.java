package com.garrolin.apphub.server;

import com.garrolin.apphub.server.entity.CommunityChannel;
import com.garrolin.apphub.server.result.BlogResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 社区接口：频道、帖子列表、点赞、分享、删除、举报
 */
public interface HubApi {

    /** 社区频道 */
    @POST("community/channel")
    Observable<ListResult<CommunityChannel>> getChannel(@Body RequestBody body);

    /** 频道帖子（含推荐位与排序项） */
    @POST("community/blog/list")
    Observable<BlogResult> getBlog(@Body RequestBody body);

    /** 点赞 / 取消点赞（帖子或评论） */
    @POST("community/like")
    Observable<NullResult> like(@Body RequestBody body);

    /** 删除帖子或评论 */
    @POST("community/delete")
    Observable<NullResult> delete(@Body RequestBody body);

    /** 分享计数 */
    @POST("community/share")
    Observable<NullResult> share(@Body RequestBody body);

    /** 举报 */
    @POST("community/report")
    Observable<NullResult> report(@Body RequestBody body);
}
