/*
 * Reading-preference requests, all on UserApi. getParams sends the type under "type", and
 * getPrefers takes no arguments.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.libservice.server.entity.home.SortParams
import com.garrolin.libservice.server.entity.user.result.PreferResult
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.ui.contract.PreferContract
import io.reactivex.rxjava3.core.Observable

class PreferModel : PreferContract.IModel {
    override fun getParams(type: String?): Observable<ListResult<SortParams>> =
        create(mapOf("type" to type)) { api(UserApi::class.java).preferParams(it) }

    override fun getPrefers(): Observable<PreferResult> = create { api(UserApi::class.java).getPrefers(it) }

    /**
     * The ids go as one string, not a list, next to gender in a two-key map. Both values are
     * passed unchanged, and nulls are kept as null values.
     */
    override fun savePrefer(ids: String?, gender: String?): Observable<NullResult> =
        create(mapOf("ids" to ids, "gender" to gender)) { api(UserApi::class.java).savePrefer(it) }

    /**
     * The sex value goes alone under "sex", unchanged.
     */
    override fun submitSex(sex: String?): Observable<NullResult> =
        create(mapOf("sex" to sex)) { api(UserApi::class.java).submitSex(it) }
}
