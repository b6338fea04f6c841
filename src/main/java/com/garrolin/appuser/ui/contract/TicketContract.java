/*
 * Declares a model that fetches a single TicketFolder as an RxJava Observable, and a view that
 * gets either that folder or an error message string.
 */
package com.garrolin.appuser.ui.contract;

import com.garrolin.appuser.server.entity.TicketFolder;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface TicketContract {
    interface IModel extends IBaseModel{
        Observable<TicketFolder> getTicket();
    }
    interface IView extends IBaseView {
        void onError(String message);
        void onTicket(TicketFolder ticket);
    }
}
