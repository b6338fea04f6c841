/*
 * Sends user feedback: suggest passes the caller-built SuggestRequest, which may be null, to
 * create with the UserApi suggest call and returns the resulting Observable.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.request.SuggestRequest
import com.garrolin.appuser.ui.contract.SuggestContract
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class SuggestModel : SuggestContract.IModel {
    override fun suggest(requests: SuggestRequest?): Observable<NullResult>? {
        return create(requests) {api(UserApi::class.java).suggest(it)}
    }
}
