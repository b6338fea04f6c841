/*
 * One collection-list request on UserApi. The flag picks the type string, and the page number is
 * sent as a decimal string with the fixed size "20". For example, getCollections(true, 2) builds
 * CollectPageRequest("1", "2", "20").
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.ui.contract.ShelfCollectionContract
import com.garrolin.libservice.server.entity.community.CollectionList
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.CollectPageRequest
import io.reactivex.rxjava3.core.Observable

/**
 * 我的书单：页面传的是“收藏”页签是否选中——true 为我收藏的（type "1"），false 为我创建的（type "0"）；
 * 每页 20（页面以不足 20 条为到底）。
 */
class ShelfCollectionModel : ShelfCollectionContract.IModel {
    override fun getCollections(self: Boolean, page: Int): Observable<ListResult<CollectionList>> =
        create(CollectPageRequest(if (self) "1" else "0", page.toString(), "20")) { api(UserApi::class.java).getCollection(it) }
}
