/*
 * Connects a GroupNewDialog to its layout by looking up four required views by id and storing them
 * in the dialog's fields. Clicks on the cancel and done views go to the dialog's onClick through
 * debouncing listeners. The binding keeps its own references to those two views so that unbind can
 * detach their listeners. unbind then clears the dialog's fields and works only once per binding.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class GroupNewDialog_ViewBinding implements Unbinder {

  private GroupNewDialog target;

  private View tvCancelView;
  private View tvDoneView;

  @UiThread
  public GroupNewDialog_ViewBinding(GroupNewDialog target) {
    // The dialog itself is the root that is searched, so its content must already be inflated when
    // this runs.
    this(target, target);
  }

  @UiThread
  public GroupNewDialog_ViewBinding(GroupNewDialog dialog, View source) {
    this.target = dialog;

    int tv_cancel = R.id.tv_cancel;
    // findRequiredView fails when the id is absent from source, and this text names the field and
    // handler in that error.
    View view1 = Utils.findRequiredView(source, tv_cancel, "field 'tvCancel' and method 'onClick'");
    dialog.tvCancel = Utils.castView(view1,
        tv_cancel, "field 'tvCancel'",TextView.class);
    // This reference is kept only so unbind can remove the listener later, since the dialog's
    // field is nulled separately.
    this.tvCancelView =view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
    int tv_done = R.id.tv_done;
    View view2 = Utils.findRequiredView(source, tv_done, "field 'tvDone' and method 'onClick'");
    dialog.tvDone = Utils.castView(view2,
        tv_done, "field 'tvDone'",TextView.class);
    this.tvDoneView =view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });

    dialog.tvTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_title, "field 'tvTitle'", TextView.class);
    dialog.etTitle = Utils.findRequiredViewAsType(source,
        R.id.et_title, "field 'etTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNewDialog target = this.target;
    // Clearing target right after this check makes a second unbind call reach the throw, so each
    // binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvDone = null;
    target.tvTitle = null;
    target.etTitle = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
