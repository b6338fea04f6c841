/*
 * Reading-history requests: the history list and entry deletion through UserApi, and adding a book
 * to the shelf through ServiceApi.manageShell. getChapter is the exception: it calls
 * ServiceApiServer.get().getChapters directly instead of going through create. It sends
 * ChapterListRequest("1", "1", "9999", id), with the book id in the last slot.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.result.ReadHistoryResult
import com.garrolin.appuser.ui.contract.HistoryContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.api.ServiceApiServer
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.ChapterListRequest
import com.garrolin.libservice.server.request.PageRequest
import com.garrolin.libservice.server.request.ShelfManageRequest
import io.reactivex.rxjava3.core.Observable

class HistoryModel : HistoryContract.IModel {
    /**
     * The caller's PageRequest, possibly null, is passed to create unchanged, with no default
     * built here.
     */
    override fun readHistory(request: PageRequest?): Observable<ReadHistoryResult> =
        create(request) { api(UserApi::class.java).readHistory(it) }

    /**
     * The shared add-to-shelf call (type "0" adds).
     */
    override fun addShell(bookId: Int): Observable<NullResult> =
        create(ShelfManageRequest(listOf(bookId.toString()), "0")) { api(ServiceApi::class.java).manageShell(it) }

    /**
     * The three Ints go under their own keys exactly as given. For example, deleteHistory(8, 1, 0)
     * sends {"bookId": 8, "removeRead": 1, "removeFile": 0}.
     */
    override fun deleteHistory(bookId: Int, removeRead: Int, removeFile: Int): Observable<NullResult> =
        create(mapOf("bookId" to bookId, "removeRead" to removeRead, "removeFile" to removeFile)) { api(UserApi::class.java).deleteHistory(it) }

    /**
     * The whole chapter list of the book (the same request the chapter manager sends).
     */
    override fun getChapter(id: Int): Observable<ChapterResult> =
        ServiceApiServer.get().getChapters(ChapterListRequest("1", "1", "9999", id.toString()))
}
