/*
 * Binds HomePageHeader's avatar, name, role tag and follow button by id and routes follow taps to
 * its no-argument onClick. unbind clears the four fields and the listener, and throws if called
 * twice.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.apphub.component.TinyFollowButton;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;

public class HomePageHeader_ViewBinding implements Unbinder {
  private HomePageHeader target;

  /**
   * Held so that unbind can detach the follow listener.
   */
  private View followView;

  @UiThread
  public HomePageHeader_ViewBinding(HomePageHeader target) {
    this(target, target);
  }

  @UiThread
  public HomePageHeader_ViewBinding(final HomePageHeader target, View source) {
    this.target = target;

    View view;
    target.ivHeadBar = Utils.findRequiredViewAsType(source, R.id.iv_head_bar, "field 'ivHeadBar'", HeaderView.class);
    target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.tv_name_bar, "field 'tvNameBar'", TextView.class);
    target.userTagView = Utils.findRequiredViewAsType(source, R.id.view_tag_header, "field 'userTagView'", UserTagView.class);
    // The follow button is found once and then cast, because it serves both the field and the
    // click method; a view of the wrong type throws here.
    view = Utils.findRequiredView(source, R.id.viewFollowBar, "field 'viewFollowBar' and method 'onClick'");
    target.viewFollowBar = Utils.castView(view, R.id.viewFollowBar, "field 'viewFollowBar'", TinyFollowButton.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped, because the header's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageHeader target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBar = null;
    target.tvNameBar = null;
    target.userTagView = null;
    target.viewFollowBar = null;

    followView.setOnClickListener(null);
    followView = null;
  }
}
