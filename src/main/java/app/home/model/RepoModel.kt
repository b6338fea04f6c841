package app.home.model

import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.entity.result.RepoParamResult
import com.garrolin.apphome.server.entity.result.RepoResult
import com.garrolin.apphome.server.request.RepoParamRequest
import com.garrolin.apphome.server.request.RepoRequests
import com.garrolin.apphome.ui.contract.RepoContract
import io.reactivex.rxjava3.core.Observable

class RepoModel : RepoContract.IModel {
    override fun getParams(bookType: String?): Observable<RepoParamResult>? {
        // The first field is always null, and 1 and 99 are fixed, so the book type is the only
        // input that varies.
        val request = RepoParamRequest(null, bookType, 1, 99)
        val api = api(HomeApi::class.java)
        return create(request) { api.repoParams(it) }
    }

    override fun getRepo(
        gender: String?,
        typeId: String?,
        childId: String?,
        wordStart: String?,
        wordEnd: String?,
        endState: String?,
        payState: String?,
        rankType: String?,
        page: Int
    ): Observable<RepoResult>? {
        // Each filter goes out as the header chose it (null = no filter); 15 a page.
        val request = RepoRequests(
            gender,
            typeId,
            childId,
            wordStart,
            wordEnd,
            endState,
            payState,
            rankType,
            page,
            15
        )
        val api = api(HomeApi::class.java)
        return create(request) { api.filterRepo(it) }
    }
}
