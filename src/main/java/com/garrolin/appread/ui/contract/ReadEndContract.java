/*
 * Declares the end-of-book screen's contract. The model returns RxJava Observables for novel
 * detail, a blog page, fans, recommended books, likes, shares and auto-subscribe changes. The view
 * declares a callback for each success and separate error callbacks for fans, the blog list, novel
 * detail and likes.
 */
package com.garrolin.appread.ui.contract;

import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.result.NovelFansResult;
import com.garrolin.appread.server.entity.result.NovelResult;
import com.garrolin.appread.server.entity.result.RecBookResult;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.UserFans;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ReadEndContract {
    interface IModel extends IBaseModel {

        Observable<NovelResult> getDetail(String id);

        Observable<ListResult<Blog>> getBlog(String userId, int imgType, int type, int online, int page);

        /**
         * Takes autoCharge before autoSubscribe, the reverse of PurchaseContract.IModel.setAuto,
         * so callers moving between the two must swap the arguments.
         */
        Observable<NullResult> setAuto(String autoCharge, String autoSubscribe, String novelId);

        Observable<NovelFansResult> getFans(String id);

        /**
         * Argument order is type then id, while ReadingContract.IModel.likeComment takes id then
         * type.
         */
        Observable<NullResult> likeComment(int type, int id);

        Observable<RecBookResult> getRec(String id);

        Observable<NullResult> share(int id);

    }

    interface IView extends IBaseView {

        void onFansList(List<UserFans> userFans);

        void onFansError();

        void onListError();

        void onListResult(List<Blog> blogs);

        void onNovelDetail(NovelDetail novelDetail);

        void onNovelError(Throwable throwable);

        void onAutoSubscribeReset(boolean success);

        /**
         * Carries the request type and an action string with the success flag; onLikeError
         * receives only the action.
         */
        void onLikeSucc(int type, String action, boolean success);

        void onLikeError(String action);

        void showMessage(String msg);

        void onRecBooks(List<NovelFrame> recBooks);

        void onShareSucc(int bonus);

    }
}
