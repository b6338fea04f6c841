/*
 * Fetches a book's fan ranking from ReadApi: a paged ranking, and the RankMine result for the same
 * kind of countType.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.entity.result.NovelFansResult
import com.garrolin.appread.server.entity.result.RankMineResult
import com.garrolin.appread.ui.contract.NovelFansContract
import io.reactivex.rxjava3.core.Observable

class NovelFansModel : NovelFansContract.IModel {
    /**
     * All four values go through unchanged; countType, page and size stay Ints in the map.
     */
    override fun getRank(bookId: String?, countType: Int, page: Int, size: Int): Observable<NovelFansResult> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to bookId, "countType" to countType, "page" to page, "size" to size)) { api.getFans(it) }
    }

    override fun getRankMine(bookId: String?, index: Int): Observable<RankMineResult> {
        val api = api(ReadApi::class.java)
        // index is sent as countType; no page or size is sent.
        return create(mapOf("bookId" to bookId, "countType" to index)) { api.getRankMine(it) }
    }
}
