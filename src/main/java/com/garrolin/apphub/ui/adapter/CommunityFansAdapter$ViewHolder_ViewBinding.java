/*
 * Connects a CommunityFansAdapter.ViewHolder to the four views of a user row: avatar, name,
 * description and follow button. The constructor stores each found view in the holder, and unbind
 * clears them all and can run only once.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.apphub.component.TinyFollowButton;
import com.garrolin.libservice.component.user.HeaderView;

public class CommunityFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityFansAdapter.ViewHolder target;

  @UiThread
  public CommunityFansAdapter$ViewHolder_ViewBinding(CommunityFansAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the view is missing or is not of the given
    // class. The avatar must therefore be a HeaderView and the button a TinyFollowButton.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.viewFollow = Utils.findRequiredViewAsType(source, R.id.view_follow, "field 'viewFollow'", TinyFollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFansAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.viewFollow = null;
  }
}
