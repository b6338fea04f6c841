package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.request.LogoutRequest
import com.garrolin.appuser.ui.contract.SettingContract
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class SettingModel : SettingContract.IModel {
    override fun logout(fresh: String?): Observable<NullResult> {
        // fresh is forwarded as given, null included, inside LogoutRequest to the logout call.
        val request = LogoutRequest(fresh)
        return create(request) { api(UserApi::class.java).logout(it)}
    }
}
