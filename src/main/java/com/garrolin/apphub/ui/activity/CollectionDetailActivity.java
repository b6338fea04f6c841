/*
 * Shows one book collection, with a header above its comment thread, and lets the user collect,
 * share, report, edit or delete it, and post, like, pin, expand, report or delete comments. User
 * actions go to the presenter, and its results come back through the
 * CollectionDetailContract.IView callbacks in the lower half, which patch the header, bottom bar
 * and comment adapter in place. The inherited state field works as the comment page number:
 * refresh and event 105 set it to 1, load-more increments it, and onComments/onCommentsError use
 * it to replace or append and roll it back on empty or failed pages. Adapter data indexes differ
 * from layout positions by getHeaderLayoutCount(), so some positions are shifted before being
 * handed to dialogs or notify calls. The collecting, commentDialogShowing and likingReplyIds
 * guards stop a second request while one is still pending.
 */
package com.garrolin.apphub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.header.CollectionDetailHeader;
import com.garrolin.apphub.component.header.EmptyCommentView;
import com.garrolin.apphub.util.CommentConverter;
import com.garrolin.apphub.mvp.presenter.CollectionDetailPresenter;
import com.garrolin.apphub.ui.adapter.CollectionCommentAdapter;
import com.garrolin.apphub.ui.contract.CollectionDetailContract;
import com.garrolin.apphub.ui.dialog.CollectionOptionDialog;
import com.garrolin.apphub.ui.dialog.CommentOptionDialog;
import com.garrolin.apphub.ui.dialog.ShareCollectionDialog;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.PathManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.image.engine.MatisseImageEngine;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.util.file.FileValidator;
import com.garrolin.libservice.util.text.TextFormatter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/** 书单详情页 */
@Route(path = "/community/collection/detail")
public class CollectionDetailActivity extends BasePresenterActivity<CollectionDetailPresenter>
    implements CollectionDetailContract.IView {
  /**
   * Comment-type codes passed to CommentDialog as its levelCode: "1" comments on the collection
   * itself (bottom-bar button), "2" replies to a top-level comment, "3" replies to a second-level
   * comment.
   */
  public static final String COMMENT_TYPE_COLLECTION = "1";
  public static final String COMMENT_TYPE_COMMENT = "2";
  public static final String COMMENT_TYPE_REPLY = "3";
  /**
   * Request code for the Matisse picker; onActivityResult handles only results carrying this code.
   */
  private static final int REQUEST_CODE_PICK_IMAGE = 1001;

  @BindView(R.id.barView)
  BarView barView;

  @BindView(R.id.tv_share)
  TextView tvShare;

  @BindView(R.id.rl_content)
  MyRefreshLayout mFreshView;

  @BindView(R.id.rv_list)
  MyRecyclerView rvList;

  @BindView(R.id.iv_edit)
  ImageView ivEdit;

  @BindView(R.id.iv_add)
  ImageView ivAdd;

  @BindView(R.id.tv_like)
  TextView tvLike;

  @BindView(R.id.tv_comment)
  TextView tvComment;

  /**
   * This is the id used by collect, share, delete and comment-paging calls, and onDetail
   * overwrites it with the loaded list id.
   */
  @Autowired(name = "collection_id")
  int collectionId;
  @Autowired(name = "level_id")
  int levelId;
  @Autowired(name = "levelCode")
  String levelCode;
  @Autowired(name = "scroll")
  boolean scrollToTop;
  @Autowired(name = "fromNotice")
  boolean fromNotice;

  private CollectionDetailHeader      header;
  private CollectionCommentAdapter    commentAdapter;
  private EmptyCommentView            emptyCommentView;
  /**
   * Reply ids, stored as strings, whose like or unlike request is still pending; a tap on a listed
   * id is ignored until onLikeComment or onLikeCommentError removes it.
   */
  private List<String>                likingReplyIds;
  /**
   * Scratch list that onDeleteSucc clears and refills on each top-level delete.
   */
  private List<Comment>               relatedComments;
  private CollectionList              collectionList;
  /**
   * Shared by the header's collect callback and the tv_like button, so only one collect or cancel
   * request runs at a time; onCollect, onCancelCollect and onError reset it.
   */
  private boolean                     collecting            = false;
  /**
   * True from showing the comment dialog until its onDismiss, so repeated taps open only one
   * dialog.
   */
  private boolean commentDialogShowing;
  /**
   * Kept so onActivityResult can pass the picked image to the dialog that asked for it.
   */
  private CommentDialog commentDialog;

  /**
   * Both lists are created here so callbacks that run before or without initView never see null.
   */
  public CollectionDetailActivity() {
    likingReplyIds = new ArrayList<>();
    relatedComments = new ArrayList<>();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_activity_collection_detail;
  }

  @Override
  protected void initData() {
    super.initData();
    // The upload credentials a comment's image needs, as the other upload screens fetch them.
    PathManager.getInstance().init();
    // A page opened from a notice loads by levelId; otherwise it loads by collectionId.
    getPresenter().loadDetail(fromNotice ? levelId : collectionId, fromNotice, levelCode, true);
  }

  @Override
  protected void initListener() {
    super.initListener();
    // These listeners use header and commentAdapter, which only exist after initView has run.
    commentAdapter.setOnItemClickListener((adapter, view, position) -> onCommentItemClick(adapter, view, position));
    commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));
    header.setOnNovelOptionListener(new CollectionDetailHeader.OnDetailOptionListener() {
      @Override
      public void onAdd(boolean bookFull, NovelFrame frame, int position) {
        getPresenter().addToShelf(frame.getBookId(), position);
      }
      @Override
      public void onCollect(boolean sign) {
        // Ignores the tap while an earlier collect or cancel request is still pending.
        if (collecting) return;
        collecting = true;
        if (sign) {
          getPresenter().cancelCollect(collectionId);
        } else {
          getPresenter().collect(collectionId);
        }
      }
      @Override
      public void onLike(boolean like, NovelFrame frame, int position) {
        if (like) {
          // The like effect plays only when liking; unliking sends the request with no effect.
          DialogHelper.playLikeEffect(CollectionDetailActivity.this);
          getPresenter().likeNovel(collectionId, frame.getBookId(), position);
        } else {
          getPresenter().dislikeNovel(collectionId, frame.getBookId(), position);
        }
      }
    });
    barView.setRightListener(view -> showOptionPopup(view));
    commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreComments());
    mFreshView.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefreshComments(refreshLayout));
    commentAdapter.setOnOptionClickListener((viewType, position, objId, commentId, levelId, deleteComment, oldCommentList) -> showCommentOptions(viewType, position, objId, commentId, levelId, deleteComment, oldCommentList));
  }

  @Override
  protected void initView() {
    header = new CollectionDetailHeader(this);
    commentAdapter = new CollectionCommentAdapter(this);

    rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvList.setAdapter(commentAdapter);
    commentAdapter.addHeaderView(header);

    // Stays disabled until onDetail enables it for a collection the user has not collected.
    ivAdd.setEnabled(false);
    ivEdit.setImageResource(nightMode ? R.drawable.community_collection_edit_night : R.drawable.community_collection_edit);
    ivAdd.setImageResource(nightMode ? R.drawable.community_collection_detail_add_selector_night : R.drawable.community_collection_detail_add_selector);
    barView.setRightImage(nightMode ? R.drawable.community_detail_option_night : R.drawable.community_detail_option);

    emptyCommentView = new EmptyCommentView(this);

    // Taps on these child views go to onCommentChildClick instead of the row click handler.
    commentAdapter.addChildClickViewIds(R.id.tv_reply, R.id.rl_like, R.id.tv_expand_comment,
        R.id.tv_expand);
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void handleEvent(EventMessage event) {
    super.handleEvent(event);
    switch (event.getCode()) {
      case 105:
        // reload the detail from the first page
        state = 1;
        getPresenter().loadDetail(fromNotice ? levelId : collectionId, fromNotice, levelCode, false);
        break;
      case 104:
        // the event carries a collection id; close this page when it is the one shown
        if ((int) event.getData() == collectionId) {
          // Posts the same event 119 that onDelete posts before it closes the page.
          EventBus2.post(new EventMessage<>(119));
          finish();
        }
        break;
    }
  }

  private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
    Comment comment = commentAdapter.getItem(position);
    // Second-level comments open a type-3 reply and others a type-2 reply. The position is
    // converted from a data index to a layout position: with one header, tapping data row 3 passes
    // 4. No login check is needed here because showCommentDialog sends guests to login.
    if (comment.isSecondComment()) showCommentDialog(comment.getReplyId(), COMMENT_TYPE_REPLY, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
    else showCommentDialog(comment.getReplyId(), COMMENT_TYPE_COMMENT, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
  }

  private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Child taps do nothing unless checkLogin returns true.
    if (!LoginManager.getInstance().checkLogin()) return;
    Comment comment = commentAdapter.getItem(position);
    if (view.getId() == R.id.tv_reply) {
      if (comment.isSecondComment()) showCommentDialog(comment.getReplyId(), COMMENT_TYPE_REPLY, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
      else showCommentDialog(comment.getReplyId(), COMMENT_TYPE_COMMENT, position + commentAdapter.getHeaderLayoutCount(), comment.getNickName());
    } else if (view.getId() == R.id.rl_like) {
      // A second tap on the same comment is dropped while its first like request is pending.
      if (!likingReplyIds.contains(String.valueOf(comment.getReplyId()))) {
        likingReplyIds.add(String.valueOf(comment.getReplyId()));
        // The last argument is true only for top-level comments.
        if (comment.isLike()) getPresenter().dislikeComment(comment.getReplyId(), position, comment.isSecondComment() ? false : true);
        else {
          DialogHelper.playLikeEffect(CollectionDetailActivity.this);
          getPresenter().likeComment(comment.getReplyId(), position, comment.isSecondComment() ? false : true);
        }
      }
    } else if (view.getId() == R.id.tv_expand_comment) {
      // Both expand actions pass the row's data position and remaining count, and the loaded
      // replies arrive in onExpand.
      getPresenter().expandComments(comment.getReplyId(), 1, position, commentAdapter.getItem(position).getRestNum());
    } else if (view.getId() == R.id.tv_expand) {
      getPresenter().expandReplies(comment.getLevelId(), comment.getReplyId(), position, commentAdapter.getItem(position).getRestNum());
    }
  }

  private void showOptionPopup(View view) {
    // The menu needs the loaded detail to decide whether the current user owns the list, so it
    // does nothing before onDetail.
    if (collectionList == null) return;
    new XPopup.Builder(this).hasShadowBg(false).popupAnimation(PopupAnimation.NoAnimation)
        .asCustom(new CollectionOptionDialog(this, TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(collectionList.getCmUserId())), new CollectionOptionDialog.OnOptionClickListener() {
          @Override
          public void onDelete() {
            DialogHelper.showCommonDialog(CollectionDetailActivity.this, "确认删除书单？删除后无法恢复", "", "点错了", "删除", new CommonDialog.OnCommonListener() {
              @Override
              public void onConfirm() {
                getPresenter().deleteCollection(collectionId);
              }
              @Override
              public void onCancel() {
              }
            });
          }
          @Override
          public void onShare() {
            if(collectionList != null){
              DialogHelper.showDialog(CollectionDetailActivity.this, new ShareCollectionDialog(CollectionDetailActivity.this, collectionList, CollectionDetailActivity.this, new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                  // The share is recorded 2 seconds after confirmation through tvShare's handler,
                  // and onShareSucc then raises the shown count.
                  tvShare.postDelayed(()->recordShare(), 2000L);
                }
                private void recordShare() {
                  getPresenter().shareCollection(collectionList.getListId());
                }
                @Override
                public void onCancel() {
                }
              }));
            }
          }
          @Override
          public void onReport() {
            DialogHelper.showDialog(CollectionDetailActivity.this, new ReportDialog(CollectionDetailActivity.this, (int reason) -> sendCollectionOption(reason)));
          }
          private void sendCollectionOption(int reason) {
            getPresenter().reportCollection(collectionId, 3, 1, reason);
          }
        })).show();
  }

  private void loadMoreComments() {
    // The page number is increased before the request; onComments or onCommentsError decreases it
    // again when that page comes back empty or fails.
    state += 1;
    getPresenter().loadComments(collectionId, state, false, false);
  }

  private void onRefreshComments(RefreshLayout refreshLayout) {
    // Pull-to-refresh reloads the whole detail from page 1, and the spinner stops in onComments or
    // onCommentsError.
    state = 1;
    getPresenter().loadDetail(fromNotice ? levelId : collectionId, fromNotice, levelCode, false);
  }

  private void showCommentOptions(boolean viewType, int position, int objId, int commentId, int levelId, Comment deleteComment, List oldCommentList) {
    // The dialog receives the comment's current pin state, and its callbacks hand the chosen
    // action to the presenter. The results arrive in onTopSucc, onRemoveTopSucc, onDeleteSucc or
    // the report callbacks.
    DialogHelper.showDialog(this, new CommentOptionDialog(this, position, viewType, deleteComment.isTop(), objId, commentId, levelId, deleteComment, oldCommentList, new CommentOptionDialog.OnOptionClickListener() {
      @Override
      public void onTop(int objId, int commentId, int position, boolean viewType, Comment topComment, List<Comment> oldCommentList) {
        if(viewType){
          // viewType true asks to pin, passing the comment and its reply rows so onTopSucc can
          // move them; false removes the pin.
          getPresenter().topComment(commentId, objId, topComment, oldCommentList);
        }else{
          getPresenter().removeTop(commentId, objId);
        }
      }
      @Override
      public void onDelete(int objId, int commentId, int position, Comment deleteComment) {
        getPresenter().deleteComment(commentId, position, objId, deleteComment);
      }
      @Override
      public void onReport(int objId, int commentId, int position) {
        DialogHelper.showDialog(CollectionDetailActivity.this, new ReportDialog(CollectionDetailActivity.this, (int reason) -> sendCommentOption(commentId, position, reason)));
      }
      private void sendCommentOption(int commentId, int position, int reason) {
        getPresenter().reportComment(commentId, 4, position, reason);
      }
    }));
  }

  /**
   * Moves a newly pinned comment and its replies to the top of the list. Rows are removed from the
   * highest index down so each removal leaves the lower indexes still pointing at the same rows.
   * Then the comment is flagged, put first in oldCommentList, and the whole block is inserted at
   * data index 0.
   */
  private void moveCommentToTop(List oldCommentList, int position, Comment topComment) {
    if (oldCommentList != null && oldCommentList.size() > 0) {
      for (int i = oldCommentList.size() - 1; i >= 0; i--) {
        int removePos = position + i;
        if (removePos >= 0 && removePos < commentAdapter.getData().size()) {
          commentAdapter.removeAt(removePos);
        }
      }
    }
    if (position >= 0 && position < commentAdapter.getData().size()) {
      commentAdapter.removeAt(position);
    }
    topComment.setIsTop("1");
    oldCommentList.add(0, topComment);
    commentAdapter.addData(0, oldCommentList);
    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(1, SizeUtils.dp2px(44));
  }

  private void openImagePicker(Boolean granted)throws Throwable {
    // A denied permission ends here without opening the picker.
    if (!granted) return;
    // Opens a picker for exactly one JPEG, PNG or GIF, and the chosen path comes back to
    // onActivityResult under REQUEST_CODE_PICK_IMAGE.
    Matisse.from(CollectionDetailActivity.this)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
            .countable(true)
            .maxSelectable(1)
            .theme(R.style.Matisse_Custom)
            .imageEngine(new MatisseImageEngine())
            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
            .showSingleMediaType(true)
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .forResult(REQUEST_CODE_PICK_IMAGE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The picked image is compressed, shown in the open comment dialog and uploaded, as on a post.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
      List<String> imagePaths = Matisse.obtainPathResult(data);
      // Only the first path is used, and an empty result or a file that FileValidator rejects
      // stops here.
      if (imagePaths.isEmpty() || FileValidator.isInvalid(imagePaths.get(0), true)) return;
      CompressUploadListener.compressAndUpload(this, commentDialog, imagePaths.get(0));
    }
  }

  private void requestStoragePermission() {
    RxPermissions rxPermissions = new RxPermissions(CollectionDetailActivity.this);
    // The image picker opens only when both storage permissions are granted, and any error from
    // the permission request is dropped.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(this::openImagePicker, throwable -> {
            });
  }

  private void showCommentDialog(int levelId, String levelCode, int position, String nickName) {
    // Does nothing while a comment dialog is already open.
    if (commentDialogShowing) return;
    // Guests are sent to login instead of getting a dialog.
    if (AccountIdManager.getInstance().isLogin()) {
      commentDialogShowing = true;
      commentDialog = new CommentDialog(CollectionDetailActivity.this, levelId, levelCode, position, nickName, new CommentDialog.OnInputListener() {
        @Override
        public void onComment(String content, UploadItem uploadItem, int position, int commentId, String replyToName) {
          // The position given to the dialog comes back here and is passed to the presenter, which
          // returns it to onAddComment.
          getPresenter().addComment(replyToName, commentId, content, uploadItem, position);
        }

        @Override
        public void upload() {
          requestStoragePermission();
        }
      });
      DialogHelper.showDialog(this, true, commentDialog, new SimpleCallback() {
        @Override
        public void onDismiss(BasePopupView popupView) {
          super.onDismiss(popupView);
          commentDialogShowing = false;
        }
      });
    } else {
      LoginManager.getInstance().toLogin();
    }
  }

    @Override
    public void onCollect() {
      if (collectionList != null) {
        // Updates the count locally instead of reloading the detail, and shows the label text when
        // the count is zero.
        collectionList.addCollection();
        if (header != null) header.setCollectedState(collectionList);
        tvLike.setSelected(true);
        tvLike.setText(collectionList.getCollectCount() > 0 ? TextFormatter.formatCount(collectionList.getCollectCount()) : "收藏");
      }
      // Reset even when no detail is loaded, so the collect controls cannot stay locked.
      collecting = false;
    }

    @Override
    public void onDelete() {
      // Deleting the collection closes the page after posting event 119, the same path as event
      // 104.
      EventBus2.post(new EventMessage<>(119));
      finish();
    }

    @OnClick({R.id.iv_edit, R.id.tv_comment, R.id.tv_share, R.id.tv_like, R.id.iv_add})
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.iv_edit:
          // Only the collection's owner can open the edit route, which gets the loaded list id.
          if(collectionList != null && TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(collectionList.getCmUserId()))) {
            ARouter.getInstance().build("/community/collection").withInt("collection_id", collectionList.getListId()).navigation();
          }
          break;
        case R.id.tv_comment:
          // Position 0 marks a comment on the collection itself, which onAddComment inserts below
          // any pinned block.
          if(collectionList != null) showCommentDialog(collectionList.getListId(), COMMENT_TYPE_COLLECTION, 0, null);
          break;
        case R.id.tv_share:
          if(collectionList != null){
            // Same share flow as the overflow menu's onShare.
            DialogHelper.showDialog(this, new ShareCollectionDialog(this, collectionList, this, new BaseBottomDialog.OnCommonListener() {
              @Override
              public void onConfirm() {
                tvShare.postDelayed(()->recordShare(), 2000L);
              }
              private void recordShare() {
                getPresenter().shareCollection(collectionList.getListId());
              }
              @Override
              public void onCancel() {
              }
            }));
          }
          break;
        case R.id.tv_like:
          // Uses the same collecting guard as the header's collect callback, and isCollect picks
          // cancel or collect.
          if (collectionList != null && !collecting) {
            collecting = true;
            if (collectionList.isCollect())
              getPresenter().cancelCollect(collectionId);
            else getPresenter().collect(collectionId);
          }
          break;
        default:
          break;
      }
    }

  @Override
  public void onAddComment(Comment comment, int position) {
    // Drops the empty-thread footer, because the list is no longer empty.
    commentAdapter.removeAllFooterView();
    // A new top-level comment goes under the pinned comment and its replies: with a pinned comment
    // that has 2 replies, countPinnedItems returns 3 and the comment goes in at data index 3.
    if (position == 0) {
      commentAdapter.addData(position + countPinnedItems(), comment);
    } else {
      // position is the layout position from showCommentDialog, used here as a data index. With
      // one header, a reply to data row 3 arrives as 4 and lands right below that row.
      commentAdapter.addData(position, comment);
    }
    header.increaseReplyNum();
  }

  @Override
  public void onCancelCollect() {
    if (collectionList != null) {
      collectionList.cancelCollection();
      if (header != null) header.refreshCollectState(collectionList);
      tvLike.setSelected(false);
      tvLike.setText(collectionList.getCollectCount() > 0 ? TextFormatter.formatCount(collectionList.getCollectCount()) : "收藏");
    }
    collecting = false;
  }

  @Override
  public void onCollectionLike(boolean result) {}

  @Override
  public void onComments(List<Comment> comments, boolean lastPage) {
    // Both first and later pages stop the refresh spinner and remove any empty footer before the
    // new rows are shown.
    mFreshView.finishRefresh();
    if (commentAdapter.getFooterLayoutCount() > 0) commentAdapter.removeFooterView(emptyCommentView);
    if (state == 1) {
      // An empty first page clears the list, ends paging and shows the empty-thread footer.
      if (comments.isEmpty()) {
        commentAdapter.setList(new ArrayList<>());
        commentAdapter.loadMoreEnd(true);
        commentAdapter.setFooterView(emptyCommentView);
      } else {
        // A page of fewer than 15 comments is treated as the last one.
        if (comments.size() < 15) commentAdapter.loadMoreEnd();
        else commentAdapter.loadMoreComplete();
        commentAdapter.setList(CommentConverter.convert(comments));
        // The requested scroll to the thread runs only once, on the first non-empty first page.
        if (scrollToTop) {
          ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(1, SizeUtils.dp2px(44));
          scrollToTop = false;
        }
      }
    } else {
      if (comments.isEmpty()) {
        // An empty later page rolls the page number back so the next load asks for the same page
        // again.
        state -= 1;
        commentAdapter.loadMoreEnd();
      } else {
        commentAdapter.addData(CommentConverter.convert(comments));
        if (comments.size() < 15) commentAdapter.loadMoreEnd();
        else commentAdapter.loadMoreComplete();
      }
    }
  }

  @Override
  public void onCommentsError(Throwable error) {
    ToastUtils.showShort(error.getMessage());
    mFreshView.finishRefresh();
    if (commentAdapter.getFooterLayoutCount() > 0) commentAdapter.removeFooterView(emptyCommentView);
    // Only a failed later page rolls back and marks load-more failed; a failed first page leaves
    // the list as it was.
    if (state > 1) {
      state -= 1;
      commentAdapter.getLoadMoreModule().loadMoreFail();
    }
  }

  @Override
  public void onDeleteError(Throwable error) {}

  @Override
  public void onDeleteSucc(int position, int viewType, Comment deleteComment) {
    if (position >= 0 && position < commentAdapter.getData().size()) {
      // Deleting a top-level comment (viewType 2) also removes every row whose levelId is its
      // replyId, so a comment with 3 replies removes 4 rows and lowers the header count by 4.
      if (viewType == 2) {
        relatedComments.clear();
        int commentId = deleteComment.getReplyId();
        for (int i = 0; i < commentAdapter.getData().size(); i++) {
          Comment comment = commentAdapter.getItem(i);
          if (comment.getReplyId() == commentId || comment.getLevelId() == commentId) {
            relatedComments.add(comment);
          }
        }
        if (!relatedComments.isEmpty()) commentAdapter.removeChapters(position, relatedComments);
        header.decreaseReplyNum(relatedComments.size());
      } else {
        // Deleting a reply that carried the remaining-count link moves that count and showExact to
        // the row above, so the expand link stays visible.
        if (deleteComment.getRestNum() != 0 && (position - 1) >= 0 && (position - 1) < commentAdapter.getData().size()) {
          commentAdapter.getItem(position - 1).setShowExact(deleteComment.isShowExact());
          commentAdapter.getItem(position - 1).setRestNum(deleteComment.getRestNum());
          commentAdapter.notifyItemChanged(position - 1 + commentAdapter.getHeaderLayoutCount());
        }
        commentAdapter.removeAt(position);
        header.decreaseReplyNum(1);
      }
      // When the list becomes empty the footer is removed first, so it is never added twice.
      if (commentAdapter.getData().isEmpty() && emptyCommentView != null) {
        if (commentAdapter.getFooterLayoutCount() > 0) commentAdapter.removeFooterView(emptyCommentView);
        commentAdapter.setFooterView(emptyCommentView);
      }
    }
  }

  @Override
  public void onDetail(CollectionList collectionList) {
    // From here on, collectionId holds the list id even when the page was opened by levelId, and
    // all later calls use it.
    collectionId = collectionList.getListId();
    this.collectionList = collectionList;
    header.setDetail(collectionList);
    commentAdapter.setCurrentUserId(collectionList.getCmUserId());
    boolean self = TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(collectionList.getCmUserId()));
    ivEdit.setVisibility(self ? View.VISIBLE : View.GONE);
    tvLike.setSelected(collectionList.isCollect());
    tvLike.setText(collectionList.getCollectCount() > 0 ? TextFormatter.formatCount(collectionList.getCollectCount()) : "收藏");
    // The add button works only while the collection is not collected.
    ivAdd.setEnabled(!collectionList.isCollect());
  }

  @Override
  public void onDislike(int position) {
    if (header != null) header.cancelLike(position);
  }

  @Override
  public void onError(String error) {
    // Releases the collect guard so a failed request does not lock the button.
    this.collecting = false;
    ToastUtils.showShort(error);
  }

  @Override
  public void onExpand(List<Comment> replys, int port, int replyNum) {
    // port is the data index of the tapped row; its remaining count is zeroed so its expand link
    // disappears.
    if (port < commentAdapter.getData().size() && port >= 0) {
      commentAdapter.getItem(port).setRestNum(0);
      commentAdapter.notifyItemChanged(port + commentAdapter.getHeaderLayoutCount());
    }
    int count = replys.size();
    if (count > 0) {
      // The last loaded reply carries what is still hidden: replyNum 10 with 3 loaded leaves 7.
      replys.get(count - 1).setRestNum(replyNum - count);
      replys.get(count - 1).setShowExact(false);
      // The replies are inserted at port plus the header count; with one header that is directly
      // below the tapped row.
      commentAdapter.addData(port + commentAdapter.getHeaderLayoutCount(), replys);
    }
  }

  @Override
  public void onLike(int position) {
    if (header != null) header.setLike(position);
  }

  @Override
  public void onLikeComment(int position, boolean isThumb, String replyId) {
    // The guard is released even when the position is out of range, so the row can be tapped
    // again.
    if (position >= 0 && position < commentAdapter.getData().size()) {
      if (isThumb) commentAdapter.getItem(position).addThumb();
      else commentAdapter.getItem(position).removeThumb();
      commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
    }
    likingReplyIds.remove(replyId);
  }

  @Override
  public void onLikeCommentError(Throwable error, int position, String replyId) {
    likingReplyIds.remove(replyId);
  }

  @Override
  public void onRemoveTopFail(Throwable error) {
    ToastUtils.showShort("取消置顶失败，请稍后再试");
  }

  @Override
  public void onRemoveTopSucc(int position) {
    if (position >= 0 && position < commentAdapter.getData().size()) {
      // "0" clears the pin flag that isTop reads, the counterpart of the "1" set when pinning.
      commentAdapter.getData().get(position).setIsTop("0");
      commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
    }
  }

  @Override
  public void onReportError(Throwable error) {
    ToastUtils.showShort(error.getMessage());
  }

  @Override
  public void onReportSucc() {
    ToastUtils.showShort("举报成功,系统将会核实处理");
  }

  @Override
  public void onShareSucc() {
    if (collectionList != null) {
      // Raises the share count locally and shows the label text when the count is zero.
      collectionList.addShare();
      tvShare.setText(collectionList.getShareNum() > 0 ? TextFormatter.formatCount(collectionList.getShareNum()) : "分享");
    }
  }

  @Override
  public void onShell(int shelfId) {
    if (header != null) header.setShelf(shelfId);
  }

  @Override
  public void onTopFail(Throwable error) {
    ToastUtils.showShort("置顶失败，请稍后再试");
  }

  @Override
  public void onTopSucc(int position, Comment topComment, List<Comment> oldCommentList) {
    // Clears every existing pin flag first, so at most one row shows as pinned.
    if(position < 0 || position >= commentAdapter.getData().size()) return;
    if (!commentAdapter.getData().isEmpty()) {
      for (int i = 0; i < commentAdapter.getData().size(); i++) {
        if (commentAdapter.getItem(i).isTop()) {
          commentAdapter.getItem(i).setIsTop("0");
          commentAdapter.notifyItemChanged(i + commentAdapter.getHeaderLayoutCount());
        }
      }
    }
    // A comment not at the top is moved 80 ms later through tvComment's handler; one already at
    // index 0 is only flagged.
    if (position != 0) tvComment.postDelayed(() -> moveCommentToTop(oldCommentList, position, topComment), 80);
    else {
      commentAdapter.getData().get(position).setIsTop("1");
      commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount());
    }
  }

  /** Number of rows taken by the pinned comment and its replies; 0 when nothing is pinned. */
  private int countPinnedItems() {
    // num is 1 when a pinned row is found, and top holds that row's replyId.
    int top = 0;
    int num = 0;
    if (commentAdapter != null && !commentAdapter.getData().isEmpty()) {
      for (int i = 0; i < commentAdapter.getData().size(); i++) {
        if (commentAdapter.getItem(i).isTop()) {
          num = 1;
          top = commentAdapter.getItem(i).getReplyId();
          break;
        }
      }
    }
    // Adds one for each row whose levelId is the pinned replyId: pinned comment 42 with two
    // replies of levelId 42 gives 3. A pinned replyId of 0 counts the pinned row alone.
    if (num == 1 && top != 0) {
      for (int i = 0; i < commentAdapter.getData().size(); i++) {
        if (commentAdapter.getItem(i).getLevelId() == top) num += 1;
      }
    }
    return num;
  }
}
