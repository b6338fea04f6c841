/*
 * Builds MsgApi requests for a channel's paged message list and for resolving where a message
 * leads. Each is a typed request handed to create.
 */
package app.msg.model

import com.garrolin.appmsg.server.MsgApi
import com.garrolin.appmsg.server.entity.MsgItem
import com.garrolin.appmsg.server.entity.MsgJump
import com.garrolin.appmsg.server.request.MsgJumpRequest
import com.garrolin.appmsg.server.request.MsgListRequest
import com.garrolin.appmsg.ui.contract.MsgListContract
import com.garrolin.libservice.server.impl.bean.ListResult
import io.reactivex.rxjava3.core.Observable

class MsgListModel : MsgListContract.IModel {
    override fun getLike(channelId: Int, page: Int, size: Int): Observable<ListResult<MsgItem>> {
        // channelId, page and size pass through unchanged.
        val request = MsgListRequest(channelId, page, size)
        val api = api(MsgApi::class.java)
        return create(request) { api.msgList(it) }
    }

    override fun msgJump(type: Int, msgId: String?, cmId: String?, channelId: String?): Observable<MsgJump> {
        // All four values, nulls included, go into MsgJumpRequest in the same order the method
        // receives them.
        val request = MsgJumpRequest(type, msgId, cmId, channelId)
        val api = api(MsgApi::class.java)
        return create(request) { api.msgJump(it) }
    }
}
