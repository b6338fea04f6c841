/*
 * Binds MyTagView's tagContainer field to the TagContainerLayout with id tagContainer under the
 * source view, and clears it on unbind. MyTagView reads that field in initView and setTags. The
 * one-argument constructor searches the view itself, and a missing view or a wrong type throws
 * while binding.
 */
package com.garrolin.apphub.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.garrolin.apphub.R;

public class MyTagView_ViewBinding implements Unbinder {
  private MyTagView target;

  @UiThread
  public MyTagView_ViewBinding(MyTagView target) {
    this(target, target);
  }

  @UiThread
  public MyTagView_ViewBinding(MyTagView target, View source) {
    this.target = target;

    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.tagContainer = null;
  }
}
