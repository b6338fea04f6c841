/*
 * Offers one shared instance that calls three ReadApi endpoints (gift list, vote, chapter
 * purchase) directly. Each method hands a request object and a function from RequestBody to the
 * matching ReadApi call over to ApiClient.request, which supplies the body to that function.
 */
package com.garrolin.appread.server;

import com.garrolin.appread.server.entity.result.GiftResult;
import com.garrolin.appread.server.request.BuyRequest;
import com.garrolin.appread.server.request.VoteRequest;
import com.garrolin.libbase.server.ApiClient;
import com.garrolin.libservice.server.impl.bean.CodeResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * 阅读模块接口的直接调用（不经 Presenter 的弹框使用）：io 线程请求，主线程回调。
 */
public final class ReadApiServer {
    /**
     * Created eagerly when the class loads, so get() returns this same instance every time.
     */
    private static final ReadApiServer INSTANCE = new ReadApiServer();

    private ReadApiServer() {
    }

    public static ReadApiServer get() {
        return INSTANCE;
    }

    /**
     * Asks ApiClient.create for a ReadApi on every call instead of keeping one in a field.
     */
    private ReadApi api() {
        return ApiClient.create(ReadApi.class);
    }

    public Observable<GiftResult> getGift() {
        // The gift list needs no parameters, so null is passed as the request object.
        return ApiClient.request(null, body -> api().getGift(body));
    }

    public Observable<NullResult> vote(VoteRequest request) {
        return ApiClient.request(request, body -> api().vote(body));
    }

    public Observable<CodeResult> buyChapters(BuyRequest request) {
        return ApiClient.request(request, body -> api().buy(body));
    }
}
