/*
 * Implements the home screen's model contract as one-shot network calls, each returning an RxJava
 * Observable for the caller to subscribe to. Every method resolves ServiceApi through api and
 * hands an endpoint call to create. It passes a request object only where the endpoint needs one.
 * No state is shared, so the methods can be called in any order.
 */
package app.home.model

import com.garrolin.apphome.ui.contract.HomeContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.LoginActive
import com.garrolin.libservice.server.entity.common.GlobalResult
import com.garrolin.libservice.server.entity.common.result.PopAdResult
import com.garrolin.libservice.server.entity.common.result.UpdateResult
import com.garrolin.libservice.server.entity.user.result.ThirdResult
import com.garrolin.libservice.server.entity.read.result.BiliResult
import com.garrolin.libservice.server.request.GlobalRequest
import com.garrolin.libservice.server.request.PopRequest
import io.reactivex.rxjava3.core.Observable

class HomeModel : HomeContract.IModel {
    override fun loginActive(): Observable<LoginActive>? {
        val api = api(ServiceApi::class.java)
        return create { api.loginActive(it) }
    }

    override fun getPop(): Observable<PopAdResult>? {
        // The only argument is the fixed value 2, so every pop call sends the same request.
        val request = PopRequest(2)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getPop(it) }
    }

    override fun getUpdate(): Observable<UpdateResult>? {
        val api = api(ServiceApi::class.java)
        return create { api.getUpdate(it) }
    }

    override fun getThirdInfo(): Observable<ThirdResult>? {
        val api = api(ServiceApi::class.java)
        return create { api.getThirdInfo(it) }
    }

    override fun biliLink(): Observable<BiliResult>? {
        val api = api(ServiceApi::class.java)
        return create { api.biliLink(it) }
    }

    override fun getGlobal(): Observable<GlobalResult>? {
        // The request comes from GlobalRequest's factory, and it goes to the getParams endpoint.
        val request = GlobalRequest.getTabRequest()
        val api = api(ServiceApi::class.java)
        return create(request) { api.getParams(it) }
    }
}
