/*
 * Covers the library screen. getChannel loads the channels for a channel id, and isFresh emits a
 * FreshResult. Their outcomes reach the view through onChannelList or onChannelsFailed, and
 * through onFresh.
 */
package com.garrolin.apphome.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.Channel;
import com.garrolin.libservice.server.entity.home.ChannelResult;
import com.garrolin.libservice.server.entity.user.FreshResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface LibraryContract {
    interface IView extends IBaseView {

        void onChannelList(String type, List<Channel> channels);

        void onChannelsFailed(Throwable throwable);

        /**
         * Two separate flags, login state and fresh state, both passed in by the caller.
         */
        void onFresh(boolean isLogin, boolean isFresh);

    }

    interface IModel extends IBaseModel {

        Observable<ChannelResult> getChannel(String channelId);

        Observable<FreshResult> isFresh();

    }
}
