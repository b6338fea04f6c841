package app.user.model

import com.garrolin.appuser.server.api.ShelfApi
import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.server.entity.Group
import com.garrolin.appuser.server.entity.Shelf
import com.garrolin.appuser.server.entity.result.ShellResult
import com.garrolin.appuser.server.requests.AddGroupRequests
import com.garrolin.appuser.server.requests.InsertGroupRequests
import com.garrolin.appuser.server.requests.RankTopRequests
import com.garrolin.appuser.server.requests.ShelfRequests
import com.garrolin.appuser.userinterfaces.contracts.ShelfRemoveContracts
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

class ShelfRemoveModel : ShelfRemoveContracts.IModel {
    override fun newGroup(name: String?): Observable<NullResult> {
        val requests = AddGroupRequests(name)
        return create(requests) {api(ShelfApi::class.java).addGroup(it)}
    }

    override fun getShell(): Observable<ShellResult> {
        // getShell takes no arguments, so every call sends the same fixed 1, 9999, 0.
        val request = ShelfRequests(1,9999,0)
        return create(request) {api(ShelfApi::class.java).getShelf(it)}
    }

    override fun getGroups(): Observable<ListResult<Group>> {
        val request = PageRequest(1,100)
        return create(request) {api(ShelfApi::class.java).getShelfGroup(it)}
    }

    override fun getCollections(page: Int): Observable<ListResult<CollectionList>> {
        // The page is sent as a string between the fixed "0" and "999", so page 2 becomes "2".
        val request = CollectPageRequest("0",page.toString(),"999")
        return create(request) {api(UserApi::class.java).getCollection(it)}
    }

    override fun insertGroup(collectName: String?, bookIds: ArrayList<Int>?): Observable<NullResult> {
        val requests = InsertGroupRequests(collectName,bookIds)
        return create(requests) {api(ShelfApi::class.java).insertGroup(it)}
    }

    override fun removeFromGroup(racks: ArrayList<Shelf>?): Observable<NullResult> {
        // removeFromGroup, rankTop, cancelTop and deleteRack all send the same RankTopRequests of
        // rack ids and differ only in the endpoint.
        val requests = RankTopRequests(toRackIds(racks))
        return create(requests) {api(ShelfApi::class.java).removeFromGroup(it)}
    }

    override fun rankTop(racks: ArrayList<Shelf>?): Observable<NullResult> {
        val requests = RankTopRequests(toRackIds(racks))
        return create(requests) {api(ShelfApi::class.java).setTop(it)}
    }

    override fun cancelTop(racks: ArrayList<Shelf>?): Observable<NullResult> {
        val requests = RankTopRequests(toRackIds(racks))
        return create(requests) {api(ShelfApi::class.java).cancelTop(it)}
    }

    override fun deleteRack(racks: ArrayList<Shelf>?): Observable<NullResult> {
        val requests = RankTopRequests(toRackIds(racks))
        return create(requests) {api(ShelfApi::class.java).deleteShelf(it)}
    }

    override fun editCollection(id:Int,name:String?, desc: String?, novels: ArrayList<NovelFrame>?): Observable<NullResult> {
        // A null or empty novels leaves novelList empty, so the request still carries a list
        // rather than null.
        val novelList = ArrayList<RecomBook>()
        if (novels != null && novels.size > 0) {
            for (i in novels.indices) {
                // Only bookId and recomNotes are copied from each NovelFrame, in the original
                // order.
                novelList.add(RecomBook(novels[i].bookId,novels[i].recomNotes))
            }
        }
        val request = EditCollectionRequest(id,name,desc,novelList)
        return create(request) {api(ServiceApi::class.java).editCollection(it)}
    }

    /**
     * Keeps list order and duplicates. An empty list gives an empty id list, and a null racks
     * throws NullPointerException at the !!.
     */
    fun toRackIds(racks: ArrayList<Shelf>?): ArrayList<Int> {
        val ids = ArrayList<Int>()
        for (i in racks!!.indices) {
            ids.add(racks[i].rackId)
        }
        return ids
    }
}
