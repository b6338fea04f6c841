package app.home.model

import com.garrolin.apphome.ui.contracts.TypeContracts
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class SortParamModel : TypeContracts.IModel {
    override fun getSortParam(subClass: String?): Observable<SortParamResult>? {
        val request = SortParamsRequest(
            channel = 0,
            gender = 1,
            page = 99,
            subClass = subClass
        )
        // Only subClass varies per call. Channel, gender and page are fixed at 0, 1 and 99 for
        // every request.
        return create(request) {api(ServiceApi::class.java).getSortParams(it)}
    }
}
