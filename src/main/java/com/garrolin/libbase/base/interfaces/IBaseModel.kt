package com.garrolin.libbase.base.interfaces

import com.garrolin.libbase.server.ApiClient
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody

/**
 * MVP Model。模型用 api(X::class.java) 取 Retrofit 接口，用 create { api.m(it) } 或
 * create(request) { api.m(it) } 发请求：it 是请求体（request 的 JSON，无 request 时为 {}），
 * 返回的 Observable 在 io 线程请求、主线程回调，失败为 ServerException。
 */
interface IBaseModel {

    fun <T : Any> api(service: Class<T>): T = ApiClient.create(service)

    fun <T : Any> create(call: (RequestBody) -> Observable<T>): Observable<T> =
        ApiClient.request(null) { call(it) }

    fun <T : Any> create(request: Any?, call: (RequestBody) -> Observable<T>): Observable<T> =
        ApiClient.request(request) { call(it) }
}
