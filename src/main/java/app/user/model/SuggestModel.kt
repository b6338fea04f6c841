package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.requests.SuggestRequests
import com.garrolin.appuser.userinterfaces.contracts.SuggestContracts
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class SuggestModel : SuggestContracts.IModel {
    override fun suggest(requests: SuggestRequests?): Observable<NullResult>? {
        // The requests argument is passed through unchanged, null included. Nothing is built here.
        return create(requests) {api(UserApi::class.java).suggest(it)}
    }
}
