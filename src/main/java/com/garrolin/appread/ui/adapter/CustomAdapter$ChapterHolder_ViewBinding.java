/*
 * Connects the views of a chapter row to the fields of CustomAdapter.ChapterHolder, and later lets
 * them go. The constructor finds each field in the row view by its resource id. unbind sets them
 * all back to null, so it must follow binding and may run only once per instance.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class CustomAdapter$ChapterHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CustomAdapter.ChapterHolder target;

  @UiThread
  public CustomAdapter$ChapterHolder_ViewBinding(CustomAdapter.ChapterHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is not found in source, and the typed lookups also throw when
    // the view has another class. So a layout missing any of these five views cannot be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivChapterSelect = Utils.findRequiredViewAsType(source, R.id.iv_chapter_select, "field 'ivChapterSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdapter.ChapterHolder target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
    target.rlChapter = null;
    target.viewLine = null;
    target.ivChapterSelect = null;
  }
}
