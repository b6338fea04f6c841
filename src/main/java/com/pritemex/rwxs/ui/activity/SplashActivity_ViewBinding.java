/*
 * Binds SplashActivity's view fields and click handlers. The constructor looks up each required
 * view by id in the source view, assigns it to the activity's field, and wires the skip and ad
 * views to SplashActivity.onClick through debouncing listeners. unbind reverses this by nulling
 * the fields and removing both listeners; the two view references kept here exist only so unbind
 * can reach them.
 */
package com.pritemex.rwxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipView;
  private View adView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing and uses the description string in its message;
    // the same view is then cast, stored on the target and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_ad, "field 'rlAd' and method 'onClick'");
    target.rlAd = Utils.castView(view, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    adView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind throw instead of touching
    // released views.
    this.target = null;

    target.tvLogo = null;
    target.ivAd = null;
    target.tvSkip = null;
    target.rlAd = null;
    target.rlLogo = null;

    skipView.setOnClickListener(null);
    skipView = null;
    adView.setOnClickListener(null);
    adView = null;
  }
}
