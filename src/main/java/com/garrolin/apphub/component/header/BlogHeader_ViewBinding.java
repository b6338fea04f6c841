/*
 * Connects BlogHeader's annotated fields to views in its layout and routes taps on the poster to
 * BlogHeader.onClick. The constructor looks up every view by id and fails if one is missing or has
 * the wrong type. unbind reverses this: it nulls each field and removes the poster's listener.
 * Because unbind clears target, calling it a second time throws.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.BlogImageView;
import com.garrolin.apphub.component.FollowStrokeButton;
import com.garrolin.apphub.component.MyTagView;
import com.garrolin.libservice.component.community.SortView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;

public class BlogHeader_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its nullness records whether the bindings were
   * already cleared.
   */
  private BlogHeader target;

  @UiThread
  public BlogHeader_ViewBinding(BlogHeader target) {
    // Uses the header itself as the view tree to search, since BlogHeader is a view holding its
    // own layout.
    this(target, target);
  }

  @UiThread
  public BlogHeader_ViewBinding(BlogHeader target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewFollow = Utils.findRequiredViewAsType(source, R.id.view_follow, "field 'viewFollow'", FollowStrokeButton.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nglImages = Utils.findRequiredViewAsType(source, R.id.ngl_images, "field 'nglImages'", NineGridImageView.class);
    target.viewTag = Utils.findRequiredViewAsType(source, R.id.viewTag, "field 'viewTag'", MyTagView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.viewSort = Utils.findRequiredViewAsType(source, R.id.viewSort, "field 'viewSort'", SortView.class);
    View view;
    // Fetched as a plain view first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onClick'");
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", BlogImageView.class);
    // Kept so unbind can detach the listener even though ivPoster is nulled along with the other
    // fields.
    clickView = view;
    // The debouncing listener suppresses a tap that arrives too soon after the previous one, so a
    // quick double tap does not start the preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field 'viewUserTag'", UserTagView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogHeader target = this.target;
    // Stops a second unbind from running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.viewFollow = null;
    target.tvContent = null;
    target.nglImages = null;
    target.viewTag = null;
    target.tvCount = null;
    target.viewSort = null;
    target.ivPoster = null;
    target.viewUserTag = null;
    target.tvTop = null;
    target.ivFrame = null;
    target.llItem = null;

    // The listener captures target, so removing it stops the poster view from reaching the header
    // after unbinding.
    clickView.setOnClickListener(null);
    clickView = null;
  }

  private View clickView;
}
