/*
 * Lists the circles a user follows and follows or unfollows a circle; both build a request object
 * and hand it to create with a lambda calling HubApi.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.entity.TagCircle
import com.garrolin.apphub.server.request.CircleFollowRequest
import com.garrolin.apphub.server.request.UserPageListRequest
import com.garrolin.apphub.ui.contract.CircleFollowContract

class CircleFollowModel : CircleFollowContract.IModel {
    override fun getFollows(page: Int, size: Int): Observable<ListResult<TagCircle>> {
        // size is the user id whose circles are listed, as the presenter passes it.
        val request = UserPageListRequest(size, page, 15)
        val api = api(HubApi::class.java)
        // The request built above carries user id, page and 15 per page, in that order.
        return create(request) { api.getFollowCircles(it) }
    }

    override fun follow(circleId: String?, isFollow: Boolean): Observable<NullResult> {
        // The flag becomes a string: true sends "1" to follow, false sends "2" to unfollow.
        val request = CircleFollowRequest(circleId, if (isFollow) "1" else "2")
        val api = api(HubApi::class.java)
        return create(request) { api.followCircle(it) }
    }
}
