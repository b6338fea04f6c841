/*
 * Links LibraryEndView's four fields to views inside a source view. rl_content and tv_empty are
 * cast to RelativeLayout and TextView. line_left and line_right stay plain Views, which is all
 * setNight needs to set their background color. Every lookup is required. unbind nulls all four
 * fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class LibraryEndView_ViewBinding implements Unbinder {
  private LibraryEndView target;

  @UiThread
  public LibraryEndView_ViewBinding(LibraryEndView target) {
    this(target, target);
  }

  @UiThread
  public LibraryEndView_ViewBinding(LibraryEndView target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
  }

  @CallSuper
  @Override
  public void unbind() {
    LibraryEndView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tv_empty = null;
    target.lineLeft = null;
    target.lineRight = null;
  }
}
