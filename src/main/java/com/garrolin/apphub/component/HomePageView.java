/*
 * Profile header view that fills its bound widgets from a UserPage and turns clicks on them into
 * routes or listener callbacks. setUser stores the page that every click handler and setFollow
 * read. Clicks that arrive before it are ignored, while setFollow needs it outright. Avatar taps
 * go from the HeaderView through dispatchHeaderClick to OnHeaderClickListener with an inset
 * rectangle. Follow-button taps go to OnFollowListener, and setFollow is the way to push a new
 * state back into the page and the button.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.server.entity.user.UserPage;

public class HomePageView extends BaseView {

  @BindView(R.id.iv_bg)
  MyImageView ivBg;
  @BindView(R.id.tv_edit)
  TextView tvEdit;
  @BindView(R.id.view_follow)
  TinyFollowButton viewFollow;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.viewGender)
  SmallGender viewGender;
  @BindView(R.id.viewVip)
  SmallVip viewVip;
  @BindView(R.id.viewYear)
  SmallYear viewYear;
  @BindView(R.id.viewLevel)
  SmallLevel viewLevel;
  @BindView(R.id.tv_follow)
  TextView tvFollow;
  @BindView(R.id.ll_follow)
  LinearLayout llFollow;
  @BindView(R.id.tv_fans)
  TextView tvFans;
  @BindView(R.id.ll_fans)
  LinearLayout llFans;
  @BindView(R.id.tv_intro)
  TextView tvIntro;
  @BindView(R.id.iv_head)
  HeaderView ivHead;
  @BindView(R.id.ll_extra)
  LinearLayout llExtra;
  @BindView(R.id.viewUserTag)
  UserTagView viewUserTag;

  @BindView(R.id.iv_medal)
  ImageView ivMedal;
  @BindView(R.id.tv_medal)
  TextView tvMedal;
  @BindView(R.id.ll_medal)
  LinearLayout rlMedal;


  /**
   * The last page passed to setUser. It stays null until then, which is what the click handlers
   * test for.
   */
  private UserPage userPage;
  private OnFollowListener followListener;
  private OnHeaderClickListener headerClickListener;

  public HomePageView(Context context) {
    this(context, null);
  }

  public HomePageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomePageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Does nothing while no page or no avatar url is set, so the listener never receives an empty
   * url.
   */
  private void dispatchHeaderClick() {
    if (userPage != null && !TextUtils.isEmpty(userPage.getImgUrl())) {
      // Visible bounds of the avatar, shrunk by 16dp on every side
      Rect rect = new Rect();
      // Fills rect with the visible part of the avatar in global coordinates.
      ivHead.getGlobalVisibleRect(rect);
      // Example: for a visible area 0..300 px wide where 16dp is 48px, left becomes 48 and right
      // becomes 252, so the reported box is 204px wide.
      rect.left += SizeUtils.dp2px(16f);
      rect.right -= SizeUtils.dp2px(16f);
      rect.top += SizeUtils.dp2px(16f);
      rect.bottom -= SizeUtils.dp2px(16f);
      if (headerClickListener != null) {
        headerClickListener.onHeaderClick(rect, userPage.getImgUrl());
      }
    }
  }

  @Override
  protected void initView() {
    // Routes the avatar's own header-click callback into dispatchHeaderClick.
    ivHead.setOnHeaderClickListener(this::dispatchHeaderClick);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_home_page;
  }

  /**
   * These ids match the five views that HomePageView_ViewBinding gives debounced listeners, and
   * each of those listeners forwards here.
   */
  @OnClick({
          R.id.tv_edit,
          R.id.ll_fans,
          R.id.ll_follow,
          R.id.view_follow,
          R.id.ll_medal
  })
  public void onClick(View view) {
    // Dispatches on the clicked view's id. Every branch needs a loaded page, so clicks before
    // setUser fall through silently.
    int id = view.getId();
    if (id == R.id.tv_edit) {
      if (userPage == null) {
        return;
      }
      ARouter.getInstance().build("/user/edit")
              .navigation();
    } else if (id == R.id.ll_fans) {
      if (userPage != null) {
        // A cmUserId of 0 skips navigation, so the fans list and the follow list open only for a
        // nonzero id.
        if (userPage.getCmUserId() == 0) {
          return;
        }
        ARouter.getInstance().build("/community/fans")
                .withInt("user_id", userPage.getCmUserId())
                .navigation();
      }
    } else if (id == R.id.ll_follow) {
      if (userPage != null) {
        if (userPage.getCmUserId() == 0) {
          return;
        }
        ARouter.getInstance().build("/community/follow")
                .withInt("user_id", userPage.getCmUserId())
                .navigation();
      }
    } else if (id == R.id.view_follow) {
      // Passes the page's current follow state, not the new one. The listener decides whether to
      // follow or unfollow and can report back through setFollow.
      if (followListener != null && userPage != null) {
        followListener.onFollow(userPage.isFollow());
      }
    } else if (id == R.id.ll_medal) {
      if (userPage != null) {
        // Unlike the fans and follow branches, this one navigates even when cmUserId is 0, and it
        // passes the medal count as count.
        ARouter.getInstance().build("/community/user/medal")
                .withInt("user_id", userPage.getCmUserId())
                .withInt("count", userPage.getMedalNum())
                .navigation();
      }
    }
  }

  /**
   * Needs setUser to have run first, because it writes into userPage without a null check. It
   * stores the state as "1" or "0" through setIsAtt and then redraws the button from the whole
   * page, so the label comes from the page rather than from the boolean.
   */
  public void setFollow(boolean isFollow) {
    if (isFollow) {
      userPage.setIsAtt("1");
    } else {
      userPage.setIsAtt("0");
    }
    viewFollow.setFollow(userPage);
  }

  public void setOnFollowListener(OnFollowListener followListener) {
    this.followListener = followListener;
  }

  public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
    this.headerClickListener = headerClickListener;
  }

  /**
   * Returns early when tvEdit is null, that is, when the views are not bound. Otherwise it shows
   * exactly one of the edit action and the follow button.
   */
  public void setSelf(boolean isSelf) {
    if (tvEdit == null) {
      return;
    }
    if (isSelf) {
      tvEdit.setVisibility(VISIBLE);
      viewFollow.setVisibility(GONE);
    } else {
      tvEdit.setVisibility(GONE);
      viewFollow.setVisibility(VISIBLE);
    }
  }

  public void setUser(UserPage userPage) {
    // Stored before the null check so that clicks and setFollow still see the page when the views
    // are not bound.
    this.userPage = userPage;
    if (tvEdit == null) {
      return;
    }
    // The background loads only for a non-empty url, so an empty one leaves whatever image ivBg
    // already shows.
    if (!TextUtils.isEmpty(userPage.getBackground())) {
      ImageLoader.with(this)
              .load(userPage.getBackground())
              .placeholder(R.drawable.homepage_default)
              .into(ivBg);
    }
    tvName.setText(userPage.getNickName());
    tvFans.setText(String.valueOf(userPage.getFansNum()));
    tvFollow.setText(String.valueOf(userPage.getAttNum()));
    // Blank notes fall back to a fixed placeholder intro.
    tvIntro.setText(TextUtils.isEmpty(userPage.getNotes()) ? "这个人很懒，什么都没留下~" : userPage.getNotes());
    ivHead.setUserInfoWithAuthor(
            userPage.getImgUrl(),
            userPage.getFrame(),
            String.valueOf(userPage.getCmUserId()),
            false,
            false);
    viewGender.setGender(userPage.getSex());
    viewVip.setVip(userPage.getVipLevelCode());
    viewLevel.setLevel(userPage.getReaderLevelCode());
    viewFollow.setFollow(userPage);
    // Banned users get the extra row hidden.
    llExtra.setVisibility(userPage.isBan() ? View.GONE : View.VISIBLE);
    viewUserTag.setBlogType(userPage.getUserRole());
    // A positive count shows the number with a suffix, so 3 gives "3个荣誉". Zero or less shows the
    // fixed prompt.
    tvMedal.setText(userPage.getMedalNum() > 0 ? userPage.getMedalNum() + "个荣誉" : "查看荣誉");
    // The icon is hidden when there is no last-medal url, but the Glide load below still runs with
    // that value.
    ivMedal.setVisibility(!TextUtils.isEmpty(userPage.getLastMedal()) ? VISIBLE : GONE);
    Glide.with(getContext()).load(userPage.getLastMedal()).into(ivMedal);
      viewYear.setYear(userPage.isVip(),userPage.getComboType(),false);
  }

  /**
   * Receives the follow state as it was before the tap.
   */
  public interface OnFollowListener {
    void onFollow(boolean isCollect);
  }

  /**
   * Receives the inset avatar rectangle and the avatar url from dispatchHeaderClick, and that url
   * is never empty.
   */
  public interface OnHeaderClickListener {
    void onHeaderClick(Rect rect, String url);
  }
}
