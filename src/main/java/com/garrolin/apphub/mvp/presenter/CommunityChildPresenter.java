/*
 * Runs a channel's post list: it fetches a page by channel and sort key, and sends like, unlike,
 * share, delete and report requests for single posts. Each answer goes to a view callback with the
 * position or id key the caller gave, so the view can update the right row. No state is kept here.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CommunityChildContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.hub.model.CommunityChildModel;

/**
 * 频道帖子列表：分页、点赞、分享、删除、举报
 */
public class CommunityChildPresenter extends BasePresenter<CommunityChildContract.IView, CommunityChildContract.IModel> {

    public CommunityChildPresenter(CommunityChildContract.IView v) {
        super(v, new CommunityChildModel());
    }

    public void getBlogList(int channel, int page, String sort) {
        // The result carries three parts, the posts, a recommended list and the sort options; all
        // are handed to the view in one call without null checks.
        getM().getBlog(channel, page, sort).compose(bindToLifecycle())
                .subscribe(result -> getV().onBlogResult(result.getList(), result.getRecomList(), result.getSortList()),
                        e -> getV().onBlogError(e));
    }

    public void likeBlog(int postId, int position) {
        // The post id as a string is the key the view matches a like answer or error against; it
        // is built once so both callbacks carry the same key.
        String key = String.valueOf(postId);
        getM().likeComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeBlogSucc(position, key, true),
                        e -> getV().onLikeError(e, key));
    }

    public void cancelLike(int postId, int position) {
        String key = String.valueOf(postId);
        getM().likeComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeBlogSucc(position, key, false),
                        e -> getV().onLikeError(e, key));
    }

    public void shareBlog(int postId, int position) {
        getM().share(postId).compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), e -> {
                });
    }

    public void deleteBlog(int postId, int position) {
        getM().deleteComment(postId, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteBlogSucc(position), e -> getV().onDeleteError(e));
    }

    public void reportBlog(int postId, int targetType, int levelCode, int reason) {
        getM().report(postId, targetType, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
