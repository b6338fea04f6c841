/*
 * Fills the twenty-one view fields of a CollectionAdapter.ViewHolder from its item view and clears
 * them again on unbind. The constructor looks up each view by id with its expected type. The
 * quoted field description goes into the error raised when a view is missing or has another type,
 * so a layout without one of these ids fails as soon as the holder is created. unbind works only
 * once: it drops the target first, then nulls every field so the holder keeps no views afterwards.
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

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.component.user.HeaderView;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The header is looked up as HeaderView, so the layout element with this id must be that view
    // or a subclass of it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    // llFrame is the card container whose background the adapter recolours for each theme.
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    target.llBooks = Utils.findRequiredViewAsType(source, R.id.ll_books, "field 'llBooks'", LinearLayout.class);
    // The four cover slots are MyImageView and pair by number with the four title labels below.
    // The adapter fills them in order from the book list.
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list_1, "field 'ivList1'", MyImageView.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list_2, "field 'ivList2'", MyImageView.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list_3, "field 'ivList3'", MyImageView.class);
    target.ivList4 = Utils.findRequiredViewAsType(source, R.id.iv_list_4, "field 'ivList4'", MyImageView.class);
    target.tvList1 = Utils.findRequiredViewAsType(source, R.id.tv_list_1, "field 'tvList1'", TextView.class);
    target.tvList2 = Utils.findRequiredViewAsType(source, R.id.tv_list_2, "field 'tvList2'", TextView.class);
    target.tvList3 = Utils.findRequiredViewAsType(source, R.id.tv_list_3, "field 'tvList3'", TextView.class);
    target.tvList4 = Utils.findRequiredViewAsType(source, R.id.tv_list_4, "field 'tvList4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of nulling a holder that is already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any view from this layout.
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivOption = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvStar = null;
    target.tvTop = null;
    target.llFrame = null;
    target.ivFrame = null;
    target.llBooks = null;
    target.ivList1 = null;
    target.ivList2 = null;
    target.ivList3 = null;
    target.ivList4 = null;
    target.tvList1 = null;
    target.tvList2 = null;
    target.tvList3 = null;
    target.tvList4 = null;
  }
}
