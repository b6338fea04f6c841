/*
 * Connects SearchSortDialog to its layout. The constructor finds rl_sales and gives the four
 * option texts a click listener that calls the dialog's onClick. It also collects the icons and
 * the texts into two lists in matching order. unbind clears these fields and detaches the
 * listeners, and can run only once.
 */
package com.garrolin.apphome.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SearchSortDialog_ViewBinding implements Unbinder {
  private SearchSortDialog target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View viewRec;

  private View viewFame;

  private View viewSale;

  private View viewUpdate;

  @UiThread
  public SearchSortDialog_ViewBinding(SearchSortDialog target) {
    // Searches for views under the dialog itself.
    this(target, target);
  }

  @UiThread
  public SearchSortDialog_ViewBinding(final SearchSortDialog target, View source) {
    this.target = target;

    View view;
    target.rlSales = Utils.findRequiredViewAsType(source, R.id.rl_sales, "field 'rlSales'", RelativeLayout.class);
    // A missing view makes findRequiredView throw, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_rec, "method 'onClick'");
    viewRec = view;
    // Debounced so a rapid second tap doesn't report the sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fame, "method 'onClick'");
    viewFame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "method 'onClick'");
    viewSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lists follow rec, fame, sale, update, so index i in ivSorts and tvSorts means the same
    // option and matches the sort value the dialog reports.
    target.ivSorts = Utils.listFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'ivSorts'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_fame, "field 'ivSorts'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSorts'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivSorts'", ImageView.class)});
    target.tvSorts = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvSorts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_fame, "field 'tvSorts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSorts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvSorts'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSortDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSales = null;
    target.ivSorts = null;
    target.tvSorts = null;

    // Detaching the listeners drops the views' link back to the dialog.
    viewRec.setOnClickListener(null);
    viewRec = null;
    viewFame.setOnClickListener(null);
    viewFame = null;
    viewSale.setOnClickListener(null);
    viewSale = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
