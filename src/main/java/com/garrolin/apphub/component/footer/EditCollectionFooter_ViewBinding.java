/*
 * Butter Knife binding for EditCollectionFooter: it finds the delete TextView and its container by
 * id, stores them in the footer's fields, and attaches a debouncing click listener on the delete
 * text that calls the footer's onClick. unbind reverses this by nulling the fields and detaching
 * the listener.
 */
package com.garrolin.apphub.component.footer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class EditCollectionFooter_ViewBinding implements Unbinder {
  private EditCollectionFooter target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View deleteView;

  @UiThread
  public EditCollectionFooter_ViewBinding(EditCollectionFooter target) {
    this(target, target);
  }

  @UiThread
  public EditCollectionFooter_ViewBinding(final EditCollectionFooter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the same view is then cast to
    // TextView and kept in view for the listener step.
    target.tvDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'"), R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditCollectionFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.rlDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
