package com.garrolin.appuser.server.api;

import com.garrolin.appuser.server.entity.MsgNum;
import com.garrolin.appuser.server.entity.ConsumeDetail;
import com.garrolin.appuser.server.entity.Coupon;
import com.garrolin.appuser.server.entity.Order;
import com.garrolin.appuser.server.entity.TicketFolder;
import com.garrolin.appuser.server.entity.UserFrame;
import com.garrolin.appuser.server.entity.UserRecList;
import com.garrolin.appuser.server.entity.VoteRecord;
import com.garrolin.appuser.server.entity.result.Consume;
import com.garrolin.appuser.server.entity.result.ReadHistoryResult;
import com.garrolin.appuser.server.entity.result.UpGradeResult;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.home.SortParams;
import com.garrolin.libservice.server.entity.pay.ChargeResult;
import com.garrolin.libservice.server.entity.user.UserCard;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.entity.user.result.PaymentResult;
import com.garrolin.libservice.server.entity.user.result.PreferResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户中心接口：我的、账户与充值、消费、代币、订单、投票、月票、卡片、头像框、资料、阅读记录、
 * 设置、绑定、反馈、阅读偏好。请求体为 JSON，应答为 {"code":0,"msg":"",...}。
 */
public interface UserApi {
    /** 我的书单（type "0" 我创建的，"1" 我收藏的），分页 */
    @POST("user/collections")
    Observable<ListResult<CollectionList>> getCollection(@Body RequestBody body);

    /** “我的”页推荐位（格子与横幅） */
    @POST("user/mine/rec")
    Observable<ListResult<UserRecList>> mineRec(@Body RequestBody body);

    /** 未读消息数 */
    @POST("user/msg/num")
    Observable<MsgNum> getMsg(@Body RequestBody body);

    /** 充值订单，分页 */
    @POST("user/orders")
    Observable<ListResult<Order>> orders(@Body RequestBody body);

    /** 退出登录 */
    @POST("user/logout")
    Observable<NullResult> logout(@Body RequestBody body);

    /** 意见反馈 */
    @POST("user/suggest")
    Observable<NullResult> suggest(@Body RequestBody body);

    /** 月票与推荐票 */
    @POST("user/ticket")
    Observable<TicketFolder> ticketFolder(@Body RequestBody body);

    /** 投票记录，分页 */
    @POST("user/vote/records")
    Observable<ListResult<VoteRecord>> voteRecord(@Body RequestBody body);

    /** 充值档位 */
    @POST("user/charge/list")
    Observable<ChargeResult> chargeList(@Body RequestBody body);

    /** 下充值订单 */
    @POST("user/charge/order")
    Observable<PaymentResult> createOrder(@Body RequestBody body);

    /** 会员升级信息 */
    @POST("user/vip/grade")
    Observable<UpGradeResult> upGradeInfo(@Body RequestBody body);

    /** 消费记录，分页 */
    @POST("user/consumes")
    Observable<ListResult<Consume>> consumes(@Body RequestBody body);

    /** 一笔消费的按章明细，分页 */
    @POST("user/consume/detail")
    Observable<ListResult<ConsumeDetail>> consumeDetail(@Body RequestBody body);

    /** 代币，分页 */
    @POST("user/coupons")
    Observable<ListResult<Coupon>> coupons(@Body RequestBody body);

    /** 阅读卡片 */
    @POST("user/cards")
    Observable<ListResult<UserCard>> cards(@Body RequestBody body);

    /** 使用卡片（0 为不用） */
    @POST("user/card/use")
    Observable<NullResult> setCard(@Body RequestBody body);

    /** 头像框 */
    @POST("user/frames")
    Observable<ListResult<UserFrame>> frames(@Body RequestBody body);

    /** 用户主页资料 */
    @POST("user/page")
    Observable<UserPage> userPage(@Body RequestBody body);

    /** 修改资料 */
    @POST("user/update")
    Observable<NullResult> updateUser(@Body RequestBody body);

    /** 阅读记录，分页 */
    @POST("user/history")
    Observable<ReadHistoryResult> readHistory(@Body RequestBody body);

    /** 删除一条阅读记录 */
    @POST("user/history/delete")
    Observable<NullResult> deleteHistory(@Body RequestBody body);

    /** 绑定微信 */
    @POST("user/bind/wx")
    Observable<NullResult> bindWx(@Body RequestBody body);

    /** 绑定 QQ */
    @POST("user/bind/qq")
    Observable<NullResult> bindQQ(@Body RequestBody body);

    /** 阅读偏好的分类（type 1 男频，4 女频） */
    @POST("user/prefer/params")
    Observable<ListResult<SortParams>> preferParams(@Body RequestBody body);

    /** 已存的阅读偏好 */
    @POST("user/prefer")
    Observable<PreferResult> getPrefers(@Body RequestBody body);

    /** 保存阅读偏好 */
    @POST("user/prefer/save")
    Observable<NullResult> savePrefer(@Body RequestBody body);

    /** 保存性别偏好 */
    @POST("user/prefer/sex")
    Observable<NullResult> submitSex(@Body RequestBody body);
}
