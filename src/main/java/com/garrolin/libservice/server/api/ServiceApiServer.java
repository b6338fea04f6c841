/*
 * Wraps the read, discount, ad, author-word, illustration and OSS-credential endpoints as
 * Observables. Each public method gives its request object to ApiClient.request along with a
 * lambda. The lambda calls the matching Retrofit method on the nested Api with the body ApiClient
 * supplies. Callers reach Api only through these typed methods.
 */
package com.garrolin.libservice.server.api;

import com.garrolin.libbase.server.ApiClient;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.oss.OssConfig;
import com.garrolin.libservice.server.entity.read.result.ChapterResult;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.read.result.DrawResult;
import com.garrolin.libservice.server.entity.read.result.WordResult;
import com.garrolin.libservice.server.request.AdRequest;
import com.garrolin.libservice.server.request.ChapterListRequest;
import com.garrolin.libservice.server.request.NovelRequest;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 公共服务接口（目录、折扣、作者的话、插图、广告位、上传凭证），在 Java 中直接调用：
 * {@code ServiceApiServer.get().getChapters(request).subscribe(...)}。
 * 结果在 io 线程请求、主线程回调。
 */
public final class ServiceApiServer {
    private static final ServiceApiServer INSTANCE = new ServiceApiServer();

    private ServiceApiServer() {
    }

    public static ServiceApiServer get() {
        return INSTANCE;
    }

    /**
     * Fetches an Api implementation from ApiClient; it runs inside each lambda, when ApiClient
     * invokes it.
     */
    private static Api api() {
        return ApiClient.create(Api.class);
    }

    /**
     * 目录（分页，按书籍 id）
     */
    public Observable<ChapterResult> getChapters(ChapterListRequest request) {
        // Every method below follows this pattern: the request object supplies the body and the
        // lambda picks the endpoint.
        return ApiClient.request(request, body -> api().getChapters(body));
    }

    /**
     * 当前用户在此书的折扣与余额
     */
    public Observable<DiscountResult> getDiscount(NovelRequest request) {
        return ApiClient.request(request, body -> api().getDiscount(body));
    }

    /**
     * 广告位配置
     */
    public Observable<AdShowResult> showAd(AdRequest request) {
        return ApiClient.request(request, body -> api().showAd(body));
    }

    /**
     * 一本书的作者的话
     */
    public Observable<WordResult> getAuthorWords(NovelRequest request) {
        return ApiClient.request(request, body -> api().getAuthorWords(body));
    }

    /**
     * 一本书的章节插图
     */
    public Observable<DrawResult> getDraws(NovelRequest request) {
        return ApiClient.request(request, body -> api().getDraws(body));
    }

    /**
     * 对象存储的临时凭证
     */
    public Observable<OssConfig> getOssConfig() {
        // The only call without a request object; null is handed to ApiClient as the request.
        return ApiClient.request(null, body -> api().getOssConfig(body));
    }

    /**
     * Each public method maps one to one onto a POST path declared here.
     */
    public interface Api {
        @POST("read/chapters")
        Observable<ChapterResult> getChapters(@Body RequestBody body);

        @POST("read/discount")
        Observable<DiscountResult> getDiscount(@Body RequestBody body);

        @POST("ad/show")
        Observable<AdShowResult> showAd(@Body RequestBody body);

        @POST("read/words")
        Observable<WordResult> getAuthorWords(@Body RequestBody body);

        @POST("read/draws")
        Observable<DrawResult> getDraws(@Body RequestBody body);

        @POST("oss/config")
        Observable<OssConfig> getOssConfig(@Body RequestBody body);
    }
}
