/*
 * Binds RankHeader's three slot fields by id and clears them on unbind. Each lookup throws if the
 * id is absent from the layout or the view is not the expected slot class.
 */
package com.garrolin.appread.component.header;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.appread.component.rank.RankUserViewOne;
import com.garrolin.appread.component.rank.RankUserViewSec;
import com.garrolin.appread.component.rank.RankUserViewThird;

public class RankHeader_ViewBinding implements Unbinder {
  private RankHeader target;

  @UiThread
  public RankHeader_ViewBinding(RankHeader target) {
    // The header view itself is the root searched for the slots.
    this(target, target);
  }

  @UiThread
  public RankHeader_ViewBinding(RankHeader target, View source) {
    this.target = target;

    target.rankUserSec = Utils.findRequiredViewAsType(source, R.id.rank_user_sec, "field 'rankUserSec'", RankUserViewSec.class);
    target.rankUserOne = Utils.findRequiredViewAsType(source, R.id.rank_user_one, "field 'rankUserOne'", RankUserViewOne.class);
    target.rankUserThird = Utils.findRequiredViewAsType(source, R.id.rank_user_third, "field 'rankUserThird'", RankUserViewThird.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankHeader target = this.target;
    // Unbinding twice throws, since target is set to null on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankUserSec = null;
    target.rankUserOne = null;
    target.rankUserThird = null;
  }
}
