/*
 * Requests for the shelf-list tab. Book and group operations go through ShelfApi, and the
 * fresh-user state through ServiceApi. deleteRack, rankTop and cancelTop wrap the selected Shelf
 * list in the same RankTopRequest and differ only in the endpoint. Group creation, renaming and
 * deletion use AddGroupRequest and GroupRequest. The one-argument getChapters is a shortcut for
 * the four-argument form.
 */
package app.user.model

import com.garrolin.appuser.server.api.ShelfApi
import com.garrolin.appuser.server.entity.Group
import com.garrolin.appuser.server.entity.Shelf
import com.garrolin.appuser.server.entity.result.ShellResult
import com.garrolin.appuser.server.request.AddGroupRequest
import com.garrolin.appuser.server.request.BookSettingRequest
import com.garrolin.appuser.server.request.DownloadRequest
import com.garrolin.appuser.server.request.GroupRequest
import com.garrolin.appuser.server.request.InsertGroupRequest
import com.garrolin.appuser.server.request.RankTopRequest
import com.garrolin.appuser.server.request.ShelfRequest
import com.garrolin.appuser.ui.contract.ShelfChildContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.entity.user.FreshResult
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.ChapterListRequest
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray

/**
 * 书架列表：书架（头部带推荐书）、分组、置顶、移出、书籍设置、章节下载。refresh 不改变请求。
 */
class ShelfChildModel : ShelfChildContract.IModel {
    /**
     * The groups are always fetched with the fixed PageRequest(1, 100).
     */
    override fun getGroups(): Observable<ListResult<Group>> =
        create(PageRequest(1, 100)) { api(ShelfApi::class.java).getShelfGroup(it) }

    /**
     * Every call sends ShelfRequest(1, 9999, 1) with those fixed values.
     */
    override fun getShell(refresh: Boolean): Observable<ShellResult> =
        create(ShelfRequest(1, 9999, 1)) { api(ShelfApi::class.java).getShelf(it) }

    override fun isFresh(): Observable<FreshResult> = create { api(ServiceApi::class.java).isFresh(it) }

    /**
     * The three strings fill BookSettingRequest positionally, and the names here differ from
     * GroupModel's configId and configType for the same slots.
     */
    override fun setAuto(bookId: String?, chapterId: String?, content: String?): Observable<NullResult> =
        create(BookSettingRequest(bookId, chapterId, content)) { api(ShelfApi::class.java).setAuto(it) }

    /**
     * Fills in "1", "1" and "9999" for the three range arguments. For example, getChapters("42")
     * ends up building ChapterListRequest("1", "1", "9999", "42").
     */
    override fun getChapters(bookId: String?): Observable<ChapterResult> =
        getChapters(bookId, "1", "1", "9999")

    /**
     * The book id moves to ChapterListRequest's last slot, after start, end and size.
     */
    override fun getChapters(bookId: String?, start: String?, end: String?, size: String?): Observable<ChapterResult> =
        create(ChapterListRequest(start, end, size, bookId)) { api(ShelfApi::class.java).getChapters(it) }

    /**
     * buyUp is passed unchanged in DownloadRequest's second slot.
     */
    override fun download(bookId: String?, buyUp: String?): Observable<DownloadResult> =
        create(DownloadRequest(bookId, buyUp)) { api(ShelfApi::class.java).download(it) }

    override fun deleteRack(deleteList: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(deleteList)) { api(ShelfApi::class.java).deleteShelf(it) }

    override fun newGroup(title: String?): Observable<NullResult> =
        create(AddGroupRequest(title)) { api(ShelfApi::class.java).addGroup(it) }

    /**
     * Renaming uses the two-argument GroupRequest, while deleteGroup below uses only the id.
     */
    override fun updateGroup(groupId: Int, title: String?): Observable<NullResult> =
        create(GroupRequest(groupId, title)) { api(ShelfApi::class.java).updateGroup(it) }

    override fun rankTop(dataList: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(dataList)) { api(ShelfApi::class.java).setTop(it) }

    override fun cancelTop(cancelList: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(cancelList)) { api(ShelfApi::class.java).cancelTop(it) }

    override fun deleteGroup(groupId: Int): Observable<NullResult> =
        create(GroupRequest(groupId)) { api(ShelfApi::class.java).deleteGroup(it) }

    /**
     * The group id stays a string, and the shelf ids become a JSONArray in list order.
     */
    override fun insertGroup(gid: String?, dataList: List<Int>?): Observable<NullResult> =
        create(InsertGroupRequest(gid, JSONArray(dataList))) { api(ShelfApi::class.java).insertGroup(it) }
}
