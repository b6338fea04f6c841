/*
 * Wires a SortView to its layout. The two sort labels are looked up, stored in the view's fields
 * and given click listeners that call SortView.onClick, and the container is stored as llSort.
 * unbind clears all three fields and both listeners, and throws if it is called again.
 */
package com.garrolin.libservice.component.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SortView_ViewBinding implements Unbinder {
  private SortView target;

  private View hotClickView;

  private View newClickView;

  @UiThread
  public SortView_ViewBinding(SortView target) {
    this(target, target);
  }

  /**
   * source is the tree searched by id; the one-argument constructor searches the SortView itself.
   * A missing or wrongly typed view makes the lookup throw.
   */
  @UiThread
  public SortView_ViewBinding(final SortView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    hotClickView = view;
    // Debouncing drops rapid repeated taps, so a burst of taps gives a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container gets only the field, with no click binding.
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortView target = this.target;
    // target also serves as the flag that shows whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
    target.tvNew = null;
    target.llSort = null;

    // The listeners are detached so these views stop calling onClick on the old target.
    hotClickView.setOnClickListener(null);
    hotClickView = null;
    newClickView.setOnClickListener(null);
    newClickView = null;
  }
}
