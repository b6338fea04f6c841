/*
 * Fetches one author's works from HubApi as a single list request.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.request.AuthorListRequest
import com.garrolin.apphub.ui.contract.UserNovelContract
import com.garrolin.libservice.server.entity.read.NovelFrame

class UserNovelModel : UserNovelContract.IModel {
    override fun getAuthorWorks(userId: String?): Observable<ListResult<NovelFrame>> {
        // Only page 1 with size 100 is ever asked for; this model never requests a later page. A
        // null userId goes into the request unchanged.
        val request = AuthorListRequest(userId, 1, 100)
        val api = api(HubApi::class.java)
        return create(request) { api.getAuthorWorks(it) }
    }
}
