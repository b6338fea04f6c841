/*
 * Connects NewCollectionActivity's rvList, barView and tvPublish fields to views found by id under
 * a source view, throwing if a view is missing or has the wrong type. Clicks on tv_publish go
 * through a debouncing listener to onClick. unbind nulls the fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libservice.component.common.BarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class NewCollectionActivity_ViewBinding implements Unbinder {
  private NewCollectionActivity target;

  private View publishView;

  @UiThread
  public NewCollectionActivity_ViewBinding(NewCollectionActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCollectionActivity_ViewBinding(final NewCollectionActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", SwipeRecyclerView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
    View view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    // Kept so unbind can detach the click listener after tvPublish has been nulled.
    publishView = view;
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
    NewCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.barView = null;
    target.tvPublish = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
