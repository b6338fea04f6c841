/*
 * ButterKnife binder for TagFragment: it looks up the list, state and refresh views, wires the
 * four type buttons to onClick through debouncing listeners and collects them into mTypes. unbind
 * detaches those listeners and clears every reference.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class TagFragment_ViewBinding implements Unbinder {
  private TagFragment target;

  private View novelView;

  private View mangaView;

  private View listenView;

  private View girlView;

  /**
   * Each button is also kept in its own field so unbind can remove its click listener later.
   */
  @UiThread
  public TagFragment_ViewBinding(final TagFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_novel, "method 'onClick'");
    novelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manga, "method 'onClick'");
    mangaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listen, "method 'onClick'");
    listenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "method 'onClick'");
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This order (novel, girl, manga, listen) fixes the indices selectType uses. Each lookup
    // throws if its view is missing, so the list always ends up with four entries.
    target.mTypes = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'mTypes'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'mTypes'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tv_manga, "field 'mTypes'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'mTypes'", TextView.class)
    );
  }

  /**
   * A second call throws IllegalStateException because target is already null. Listeners are
   * cleared before the view fields are dropped, so the buttons no longer point back at the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    TagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
    target.mTypes = null;

    novelView.setOnClickListener(null);
    novelView = null;
    mangaView.setOnClickListener(null);
    mangaView = null;
    listenView.setOnClickListener(null);
    listenView = null;
    girlView.setOnClickListener(null);
    girlView = null;
  }
}
