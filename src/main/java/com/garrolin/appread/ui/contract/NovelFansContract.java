/*
 * Declares the fan-ranking contract. The model requests one page of a book's fan ranking and a
 * RankMine entry, each as an RxJava Observable, and the view gets the UserFans list, an error, or
 * the RankMine entry with its index.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.RankMine;
import com.garrolin.appread.server.entity.result.NovelFansResult;
import com.garrolin.appread.server.entity.result.RankMineResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.UserFans;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface NovelFansContract {
    interface IModel extends IBaseModel {
        Observable<NovelFansResult> getRank(String bookId, int countType, int page, int size);

        Observable<RankMineResult> getRankMine(String bookId, int index);
    }

    interface IView extends IBaseView {
        void onRank(List<UserFans> list);

        void onRankError(Throwable throwable);

        void onRankMine(int index, RankMine rankMine);
    }
}
