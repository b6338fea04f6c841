package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.requests.LogoutRequests
import com.garrolin.appuser.userinterfaces.contracts.SettingContracts
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class SettingModel : SettingContracts.IModel {
    override fun logout(fresh: String?): Observable<NullResult> {
        // fresh is forwarded as given, null included, inside LogoutRequests to the logout call.
        val request = LogoutRequests(fresh)
        return create(request) { api(UserApi::class.java).logout(it)}
    }
}
