/*
 * Supplies the data behind the user's own page: each method makes one server call through create,
 * to either ServiceApi or UserApi, and returns the resulting Observable. Methods with no
 * parameters give create only a lambda, whose it argument is whatever create passes to the API
 * method. paramPay is the only method that builds a request first. The class keeps no state, so
 * callers may subscribe to these calls in any order or side by side.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.MsgNum
import com.garrolin.appuser.server.entity.UserRecList
import com.garrolin.appuser.ui.contract.MineContact
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.common.ValueParamRequest
import com.garrolin.libservice.server.entity.common.ValueParams
import com.garrolin.libservice.server.entity.common.WxServiceResult
import com.garrolin.libservice.server.entity.user.FreshResult
import com.garrolin.libservice.server.entity.user.result.AccountResult
import com.garrolin.libservice.server.entity.user.result.ThirdResult
import com.garrolin.libservice.server.entity.user.result.UserResult
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class MineModel : MineContact.IModel {
    /**
     * This method is not an override of MineContact.IModel, and neither is paramPay, so only code
     * holding a MineModel itself can call them.
     */
    fun paramService(): Observable<WxServiceResult>? {
        return create { api(ServiceApi::class.java).serviceWx(it) }
    }

    override fun getRec(): Observable<ListResult<UserRecList>> {
        return create { api(UserApi::class.java).mineRec(it) }
    }


    fun paramPay(): Observable<ValueParams>? {
        // The key is fixed, so every call asks the server for this same single value parameter.
        val param = ValueParamRequest("pay_default_channel")
        return create(param) { api(ServiceApi::class.java).valueParams(it) }
    }

    override fun getUserResult(): Observable<UserResult> {
        return create { api(ServiceApi::class.java).getUserInfo(it) }
    }

    override fun getUserAccount(): Observable<AccountResult> {
        return create { api(ServiceApi::class.java).getAccount(it) }
    }

    override fun getThirdInfo(): Observable<ThirdResult> {
        return create { api(ServiceApi::class.java).getThirdInfo(it) }
    }

    override fun getMsg(): Observable<MsgNum> = create { api(UserApi::class.java).getMsg(it) }

    override fun isFresh(): Observable<FreshResult> = create {api(ServiceApi::class.java).isFresh(it)}

}
