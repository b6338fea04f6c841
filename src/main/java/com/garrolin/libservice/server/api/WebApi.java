package com.garrolin.libservice.server.api;

import com.garrolin.libservice.server.entity.user.result.PaymentResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 全局 web 页发起的下单接口
 */
public interface WebApi {
    /**
     * 购买会员套餐：comboId、payChannel
     */
    @POST("service/member/buy")
    Observable<PaymentResult> buyMember(@Body RequestBody body);

    /**
     * 创建充值订单：rechargeId、type、bookId、payChannel
     */
    @POST("service/charge/create")
    Observable<PaymentResult> createCharge(@Body RequestBody body);
}
