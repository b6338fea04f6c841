/*
 * Binds the settings activity's layout views to its fields and sends taps on eleven views to its
 * single onClick method, which tells them apart by id. The constructor looks up each view under
 * the given root and fails with an exception if an id is absent or has the wrong type. It keeps
 * each clickable view in its own field so unbind can detach that view's listener later. unbind
 * clears the activity's fields and these references, and it may be called only once.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.garrolin.appuser.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SettingActivity target;

  /**
   * view1 to view11 hold, in binding order, the views that were given click listeners, so unbind
   * can remove each listener.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes clicks is found once, cast to the field's type, and
    // reused for its listener. The description string appears in the exception if the lookup or
    // the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase' and method 'onClick'");
    target.tvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'tvPurchase'", SuperTextView.class);
    view1 = view;
    // This listener ignores repeated clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", SuperTextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", SuperTextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push, "field 'ivPush' and method 'onClick'");
    target.ivPush = Utils.castView(view, R.id.iv_push, "field 'ivPush'", ImageView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts and tvFollow are bound as fields only, with no click listener. Only the
    // follow switch image toggles the setting.
    target.rl_push = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rl_push'", RelativeLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_young, "field 'tvYoung' and method 'onClick'");
    target.tvYoung = Utils.castView(view, R.id.tv_young, "field 'tvYoung'", SuperTextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFollow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    // The remaining four ids have no field in the activity and are bound only so their clicks
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_clear_listen, "method 'onClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prefer, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "method 'onClick'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_manga, "method 'onClick'");
    view11 = view;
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
    // target is copied and then nulled before anything is cleared, so a repeated call fails with
    // IllegalStateException instead of touching released views.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any use of these fields in the activity sees null.
    target.tvPurchase = null;
    target.tvAbout = null;
    target.tvClear = null;
    target.tvOut = null;
    target.ivPush = null;
    target.rl_push = null;
    target.tvFollow = null;
    target.tvYoung = null;
    target.ivFollow = null;
    target.rlFollow = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
  }
}
