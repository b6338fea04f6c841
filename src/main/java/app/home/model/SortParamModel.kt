package app.home.model

import com.garrolin.apphome.ui.contract.TypeContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.home.SortParamResult
import com.garrolin.libservice.server.request.SortParamsRequest
import io.reactivex.rxjava3.core.Observable

class SortParamModel : TypeContract.IModel {
    override fun getSortParam(subClass: String?): Observable<SortParamResult>? {
        val request = SortParamsRequest(0, 1, 99, subClass)
        // Only subClass (the book type) varies per call; the rest is fixed at 0, 1 and 99 for
        // every request, as in RankModel and SearchModel.
        return create(request) {api(ServiceApi::class.java).getSortParams(it)}
    }
}
