/*
 * Builds and caches the Retrofit instance behind create, and wraps each call in a fixed pipeline.
 * request serializes the request object with the shared Gson into a JSON body and hands it to the
 * caller's Retrofit method. It then maps failures to ServerException and runs the work on io, with
 * results delivered on the main thread. An interceptor adds headers to each outgoing request,
 * reading their values when the request is sent. Every response body passes through
 * ResultConverterFactory before typed parsing. The Retrofit instance is rebuilt when
 * ServerConfig's base URL changes.
 */
package com.garrolin.libbase.server;

import android.text.TextUtils;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.exceptions.ServerException;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.rx.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import org.json.JSONArray;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端（IBaseModel.api / create 使用）。
 * <p>
 * 约定：请求体是 JSON（请求对象经 Gson 序列化，无请求对象时为 {}）；每个请求带请求头
 * token、deviceNo、userId、version、channel、os=android。应答是一个 JSON 对象
 * {"code":0,"msg":"...",...结果字段}：code 非 0 时为 ServerException(code, msg)，
 * 否则整个对象按接口声明的结果类型解析。网络失败为 ServerException(NETWORK_ERROR)。
 */
public final class ApiClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    // An org.json array in a request (a new book list's books, a group's ids) goes out as a plain
    // JSON array, not as its inner fields.
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(JSONArray.class, (JsonSerializer<JSONArray>) (src, type, context) -> JsonParser.parseString(src.toString()))
            .create();
    /**
     * The cached instance and the base URL it was built with; both are touched only inside the
     * synchronized retrofit method.
     */
    private static Retrofit retrofit;
    private static String retrofitUrl;

    private ApiClient() {
    }

    public static <T> T create(Class<T> service) {
        // The service is bound to the Retrofit current at call time; a service created before a
        // base URL change keeps the old URL.
        return retrofit().create(service);
    }

    /**
     * 把 request 编成请求体交给 call，结果在 io 线程请求、主线程回调。
     */
    public static <T> Observable<T> request(Object request, Function<RequestBody, Observable<T>> call) {
        // defer builds the body only at subscription, and a throw from call.apply becomes onError.
        // The error mapping sits upstream of compose, so mapped errors also reach the subscriber
        // on the main thread.
        return Observable.defer(() -> call.apply(RequestBody.create(request == null ? "{}" : GSON.toJson(request), JSON)))
                .onErrorResumeNext(e -> Observable.error(toServerException(e)))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Checks run in order. A ServerException from the converter passes unchanged. An HTTP status
     * error keeps its status as the code. IO failures such as timeouts become NETWORK_ERROR.
     * Anything else, for example a Gson parse error, is passed on as it is.
     */
    private static Throwable toServerException(Throwable e) {
        if (e instanceof ServerException) {
            return e;
        }
        if (e instanceof HttpException) {
            return new ServerException(((HttpException) e).code(), e.getMessage());
        }
        if (e instanceof IOException) {
            return new ServerException(ServerException.NETWORK_ERROR, "网络连接失败，请稍后重试");
        }
        return e;
    }

    private static synchronized Retrofit retrofit() {
        String url = ServerConfig.get().getBaseUrl();
        // Rebuilds when nothing is cached or the base URL has changed since the last build; an
        // unchanged URL reuses the cached instance on the next create.
        if (retrofit == null || !TextUtils.equals(url, retrofitUrl)) {
            // Headers are added in an interceptor so each request carries the token and other
            // values current when it is sent, not when the client was built.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(withHeaders(chain.request())))
                    .build();
            // Retrofit asks converter factories in order, and ResultConverterFactory always
            // returns a response converter, so it handles every response type. The Gson factory
            // then only converts request bodies.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(new ResultConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }

    private static Request withHeaders(Request request) {
        AppConfigManager config = AppConfigManager.getInstance();
        // Version falls back to empty when the application instance is not set yet.
        String version = BaseApplication.getInstance() == null ? "" : BaseApplication.getInstance().getVersionName();
        // header replaces any same-named header already present; null values become empty because
        // OkHttp rejects null header values.
        return request.newBuilder()
                .header("token", nonNull(config.getToken()))
                .header("deviceNo", nonNull(config.getDeviceNo()))
                .header("userId", nonNull(config.getUserId()))
                .header("version", nonNull(version))
                .header("channel", nonNull(ThemeManager.getInstance().getChannel()))
                .header("os", "android")
                .build();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * 检查应答的 code，再按声明类型解析整个对象。
     */
    private static final class ResultConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    // Reads the whole body once; text that is not valid JSON throws from the
                    // parser and reaches toServerException unchanged.
                    JsonElement json = JsonParser.parseString(body.string());
                    // Only objects are checked for a code; arrays and primitives go straight to
                    // Gson.
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        // A missing or null code counts as success; e.g. {"code":1001,"msg":"x"}
                        // throws ServerException(1001, "x"), while {"data":[]} is parsed as the
                        // declared type.
                        int code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : 0;
                        if (code != 0) {
                            String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "";
                            throw new ServerException(code, msg);
                        }
                    }
                    return GSON.fromJson(json, type);
                } finally {
                    // Closes the body whether parsing succeeds or throws.
                    body.close();
                }
            };
        }
    }
}
