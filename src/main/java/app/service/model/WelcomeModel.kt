/*
 * Requests for the start screen, all on ServiceApi. Each method looks up the api instance into a
 * local first, and the lambda passed to create captures that instance. The only value chosen at
 * call time is the channel request's login flag; every other request field is a constant.
 */
package app.service.model

import com.garrolin.libbase.manager.AccountIdManager
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.LoginActive
import com.garrolin.libservice.server.entity.common.result.PopAdResult
import com.garrolin.libservice.server.entity.home.ChannelResult
import com.garrolin.libservice.server.entity.home.LibraryResult
import com.garrolin.libservice.server.request.ChannelRequest
import com.garrolin.libservice.server.request.LibraryRequest
import com.garrolin.libservice.server.request.PopRequest
import com.garrolin.libservice.ui.contract.WelcomeContract
import io.reactivex.rxjava3.core.Observable

/**
 * The start's requests: the same calls and fixed values as HomeModel, with the splash's pop position 3 and
 * LibraryModel/LibraryChildModel (channel list, first channel's sections 1..100).
 */
class WelcomeModel : WelcomeContract.IModel {
    override fun loginActive(): Observable<LoginActive> {
        val api = api(ServiceApi::class.java)
        return create { api.loginActive(it) }
    }

    override fun getPop(): Observable<PopAdResult> {
        val request = PopRequest(3)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getPop(it) }
    }

    override fun getChannel(): Observable<ChannelResult> {
        // The flag is read when the method runs. A caller that logs in afterwards needs to call
        // getChannel again to get "1". For example, a guest call builds ChannelRequest(null, "0").
        val request = ChannelRequest(null, if (AccountIdManager.getInstance().isLogin) "1" else "0")
        val api = api(ServiceApi::class.java)
        return create(request) { api.getChannel(it) }
    }

    override fun getChannelData(channelId: Int): Observable<LibraryResult> {
        // Only the channel id varies. A call with channelId 5 builds LibraryRequest(5, 1, 100).
        val request = LibraryRequest(channelId, 1, 100)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getChannelData(it) }
    }
}
