/*
 * Connects EditNameActivity's tvSave and etName fields to the layout, failing if a view is
 * missing. tv_save and iv_edit each get a listener that forwards to the activity's onClick. unbind
 * clears both fields and both listeners, and it throws if the bindings were already cleared.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.LimitEditText;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; iv_edit has no activity field.
   */
  private View tvSaveClick;
  private View ivEditClick;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etName is bound without a click listener.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditClick = view;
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
    EditNameActivity target = this.target;
    // target null marks the bindings as cleared; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etName = null;

    // Removes the listeners so the views no longer hold the activity.
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    ivEditClick.setOnClickListener(null);
    ivEditClick = null;
  }
}
