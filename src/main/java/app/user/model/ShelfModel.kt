package app.user.model

import com.garrolin.appuser.server.api.ShelfApi
import com.garrolin.appuser.server.entity.ReadTime
import com.garrolin.appuser.userinterfaces.contracts.ShelfContracts
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.common.result.PopAdResult
import com.garrolin.libservice.server.entity.user.result.ThirdResult
import com.garrolin.libservice.server.entity.user.result.UserResult
import com.garrolin.libservice.server.request.PopRequest
import io.reactivex.rxjava3.core.Observable

class ShelfModel : ShelfContracts.IModel {
    /**
     * getUserResult and getThirdInfo call ServiceApi, while getAd and getReadTime call ShelfApi.
     */
    override fun getUserResult(): Observable<UserResult>? {
        return create {api(ServiceApi::class.java).getUserInfo(it)}
    }

    override fun getThirdInfo(): Observable<ThirdResult>? {
        return create {api(ServiceApi::class.java).getThirdInfo(it)  }
    }

    override fun getAd(): Observable<PopAdResult>? {
        // The PopRequest argument is fixed at 1, so every ad request from this model sends the
        // same value.
        val request = PopRequest(1)
        return create(request) {api(ShelfApi::class.java).getPop(it)}
    }

    override fun getReadTime(): Observable<ReadTime>? {
        // No request object here; create receives only the call.
        return create {api(ShelfApi::class.java).getReadTime(it)}
    }

}
