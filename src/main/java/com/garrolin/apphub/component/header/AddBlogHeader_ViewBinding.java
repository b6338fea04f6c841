/*
 * Butter Knife binding for AddBlogHeader: the constructor finds the required EditText and counter
 * TextView by id in the source view and stores them in the header's fields, and unbind nulls both
 * fields and forgets the target, throwing if called a second time.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class AddBlogHeader_ViewBinding implements Unbinder {
  private AddBlogHeader target;

  @UiThread
  public AddBlogHeader_ViewBinding(AddBlogHeader target) {
    this(target, target);
  }

  @UiThread
  public AddBlogHeader_ViewBinding(AddBlogHeader target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw, naming the field in its
    // message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddBlogHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
  }
}
