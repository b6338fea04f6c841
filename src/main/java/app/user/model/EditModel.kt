package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.request.UpdateUserRequest
import com.garrolin.appuser.ui.contract.EditContract
import com.garrolin.libservice.server.entity.user.UserPage
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

/**
 * updateUser takes the slots as the screens fill them: avatar url, gender, nick name, signature,
 * background url, frame id (null or -1 leaves a value as it is).
 */
class EditModel : EditContract.IModel {
    override fun updateUser(imgUrl: String?, gender: Int, nickName: String?, notes: String?, background: String?, frameId: Int): Observable<NullResult> =
        create(UpdateUserRequest(imgUrl, gender, nickName, notes, background, frameId)) { api(UserApi::class.java).updateUser(it) }

    override fun getUserPage(userId: String?): Observable<UserPage> =
        create(mapOf("userId" to userId)) { api(UserApi::class.java).userPage(it) }
}
