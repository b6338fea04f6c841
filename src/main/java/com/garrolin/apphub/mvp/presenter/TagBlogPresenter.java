/*
 * Runs the post list under a topic: it fetches a page and likes, unlikes, shares, deletes and
 * reports single posts. Each answer goes to a view callback with the caller's position or id key.
 * No state is kept between calls; the refresh flag, the other flag and the position are passed
 * through as given.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.TagBlogContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import java.util.ArrayList;

import app.hub.model.TagBlogModel;

/**
 * 话题下的帖子：分页及点赞、分享、删除、举报
 */
public class TagBlogPresenter extends BasePresenter<TagBlogContract.IView, TagBlogContract.IModel> {

    public TagBlogPresenter(TagBlogContract.IView v) {
        super(v, new TagBlogModel());
    }

    public void loadBlogList(String tagId, int type, int page, int size, boolean refresh, boolean flag) {
        // flag goes to the model, while refresh only comes back to the view. A null data list
        // becomes an empty list.
        getM().getBlog(tagId, type, page, size, flag).compose(bindToLifecycle())
                .subscribe(result -> getV().onListResult(result.getData() == null ? new ArrayList<>() : result.getData(), refresh),
                        e -> getV().onListError(e));
    }

    public void likeBlog(int postId, int position) {
        // The post id as a string is the key the view matches a like answer or error against.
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
        // The model gets the post id with the fixed arguments 1 and 0.
        getM().deleteComment(postId, 1, 0).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteBlogSucc(position), e -> getV().onDeleteError(e));
    }

    public void report(int postId, int targetType, int levelCode, int reason) {
        getM().report(postId, targetType, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
