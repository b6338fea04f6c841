/*
 * Turns the follow screen's requests into calls on HubApi: one paged list of a user's follows, and
 * following or unfollowing one user. Each method looks HubApi up through api and passes its
 * payload to create with a lambda that forwards to the endpoint. No state is kept between calls.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.request.UserPageListRequest
import com.garrolin.apphub.ui.contract.UserFollowContract
import com.garrolin.libservice.server.entity.user.UserPage

class UserFollowModel : UserFollowContract.IModel {
    /**
     * Page size is fixed at 15; the caller supplies only the id and the page number.
     */
    override fun getFollows(type: Int, page: Int): Observable<ListResult<UserPage>> {
        // type is the user id whose follows are listed, as the presenter passes it.
        val request = UserPageListRequest(type, page, 15)
        val api = api(HubApi::class.java)
        return create(request) { api.getFollows(it) }
    }

    override fun follow(userId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(mapOf("toId" to userId.toString())) { api.followUser(it) }
    }

    override fun removeFollow(userId: Int): Observable<NullResult> {
        val api = api(HubApi::class.java)
        return create(mapOf("toId" to userId.toString())) { api.unfollowUser(it) }
    }
}
