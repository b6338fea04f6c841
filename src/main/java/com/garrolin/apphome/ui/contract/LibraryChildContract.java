/*
 * Covers one library channel page. getChannelResult fetches a LibraryResult for a channel number,
 * and the view receives either the list of LibraryFrame sections or the error.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface LibraryChildContract {
    interface IView extends IBaseView {

        void onLibraryResult(List<LibraryFrame> data);

        void onLibraryError(Throwable throwable);

    }

    interface IModel extends IBaseModel {

        /**
         * channel is an int here, while LibraryContract.getChannel takes a String id.
         */
        Observable<LibraryResult> getChannelResult(int channel);

    }
}
