/*
 * Binds CollectionDetailHeader's fields to the views of its inflated layout by id, wires the
 * collect button to the header's onClick, and undoes both in unbind. Each lookup throws if its id
 * is missing or the view has the wrong type, so the layout must contain all nine ids.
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
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.user.HeaderView;

public class CollectionDetailHeader_ViewBinding implements Unbinder {
  private CollectionDetailHeader target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View collectView;

  @UiThread
  public CollectionDetailHeader_ViewBinding(CollectionDetailHeader target) {
    // The header is both the target and the view that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CollectionDetailHeader_ViewBinding(final CollectionDetailHeader target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A single lookup serves both the field and the click method, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rvBooks'", MyRecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailHeader target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; increaseReplyNum and decreaseReplyNum check tvComment
    // for null, so after unbind they do nothing.
    target.tvTitle = null;
    target.viewHead = null;
    target.tvName = null;
    target.tvCollect = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.rvBooks = null;
    target.tvComment = null;
    target.viewSpace = null;

    collectView.setOnClickListener(null);
    collectView = null;
  }
}
