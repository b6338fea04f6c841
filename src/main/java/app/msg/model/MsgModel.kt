/*
 * Fetches the message channels of one type from MsgApi; the type is the only input and is wrapped
 * in a MsgChannelRequest.
 */
package app.msg.model

import com.garrolin.appmsg.server.MsgApi
import com.garrolin.appmsg.server.entity.MsgChannel
import com.garrolin.appmsg.server.request.MsgChannelRequest
import com.garrolin.appmsg.ui.contract.MsgContract
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class MsgModel : MsgContract.IModel {
    override fun msgChannel(type: Int): Observable<ListResult<MsgChannel>> {
        val request = MsgChannelRequest(type)
        val api = api(MsgApi::class.java)
        return create(request) { api.msgChannel(it) }
    }
}
