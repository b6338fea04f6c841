/*
 * Publishes a post built from a PublishBuilder.
 */
package app.hub.model

import com.garrolin.apphub.server.HubApi
import com.garrolin.apphub.server.entity.PublishBuilder
import com.garrolin.apphub.server.result.PostResult
import com.garrolin.apphub.ui.contract.PublishContract
import io.reactivex.rxjava3.core.Observable

class PublishModel : PublishContract.IModel {
    override fun publish(builder: PublishBuilder?): Observable<PostResult> {
        val api = api(HubApi::class.java)
        // The builder is turned into a request here, at call time; a null builder passes null to
        // create.
        return create(builder?.build()) { api.publish(it) }
    }
}
