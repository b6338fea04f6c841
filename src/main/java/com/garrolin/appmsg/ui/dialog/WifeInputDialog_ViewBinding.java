/*
 * Butter Knife binding for WifeInputDialog. The constructor finds the dialog's four views by id,
 * stores them in its fields and routes send-button clicks to onViewClicked. unbind clears the
 * fields and detaches the click listener, and it may run only once.
 */
package com.garrolin.appmsg.ui.dialog;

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
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private WifeInputDialog target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View sendView;

  @UiThread
  public WifeInputDialog_ViewBinding(WifeInputDialog target) {
    // Searches for views inside the target itself.
    this(target, target);
  }

  @UiThread
  public WifeInputDialog_ViewBinding(WifeInputDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of the wrong type, with the field name in the
    // message.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifeInputDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvSend = null;
    target.rlContent = null;
    target.rlRoot = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
