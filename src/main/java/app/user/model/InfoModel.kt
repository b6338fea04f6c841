/*
 * Account-binding requests. bindQQ and bindWx send the same one-key map {"unionId": unionId} to
 * UserApi and differ only in the endpoint. getInfo reads the third-party info through ServiceApi
 * with no arguments from the caller.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.ui.contract.InfoContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.user.result.ThirdResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class InfoModel : InfoContract.IModel {
    override fun bindQQ(unionId: String?): Observable<NullResult> =
        create(mapOf("unionId" to unionId)) { api(UserApi::class.java).bindQQ(it) }

    override fun bindWx(unionId: String?): Observable<NullResult> =
        create(mapOf("unionId" to unionId)) { api(UserApi::class.java).bindWx(it) }

    override fun getInfo(): Observable<ThirdResult> = create { api(ServiceApi::class.java).getThirdInfo(it) }
}
