/*
 * Requests for the group management screen. Group and shelf changes go through ShelfApi, the
 * collection edit through ServiceApi, and the collection list through UserApi. rankTop, cancelTop,
 * removeFromGroup and deleteRack each wrap the selected Shelf list in the same RankTopRequest and
 * differ only in the endpoint they call. No state is kept between calls, and each method builds a
 * fresh request.
 */
package app.user.model

import com.garrolin.appuser.server.api.ShelfApi
import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.Group
import com.garrolin.appuser.server.entity.Shelf
import com.garrolin.appuser.server.entity.result.ShellResult
import com.garrolin.appuser.server.request.AddGroupRequest
import com.garrolin.appuser.server.request.GroupRequest
import com.garrolin.appuser.server.request.InsertGroupRequest
import com.garrolin.appuser.server.request.RankTopRequest
import com.garrolin.appuser.ui.contract.GroupManageContract
import com.garrolin.libservice.server.api.ServiceApi
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.entity.community.RecomBook
import com.garrolin.libservice.server.entity.read.NovelFrame
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import com.garrolin.libservice.server.request.CollectPageRequest
import com.garrolin.libservice.server.request.EditCollectionRequest
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray

/**
 * 分组管理：分组里的书、移组、移出分组、移出书架、置顶、加入书单。
 */
class GroupManageModel : GroupManageContract.IModel {
    /**
     * Each NovelFrame is reduced to a RecomBook holding only its bookId and recomNotes, in list
     * order. A null list produces an empty list, so the request never carries a null book list.
     */
    override fun editCollection(type: Int, name: String?, desc: String?, list: List<NovelFrame>?): Observable<NullResult> {
        val novelList = ArrayList<RecomBook>()
        list?.forEach { novelList.add(RecomBook(it.bookId, it.recomNotes)) }
        return create(EditCollectionRequest(type, name, desc, novelList)) { api(ServiceApi::class.java).editCollection(it) }
    }

    override fun getGroupDetail(groupId: Int): Observable<ShellResult> =
        create(GroupRequest(groupId)) { api(ShelfApi::class.java).getGroupDetail(it) }

    override fun newGroup(groupName: String?): Observable<NullResult> =
        create(AddGroupRequest(groupName)) { api(ShelfApi::class.java).addGroup(it) }

    /**
     * The groups are always fetched with the fixed PageRequest(1, 100); the caller cannot choose a
     * page.
     */
    override fun getGroups(): Observable<ListResult<Group>> =
        create(PageRequest(1, 100)) { api(ShelfApi::class.java).getShelfGroup(it) }

    /**
     * The whole Shelf list is passed unchanged, and the same request type serves the three methods
     * below.
     */
    override fun rankTop(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).setTop(it) }

    override fun cancelTop(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).cancelTop(it) }

    override fun removeFromGroup(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).removeFromGroup(it) }

    override fun deleteRack(models: List<Shelf>?): Observable<NullResult> =
        create(RankTopRequest(models)) { api(ShelfApi::class.java).deleteShelf(it) }

    /**
     * The shelf ids become a JSONArray in list order, while the group id stays a string.
     */
    override fun insertGroup(groupId: String?, shellId: List<Int>?): Observable<NullResult> =
        create(InsertGroupRequest(groupId, JSONArray(shellId))) { api(ShelfApi::class.java).insertGroup(it) }

    /**
     * Type "0" is the same value ShelfCollectionModel sends when its flag is false. The page
     * number is sent as a decimal string with a fixed size of "999". For example, page 3 builds
     * CollectPageRequest("0", "3", "999").
     */
    override fun getCollections(page: Int): Observable<ListResult<CollectionList>> =
        create(CollectPageRequest("0", page.toString(), "999")) { api(UserApi::class.java).getCollection(it) }
}
