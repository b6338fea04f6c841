/*
 * Connects SearchFilterDialog to its layout. The constructor finds each view by id and stores it
 * in the dialog's fields, and gives every clickable view a listener that calls the dialog's
 * onClick. unbind reverses all of it. Each clickable view is also kept in a private field here, so
 * that unbind can remove its listener. The dialog's view fields are only filled between the
 * constructor and unbind, so the dialog's view code works only in that span.
 */
package com.garrolin.apphome.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class SearchFilterDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields get filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SearchFilterDialog target;

  /**
   * Views that got click listeners are held so unbind can detach them; iv_close has no dialog
   * field, so viewClose is its only stored reference.
   */
  private View viewStateEnd;

  private View viewStateIng;

  private View viewFree;

  private View viewBoy;

  private View viewGirl;

  private View viewVip;

  private View viewReset;

  private View viewConfirm;

  private View viewWord1;

  private View viewWord2;

  private View viewWord3;

  private View viewWord4;

  private View viewWord5;

  private View viewClose;

  @UiThread
  public SearchFilterDialog_ViewBinding(SearchFilterDialog target) {
    // Uses the dialog itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public SearchFilterDialog_ViewBinding(final SearchFilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout without rv_list fails at bind time rather than later.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.rvGirl = Utils.findRequiredViewAsType(source, R.id.rv_girl, "field 'rvGirl'", MyRecyclerView.class);
    // Views that are both fields and click targets are looked up once and then cast; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_state_end, "field 'tvStateEnd' and method 'onClick'");
    target.tvStateEnd = Utils.castView(view, R.id.tv_state_end, "field 'tvStateEnd'", TextView.class);
    viewStateEnd = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on a
    // toggle button doesn't flip state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_ing, "field 'tvStateIng' and method 'onClick'");
    target.tvStateIng = Utils.castView(view, R.id.tv_state_ing, "field 'tvStateIng'", TextView.class);
    viewStateIng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onClick'");
    target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", TextView.class);
    viewFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onClick'");
    target.ivBoy = Utils.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    viewBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'onClick'");
    target.ivGirl = Utils.castView(view, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    viewGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvType, llWord and llGirl get no listener; the dialog only shows, hides or relabels them.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    target.llGirl = Utils.findRequiredViewAsType(source, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    // The five word views are bound here only for clicks; they reach the dialog as the tvWords
    // list below.
    view = Utils.findRequiredView(source, R.id.tv_word_1, "method 'onClick'");
    viewWord1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_2, "method 'onClick'");
    viewWord2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_3, "method 'onClick'");
    viewWord3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_4, "method 'onClick'");
    viewWord4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_5, "method 'onClick'");
    viewWord5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_close has no field in the dialog, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order tv_word_1 to tv_word_5 fixes the indexes 0-4 that the dialog's word value and
    // setCurrentWord rely on.
    target.tvWords = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_word_1, "field 'tvWords'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_word_2, "field 'tvWords'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_word_3, "field 'tvWords'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_word_4, "field 'tvWords'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_word_5, "field 'tvWords'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view fields stops the dialog from holding the layout's views.
    target.rvList = null;
    target.rvGirl = null;
    target.tvStateEnd = null;
    target.tvStateIng = null;
    target.tvFree = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.tvVip = null;
    target.tvReset = null;
    target.tvType = null;
    target.tvConfirm = null;
    target.llWord = null;
    target.llGirl = null;
    target.tvWords = null;

    // Removing the listeners breaks each view's link back to the dialog through target.onClick.
    viewStateEnd.setOnClickListener(null);
    viewStateEnd = null;
    viewStateIng.setOnClickListener(null);
    viewStateIng = null;
    viewFree.setOnClickListener(null);
    viewFree = null;
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewWord1.setOnClickListener(null);
    viewWord1 = null;
    viewWord2.setOnClickListener(null);
    viewWord2 = null;
    viewWord3.setOnClickListener(null);
    viewWord3 = null;
    viewWord4.setOnClickListener(null);
    viewWord4 = null;
    viewWord5.setOnClickListener(null);
    viewWord5 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
