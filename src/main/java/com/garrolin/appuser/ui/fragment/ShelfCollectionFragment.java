/*
 * Shows the shelf's book lists as a paged list or a three-column grid, with a CollectionHeader
 * above them whose toggle sets the collected filter. Every load calls
 * getPresenter().getCollections(collected, page). The presenter answers through onResult or
 * onCollectionError, which replace or extend the adapter's data and roll page back when a later
 * page is empty or fails. Reloads from the header, the bus, load-more and the error header's retry
 * all reuse the shared collected and page state. Each answer posts event 117, which lets
 * ShellFragment end its pull-to-refresh.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.component.header.CollectionHeader;
import com.garrolin.appuser.component.header.ShelfErrorHeader;
import com.garrolin.appuser.mvp.presenter.ShelfCollectionPresenter;
import com.garrolin.appuser.ui.adapter.ShelfCollectionAdapter;
import com.garrolin.appuser.ui.adapter.deco.ShellDecoration;
import com.garrolin.appuser.ui.contract.ShelfCollectionContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.community.CollectionList;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/fragment/shelf_collection")
public class ShelfCollectionFragment extends BasePresenterFragment<ShelfCollectionPresenter>
                                    implements ShelfCollectionContract.IView {

  @BindView(R2.id.rv_list) MyRecyclerView rvList;

  private ShelfCollectionAdapter adapter;
  private ShellDecoration decoration;
  private CollectionHeader header;
  /**
   * Kept so that switching back to grid mode reuses one three-column manager, while list mode
   * builds a new LinearLayoutManager each time.
   */
  private GridLayoutManager gridLayoutManager;
  private ShelfErrorHeader errorHeader;
  /**
   * Filter passed to every getCollections call. It starts as false and changes only through the
   * header's onCollect.
   */
  private boolean collected = false;

  @Override
  protected int getLayoutId() {
    return R.layout.user_fragment_shelf_collection;
  }

  @Override
  protected void initData() {
    super.initData();
    getPresenter().getCollections(collected, page);
  }

  @Override
  protected void initListener() {
    super.initListener();
    // A new filter starts a fresh list. Setting page to 1 makes onResult replace the data rather
    // than append to it.
    header.setOnCollectionListener(new CollectionHeader.OnCollectionListener() {
      @Override
      public void onCollect(boolean collect) {
        collected = collect;
        page = 1;
        getPresenter().getCollections(collect, page);
      }

      @Override
      public void onCollection(boolean collection) {
        // Only the true branch checks login before navigating; the repo route opens without a
        // check.
        if (collection) {
          if (LoginManager.getInstance()
                  .checkLogin()) {
            ARouter.getInstance()
                    .build("/community/collection")
                    .navigation();
          }
        } else {
          ARouter.getInstance().build("/community/collection/repo").navigation();
        }
      }
    });
    adapter.setOnItemClickListener((adapter1, view, position) -> openCollectionDetail(adapter1, view, position));
    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
  }

  @Override
  protected void initView() {
    // initListener dereferences header and adapter, so it relies on initView having run first.
    // adapter must exist before setListMode, which does nothing while adapter is null.
    header = new CollectionHeader(getActivity());
    adapter = new ShelfCollectionAdapter(getActivity());
    decoration = new ShellDecoration();
    gridLayoutManager = new GridLayoutManager(getActivity(), 3);
    setListMode(ThemeManager.getInstance().isListLayout());
    rvList.setAdapter(adapter);
    // A zero change duration makes updated items redraw in place, without the change animation.
    if (rvList.getItemAnimator() != null)
      rvList.getItemAnimator().setChangeDuration(0);
    // Retrying from the error header restarts at page 1 with the current filter.
    errorHeader = new ShelfErrorHeader(getActivity(), () -> reloadFirstPage());
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void onEvent(EventMessage message) {
    switch (message.getCode()) {
      // Code 113 is posted after a sort change, and 118 by a pull-to-refresh on the book-list tab.
      // Like 119, both restart from page 1 with the current filter.
      case 113:
      case 118:
      case 119:
        page = 1;
        getPresenter().getCollections(collected, page);
        break;
      case 114:
        setListMode(ThemeManager.getInstance().isListLayout());
        break;
      case 72:
        isNight = ThemeManager.getInstance().isNight();
        refreshTheme();
        break;
      // Only data equal to 0 scrolls to the top and reloads. Null or non-integer data makes the
      // cast throw, and the event is then ignored.
      case 51:
        try {
          if ((int) message.getData() == 0) {
            rvList.smoothScrollToPosition(0);
            page = 1;
            getPresenter().getCollections(collected, page);
          }
        } catch (Exception e) {
          // ignore
        }
        break;
    }
  }


  @Override
  public void onCollectionError(Throwable e) {
    // Posted on failure as on success, so the host's refresh indicator stops either way.
    EventBus2.post(new EventMessage<>(117));
    if (e != null)
      ToastUtils.showShort(e.getMessage());
    // A failed load-more gives its page back and marks the footer as failed so it can be retried.
    if (page > 1) {
      page--;
      adapter.getLoadMoreModule().loadMoreFail();
    }
    // The error header is shown only when getData() is empty; otherwise no error header appears.
    // With a null e the toast is skipped, and showError still receives null.
    if (adapter.getData().isEmpty()) {
      adapter.removeAllHeaderView();
      adapter.setList(new ArrayList<>());
      adapter.addHeaderView(errorHeader);
      errorHeader.showError(e);
    }
  }

  @Override
  public void onError(String message) {
    ToastUtils.showShort(message);
  }

  @Override
  public void onResult(List<CollectionList> data) {
    EventBus2.post(new EventMessage<>(117));
    // Drops any error header left by an earlier failure and restores the collection header before
    // the new data is applied.
    adapter.removeAllHeaderView();
    adapter.setHeaderView(header);
    header.setBottomVisible(false);
    // A page is treated as full at 20 items. For example, a first page of 20 leaves load-more
    // open, a first page of 12 ends it, and an empty first page clears the list and shows the
    // header's bottom part.
    if (page == 1) {
      if (data.isEmpty()) {
        adapter.setList(new ArrayList<>());
        adapter.loadMoreEnd(true);
        header.setBottomVisible(true);
      } else {
        adapter.setList(data);
        if (data.size() < 20)
          adapter.loadMoreEnd();
        else
          adapter.loadMoreComplete();
      }
    } else {
      // An empty later page, say page 3, puts page back to 2, so page again names the last page
      // that had data.
      if (data.isEmpty()) {
        page--;
        adapter.loadMoreEnd();
      } else {
        adapter.addData(data);
        if (data.size() < 20)
          adapter.loadMoreEnd();
        else
          adapter.loadMoreComplete();
      }
    }
  }

  /**
   * Reads the item at position from the field adapter and passes its list id as collection_id.
   */
  private void openCollectionDetail(BaseQuickAdapter adapter1, View view, int position) {
    ARouter.getInstance()
            .build("/community/collection/detail")
            .withInt("collection_id", adapter.getItem(position)
                    .getListId())
            .navigation();
  }

  /**
   * page is raised before the request. onResult or onCollectionError lower it again if that page
   * comes back empty or fails.
   */
  private void loadMore() {
    page++;
    getPresenter().getCollections(collected, page);
  }

  private void reloadFirstPage() {
    page = 1;
    getPresenter().getCollections(collected, page);
  }

  /**
   * Returns early when called before initView has created the adapter. The header's current state
   * is the inverse of the stored shelf-sort flag.
   */
  private void refreshTheme() {
    if (adapter == null)
      return;
    rvList.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_white));
    adapter.setNightMode(isNight);
    if (header != null) {
      header.setCurrent(!ThemeManager.getInstance().isShelfSort());
    }
  }

  /**
   * true selects a vertical linear list (view type 1) without the decoration, and false selects
   * the grid (view type 2). Removing the decoration before adding it keeps repeated calls from
   * stacking it.
   */
  private void setListMode(boolean horizontal) {
    if (adapter != null) {
      if (horizontal) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter.setViewType(1);
        rvList.removeItemDecoration(decoration);
      } else {
        rvList.setLayoutManager(gridLayoutManager);
        adapter.setViewType(2);
        rvList.removeItemDecoration(decoration);
        rvList.addItemDecoration(decoration);
      }
    }
  }
}
