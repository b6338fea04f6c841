/*
 * Loads the community channel list and the getThirdInfo result, each through create with a lambda
 * only.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.entity.CommunityChannel
import com.garrolin.apphub.ui.contract.CommunityContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.user.result.ThirdResult
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class CommunityModel : CommunityContract.IModel {
    override fun getChannel(): Observable<ListResult<CommunityChannel>> {
        val api = api(HubApi::class.java)
        // No request is built; create gets just the lambda, and the lambda's parameter is what
        // reaches the endpoint.
        return create { api.getChannel(it) }
    }

    override fun getThirdInfo(): Observable<ThirdResult> {
        val api = api(ServiceApi::class.java)
        return create { api.getThirdInfo(it) }
    }
}
