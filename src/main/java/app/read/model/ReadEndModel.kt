/*
 * Serves the end-of-book screen: detail, related posts, fans, recommendations, the auto-subscribe
 * setting, and liking or sharing a post. Each is a ReadApi call with a small map. The class holds
 * no state; api is looked up in each method.
 */
package app.read.model

import com.garrolin.appread.server.ReadApi
import com.garrolin.appread.server.entity.result.NovelFansResult
import com.garrolin.appread.server.entity.result.NovelResult
import com.garrolin.appread.server.entity.result.RecBookResult
import com.garrolin.appread.ui.contract.ReadEndContract
import com.garrolin.libservice.server.entity.community.Blog
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class ReadEndModel : ReadEndContract.IModel {
    override fun getDetail(id: String?): Observable<NovelResult> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to id)) { api.getDetail(it) }
    }

    /** userId is the book; three posts of the first page. */
    override fun getBlog(userId: String?, imgType: Int, type: Int, online: Int, page: Int): Observable<ListResult<Blog>> {
        val api = api(ReadApi::class.java)
        return create(mapOf("bookId" to userId, "page" to page, "size" to online)) { api.getBlog(it) }
    }

    override fun setAuto(autoCharge: String?, autoSubscribe: String?, novelId: String?): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // novelId goes under bookId, and autoSubscribe goes as given.
        return create(mapOf("bookId" to novelId, "autoSubscribe" to autoSubscribe)) { api.setAuto(it) }
    }

    override fun getFans(id: String?): Observable<NovelFansResult> {
        val api = api(ReadApi::class.java)
        // Uses a fixed countType 1, the first page and size 100; NovelModel.getFans makes the same
        // call with size 10.
        return create(mapOf("bookId" to id, "countType" to 1, "page" to 1, "size" to 100)) { api.getFans(it) }
    }

    override fun likeComment(type: Int, id: Int): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // Parameters come as type then id, the reverse of NovelModel.likeComment; the map and the
        // endpoint are the same.
        return create(mapOf("postId" to id, "type" to type)) { api.likeBlog(it) }
    }

    override fun getRec(id: String?): Observable<RecBookResult> {
        val api = api(ReadApi::class.java)
        // Only the book id is sent.
        return create(mapOf("bookId" to id)) { api.getRec(it) }
    }

    override fun share(id: Int): Observable<NullResult> {
        val api = api(ReadApi::class.java)
        // Only the post id is sent.
        return create(mapOf("postId" to id)) { api.shareBlog(it) }
    }
}
