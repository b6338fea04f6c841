/*
 * Binds HomePageView's widgets to the views found under a source view and hooks five of them up to
 * the target's onClick. The constructor assigns each required view into the target field of the
 * same name. For the edit, follow-button, follow-list, fans-list and medal views, it also keeps
 * the view in a field and installs a debounced listener that forwards the click. unbind reverses
 * both steps: it clears the target's view fields, then removes the listeners through the kept
 * views. It may be called only once.
 */
package com.garrolin.apphub.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;
import com.garrolin.libservice.component.user.UserTagView;

public class HomePageView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind. A null value here means the bindings
   * are already gone.
   */
  private HomePageView target;

  /**
   * Kept only so unbind can remove the listener installed on this view. The same holds for the
   * four view fields below.
   */
  private View editView;

  private View followButtonView;

  private View followLayoutView;

  private View fansLayoutView;

  private View medalLayoutView;

  @UiThread
  public HomePageView_ViewBinding(HomePageView target) {
    // With no separate source, views are looked up inside the HomePageView itself.
    this(target, target);
  }

  @UiThread
  public HomePageView_ViewBinding(final HomePageView target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing.
    // castView also throws when the view has another type. A layout missing any of these ids
    // therefore fails here instead of leaving a null field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", MyImageView.class);
    View view;
    // Clickable views are first looked up without a type, so the same View object can be cast into
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // double tap reaches onClick once. The view itself is passed on so that onClick can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_follow, "field 'viewFollow' and method 'onClick'");
    // Bound as TinyFollowButton, the class whose setFollow HomePageView calls with a UserPage.
    target.viewFollow = Utils.castView(view, R.id.view_follow, "field 'viewFollow'", TinyFollowButton.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewGender = Utils.findRequiredViewAsType(source, R.id.viewGender, "field 'viewGender'", SmallGender.class);
    target.viewVip = Utils.findRequiredViewAsType(source, R.id.viewVip, "field 'viewVip'", SmallVip.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.viewYear, "field 'viewYear'", SmallYear.class);
    target.viewLevel = Utils.findRequiredViewAsType(source, R.id.viewLevel, "field 'viewLevel'", SmallLevel.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.llExtra = Utils.findRequiredViewAsType(source, R.id.ll_extra, "field 'llExtra'", LinearLayout.class);
    target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field 'viewUserTag'", UserTagView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    // The ll_medal view goes into the field named rlMedal. The description string names the field,
    // so a lookup error points at rlMedal rather than at the id.
    view = Utils.findRequiredView(source, R.id.ll_medal, "field 'rlMedal' and method 'onClick'");
    target.rlMedal = Utils.castView(view, R.id.ll_medal, "field 'rlMedal'", LinearLayout.class);
    medalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above instead of touching
    // null views.
    this.target = null;

    // Resets mirror the constructor's lookups. A view field added to HomePageView needs both a
    // lookup above and a reset here.
    target.ivBg = null;
    target.tvEdit = null;
    target.viewFollow = null;
    target.tvName = null;
    target.viewGender = null;
    target.viewVip = null;
    target.viewYear = null;
    target.viewLevel = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvIntro = null;
    target.ivHead = null;
    target.llExtra = null;
    target.viewUserTag = null;
    target.ivMedal = null;
    target.tvMedal = null;
    target.rlMedal = null;

    // Removing the listeners drops the anonymous listeners that hold the HomePageView. The kept
    // views are then released as well.
    editView.setOnClickListener(null);
    editView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    medalLayoutView.setOnClickListener(null);
    medalLayoutView = null;
  }
}
