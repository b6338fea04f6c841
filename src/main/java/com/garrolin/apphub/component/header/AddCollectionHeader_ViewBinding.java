/*
 * Butter Knife binding for AddCollectionHeader: it finds the title and content EditTexts by id and
 * stores them on the header, then finds the add row only to attach a debouncing click listener
 * that calls the header's onClick. unbind nulls the two fields, detaches that listener and clears
 * the stored target.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class AddCollectionHeader_ViewBinding implements Unbinder {
  private AddCollectionHeader target;

  private View addView;

  @UiThread
  public AddCollectionHeader_ViewBinding(AddCollectionHeader target) {
    this(target, target);
  }

  @UiThread
  public AddCollectionHeader_ViewBinding(final AddCollectionHeader target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The add row has no field on the header, so it is held in addView solely so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AddCollectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etTitle = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
