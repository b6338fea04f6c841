/*
 * Binds GroupActivity's title, count, option icon, list and refresh layout to its fields by id,
 * and sends debounced option-icon clicks to the activity's onClick. unbind reverses this once,
 * nulling every bound field and detaching the click listener; a second call throws. Each lookup is
 * required, so a missing or wrongly typed view makes construction fail.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View ivOptionView;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    // Held so that unbind can clear the listener after ivOption has been nulled.
    ivOptionView = view;
    // The debouncing listener drops taps that come too soon after the one before, so a quick
    // double tap does not open the options popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.tvCount = null;
    target.ivOption = null;
    target.rvList = null;
    target.mFreshView = null;

    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
  }
}
