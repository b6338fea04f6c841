/*
 * Runs the posts tab of a user's home page: paged loading, plus like, unlike, share, delete and
 * report on single posts. Each answer goes to a view callback with the caller's position or the
 * post id as a string key. Failures pass the exception, except for share, whose errors are
 * dropped.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.UserBlogContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.UserBlogModel;

/**
 * 用户主页帖子：分页、点赞、分享、删除、举报
 */
public class UserBlogPresenter extends BasePresenter<UserBlogContract.IView, UserBlogContract.IModel> {

    public UserBlogPresenter(UserBlogContract.IView v) {
        super(v, new UserBlogModel());
    }

    public void getUserBlogs(int userId, int page) {
        // The result's data list goes to the view without a null check.
        getM().getUserBlog(userId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result.getData()), e -> getV().onError(e));
    }

    public void likeBlog(int postId, int position) {
        // The key is built before the call so success and error carry the same post id string.
        String key = String.valueOf(postId);
        getM().likeComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeBlogSucc(position, key, true), e -> getV().onLikeError(e, key));
    }

    public void unlikeBlog(int postId, int position) {
        String key = String.valueOf(postId);
        getM().likeComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeBlogSucc(position, key, false), e -> getV().onLikeError(e, key));
    }

    public void shareBlog(int postId, int position) {
        getM().share(postId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), e -> {
                });
    }

    public void deleteBlog(int postId, int position) {
        // The model gets the post id with the fixed arguments 1 and 1.
        getM().deleteComment(postId, 1, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteBlogSucc(position), e -> getV().onDeleteError(e));
    }

    public void reportBlog(int postId, int targetType, int levelCode, int reason) {
        getM().report(postId, targetType, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
