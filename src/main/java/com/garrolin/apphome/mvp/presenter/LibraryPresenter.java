/*
 * Presenter for the bookstore. It loads the channel list and the gift state through LibraryModel,
 * and each result or failure is handed to the view.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.LibraryContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.LibraryModel;

/**
 * 书城：频道列表与新人礼包状态。
 */
public class LibraryPresenter extends BasePresenter<LibraryContract.IView, LibraryContract.IModel> {

    public LibraryPresenter(LibraryContract.IView v) {
        super(v, new LibraryModel());
    }

    /**
     * 书城频道（类型 "1"）；结果的 page 作为页面名交给视图
     */
    public void loadChannels() {
        // A null channel list becomes an empty ArrayList, so onChannelList never receives null.
        // Failures go to onChannelsFailed.
        getM().getChannel("1")
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onChannelList(result.getPage(),
                                result.getChannelList() == null ? new ArrayList<>() : result.getChannelList()),
                        throwable -> getV().onChannelsFailed(throwable));
    }

    /**
     * 新人礼包：是否新用户（显示礼包）与是否显示红点
     */
    public void loadGiftState() {
        // On error the view gets onFresh(false, false), the same as a non-fresh user with no dot
        // to show.
        getM().isFresh()
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onFresh(result.isFresh(), result.isShow()),
                        throwable -> getV().onFresh(false, false));
    }
}
