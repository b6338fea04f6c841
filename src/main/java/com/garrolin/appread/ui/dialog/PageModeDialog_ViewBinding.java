/*
 * Connects PageModeDialog's annotated fields to views found under a root view and routes clicks on
 * its five option rows to its onClick. Each row is kept in a field so unbind can detach its
 * listener. The constructor looks up every view by id, failing if one is absent or has the wrong
 * type, and builds the two ordered lists. unbind clears everything and can run only once.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class PageModeDialog_ViewBinding implements Unbinder {
  private PageModeDialog target;

  private View view5181;

  private View view5161;

  private View view5206;

  private View view5197;

  private View view5193;

  @UiThread
  public PageModeDialog_ViewBinding(PageModeDialog target) {
    // Searches within the dialog itself, so its content must be in place before binding or the
    // required lookups throw.
    this(target, target);
  }

  @UiThread
  public PageModeDialog_ViewBinding(final PageModeDialog target, View source) {
    this.target = target;

    View view;
    target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    // The row is looked up once, cast to its field type and kept in view5181, so unbind can remove
    // the listener it gets here.
    view = Utils.findRequiredView(source, R.id.rl_none, "field 'rlNone' and method 'onClick'");
    target.rlNone = Utils.castView(view, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    view5181 = view;
    // Clicks reach target.onClick through a DebouncingOnClickListener, which ignores clicks
    // arriving before it re-enables itself on the main thread. This keeps a quick double tap from
    // running setCurrent and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows repeat the pattern; view5161 holds cover, view5206 vertical, view5197
    // simulate and view5193 scroll.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'onClick'");
    target.rlCover = Utils.castView(view, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    view5161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVertical = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'ivVertical'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_vertical, "field 'rlVertical' and method 'onClick'");
    target.rlVertical = Utils.castView(view, R.id.rl_vertical, "field 'rlVertical'", RelativeLayout.class);
    view5206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSimulate = Utils.findRequiredViewAsType(source, R.id.iv_simulate, "field 'ivSimulate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_simulate, "field 'rlSimulate' and method 'onClick'");
    target.rlSimulate = Utils.castView(view, R.id.rl_simulate, "field 'rlSimulate'", RelativeLayout.class);
    view5197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_scroll, "field 'rlScroll' and method 'onClick'");
    target.rlScroll = Utils.castView(view, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
    view5193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each image is looked up again by id and gathered in the order none, cover, scroll, simulate,
    // vertical. Every lookup is required, so listFilteringNull drops nothing: the list always
    // holds five entries, and their positions are the indices setCurrent uses.
    target.selects = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_simulate, "field 'selects'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'selects'", ImageView.class));
    // Labels follow the same order, so selectsTvs.get(i) always belongs with selects.get(i).
    target.selectsTvs = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'selectsTvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'selectsTvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'selectsTvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_simulate, "field 'selectsTvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'selectsTvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PageModeDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, dialog code that touches these fields, such as setCurrent, would throw
    // NullPointerException.
    target.ivNone = null;
    target.rlNone = null;
    target.ivCover = null;
    target.rlCover = null;
    target.ivVertical = null;
    target.rlVertical = null;
    target.ivSimulate = null;
    target.rlSimulate = null;
    target.ivScroll = null;
    target.rlScroll = null;
    target.selects = null;
    target.selectsTvs = null;

    // Removing the listeners stops the rows from holding the dialog through the anonymous
    // listeners, which capture target.
    view5181.setOnClickListener(null);
    view5181 = null;
    view5161.setOnClickListener(null);
    view5161 = null;
    view5206.setOnClickListener(null);
    view5206 = null;
    view5197.setOnClickListener(null);
    view5197 = null;
    view5193.setOnClickListener(null);
    view5193 = null;
  }
}
