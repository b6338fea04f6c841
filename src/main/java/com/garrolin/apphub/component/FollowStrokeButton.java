/*
 * Stroked follow button that inflates community_button_follow_stoke and shows one of three follow
 * states through its tvFollow label and its own background.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseView;

public class FollowStrokeButton extends BaseView {

  @BindView(R.id.tv_follow)
  TextView tvFollow;

  public FollowStrokeButton(@NonNull Context context) {
    this(context, null);
  }

  public FollowStrokeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FollowStrokeButton(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_button_follow_stoke;
  }

  /**
   * Only isFollow chooses the selected state and the background, which is set on the whole view
   * rather than on the label. isFriend only changes the text, so (false, true) shows the same
   * unfollowed label as (false, false).
   */
  public void setFollowState(boolean isFollow, boolean isFriend) {
    tvFollow.setSelected(isFollow);
    if (!isFollow) {
      setBackgroundResource(R.drawable.bg_style_stroke_14);
    } else {
      setBackgroundResource(R.drawable.community_followed_14);
    }
    tvFollow.setText(isFollow ? (isFriend ? "互相关注" : "已关注") : "关注");
  }
}
