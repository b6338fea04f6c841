/*
 * Sends the chapter screen's two ReadApi calls, a chapter download and a paged chapter list, as
 * string maps passed to create.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.ui.contract.ChaptersContract
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import io.reactivex.rxjava3.core.Observable

class ChaptersModel : ChaptersContract.IModel {
    /** The second argument carries the book here (the presenter passes it). */
    override fun download(id: String?, login: String?): Observable<DownloadResult> {
        val api = api(ReadApi::class.java)
        // The first argument goes under chapterIds; values are put in the map as given, nulls
        // included.
        return create(mapOf("bookId" to login, "chapterIds" to id)) { api.download(it) }
    }

    override fun getChapters(bookId: String?, login: String?, page: String?, size: String?): Observable<ChapterResult> {
        val api = api(ReadApi::class.java)
        // page and size are forwarded as strings under pageNum and pageSize.
        return create(mapOf("bookId" to bookId, "pageNum" to page, "pageSize" to size)) { api.getChapters(it) }
    }
}
