/*
 * Drives the book-list detail screen: it loads the list and then its comments, and sends actions
 * on the list, its books and its comments to the model, reporting each outcome to one view
 * callback. Loading is chained: a successful detail load stores the server's list id and then asks
 * for the first page of comments with that id, not the id the caller passed. That stored id is the
 * only shared state. addToShelf reads it, so a detail load must have succeeded first.
 */
package com.garrolin.apphub.mvp.presenter;

import com.garrolin.apphub.ui.contract.CollectionDetailContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.community.Comment;

import java.util.ArrayList;
import java.util.List;

import app.hub.model.CollectionDetailModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * 书单详情：书单、收藏、喜欢书籍、加书架、分享、举报、删除、评论
 */
public class CollectionDetailPresenter extends BasePresenter<CollectionDetailContract.IView, CollectionDetailContract.IModel> {
    /** The list shown, as the server answered it (a notice opens the list by a comment). */
    private int listId;

    public CollectionDetailPresenter(CollectionDetailContract.IView v) {
        super(v, new CollectionDetailModel());
    }

    private static List<Comment> orEmpty(List<Comment> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /** The list, then its first page of comments. */
    public void loadDetail(int id, boolean fromNotice, String levelCode, boolean first) {
        // A notice opens the detail through the model overload that also takes the level code;
        // otherwise only the id is sent.
        Observable<CollectionList> detail = fromNotice ? getM().getCollectionDetail(id, levelCode) : getM().getCollectionDetail(id);
        detail.compose(bindToLifecycle()).subscribe(result -> {
            // Stored first because the comment load below and any later addToShelf use this id.
            listId = result.getListId();
            getV().onDetail(result);
            loadComments(listId, 1, false, false);
        }, e -> getV().onError(e.getMessage()));
    }

    public void loadComments(int id, int page, boolean sortAsc, boolean refresh) {
        // The second view argument tells whether more pages may follow. A page of 15 or more
        // comments counts as full, so 15 gives true and 14 gives false; a null page counts as 0
        // and gives false.
        getM().getComment(id, page, 1).compose(bindToLifecycle())
                .subscribe(result -> getV().onComments(orEmpty(result.getData()), orEmpty(result.getData()).size() >= 15),
                        e -> getV().onCommentsError(e));
    }

    public void collect(int id) {
        getM().collect(id).compose(bindToLifecycle()).subscribe(result -> getV().onCollect(), e -> getV().onError(e.getMessage()));
    }

    public void cancelCollect(int id) {
        getM().cancelCollect(id).compose(bindToLifecycle()).subscribe(result -> getV().onCancelCollect(), e -> getV().onError(e.getMessage()));
    }

    public void likeNovel(int id, int bookId, int position) {
        getM().like(id, bookId, 1).compose(bindToLifecycle()).subscribe(result -> getV().onLike(position), e -> getV().onError(e.getMessage()));
    }

    public void dislikeNovel(int id, int bookId, int position) {
        getM().cancelLike(id, bookId, 1).compose(bindToLifecycle()).subscribe(result -> getV().onDislike(position), e -> getV().onError(e.getMessage()));
    }

    public void addToShelf(int bookId, int position) {
        // Sends the stored listId, not a parameter; until a detail load succeeds it is still the
        // int default 0.
        getM().addShelf(listId, bookId).compose(bindToLifecycle()).subscribe(result -> getV().onShell(position), e -> getV().onError(e.getMessage()));
    }

    public void shareCollection(int id) {
        getM().share(id).compose(bindToLifecycle()).subscribe(result -> getV().onShareSucc(), e -> {
        });
    }

    public void reportCollection(int id, int type, int levelCode, int reason) {
        getM().reportCollection(id, type, levelCode, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }

    public void deleteCollection(int id) {
        getM().deleteCollection(id).compose(bindToLifecycle()).subscribe(result -> getV().onDelete(), e -> getV().onError(e.getMessage()));
    }

    public void addComment(String code, int id, String content, UploadItem item, int position) {
        getM().comment(content, id, code, item).compose(bindToLifecycle())
                .subscribe(result -> getV().onAddComment(result.getReplyData(), position), e -> getV().onError(e.getMessage()));
    }

    public void likeComment(int replyId, int position, boolean isTopLevel) {
        // The reply id as a string keys the view's like state; it is built once so success and
        // failure carry the same key, and the error callback also gets the position.
        String key = String.valueOf(replyId);
        getM().likeComment(replyId, 2).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeComment(position, true, key), e -> getV().onLikeCommentError(e, position, key));
    }

    public void dislikeComment(int replyId, int position, boolean isTopLevel) {
        String key = String.valueOf(replyId);
        getM().likeComment(replyId, 2).compose(bindToLifecycle())
                .subscribe(result -> getV().onLikeComment(position, false, key), e -> getV().onLikeCommentError(e, position, key));
    }

    public void expandComments(int replyId, int page, int position, int restNum) {
        // restNum is not sent to the model; it is handed back to the view with the replies and the
        // position.
        getM().getReplyByPage(replyId, page).compose(bindToLifecycle())
                .subscribe(result -> getV().onExpand(orEmpty(result.getData()), position, restNum), e -> getV().onError(e.getMessage()));
    }

    public void expandReplies(int replyId, int lastReplyId, int position, int restNum) {
        // Uses the same view callback as expandComments, but the model call takes the last reply
        // id instead of a page number.
        getM().getReply(replyId, lastReplyId).compose(bindToLifecycle())
                .subscribe(result -> getV().onExpand(orEmpty(result.getData()), position, restNum), e -> getV().onError(e.getMessage()));
    }

    public void topComment(int replyId, int position, Comment comment, List<Comment> sonList) {
        // comment and sonList are not sent; they come back in the success callback so the view has
        // that comment and its child list at hand.
        getM().setTop(replyId).compose(bindToLifecycle())
                .subscribe(result -> getV().onTopSucc(position, comment, sonList), e -> getV().onTopFail(e));
    }

    public void removeTop(int replyId, int position) {
        getM().removeTop(replyId).compose(bindToLifecycle())
                .subscribe(result -> getV().onRemoveTopSucc(position), e -> getV().onRemoveTopFail(e));
    }

    public void deleteComment(int replyId, int type, int position, Comment comment) {
        // Only replyId goes to the model, with the fixed arguments 2 and 0; type and comment are
        // passed back to the view on success.
        getM().deleteComment(replyId, 2, 0).compose(bindToLifecycle())
                .subscribe(result -> getV().onDeleteSucc(position, type, comment), e -> getV().onDeleteError(e));
    }

    public void reportComment(int replyId, int type, int position, int reason) {
        getM().report(replyId, type, 1, reason).compose(bindToLifecycle())
                .subscribe(result -> getV().onReportSucc(), e -> getV().onReportError(e));
    }
}
