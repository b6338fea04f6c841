/*
 * Binds GiftNumDialog's number field, send button and content layout by id. Taps on the send
 * button go through a debouncing listener to the dialog's onClick. unbind clears those fields and
 * the listener, and may run only once.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.appread.component.NumEditText;

public class GiftNumDialog_ViewBinding implements Unbinder {
  private GiftNumDialog target;

  private View tvSendView;

  @UiThread
  public GiftNumDialog_ViewBinding(final GiftNumDialog dialog) {
    // The dialog itself is the root searched for each id.
    this(dialog, dialog);
  }

  @UiThread
  public GiftNumDialog_ViewBinding(final GiftNumDialog target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if the layout lacks this id or the view is not a
    // NumEditText, so both the night and day layouts need it.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", NumEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftNumDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled
    // tvSendView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etNum = null;
    target.tvSend = null;
    target.llContent = null;

    // Detaching the listener drops its reference to the dialog.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
