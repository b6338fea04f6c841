/*
 * Turns the circle screen's actions into model requests and sends each answer to one success or
 * error callback on the view. The actions are circle details, the post list in newest or hottest
 * order, following, and liking, sharing, deleting and reporting posts. Every request goes through
 * the base presenter's lifecycle transformer before it is subscribed. No state is kept between
 * calls; position and key arguments pass straight through so the view can find the row to change.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CircleContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.hub.model.CircleModel;

/**
 * 书圈：圈子信息、关注、帖子（最新/最热）及帖子的点赞、分享、删除、举报
 */
public class CirclePresenter extends BasePresenter<CircleContract.IView, CircleContract.IModel> {

    public CirclePresenter(CircleContract.IView v) {
        super(v, new CircleModel());
    }

    /**
     * isPost is not sent to the model; it is handed back with the result so the view knows which
     * kind of caller asked.
     */
    public void getCircleDetail(String circleId, boolean isPost) {
        getM().getCircle(circleId).compose(bindToLifecycle())
                .subscribe(result -> getV().onResult(result, isPost), e -> getV().onError());
    }

    /** order: 1 最新，2 最热 */
    public void getBlogList(String circleId, int type, int page, int size, boolean newest, boolean refresh) {
        // newest picks the order argument, true giving 1 and false giving 2. A null data list
        // becomes an empty list, so the view never receives null on success. refresh is only
        // handed back to the view with the list.
        getM().getBlog(circleId, newest ? 1 : 2, type, page, size).compose(bindToLifecycle())
                .subscribe(result -> getV().onListResult(result.getData() == null ? new ArrayList<>() : result.getData(), refresh),
                        e -> getV().onListError());
    }

    public void follow(String circleId) {
        getM().follow(circleId).compose(bindToLifecycle())
                .subscribe(result -> getV().onFollowSucc(), e -> getV().onFollowError());
    }

    public void removeFollow(String circleId) {
        getM().follow(circleId).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveSucc(), e -> getV().onRemoveError());
    }

    public void likeBlog(int postId, int position) {
        // The post id as a string is the key the view matches a like answer or error against; it
        // is built once so both callbacks carry the same key.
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
        // Only a successful share reaches the view; the error handler is empty.
        getM().share(postId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), e -> {
                });
    }

    public void deleteBlog(int postId, int position) {
        getM().deleteComment(postId, 1, 0).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteBlogSucc(position), e -> getV().onDeleteError(e));
    }

    public void reportBlog(int postId, int targetType, int levelCode, int reason) {
        getM().report(postId, targetType, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
