/*
 * Connects the fifteen view fields of BlogAdapter.ViewHolder to the views in one blog row through
 * ButterKnife. The constructor looks up each field by its resource id inside the given source
 * view, and unbind later sets the same fields back to null. The two methods must cover the same
 * fields, and unbind may run only once per binding.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.BlogImageView;
import com.garrolin.apphub.component.MyTagView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;

public class BlogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private BlogAdapter.ViewHolder target;

  @UiThread
  public BlogAdapter$ViewHolder_ViewBinding(BlogAdapter.ViewHolder target, View source) {
    // Each lookup below throws an exception naming the field if its id is missing from source or
    // the view is not of the expected class. A layout edit that drops or retypes one of these
    // views therefore breaks row creation.
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field \'ivHead\'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field \'viewUserTag\'", UserTagView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field \'ivOption\'", ImageView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field \'ivPoster\'", BlogImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tvContent\'", TextView.class);
    target.nglImages = Utils.findRequiredViewAsType(source, R.id.ngl_images, "field \'nglImages\'", NineGridImageView.class);
    target.viewTag = Utils.findRequiredViewAsType(source, R.id.viewTag, "field \'viewTag\'", MyTagView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field \'tvShare\'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field \'tvComment\'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field \'tvLike\'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field \'tvTop\'", TextView.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field \'llFrame\'", LinearLayout.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field \'ivFrame\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogAdapter.ViewHolder target = this.target;
    // Because target is read and cleared before any field is touched, a second call fails here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping the row's views alive after
    // unbinding.
    target.ivHead = null;
    target.tvName = null;
    target.viewUserTag = null;
    target.tvTime = null;
    target.ivOption = null;
    target.ivPoster = null;
    target.tvContent = null;
    target.nglImages = null;
    target.viewTag = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvLike = null;
    target.tvTop = null;
    target.llFrame = null;
    target.ivFrame = null;
  }
}
