/*
 * Connects EditActivity's view fields and its onClick method to the layout. The constructor finds
 * each view by id, and ButterKnife's Utils throws if a required view is missing or of the wrong
 * type. Seven views get a listener that forwards to target.onClick, and the binding keeps
 * references to those views. unbind clears the activity's fields, detaches each listener, and
 * throws if it is called a second time.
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
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.user.HeaderView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private EditActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them. This includes ll_content, which
   * has no field in the activity.
   */
  private View ivBgClick;
  private View ivBackClick;
  private View tvNameClick;
  private View tvSexClick;
  private View tvIdClick;
  private View tvSignClick;
  private View llContentClick;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", MyImageView.class);
    ivBgClick = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding the click to the
    // activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_edit, rl_tools, iv_head and mFreshView are bound as fields only, with no click listener.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    tvNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", SuperTextView.class);
    tvSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onClick'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", SuperTextView.class);
    tvIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", SuperTextView.class);
    tvSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTools = Utils.findRequiredViewAsType(source, R.id.rl_tools, "field 'rlTools'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    // ll_content gets a click listener but no activity field.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
    llContentClick = view;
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
    EditActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, activity code touching the views must null-check, as onUserError does.
    target.ivBg = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvId = null;
    target.tvSign = null;
    target.rlTools = null;
    target.ivHead = null;
    target.mFreshView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    ivBgClick.setOnClickListener(null);
    ivBgClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvNameClick.setOnClickListener(null);
    tvNameClick = null;
    tvSexClick.setOnClickListener(null);
    tvSexClick = null;
    tvIdClick.setOnClickListener(null);
    tvIdClick = null;
    tvSignClick.setOnClickListener(null);
    tvSignClick = null;
    llContentClick.setOnClickListener(null);
    llContentClick = null;
  }
}
