package com.garrolin.appmsg.server;

import com.garrolin.appmsg.server.entity.MsgBag;
import com.garrolin.appmsg.server.entity.MsgChannel;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.appmsg.server.entity.MsgJump;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息中心接口
 */
public interface MsgApi {

    /** 消息频道及未读数 */
    @POST("msg/channel")
    Observable<ListResult<MsgChannel>> msgChannel(@Body RequestBody body);

    /** 频道内的消息，分页；读过即清零该频道未读 */
    @POST("msg/list")
    Observable<ListResult<MsgItem>> msgList(@Body RequestBody body);

    /** 消息能否跳转 */
    @POST("msg/jump")
    Observable<MsgJump> msgJump(@Body RequestBody body);

    /** 福袋消息，分页 */
    @POST("msg/bag")
    Observable<ListResult<MsgBag>> msgBag(@Body RequestBody body);
}
