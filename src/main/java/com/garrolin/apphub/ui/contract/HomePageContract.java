/*
 * Loads a UserPage as either a user page or an author page, each keyed by a String, and supports
 * following, unfollowing and reporting that page.
 */
package com.garrolin.apphub.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

public interface HomePageContract {
    interface IView extends IBaseView {
        void onUserPage(UserPage page);

        void onUserError(Throwable error);

        void onFollowSucc();

        void onFollowError(String nickname);

        void onRemoveFollow();

        void onRemoveFollowError(String nickname);

        void onReportSucc();

        void onReportError(Throwable error);
    }

    interface IModel extends IBaseModel {
        Observable<UserPage> getUserPage(String type);

        Observable<UserPage> getAuthorPage(String type);

        Observable<NullResult> follow(String userId);

        Observable<NullResult> removeFollow(String userId);

        /**
         * report takes the page id as a String, then a reason, a type and a page type.
         */
        Observable<NullResult> report(String pageId, int reason, int type, int pageType);
    }
}
