/*
 * Fills a NovelCircleAdapter.TopLineHolder's four view fields from its item view by id, and sets
 * them back to null on unbind so the holder no longer refers to those views.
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

public class NovelCircleAdapter$TopLineHolder_ViewBinding implements Unbinder {
  private NovelCircleAdapter.TopLineHolder target;

  @UiThread
  public NovelCircleAdapter$TopLineHolder_ViewBinding(NovelCircleAdapter.TopLineHolder target,
      View source) {
    this.target = target;

    // The ids must all exist in the layout the holder is given, because a missing id throws during
    // construction.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelCircleAdapter.TopLineHolder target = this.target;
    // Because target is set to null by the first unbind, a second call on the same instance throws
    // IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivPoster = null;
  }
}
