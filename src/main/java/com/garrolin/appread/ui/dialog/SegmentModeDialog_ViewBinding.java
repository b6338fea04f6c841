/*
 * Binds the segment-mode dialog's views by resource id. Three image views and three layouts are
 * looked up in the source view and stored in the dialog's fields. Each layout's clicks are
 * forwarded to the dialog's onClick, and the three image views are also collected into the
 * dialog's selects list. The constructor does all the lookup and wiring, while unbind clears every
 * field and detaches every listener and may run only once per binding.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class SegmentModeDialog_ViewBinding implements Unbinder {
  private SegmentModeDialog target;

  /**
   * The clickable layouts are kept here so unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View hideClickView;

  private View rightClickView;

  private View endClickView;

  @UiThread
  public SegmentModeDialog_ViewBinding(SegmentModeDialog target) {
    // Uses the dialog itself as the root view that every id is searched under.
    this(target, target);
  }

  @UiThread
  public SegmentModeDialog_ViewBinding(final SegmentModeDialog target, View source) {
    this.target = target;

    View view;
    int id = R.id.iv_hide;
    target.ivHide = Utils.findRequiredViewAsType(source, id, "field 'ivHide'", ImageView.class);
    id = R.id.rl_hide;
    view = Utils.findRequiredView(source, id, "field 'rlHide' and method 'onClick'");
    target.rlHide = Utils.castView(view, id, "field 'rlHide'", RelativeLayout.class);
    hideClickView = view;
    // Debouncing drops rapid repeat taps, so one tap on the layout reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.iv_right;
    target.ivRight = Utils.findRequiredViewAsType(source, id, "field 'ivRight'", ImageView.class);
    id = R.id.rl_right;
    view = Utils.findRequiredView(source, id, "field 'rlRight' and method 'onClick'");
    target.rlRight = Utils.castView(view, id, "field 'rlRight'", RelativeLayout.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.iv_end;
    target.ivEnd = Utils.findRequiredViewAsType(source, id, "field 'ivEnd'", ImageView.class);
    id = R.id.rl_end;
    view = Utils.findRequiredView(source, id, "field 'rlEnd' and method 'onClick'");
    target.rlEnd = Utils.castView(view, id, "field 'rlEnd'", RelativeLayout.class);
    endClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The list order is hide, end, right, which differs from the field order above, so an index
    // into selects follows this order. Each lookup is required and raises an error when the id is
    // absent, so none of the three is ever filtered out as null.
    target.selects = Utils.listFilteringNull(new ImageView[] {
        Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'selects'", ImageView.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentModeDialog target = this.target;
    // A second unbind call fails here rather than touching the already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHide = null;
    target.rlHide = null;
    target.ivRight = null;
    target.rlRight = null;
    target.ivEnd = null;
    target.rlEnd = null;
    target.selects = null;

    hideClickView.setOnClickListener(null);
    hideClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;
  }
}
