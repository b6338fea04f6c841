/*
 * Lists a user's fans page by page and follows or unfollows a fan; follow and unfollow send the
 * same one-entry map keyed toId to different HubApi endpoints.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.request.UserPageListRequest
import com.garrolin.apphub.ui.contract.CommunityFansContract
import com.garrolin.libservice.server.entity.user.UserPage

class CommunityFansModel : CommunityFansContract.IModel {
    override fun getFans(page: Int, size: Int): Observable<ListResult<UserPage>> {
        // size is the user id whose fans are listed, as the presenter passes it; pages hold 15.
        val request = UserPageListRequest(size, page, 15)
        // The request above orders its values user id, page, page size.
        val api = api(HubApi::class.java)
        return create(request) { api.getFans(it) }
    }

    override fun follow(toId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        // toId is an Int here and stringified before it goes into the map; HomePageModel passes
        // its String id as is.
        return create(mapOf("toId" to toId.toString())) { api.followUser(it) }
    }

    override fun removeFollow(toId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(mapOf("toId" to toId.toString())) { api.unfollowUser(it) }
    }
}
