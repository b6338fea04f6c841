/*
 * Loads a tag's details and follows it, both keyed by the tag name.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.entity.TagDetail
import com.garrolin.apphub.ui.contract.TagDetailContract
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class TagDetailModel : TagDetailContract.IModel {
    override fun getTagDetail(tagName: String?): Observable<TagDetail> {
        val api = api(HubApi::class.java)
        return create(mapOf("tagName" to tagName)) { api.getTagDetail(it) }
    }

    override fun follow(tagName: String?): Observable<NullResult> {
        // 关注与取消关注：服务端切换
        val api = api(HubApi::class.java)
        // Same map shape as getTagDetail; only the endpoint differs.
        return create(mapOf("tagName" to tagName)) { api.followTag(it) }
    }
}
