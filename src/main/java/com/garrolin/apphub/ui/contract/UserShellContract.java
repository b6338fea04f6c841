/*
 * Declares the user-shelf contract. IModel pages novels by type and page number as an Observable
 * list result, and IView receives the novel list, a plain message or the error.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface UserShellContract {
    interface IView extends IBaseView {
        void onError(Throwable e);

        void showMessage(String msg);

        void onNovelResult(List<NovelFrame> novels);
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<NovelFrame>> getUserShell(int type, int page);
    }
}
