/*
 * Requests for the group page, all on ShelfApi. Group creation, renaming and deletion, top-pinning
 * and removal act on groups and Shelf lists. setAuto, getChapters and download act on a single
 * book. deleteGroup and getGroupDetail send the same one-argument GroupRequest, and updateGroup
 * adds the new name as a second argument. Every method builds its request fresh from its
 * arguments.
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
import com.garrolin.appuser.ui.contract.GroupContract
import com.garrolin.libservice.server.entity.read.result.ChapterResult
import com.garrolin.libservice.server.entity.read.result.DownloadResult
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.ChapterListRequest
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray

/**
 * 分组页：分组里的书、分组增改删、置顶、移出、移组、书籍设置、章节下载。
 */
class GroupModel : GroupContract.IModel {
    /**
     * The three strings go positionally into BookSettingRequest, so bookId, configId and
     * configType must stay in that order.
     */
    override fun setAuto(bookId: String?, configId: String?, configType: String?): Observable<NullResult> =
        create(BookSettingRequest(bookId, configId, configType)) { api(ShelfApi::class.java).setAuto(it) }

    override fun getGroupDetail(groupId: Int): Observable<ShellResult> =
        create(GroupRequest(groupId)) { api(ShelfApi::class.java).getGroupDetail(it) }

    override fun newGroup(groupName: String?): Observable<NullResult> =
        create(AddGroupRequest(groupName)) { api(ShelfApi::class.java).addGroup(it) }

    override fun deleteGroup(groupId: Int): Observable<NullResult> =
        create(GroupRequest(groupId)) { api(ShelfApi::class.java).deleteGroup(it) }

    /**
     * Renaming reuses GroupRequest with a second argument. For example, updateGroup(4, "Done")
     * builds GroupRequest(4, "Done").
     */
    override fun updateGroup(groupId: Int, groupName: String?): Observable<NullResult> =
        create(GroupRequest(groupId, groupName)) { api(ShelfApi::class.java).updateGroup(it) }

    /**
     * The groups are always fetched with the fixed PageRequest(1, 100), with no page chosen by the
     * caller.
     */
    override fun getGroups(): Observable<ListResult<Group>> =
        create(PageRequest(1, 100)) { api(ShelfApi::class.java).getShelfGroup(it) }

    /**
     * rankTop, cancelTop and deleteRack send the same RankTopRequest built from the selected Shelf
     * list, and differ only in the endpoint.
     */
    override fun rankTop(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).setTop(it) }

    override fun cancelTop(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).cancelTop(it) }

    override fun deleteRack(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).deleteShelf(it) }

    /**
     * The shelf ids are sent as a JSONArray in list order, and the group id is sent as a string.
     */
    override fun insertGroup(groupId: String?, shellId: List<Int>?): Observable<NullResult> =
        create(InsertGroupRequest(groupId, JSONArray(shellId))) { api(ShelfApi::class.java).insertGroup(it) }

    /**
     * The argument order differs from the request's order: the book id moves to the last slot. For
     * example, getChapters("42", "1", "1", "9999") builds ChapterListRequest("1", "1", "9999",
     * "42").
     */
    override fun getChapters(id: String?, chapterId: String?, latest: String?, sort: String?): Observable<ChapterResult> =
        create(ChapterListRequest(chapterId, latest, sort, id)) { api(ShelfApi::class.java).getChapters(it) }

    /**
     * idList is passed on unchanged as one string in DownloadRequest's second slot.
     */
    override fun download(bookId: String?, idList: String?): Observable<DownloadResult> =
        create(DownloadRequest(bookId, idList)) { api(ShelfApi::class.java).download(it) }
}
