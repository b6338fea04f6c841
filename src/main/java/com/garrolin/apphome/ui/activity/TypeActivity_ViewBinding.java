/*
 * Binds TypeActivity's barView, viewPager and tabBar fields to views looked up by id, and unbind
 * clears them again. findRequiredViewAsType throws if a view is missing or has the wrong type, so
 * the layout must contain all three ids.
 */
package com.garrolin.apphome.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libservice.component.common.BarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target) {
    // Searches the whole window by using its decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target, View source) {
    this.target = target;

    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.barView = null;
    target.viewPager = null;
    target.tabBar = null;
  }
}
