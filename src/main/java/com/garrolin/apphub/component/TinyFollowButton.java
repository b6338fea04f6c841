/*
 * Small follow button that renders a followed or unfollowed state on its tvFollow label, either
 * from a plain boolean or from a UserPage.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseRxView;
import com.garrolin.libservice.server.entity.user.UserPage;

public class TinyFollowButton extends BaseRxView {

  @BindView(4621)
  TextView tvFollow;

  public TinyFollowButton(@NonNull Context context) {
    this(context, null);
  }

  public TinyFollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TinyFollowButton(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_button_follow_tiny;
  }

  /**
   * Uses fixed labels for the two states. Unlike FollowStrokeButton, the background goes on the
   * label, not on the button view.
   */
  public void setFollow(boolean isFollow){
    tvFollow.setSelected(isFollow);
    if (!isFollow) {
      tvFollow.setBackgroundResource(R.drawable.bg_style_gradient_14);
    } else {
      tvFollow.setBackgroundResource(R.drawable.community_followed_14);
    }
    tvFollow.setText(isFollow ? "已关注" : "关注");
  }
  /**
   * Follows the same selection and background rules as the boolean form, but the text comes from
   * the page's getFollowStr, so it can differ from the fixed labels. HomePageView calls this
   * variant from setUser and setFollow.
   */
  public void setFollow(UserPage follow) {
    tvFollow.setSelected(follow.isFollow());
    if (!follow.isFollow()) {
      tvFollow.setBackgroundResource(R.drawable.bg_style_gradient_14);
    } else {
      tvFollow.setBackgroundResource(R.drawable.community_followed_14);
    }
    tvFollow.setText(follow.getFollowStr());
  }
}
