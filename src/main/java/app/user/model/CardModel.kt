/*
 * Card requests on UserApi: getCards lists the user's cards, and setCard sends the chosen id as an
 * Int under the single key "cardId". For example, setCard(7) sends {"cardId": 7}.
 */
package app.user.model

import com.garrolin.appuser.server.api.UserApi
import com.garrolin.appuser.ui.contract.CardContract
import com.garrolin.libservice.server.entity.user.UserCard
import com.garrolin.libservice.server.impl.bean.ListResult
import com.garrolin.libservice.server.impl.bean.NullResult
import io.reactivex.rxjava3.core.Observable

class CardModel : CardContract.IModel {
    override fun getCards(): Observable<ListResult<UserCard>> = create { api(UserApi::class.java).cards(it) }

    /**
     * id 0 means "no card".
     */
    override fun setCard(id: Int): Observable<NullResult> =
        create(mapOf("cardId" to id)) { api(UserApi::class.java).setCard(it) }
}
