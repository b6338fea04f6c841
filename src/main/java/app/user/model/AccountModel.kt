/*
 * One account request, whose AccountResult comes from ServiceApi.getAccount through create, with
 * no arguments supplied by the caller.
 */
package app.user.model

import com.garrolin.appuser.ui.contract.AccountContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.user.result.AccountResult
import io.reactivex.rxjava3.core.Observable

class AccountModel : AccountContract.IModel {
    override fun getUserAccount(): Observable<AccountResult> = create { api(ServiceApi::class.java).getAccount(it) }
}
