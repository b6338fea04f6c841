/*
 * Binds the single-chapter purchase dialog's text views by resource id. The chapter, time and info
 * views are only looked up, while the auto-buy, subscribe, batch and user views also forward their
 * clicks to the dialog's onClick through debouncing listeners. The constructor does all lookup and
 * wiring; unbind clears the seven fields and the four listeners and may run only once per binding.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class SingleMangaDialog_ViewBinding implements Unbinder {
  private SingleMangaDialog target;

  /**
   * These four views keep their listeners reachable so unbind can detach them.
   */
  private View autoClickView;

  private View subscribeClickView;

  private View batchClickView;

  private View userClickView;

  @UiThread
  public SingleMangaDialog_ViewBinding(SingleMangaDialog target) {
    // The dialog itself is the root view searched for each id.
    this(target, target);
  }

  @UiThread
  public SingleMangaDialog_ViewBinding(final SingleMangaDialog target, View source) {
    this.target = target;

    View view;
    // Looked up as a text view with no listener; a missing id raises an error naming this field.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    int id = R.id.tv_auto;
    view = Utils.findRequiredView(source, id, "field 'tvAuto' and method 'onClick'");
    target.tvAuto = Utils.castView(view, id, "field 'tvAuto'", TextView.class);
    autoClickView = view;
    // Debouncing passes one tap to onClick and drops quick repeats after it, so a fast repeated
    // tap does not flip the auto-buy toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.tv_subscribe;
    view = Utils.findRequiredView(source, id, "field 'tvSubscribe' and method 'onClick'");
    target.tvSubscribe = Utils.castView(view, id, "field 'tvSubscribe'", TextView.class);
    subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    id = R.id.tv_batch;
    view = Utils.findRequiredView(source, id, "field 'tvBatch' and method 'onClick'");
    target.tvBatch = Utils.castView(view, id, "field 'tvBatch'", TextView.class);
    batchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    id = R.id.tv_user;
    view = Utils.findRequiredView(source, id, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, id, "field 'tvUser'", TextView.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleMangaDialog target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvAuto = null;
    target.tvSubscribe = null;
    target.tvBatch = null;
    target.tvTime = null;
    target.tvUser = null;
    target.tvChapter = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbinding.
    autoClickView.setOnClickListener(null);
    autoClickView = null;
    subscribeClickView.setOnClickListener(null);
    subscribeClickView = null;
    batchClickView.setOnClickListener(null);
    batchClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
  }
}
