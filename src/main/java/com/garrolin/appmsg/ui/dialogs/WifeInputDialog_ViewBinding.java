/*
 * Binds WifeInputDialog's comment field, send button and two layout containers to the views found
 * under a source view. Only the send button gets a click listener, which forwards to
 * onViewClicked. That button view is kept in a field so that unbind can detach its listener after
 * nulling the dialog's four fields.
 */
package com.garrolin.appmsg.ui.dialogs;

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

import com.garrolin.appmsg.R;

public class WifeInputDialog_ViewBinding implements Unbinder {
  private WifeInputDialog target;

  private View sendClickView;

  @UiThread
  public WifeInputDialog_ViewBinding(WifeInputDialog target) {
    // With one argument, the dialog's own view tree is searched.
    this(target, target);
  }

  @UiThread
  public WifeInputDialog_ViewBinding(WifeInputDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids throws while binding.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendClickView = view;
    // Debouncing stops a quick double tap from sending the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WifeInputDialog target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvSend = null;
    target.rlContent = null;
    target.rlRoot = null;

    // Removing the listener stops the button from holding a reference to the unbound dialog.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
