/*
 * Looks up the four child views of an EndCircleAdapter.CircleHolder item by id and stores them in
 * the holder's fields, and unbind clears them again. The target field also marks state: it is null
 * once unbind has run.
 */
package com.garrolin.appread.ui.adapter.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libservice.component.user.HeaderView;

public class EndCircleAdapter$CircleHolder_ViewBinding implements Unbinder {
  private EndCircleAdapter.CircleHolder target;

  @UiThread
  public EndCircleAdapter$CircleHolder_ViewBinding(EndCircleAdapter.CircleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // source or the view has another type, so a layout mismatch fails here rather than later.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndCircleAdapter.CircleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivPoster = null;
  }
}
