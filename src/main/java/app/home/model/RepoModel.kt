package app.home.model

import android.text.TextUtils
import com.garrolin.apphome.server.HomeApi
import com.garrolin.apphome.server.bean.results.RepoParamResult
import com.garrolin.apphome.server.bean.results.RepoResult
import com.garrolin.apphome.server.requests.RepoParamRequest
import com.garrolin.apphome.server.requests.RepoRequests
import com.garrolin.apphome.ui.contracts.RepoContracts
import io.reactivex.rxjava3.core.Observable

class RepoModel : RepoContracts.IModel {
    override fun getParams(keyword: String?): Observable<RepoParamResult?>? {
        // The first field is always null, and 1 and 99 are fixed, so keyword is the only input
        // that varies.
        val request = RepoParamRequest(null, keyword, 1, 99)
        val api = api(HomeApi::class.java)
        return create(request) { api.repoParams(it) }
    }

    override fun getRepo(
        category: String?,
        gender: String?,
        status: String?,
        sort: String?,
        tag: String?,
        source: String?,
        type: String?,
        keyword: String?,
        page: Int
    ): Observable<RepoResult?>? {
        // The selected type sets exactly one of the order, hot or finish filters
        var order: String? = null
        var hot: String? = null
        var finish: String? = null
        // For example, type "2" yields order=null, hot="1" and finish=null. Any other value,
        // including null, leaves all three null.
        if (TextUtils.equals(type, "0")) {
            order = "0"
        } else if (TextUtils.equals(type, "1")) {
            order = "1"
        } else if (TextUtils.equals(type, "2")) {
            hot = "1"
        } else if (TextUtils.equals(type, "3")) {
            finish = "1"
        }
        // Argument order differs from the parameter list: order sits before keyword, and hot and
        // finish follow keyword. Keep it aligned with RepoRequests. The value after page is fixed
        // at 15.
        val request = RepoRequests(
            category,
            gender,
            status,
            sort,
            tag,
            source,
            order,
            keyword,
            hot,
            finish,
            page,
            15
        )
        val api = api(HomeApi::class.java)
        return create(request) { api.filterRepo(it) }
    }
}
