/*
 * Looks up CommunityFollowActivity's tab strip and ViewPager by id, under the decor view or a
 * given root, and assigns them to its fields. unbind sets those fields back to null.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityFollowActivity_ViewBinding implements Unbinder {
  private CommunityFollowActivity target;

  @UiThread
  public CommunityFollowActivity_ViewBinding(CommunityFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityFollowActivity_ViewBinding(CommunityFollowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tabFollow = Utils.findRequiredViewAsType(source, R.id.tabFollow, "field 'tabFollow'", MagicIndicator.class);
    target.vpFollow = Utils.findRequiredViewAsType(source, R.id.vpFollow, "field 'vpFollow'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFollowActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFollow = null;
    target.vpFollow = null;
  }
}
