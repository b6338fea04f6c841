/*
 * Attaches the views of a reading page item to the fields of ReadAdapter.ViewHolder, and detaches
 * them again. ButterKnife.bind in that holder's constructor finds this class by the holder's class
 * name plus the _ViewBinding suffix and builds it with the item view. The constructor then fills
 * each field by resource id, and unbind later clears the same fields. Each binding instance serves
 * one holder and can be unbound only once.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libservice.component.user.HeaderView;

public class ReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private ReadAdapter.ViewHolder target;

  /**
   * Runs on the UI thread with the item's root view as source. Every lookup is required, so
   * ButterKnife throws an IllegalStateException if the layout lacks any of these ids or holds a
   * view of another type, and the message names the field from the description string.
   */
  @UiThread
  public ReadAdapter$ViewHolder_ViewBinding(ReadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlBitmap = Utils.findRequiredViewAsType(source, R.id.rl_bitmap, "field 'rlBitmap'", RelativeLayout.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    target.llDraws = Utils.findRequiredViewAsType(source, R.id.ll_draws, "field 'llDraws'", RelativeLayout.class);
    // No type is requested here because viewLineRight is declared as a plain View, so
    // findRequiredView is enough.
    target.viewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
    target.llDotRight = Utils.findRequiredViewAsType(source, R.id.ll_dot_right, "field 'llDotRight'", LinearLayout.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.ivKnife = Utils.findRequiredViewAsType(source, R.id.iv_knife, "field 'ivKnife'", ImageView.class);
    target.tvKnifeNum = Utils.findRequiredViewAsType(source, R.id.tv_knife_num, "field 'tvKnifeNum'", TextView.class);
    target.tvKnife = Utils.findRequiredViewAsType(source, R.id.tv_knife, "field 'tvKnife'", TextView.class);
    target.ivMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'ivMonth'", ImageView.class);
    target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommend_num, "field 'tvRecommendNum'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.llAuthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'llAuthor'", LinearLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tv_author_title, "field 'tvAuthorTitle'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The iv_head id maps to the ivHeader field and must hold a HeaderView from the service
    // library.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHeader'", HeaderView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local before the field is cleared, so the lines below can still
    // reach it.
    ReadAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the holder's references to the views, in the same order they
    // were bound.
    target.rlContent = null;
    target.rlBitmap = null;
    target.llTools = null;
    target.llDraws = null;
    target.viewLineRight = null;
    target.llDotRight = null;
    target.ivReward = null;
    target.tvRewardNum = null;
    target.tvReward = null;
    target.ivKnife = null;
    target.tvKnifeNum = null;
    target.tvKnife = null;
    target.ivMonth = null;
    target.tvMonthNum = null;
    target.tvMonth = null;
    target.ivRecommend = null;
    target.tvRecommendNum = null;
    target.tvRecommend = null;
    target.llAuthor = null;
    target.tvAuthor = null;
    target.tvAuthorTitle = null;
    target.tvComment = null;
    target.ivArrow = null;
    target.ivHeader = null;
    target.tvWord = null;
    target.llSubscribe = null;
    target.llFrame = null;
  }
}
