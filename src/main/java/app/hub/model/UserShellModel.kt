/*
 * Fetches a user's shelf from HubApi one page at a time, through a UserPageListRequest handed to
 * create.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.request.UserPageListRequest
import com.garrolin.apphub.ui.contract.UserShellContract
import com.garrolin.libservice.server.entity.read.NovelFrame

class UserShellModel : UserShellContract.IModel {
    /**
     * Page size is fixed at 15; the id and the page number from the caller go into the request
     * unchanged.
     */
    override fun getUserShell(type: Int, page: Int): Observable<ListResult<NovelFrame>> {
        // type is the user id, as the presenter passes it.
        val request = UserPageListRequest(type, page, 15)
        val api = api(HubApi::class.java)
        return create(request) { api.getUserShell(it) }
    }
}
