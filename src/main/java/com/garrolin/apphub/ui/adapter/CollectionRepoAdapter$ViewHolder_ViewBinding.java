/*
 * Connects a CollectionRepoAdapter.ViewHolder to the views of one collection row. The constructor
 * looks up sixteen child views of the row by id, checks each against its expected class and stores
 * it in the matching holder field. unbind later sets every one of those fields to null. The holder
 * is kept in target between the two calls, so unbind works once; a second call finds target null
 * and throws.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.MyImageView;

public class CollectionRepoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, and that null is what marks the binding
   * as cleared.
   */
  private CollectionRepoAdapter.ViewHolder target;

  /**
   * Must run on the UI thread with the inflated row as source, before convert reads any of the
   * holder's view fields.
   */
  @UiThread
  public CollectionRepoAdapter$ViewHolder_ViewBinding(CollectionRepoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class. The quoted field name goes into that error message, so every one of the sixteen views
    // must exist in the layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    target.llBooks = Utils.findRequiredViewAsType(source, R.id.ll_books, "field 'llBooks'", LinearLayout.class);
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list_1, "field 'ivList1'", MyImageView.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list_2, "field 'ivList2'", MyImageView.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list_3, "field 'ivList3'", MyImageView.class);
    target.ivList4 = Utils.findRequiredViewAsType(source, R.id.iv_list_4, "field 'ivList4'", MyImageView.class);
    target.tvList1 = Utils.findRequiredViewAsType(source, R.id.tv_list_1, "field 'tvList1'", TextView.class);
    target.tvAuthor1 = Utils.findRequiredViewAsType(source, R.id.tv_author_1, "field 'tvAuthor1'", TextView.class);
    target.tvAuthor2 = Utils.findRequiredViewAsType(source, R.id.tv_author_2, "field 'tvAuthor2'", TextView.class);
    target.tvAuthor3 = Utils.findRequiredViewAsType(source, R.id.tv_author_3, "field 'tvAuthor3'", TextView.class);
    target.tvAuthor4 = Utils.findRequiredViewAsType(source, R.id.tv_author_4, "field 'tvAuthor4'", TextView.class);
    target.tvList2 = Utils.findRequiredViewAsType(source, R.id.tv_list_2, "field 'tvList2'", TextView.class);
    target.tvList3 = Utils.findRequiredViewAsType(source, R.id.tv_list_3, "field 'tvList3'", TextView.class);
    target.tvList4 = Utils.findRequiredViewAsType(source, R.id.tv_list_4, "field 'tvList4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRepoAdapter.ViewHolder target = this.target;
    // A second call lands here because target was already set to null, which turns a double
    // release into an immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even an unbind that is interrupted
    // partway cannot be repeated.
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.llFrame = null;
    target.llBooks = null;
    target.ivList1 = null;
    target.ivList2 = null;
    target.ivList3 = null;
    target.ivList4 = null;
    target.tvList1 = null;
    target.tvAuthor1 = null;
    target.tvAuthor2 = null;
    target.tvAuthor3 = null;
    target.tvAuthor4 = null;
    target.tvList2 = null;
    target.tvList3 = null;
    target.tvList4 = null;
  }
}
