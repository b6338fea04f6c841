package com.garrolin.libservice.server.api;

import com.garrolin.libservice.server.entity.LoginActive;
import com.garrolin.libservice.server.entity.common.GlobalResult;
import com.garrolin.libservice.server.entity.common.ValueParams;
import com.garrolin.libservice.server.entity.common.WxServiceResult;
import com.garrolin.libservice.server.entity.common.result.PopAdResult;
import com.garrolin.libservice.server.entity.common.result.UpdateResult;
import com.garrolin.libservice.server.entity.home.ChannelResult;
import com.garrolin.libservice.server.entity.home.LibraryResult;
import com.garrolin.libservice.server.entity.home.SortParamResult;
import com.garrolin.libservice.server.entity.read.result.BiliResult;
import com.garrolin.libservice.server.entity.user.FreshResult;
import com.garrolin.libservice.server.entity.user.result.AccountResult;
import com.garrolin.libservice.server.entity.user.result.ThirdResult;
import com.garrolin.libservice.server.entity.user.result.UserResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 公共服务接口：启动、配置、书城频道、分类参数、书架、用户信息
 */
public interface ServiceApi {

    /** 设备激活 */
    @POST("service/active")
    Observable<LoginActive> loginActive(@Body RequestBody body);

    /** 弹窗广告 */
    @POST("service/pop")
    Observable<PopAdResult> getPop(@Body RequestBody body);

    /** 版本更新 */
    @POST("service/update")
    Observable<UpdateResult> getUpdate(@Body RequestBody body);

    /** 第三方账号 */
    @POST("service/third")
    Observable<ThirdResult> getThirdInfo(@Body RequestBody body);

    /** 外部链接打开的书 */
    @POST("service/link")
    Observable<BiliResult> biliLink(@Body RequestBody body);

    /** 全局参数 */
    @POST("service/params")
    Observable<GlobalResult> getParams(@Body RequestBody body);

    /** 按键取配置值 */
    @POST("service/value")
    Observable<ValueParams> valueParams(@Body RequestBody body);

    /** 客服微信 */
    @POST("service/wx")
    Observable<WxServiceResult> serviceWx(@Body RequestBody body);

    /** 书城频道 */
    @POST("service/channel")
    Observable<ChannelResult> getChannel(@Body RequestBody body);

    /** 频道分区 */
    @POST("service/channel/data")
    Observable<LibraryResult> getChannelData(@Body RequestBody body);

    /** 分类参数 */
    @POST("service/sort/params")
    Observable<SortParamResult> getSortParams(@Body RequestBody body);

    /** 新用户礼包状态 */
    @POST("service/fresh")
    Observable<FreshResult> isFresh(@Body RequestBody body);

    /** 加入/移出书架 */
    @POST("service/shelf/manage")
    Observable<NullResult> manageShell(@Body RequestBody body);

    /** 编辑书单 */
    @POST("service/collection/edit")
    Observable<NullResult> editCollection(@Body RequestBody body);

    /** 用户信息 */
    @POST("service/user/info")
    Observable<UserResult> getUserInfo(@Body RequestBody body);

    /** 用户账户 */
    @POST("service/user/account")
    Observable<AccountResult> getAccount(@Body RequestBody body);
}
