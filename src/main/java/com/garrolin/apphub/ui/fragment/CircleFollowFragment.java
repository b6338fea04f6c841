/*
 * Shows a paged list of the circles a user follows and lets the viewer follow or unfollow each
 * one. Loads go through the presenter with the inherited page counter. The presenter answers with
 * onResult or onError, which fill or extend the adapter and set its load-more state, stepping page
 * back when a later page fails or comes back empty. A follow tap marks the circle id in
 * followingIds and calls the presenter, and onFollowSucc or onFollowError clears the mark.
 * initView must run before initListener, because the listeners are attached to the adapter that
 * initView creates.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.CircleFollowPresenter;
import com.garrolin.apphub.server.entity.TagCircle;
import com.garrolin.apphub.ui.adapter.FollowTagAdapter;
import com.garrolin.apphub.ui.contract.CircleFollowContract;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.util.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户关注的圈子
 */
@Route(path = "/community/follow/circle")
public class CircleFollowFragment
    extends BasePresenterFragment<CircleFollowPresenter>
    implements CircleFollowContract.IView {
  @BindView(R2.id.rv_list)
  MyRecyclerView rvList;
  @BindView(R2.id.stateView)
  StateView stateView;
  @BindView(R2.id.mFreshView)
  MyRefreshLayout mFreshView;
  /**
   * Set from the "user_id" argument by ARouter injection and passed to every list request.
   */
  @Autowired(name = "user_id")
  int userId;
  private FollowTagAdapter tagAdapter;
  // ids of circles with a follow request in flight
  private List<String> followingIds = new ArrayList<>();

  @Override
  protected void initData() {
    super.initData();
    getPresenter().getFollowCircles(userId, page);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_fragment_circle_follow;
  }

  @Override
  protected void initListener() {
    super.initListener();
    mFreshView.setOnRefreshListener(this::refreshList);
    tagAdapter
        .getLoadMoreModule()
        .setOnLoadMoreListener(
            new OnLoadMoreListener() {
              @Override
              public void onLoadMore() {
                // page is advanced before the request, and onError or an empty onResult steps it
                // back so the same page can be asked for again.
                page += 1;
                getPresenter().getFollowCircles(userId, page);
              }
            });
    mFreshView.setOnRefreshListener(this::reloadList);
    tagAdapter.setOnItemChildClickListener(this::onFollowClick);
    stateView.setOnStateListener(this::retryLoad);
    tagAdapter.setOnItemClickListener(this::onTagClick);
  }

  @Override
  protected void initView() {
    tagAdapter = new FollowTagAdapter(getActivity());
    rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    rvList.setAdapter(tagAdapter);
    // Registers view_follow as a child-click target, so taps on it reach the item-child listener,
    // onFollowClick.
    tagAdapter.addChildClickViewIds(R.id.view_follow);
    if (rvList.getItemAnimator() != null) {
      // With a zero change duration, the notifyItemChanged calls after follow updates redraw the
      // row without a change animation.
      rvList.getItemAnimator().setChangeDuration(0);
    }
  }

  @Override
  public void onError(Throwable throwable) {
    mFreshView.finishRefresh();
    // If nothing is shown yet, the error fills the state view. Otherwise the loaded rows stay; a
    // failed later page steps page back so load-more can retry it.
    if (tagAdapter.getData().isEmpty()) {
      stateView.showError(throwable);
    } else if (page > 1) {
      page -= 1;
      tagAdapter.getLoadMoreModule().loadMoreFail();
    } else {
      // Reached on a page-1 failure while rows are still shown, such as a failed refresh; the old
      // rows stay and load-more is ended.
      tagAdapter.loadMoreEnd();
    }
  }

  @Override
  public void onFollowSucc(int position, boolean cancel, int topicId) {
    // The mark is cleared before the bounds check, so a result for a row that no longer exists
    // still unblocks that circle.
    followingIds.remove(String.valueOf(topicId));
    // position was captured at tap time; if a reload since then has shrunk the list, such a
    // position is ignored.
    if (position < 0 || position >= tagAdapter.getData().size()) {
      return;
    }
    // cancel sets the row's status to "2", otherwise "1", and only that row is redrawn.
    if (cancel) {
      tagAdapter.getItem(position).setAttStatus("2");
      tagAdapter.notifyItemChanged(position);
    } else {
      tagAdapter.getItem(position).setAttStatus("1");
      tagAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void onFollowError(String message, int circleId) {
    followingIds.remove(String.valueOf(circleId));
    showMessage(message);
  }

  @Override
  public void onResult(List<TagCircle> list) {
    stateView.hide();
    mFreshView.finishRefresh();
    // A first page replaces the list and a later page appends. Either way, a page of fewer than 15
    // rows marks the end: 15 rows calls loadMoreComplete and allows another load, while 9 rows
    // calls loadMoreEnd.
    if (page == 1) {
      if (list.isEmpty()) {
        tagAdapter.setList(new ArrayList<>());
        tagAdapter.loadMoreEnd();
        stateView.showEmpty();
      } else {
        tagAdapter.setList(list);
        if (list.size() < 15) {
          tagAdapter.loadMoreEnd();
        } else {
          tagAdapter.loadMoreComplete();
        }
      }
    } else {
      if (list.isEmpty()) {
        // An empty later page undoes the increment from onLoadMore, so page again names the last
        // page that held rows.
        page -= 1;
        tagAdapter.loadMoreEnd();
      } else {
        tagAdapter.addData(list);
        if (list.size() < 15) {
          tagAdapter.loadMoreEnd();
        } else {
          tagAdapter.loadMoreComplete();
        }
      }
    }
  }

  @Override
  public void showMessage(String str) {
    ToastUtils.showShort(str);
  }

  private void onFollowClick(BaseQuickAdapter adapter, View view, int pos) {
    TagCircle tagCircle = tagAdapter.getItem(pos);
    if (view.getId() == R.id.view_follow) {
      // A circle with a request in flight ignores further taps. onFollowSucc or onFollowError
      // removes the mark.
      if (followingIds.contains(String.valueOf(tagCircle.getCircleId()))) {
        return;
      }
      if (tagCircle.isFollow()) {
        CommonBottomDialog dialog =
            new CommonBottomDialog(getActivity(), "确定不再关注了吗", "不再关注", "取消", new BaseBottomDialog.OnCommonListener() {
                  @Override
                  public void onConfirm() {
                    followingIds.add(String.valueOf(tagCircle.getCircleId()));
                    getPresenter().unfollowCircle(
                            tagAdapter.getItem(pos).getCircleId(),
                            pos,
                            tagCircle.isBook());
                  }

                  @Override
                  public void onCancel() {}
                });
        DialogHelper.showDialog(getActivity(), dialog);
      } else {
        followingIds.add(String.valueOf(tagCircle.getCircleId()));
        getPresenter()
            .followCircle(
                tagAdapter.getItem(pos).getCircleId(),
                pos,
                tagCircle.isBook());
      }
    }
  }

  private void onTagClick(BaseQuickAdapter adapter, View view, int pos) {
    TagCircle tagCircle = tagAdapter.getItem(pos);
    // Book circles open the circle route keyed by novel_id; other circles open the tag detail
    // route with the circle's id and name.
    if (tagCircle.isBook()) {
      ARouter.getInstance()
          .build("/community/tag/circle")
          .withString("novel_id", String.valueOf(tagCircle.getCircleId()))
          .navigation();
    } else {
      ARouter.getInstance()
          .build("/community/tag/detail")
          .withString("tagId", String.valueOf(tagCircle.getCircleId()))
          .withString("tagName", tagCircle.getCircleName())
          .navigation();
    }
  }

  /**
   * Restarts at page 1 so that onResult replaces the list instead of appending to it.
   */
  private void reloadList(RefreshLayout refreshLayout) {
    page = 1;
    getPresenter().getFollowCircles(userId, page);
  }

  private void refreshList(RefreshLayout refreshLayout) {
    page = 1;
    getPresenter().getFollowCircles(userId, page);
  }

  /**
   * Retry from the state view also restarts at page 1.
   */
  private void retryLoad() {
    page = 1;
    getPresenter().getFollowCircles(userId, page);
  }
}
