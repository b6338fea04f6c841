/*
 * Presenter for one bookstore channel. It loads the channel's sections through LibraryChildModel
 * and hands them, or the error, to the view.
 */
package com.garrolin.apphome.mvp.presenter;

import com.garrolin.apphome.ui.contract.LibraryChildContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.home.model.LibraryChildModel;

/**
 * 书城频道页：频道下的全部栏目。
 */
public class LibraryChildPresenter extends BasePresenter<LibraryChildContract.IView, LibraryChildContract.IModel> {

    public LibraryChildPresenter(LibraryChildContract.IView v) {
        super(v, new LibraryChildModel());
    }

    public void loadLibrary(int channelId) {
        // A null region list is replaced with an empty ArrayList, so onLibraryResult is never
        // called with null.
        getM().getChannelResult(channelId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onLibraryResult(result.getRecommendRegionList() == null
                                ? new ArrayList<>() : result.getRecommendRegionList()),
                        throwable -> getV().onLibraryError(throwable));
    }
}
