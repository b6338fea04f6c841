/*
 * Builds the top of a channel page: a three-column grid of jump entries, a horizontal strip of
 * sort options, and an empty-state label for when there are no blogs. The constructor copies the
 * jump and sort lists into fields, and initView loads them into their adapters. updateChannels and
 * setSorts replace that data later. Tapping a jump entry navigates through JumpManager only when
 * the entry asks for it. Tapping a sort option marks it selected and reports its value to the
 * listener.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.server.entity.ChannelJump;
import com.garrolin.apphub.server.entity.ChannelSort;
import com.garrolin.apphub.ui.adapter.ChannelHeaderAdapter;
import com.garrolin.apphub.ui.adapter.ChannelSortAdapter;
import com.garrolin.apphub.ui.adapter.deco.ChannelSortDecoration;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.community.Blog;

import java.util.ArrayList;
import java.util.List;

public class ChannelHeader extends BaseView {

  @BindView(R2.id.rv_list)
  MyRecyclerView rvList;
  @BindView(R2.id.rv_sorts)
  MyRecyclerView rvSorts;
  @BindView(R2.id.tv_empty)
  TextView tvEmpty;

  /**
   * Copies of the constructor lists, so later changes to the caller's lists do not reach the
   * adapters. They become empty lists when the caller passes null.
   */
  private List<ChannelJump> jumps;
  private List<ChannelSort> sorts;
  private ChannelHeaderAdapter channelAdapter;
  private ChannelSortAdapter sortAdapter;
  private OnChannelClickListener clickListener;

  /**
   * blogs only decides the empty label, which shows when blogs is null or empty. tvEmpty must
   * already be bound when the delegated constructor returns, since it is used directly here.
   */
  public ChannelHeader(Context context, List<ChannelJump> jumps, List<ChannelSort> sorts, List<Blog> blogs) {
    this(context, null, 0);
    this.jumps = new ArrayList<>();
    this.sorts = new ArrayList<>();
    if (jumps != null) {
      this.jumps.addAll(jumps);
    }
    if (sorts != null) {
      this.sorts.addAll(sorts);
    }
    if (blogs != null && !blogs.isEmpty()) {
      tvEmpty.setVisibility(GONE);
    } else {
      tvEmpty.setVisibility(VISIBLE);
    }
  }

  public ChannelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_heder_channel;
  }

  @Override
  protected void initView() {
    channelAdapter = new ChannelHeaderAdapter(getContext());
    rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rvList.setAdapter(channelAdapter);
    // Loads the jumps only when they have been supplied. Otherwise the grid starts empty until
    // updateChannels fills it.
    if (rvList != null && jumps != null && channelAdapter != null) {
      channelAdapter.setList(jumps);
    }
    sortAdapter = new ChannelSortAdapter(getContext());
    rvSorts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    rvSorts.setAdapter(sortAdapter);
    rvSorts.addItemDecoration(new ChannelSortDecoration());
    // Selects the first option flagged default, if there is one, through setSorts.
    setSorts(sorts);
    sortAdapter.setOnItemClickListener(this::onSortItemClick);
    channelAdapter.setOnItemClickListener((adapter, view, position) -> {
      ChannelJump jump = channelAdapter.getItem(position);
      // Entries that do not need a jump are ignored. Both source labels passed along are the same
      // page name.
      if (jump.needJump()) {
        JumpManager.getInstance().jump(jump.getConnType(), jump.getJumpParam(), jump.getConnUrl(), "社区", "社区");
      }
    });
  }

  /**
   * Updates the highlight before notifying, so the strip shows the choice even when no listener is
   * set.
   */
  private void onSortItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    sortAdapter.setSelectedPosition(position);
    ChannelSort sort = sortAdapter.getItem(position);
    if (clickListener != null) {
      clickListener.onSortClick(sort.getValue());
    }
  }

  /**
   * Redraws the sort strip from the adapter's current items. It does nothing before initView has
   * created the adapter.
   */
  public void refreshSortAdapter() {
    if (sortAdapter == null) {
      return;
    }
    sortAdapter.notifyDataSetChanged();
  }

  /**
   * A null channel list keeps the current grid. The empty label follows blogs the same way as in
   * the constructor.
   */
  public void updateChannels(List<ChannelJump> channels, List<Blog> blogs) {
    if (rvList != null && channels != null && channelAdapter != null) {
      channelAdapter.setList(channels);
    }
    if (blogs != null && !blogs.isEmpty()) {
      tvEmpty.setVisibility(GONE);
    } else {
      tvEmpty.setVisibility(VISIBLE);
    }
  }

  public void setOnChannelClickListener(OnChannelClickListener listener) {
    clickListener = listener;
  }

  /**
   * Replaces the options and selects the first one flagged default. For example, flags false,
   * true, true select index 1. With no flag set, no selection call is made. It does nothing when
   * sorts is null or the list view or adapter is not ready.
   */
  public void setSorts(List<ChannelSort> sorts) {
    if (rvSorts == null || sorts == null) {
      return;
    }
    if (sortAdapter == null) {
      return;
    }
    sortAdapter.setList(sorts);
    if (!sorts.isEmpty()) {
      for (int i=0;i<sorts.size();i++) {
        if (sorts.get(i).isDefault()) {
          sortAdapter.setSelectedPosition(i);
          break;
        }
      }
    }
  }

  /**
   * Receives the value of the sort option the user tapped.
   */
  public interface OnChannelClickListener {

    void onSortClick(String sort);
  }
}
