/*
 * Attaches InputDialog's comment field, send button and two layouts from the dialog's own view
 * tree. Send-button taps go through a debouncing listener to onViewClicked. unbind reverses this
 * once and throws if called again.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View tvSendView;

  @UiThread
  public InputDialog_ViewBinding(final InputDialog dialog) {
    this(dialog, dialog);
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws here with the field named, so both comment-input
    // layouts must contain all four ids.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // Rapid repeat taps are dropped by the debouncing listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes any later unbind throw above.
    this.target = null;

    target.etComment = null;
    target.tvSend = null;
    target.rlContent = null;
    target.rlRoot = null;

    // Detaching the listener removes its reference to the dialog.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
