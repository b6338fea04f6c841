/*
 * Backs a user's or author's home page: loading the page, following, unfollowing and reporting it.
 * Each method fetches HubApi via api and sends a one-entry map or a report request through create.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.request.CommunityReportRequest
import com.garrolin.apphub.ui.contract.HomePageContract
import com.garrolin.libservice.server.entity.user.UserPage

class HomePageModel : HomePageContract.IModel {
    override fun getUserPage(type: String?): Observable<UserPage> {
        val api = api(HubApi::class.java)
        // The value named type is sent as cmUserId here and as authorId by getAuthorPage.
        return create(mapOf("cmUserId" to type)) { api.getUserPage(it) }
    }

    override fun getAuthorPage(type: String?): Observable<UserPage> {
        val api = api(HubApi::class.java)
        return create(mapOf("authorId" to type)) { api.getAuthorPage(it) }
    }

    override fun follow(userId: String?): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // userId goes into the map as is, null included; removeFollow uses the same key.
        return create(mapOf("toId" to userId)) { api.followUser(it) }
    }

    override fun removeFollow(userId: String?): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(mapOf("toId" to userId)) { api.unfollowUser(it) }
    }

    override fun report(pageId: String?, reason: Int, type: Int, pageType: Int): Observable<NullResult> {
        // Arguments are reordered: pageType goes second and reason last, so report(id, 3, 2, 1)
        // builds CommunityReportRequest(id, 1, 2, 3).
        val request = CommunityReportRequest(pageId, pageType, type, reason)
        val api = api(HubApi::class.java)
        return create(request) { api.report(it) }
    }
}
