package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.ui.contract.ShelfCollectionContract
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.CollectPageRequest
import io.reactivex.rxjava3.core.Observable

/**
 * 我的书单：self 为 true 时是我创建的（type "0"），否则是我收藏的（type "1"），每页 15。
 */
class ShelfCollectionModel : ShelfCollectionContract.IModel {
    override fun getCollections(self: Boolean, page: Int): Observable<ListResult<CollectionList>> =
        create(CollectPageRequest(if (self) "0" else "1", page.toString(), "15")) { api(UserApi::class.java).getCollection(it) }
}
