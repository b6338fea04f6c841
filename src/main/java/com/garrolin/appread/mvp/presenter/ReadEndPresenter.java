/*
 * Backs the page shown after the last chapter. Each method sends one lifecycle-bound model request
 * and passes the reply to the view: book detail, the auto-subscribe switch, the fans ranking,
 * recommendations, and a short list of book-circle posts with like and share. Some failures show a
 * message, some fire an error callback, and the recommendation failure fires nothing.
 */
package com.garrolin.appread.mvp.presenter;

import com.garrolin.appread.ui.contract.ReadEndContract;
import com.garrolin.libbase.base.presenter.BasePresenter;

import app.read.model.ReadEndModel;

/**
 * 读完页：详情、自动订阅开关、粉丝、推荐、书圈帖子（点赞、转发）
 */
public class ReadEndPresenter extends BasePresenter<ReadEndContract.IView, ReadEndContract.IModel> {

    public ReadEndPresenter(ReadEndContract.IView v, ReadEndContract.IModel m) {
        super(v, m);
    }

    public ReadEndPresenter(ReadEndContract.IView v) {
        super(v, new ReadEndModel());
    }

    public void getNovelDetail(String bookId) {
        getM().getDetail(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getBook() != null) {
                        getV().onNovelDetail(result.getBook());
                    }
                }, throwable -> getV().onNovelError(throwable));
    }

    /**
     * autoSubscribe is the new setting ("1" on, "0" off); state is echoed to the view on success.
     */
    public void setAutoSubscribe(String autoCharge, String bookId, String autoSubscribe, boolean state) {
        // Arguments go to the model as autoCharge, autoSubscribe, bookId, which is a different
        // order from this method's own parameters. state is passed back to the view unchanged.
        getM().setAuto(autoCharge, autoSubscribe, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onAutoSubscribeReset(state), throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void getFansList(String bookId) {
        getM().getFans(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Unlike the other loaders, a null fans list also fires onFansError, so the
                    // view always gets one of the two callbacks.
                    if (result != null && result.getFansRankList() != null) {
                        getV().onFansList(result.getFansRankList());
                    } else {
                        getV().onFansError();
                    }
                }, throwable -> getV().onFansError());
    }

    public void getRecBooks(String bookId) {
        // Failures are dropped and the view gets no callback.
        getM().getRec(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getRecommendBookList() != null) {
                        getV().onRecBooks(result.getRecommendBookList());
                    }
                }, throwable -> {
                });
    }

    public void getBlogList(String bookId) {
        getM().getBlog(bookId, 1, 0, 3, 1)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onListResult(result.getData()), throwable -> getV().onListError());
    }

    public void likeBlog(int postId, int position, boolean like) {
        // Sends 1 to like and 2 to take a like back.
        getM().likeComment(like ? 1 : 2, postId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeSucc(position, String.valueOf(postId), like),
                        throwable -> getV().onLikeError(String.valueOf(postId)));
    }

    public void shareBlog(int postId, int position) {
        getM().share(postId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onShareSucc(position), throwable -> getV().showMessage(throwable.getMessage()));
    }
}
