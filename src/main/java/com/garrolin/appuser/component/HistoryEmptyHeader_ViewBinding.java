/*
 * Connects HistoryEmptyHeader to its layout. The constructor finds tv_go, stores it in the
 * target's tvGo field and routes its clicks to target.onClick, and unbind undoes both. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.garrolin.appuser.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class HistoryEmptyHeader_ViewBinding implements Unbinder {
  private HistoryEmptyHeader target;

  private View goView;

  @UiThread
  public HistoryEmptyHeader_ViewBinding(HistoryEmptyHeader target) {
    // The header is its own view root, so it serves as both the target and the source that is
    // searched for ids.
    this(target, target);
  }

  @UiThread
  public HistoryEmptyHeader_ViewBinding(final HistoryEmptyHeader target, View source) {
    this.target = target;

    View view;
    // Throws if tv_go is absent from source; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    goView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap finishes the Activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  @SuppressWarnings("CallSuper")
  public void unbind() {
    HistoryEmptyHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails the null check above instead of touching
    // released views.
    this.target = null;

    target.tvGo = null;

    // goView is kept in this object because the target's field was nulled above, but the listener
    // must still be detached from that same view.
    goView.setOnClickListener(null);
    goView = null;
  }
}
