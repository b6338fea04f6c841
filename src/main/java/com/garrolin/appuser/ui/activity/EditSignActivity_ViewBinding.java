/*
 * Connects EditSignActivity's save button and signature input to its fields and sends save clicks
 * through a debounced listener to onClick; unbind undoes this. Each lookup is required, so a
 * missing or wrongly typed view makes construction fail.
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

public class EditSignActivity_ViewBinding implements Unbinder {
  private EditSignActivity target;

  private View tvSaveView;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignActivity_ViewBinding(final EditSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Kept separately because unbind nulls the activity's tvSave field before it detaches the
    // listener.
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", LimitEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etSign = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
