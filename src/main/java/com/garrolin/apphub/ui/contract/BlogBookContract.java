/*
 * Pairs a view that receives NovelFrame lists or a bare error signal with a model offering two
 * paged Observable sources: a ShellListResult by page, and a SearchListResult by page and keyword.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.apphub.server.result.SearchListResult;
import com.garrolin.apphub.server.result.ShellListResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface BlogBookContract {
    interface IView extends IBaseView {
        void onError();

        void onResult(List<NovelFrame> novels, boolean isRefresh, String keyword);
    }

    interface IModel extends IBaseModel {
        Observable<ShellListResult> getShell(int page);

        Observable<SearchListResult> search(int page, String keyword);
    }
}
