/*
 * Looks up four views by id in the given root view and assigns them to the activity's fields;
 * unbind then sets those fields back to null. Each lookup throws if the view is missing or has the
 * wrong type, and the field name is part of the message. unbind works only once: a second call
 * throws because the target reference is already null.
 */
package com.garrolin.appread.userinterfaces.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;

/**
 * Fills MangaChaptersActivity's fields by view id, in the form of the other checked-in bindings.
 */
public class MangaChaptersActivity_ViewBinding implements Unbinder {
  private MangaChaptersActivity target;

  @UiThread
  public MangaChaptersActivity_ViewBinding(MangaChaptersActivity target, View source) {
    this.target = target;
    target.barView = Utils.findRequiredViewAsType(source, R.id.bar_view, "field 'barView'", BarView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MangaChaptersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so after unbind this binding no longer
    // refers to the activity.
    this.target = null;
    target.barView = null;
    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
  }
}
