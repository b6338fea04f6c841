/*
 * Binds the views of a SearchHeader layout to its fields and sends clicks on the shelf button, the
 * read button and the content area to SearchHeader.onClick through debouncing listeners. The
 * constructor looks up each view by id and throws if one is missing. unbind undoes this exactly
 * once: it clears the target's fields and removes the three listeners, which is why the clickable
 * views are kept in fields here.
 */
package com.garrolin.apphome.component.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SearchHeader_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SearchHeader target;

  private View viewShelf;

  private View viewRead;

  private View viewContent;

  @UiThread
  public SearchHeader_ViewBinding(SearchHeader target) {
    // Uses the header itself as the root to search for child views.
    this(target, target);
  }

  @UiThread
  public SearchHeader_ViewBinding(final SearchHeader target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    View view;
    // tv_shelf is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shelf, "field 'tvShelf' and method 'onClick'");
    target.tvShelf = Utils.castView(view, R.id.tv_shelf, "field 'tvShelf'", TextView.class);
    viewShelf = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive right after one it has just
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_read and ll_content have no field in SearchHeader; they are kept here only so their
    // listeners can be cleared later.
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'onClick'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHeader target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvInfo = null;
    target.tvOrigin = null;
    target.tvAuthor = null;
    target.tvRec = null;
    target.tvShelf = null;

    // Removing the listeners drops the references these views hold back to the header.
    viewShelf.setOnClickListener(null);
    viewShelf = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
