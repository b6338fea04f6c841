/*
 * Requests for the avatar-frame screen on UserApi: the frame list, the user's page and a profile
 * update. A picked frame is sent through the full six-slot UpdateUserRequest, with frameId in the
 * last slot.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.UserFrame
import com.garrolin.appuser.server.request.UpdateUserRequest
import com.garrolin.appuser.ui.contract.HeaderFrameContract
import com.garrolin.libservice.server.entity.user.UserPage
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class HeaderFrameModel : HeaderFrameContract.IModel {
    override fun getFrames(): Observable<ListResult<UserFrame>> = create { api(UserApi::class.java).frames(it) }

    override fun updateUser(imgUrl: String?, gender: Int, nickName: String?, notes: String?, background: String?, frameId: Int): Observable<NullResult> =
        create(UpdateUserRequest(imgUrl, gender, nickName, notes, background, frameId)) { api(UserApi::class.java).updateUser(it) }

    /**
     * The user id goes under "userId" in a one-key map, and a null id is kept as a null value.
     */
    override fun getUserPage(userId: String?): Observable<UserPage> =
        create(mapOf("userId" to userId)) { api(UserApi::class.java).userPage(it) }
}
