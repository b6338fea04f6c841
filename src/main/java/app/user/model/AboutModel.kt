/*
 * Wraps the update check: create supplies the lambda's argument, and the UpdateResult from
 * ServiceApi.getUpdate comes back as an Observable.
 */
package app.user.model

import com.garrolin.appuser.ui.contract.AboutContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.common.result.UpdateResult
import io.reactivex.rxjava3.core.Observable

class AboutModel : AboutContract.IModel {
    override fun getUpdate(): Observable<UpdateResult> = create { api(ServiceApi::class.java).getUpdate(it) }
}
