/*
 * Fetches the medal list for one community user.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable
import com.garrolin.apphub.server.entity.MedalInfo
import com.garrolin.apphub.ui.contract.MedalContract

class MedalModel : MedalContract.IModel {
    override fun getMedalInfo(id: String?): Observable<ListResult<MedalInfo>> {
        val api = api(HubApi::class.java)
        // The id is sent under the key cmUserId, as in HomePageModel.getUserPage.
        return create(mapOf("cmUserId" to id)) { api.getMedalInfo(it) }
    }
}
