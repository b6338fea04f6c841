/*
 * Fills the four view fields of UserSuggestActivity and connects its submit view to the activity's
 * no-argument onClick. Only the submit view gets a listener, so it alone is kept here for unbind.
 * unbind clears the activity's fields and the listener, and throws if called a second time.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.LimitEditText;

public class UserSuggestActivity_ViewBinding implements Unbinder {

  private UserSuggestActivity target;

  private View tvSubmitView;

  @UiThread
  public UserSuggestActivity_ViewBinding(UserSuggestActivity target) {
    // Binds against the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSuggestActivity_ViewBinding(final UserSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", LimitEditText.class);
    // Throws if tv_submit is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked view is dropped.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.etSuggest = null;
    target.etContact = null;
    target.tvSubmit = null;

    // Removes the listener, which captures the activity, after the activity's own fields are
    // already null.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
