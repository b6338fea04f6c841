/*
 * Fetches one page of the message bag from MsgApi. The caller chooses both the page number and the
 * size, and they go into a PageRequest unchanged.
 */
package app.msg.model

import com.garrolin.appmsg.server.MsgApi
import com.garrolin.appmsg.server.entity.MsgBag
import com.garrolin.appmsg.ui.contract.MsgBagContract
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.request.PageRequest
import io.reactivex.rxjava3.core.Observable

class MsgBagModel : MsgBagContract.IModel {
    override fun getMsgBag(page: Int, size: Int): Observable<ListResult<MsgBag>> {
        val request = PageRequest(page, size)
        val api = api(MsgApi::class.java)
        return create(request) { api.msgBag(it) }
    }
}
