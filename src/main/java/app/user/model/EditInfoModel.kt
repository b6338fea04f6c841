/*
 * One profile-update call. The six arguments go positionally into UpdateUserRequest, in the order
 * received, and the request is sent to UserApi.updateUser.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.request.UpdateUserRequest
import com.garrolin.appuser.ui.contract.EditInfoContract
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

/**
 * Same slots as EditModel.updateUser.
 */
class EditInfoModel : EditInfoContract.IModel {
    /**
     * Swapping two arguments of the same type would silently send wrong fields. This applies to
     * the three String? slots and to gender and frameId.
     */
    override fun updateUser(imgUrl: String?, gender: Int, nickName: String?, notes: String?, background: String?, frameId: Int): Observable<NullResult> =
        create(UpdateUserRequest(imgUrl, gender, nickName, notes, background, frameId)) { api(UserApi::class.java).updateUser(it) }
}
