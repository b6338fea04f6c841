/*
 * Binds RepoHeader's views and click handling. The constructor looks up each required view by id
 * in source, stores it in the matching field and routes taps on the two gender toggles to
 * RepoHeader.onClick through a debouncing listener. unbind reverses this, nulling every field and
 * detaching both listeners.
 */
package com.garrolin.apphome.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

public class RepoHeader_ViewBinding implements Unbinder {
  private RepoHeader target;

  private View novelView;

  private View girlView;

  @UiThread
  public RepoHeader_ViewBinding(RepoHeader target) {
    // Uses the header itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public RepoHeader_ViewBinding(final RepoHeader target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has a different
    // type; the quoted text names the field in that message.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", MyRecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", MyRecyclerView.class);
    target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", MyRecyclerView.class);
    target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvState'", MyRecyclerView.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", MyRecyclerView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_novel, "field 'tvNovel' and method 'onClick'");
    target.tvNovel = Utils.castView(view, R.id.tv_novel, "field 'tvNovel'", TextView.class);
    // Kept so unbind can detach the click listener.
    novelView = view;
    // Taps pass through a debouncing listener, which ignores repeated taps in quick succession,
    // before reaching RepoHeader.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onClick'");
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoHeader target = this.target;
    // Clearing target first makes any second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvChild = null;
    target.rvWord = null;
    target.rvState = null;
    target.rvFree = null;
    target.rvRank = null;
    target.stateView = null;
    target.tvNovel = null;
    target.tvGirl = null;

    // Removing the listeners drops their reference to target along with the views.
    novelView.setOnClickListener(null);
    novelView = null;
    girlView.setOnClickListener(null);
    girlView = null;
  }
}
