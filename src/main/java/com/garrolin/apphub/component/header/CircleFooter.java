/*
 * Inflates a fixed footer layout and adds no behaviour of its own. Each of the three constructors
 * leads to the BaseView one.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseView;

public class CircleFooter extends BaseView {

  public CircleFooter(@NonNull Context context) {
    this(context, null);
  }

  public CircleFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_foot_circle;
  }

  /**
   * No views or listeners are set up, so the footer shows only what its layout declares.
   */
  @Override
  protected void initView() {

  }
}
