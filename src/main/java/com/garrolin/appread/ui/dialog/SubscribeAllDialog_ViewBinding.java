/*
 * Looks up the SubscribeAllDialog views by id inside a source view, stores them in the dialog's
 * fields, and sends clicks on four of them to the dialog's onClick through debouncing listeners.
 * Those four clickable views are also kept here so unbind can detach their listeners. Construction
 * throws if a required id is absent or holds a view of the wrong class, and unbind nulls every
 * field and may run only once.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class SubscribeAllDialog_ViewBinding implements Unbinder {
  private SubscribeAllDialog target;

  /**
   * Clickable views are held only so unbind can remove their click listeners; the dialog's own
   * fields are nulled separately.
   */
  private View viewTvMember;

  private View viewTvSubscribe;

  private View viewTvDownload;

  private View viewTvUser;

  @UiThread
  public SubscribeAllDialog_ViewBinding(SubscribeAllDialog target) {
    // Searches the target itself for the bound ids.
    this(target, target);
  }

  @UiThread
  public SubscribeAllDialog_ViewBinding(final SubscribeAllDialog target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing, so it names both
    // the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    viewTvMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe_all, "field 'tvSubscribe' and method 'onClick'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe_all, "field 'tvSubscribe'", TextView.class);
    viewTvSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_time view is what fills the tvBalance field.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    viewTvUser = view;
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
    SubscribeAllDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the check above and throw.
    this.target = null;

    target.tvMember = null;
    target.rlMember = null;
    target.tvSubscribe = null;
    target.tvDownload = null;
    target.tvBalance = null;
    target.tvUser = null;

    // Removing the listeners stops these views from calling back into a dialog whose fields are
    // now null.
    viewTvMember.setOnClickListener(null);
    viewTvMember = null;
    viewTvSubscribe.setOnClickListener(null);
    viewTvSubscribe = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
  }
}
