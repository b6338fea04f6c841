package app.home.model

import com.garrolin.apphome.ui.contracts.LibraryContracts
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.ChannelResult
import com.garrolin.libservice.server.request.ChannelRequest
import com.garrolin.libservice.server.entity.user.FreshResult
import io.reactivex.rxjava3.core.Observable
import app.config.ConfigManager

class LibraryModel : LibraryContracts.IModel {
    override fun getChannel(type: String?): Observable<ChannelResult>? {
        // Login state is read on each call and sent as "1" or "0". A request built before login
        // therefore carries "0".
        val request = ChannelRequest(
            type,
            if (ConfigManager.getInstance().isLogin()) "1" else "0"
        )
        val api = api(ServiceApi::class.java)
        return create(request) { api.getChannel(it) }
    }

    override fun isFresh(): Observable<FreshResult>? {
        val api = api(ServiceApi::class.java)
        // isFresh sends no request body.
        return create { api.isFresh(it) }
    }
}
