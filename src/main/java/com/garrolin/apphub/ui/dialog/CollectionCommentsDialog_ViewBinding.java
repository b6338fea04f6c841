/*
 * Binds CollectionCommentsDialog's cancel and done buttons, title label and text field to the
 * layout. The two buttons get debounced click listeners that call the dialog's onClick. The title
 * and the edit field are only looked up and cast to their types. unbind clears all four fields and
 * both listeners, and it may run only once.
 */
package com.garrolin.apphub.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.LimitEditText;

public class CollectionCommentsDialog_ViewBinding implements Unbinder {
  private CollectionCommentsDialog target;

  private View viewCancel;

  private View viewDone;

  @UiThread
  public CollectionCommentsDialog_ViewBinding(CollectionCommentsDialog target) {
    // The dialog itself serves as the source for every view lookup.
    this(target, target);
  }

  @UiThread
  public CollectionCommentsDialog_ViewBinding(final CollectionCommentsDialog target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent, and the description names both the field and the
    // click method tied to this view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle and etTitle get no click handler; a wrong view type here fails the cast at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", LimitEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCommentsDialog target = this.target;
    // A nulled target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvDone = null;
    target.tvTitle = null;
    target.etTitle = null;

    // Detaching the listeners stops late taps from reaching a dialog whose views are now null.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
