/*
 * Singleton that sends shelf requests straight through ApiClient: each method hands its
 * NovelRequest and a lambda to ApiClient.request, and the lambda calls the matching ShelfApi
 * endpoint with the body it is given.
 */
package com.garrolin.appuser.server.api;

import com.garrolin.appuser.server.entity.result.AutoNewResult;
import com.garrolin.libbase.server.ApiClient;
import com.garrolin.libservice.server.entity.read.result.AutoResult;
import com.garrolin.libservice.server.request.NovelRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * ShelfApi 的直接调用（不经 Model），结果在主线程回调。
 */
public final class ShelfApiServer {
    private static final ShelfApiServer INSTANCE = new ShelfApiServer();

    private ShelfApiServer() {
    }

    public static ShelfApiServer get() {
        return INSTANCE;
    }

    /**
     * Calls ApiClient.create on every use instead of keeping a ShelfApi field.
     */
    private static ShelfApi api() {
        return ApiClient.create(ShelfApi.class);
    }

    public Observable<AutoNewResult> getAutoNew(NovelRequest request) {
        return ApiClient.request(request, body -> api().getAutoNew(body));
    }

    public Observable<AutoResult> getAuto(NovelRequest request) {
        return ApiClient.request(request, body -> api().getAuto(body));
    }
}
