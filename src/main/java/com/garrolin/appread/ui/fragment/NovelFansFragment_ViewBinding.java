/*
 * Looks up the fragment's list, header, app bar and empty view in the inflated layout and assigns
 * them to its fields. Unbind clears those fields again and may run only once.
 */
package com.garrolin.appread.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garrolin.appread.R;
import com.garrolin.appread.component.header.RankHeader;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class NovelFansFragment_ViewBinding implements Unbinder {
  private NovelFansFragment target;

  @UiThread
  public NovelFansFragment_ViewBinding(NovelFansFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found has a different type, so a
    // successful bind leaves all four fields non-null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.mHeader, "field 'mHeader'", RankHeader.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFansFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, because this binding attaches no listeners.
    target.rvList = null;
    target.mHeader = null;
    target.appBarLayout = null;
    target.rlEmpty = null;
  }
}
