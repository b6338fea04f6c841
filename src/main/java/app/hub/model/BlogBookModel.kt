/*
 * Serves the blog-book screen's two paged lists, a plain listing and a keyword search; each call
 * gets a HubApi from api, builds a parameter map and hands it to create with a lambda that calls
 * the matching endpoint.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.result.SearchListResult
import com.garrolin.apphub.server.result.ShellListResult
import com.garrolin.apphub.ui.contract.BlogBookContract
import io.reactivex.rxjava3.core.Observable

class BlogBookModel : BlogBookContract.IModel {
    override fun getShell(page: Int): Observable<ShellListResult> {
        val api = api(HubApi::class.java)
        // Page size is fixed at 15 in both queries.
        return create(mapOf("pageNo" to page, "pageSize" to 15)) { api.getShell(it) }
    }

    override fun search(page: Int, keyword: String?): Observable<SearchListResult> {
        val api = api(HubApi::class.java)
        // mapOf keeps a null keyword as an entry with a null value rather than dropping the key.
        return create(mapOf("keyword" to keyword, "pageNo" to page, "pageSize" to 15)) { api.searchBooks(it) }
    }
}
