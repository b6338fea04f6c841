package app.home.model

import com.garrolin.apphome.ui.contracts.LibraryChildContracts
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.LibraryResult
import com.garrolin.libservice.server.request.LibraryRequest
import io.reactivex.rxjava3.core.Observable

class LibraryChildModel : LibraryChildContracts.IModel {
    override fun getChannelResult(channelId: Int): Observable<LibraryResult>? {
        // Only channelId varies. The fixed 1 and 100 ask for more than the 15 used by the paged
        // lists.
        val request = LibraryRequest(channelId, 1, 100)
        val api = api(ServiceApi::class.java)
        return create(request) { api.getChannelData(it) }
    }
}
