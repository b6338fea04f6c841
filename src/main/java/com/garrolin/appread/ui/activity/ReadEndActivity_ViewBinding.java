/*
 * Binds the views of a ReadEndActivity to its fields and routes clicks from sixteen of them to the
 * activity's single onClick method, then undoes all of this on unbind. The constructor looks up
 * each view by resource id under a root view, casts it to the field's declared type and stores it
 * on the target. For each clickable view it also keeps its own reference, so unbind can detach the
 * listener later. unbind clears the target reference first, then nulls every activity field, then
 * removes each stored listener, and it can succeed only once per binding.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.user.HeaderView;
import com.youth.banner.Banner;

public class ReadEndActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and unbind checks for that null to
   * reject a second call.
   */
  private ReadEndActivity target;

  /**
   * This and each View field below hold a clickable view found in the constructor. They are kept
   * so unbind can still reach the view to remove its click listener after the activity's own field
   * has been nulled.
   */
  private View viewIvEndBack;

  private View viewIvSwitch;

  private View viewTvShelf;

  private View viewTvDetail;

  private View viewIvComments;

  private View viewTvComments;

  private View viewIvFansArrow;

  private View viewLlReward;

  private View viewLlKnife;

  private View viewLlMonth;

  private View viewLlRecommend;

  private View viewLlLike;

  private View viewTvEmptyWrite;

  private View viewLlShare;

  private View viewLlComment;

  private View viewRlFans;

  @UiThread
  public ReadEndActivity_ViewBinding(ReadEndActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window. This means the binding can only be created after the content view is set,
    // because a missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadEndActivity_ViewBinding(final ReadEndActivity target, View source) {
    // The target is stored before any lookup, so a later unbind always has a reference to clear.
    this.target = target;

    // view is reused as scratch for each clickable view: it is found, cast into the activity
    // field, saved in its own binding field, then given a listener.
    View view;
    // The description string appears only in the exception message when the id is missing or has
    // the wrong type, and it names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_end_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_end_back, "field 'ivBack'", ImageView.class);
    viewIvEndBack = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a re-enable task,
    // posted after the first click, runs on the main thread. A quick double tap therefore calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same onClick, so the activity has to branch on the view
        // it receives.
        target.onClick(p0);
      }
    });
    // Views that only display data use findRequiredViewAsType, which finds and casts in one step
    // and registers no listener.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reward, knife, month and recommend groups each bind an icon, a count text and a label
    // text here. The LinearLayouts that enclose them are bound further down, and those layouts are
    // the clickable parts.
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
    target.tvAlso = Utils.findRequiredViewAsType(source, R.id.tv_also, "field 'tvAlso'", TextView.class);
    // rvList is cast to MyRecyclerView, so the layout must declare that class or a subclass at
    // rv_list; otherwise the cast throws with a message naming 'rvList'.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Here the field name and the id differ: ivFrame is bound to iv_frame_right, so renaming
    // either one means editing this line.
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame_right, "field 'ivFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shelf, "field 'tvShelf' and method 'onClick'");
    target.tvShelf = Utils.castView(view, R.id.tv_shelf, "field 'tvShelf'", TextView.class);
    viewTvShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comments, "field 'ivComments' and method 'onClick'");
    target.ivComments = Utils.castView(view, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    viewIvComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onClick'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    viewTvComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fans_arrow, "field 'ivFansArrow' and method 'onClick'");
    target.ivFansArrow = Utils.castView(view, R.id.iv_fans_arrow, "field 'ivFansArrow'", ImageView.class);
    viewIvFansArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four fan header views are bound one by one by id. Adding another needs a new id, a new
    // field here and a matching line in unbind.
    target.viewFansOne = Utils.findRequiredViewAsType(source, R.id.view_fans_one, "field 'viewFansOne'", HeaderView.class);
    target.viewFansTwo = Utils.findRequiredViewAsType(source, R.id.view_fans_two, "field 'viewFansTwo'", HeaderView.class);
    target.viewFansThree = Utils.findRequiredViewAsType(source, R.id.view_fans_three, "field 'viewFansThree'", HeaderView.class);
    target.viewFansFour = Utils.findRequiredViewAsType(source, R.id.view_fans_four, "field 'viewFansFour'", HeaderView.class);
    // These four layouts are the tap targets for the counters bound above. Each one gets its own
    // listener, but all of them lead to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onClick'");
    target.llReward = Utils.castView(view, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    viewLlReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knife, "field 'llKnife' and method 'onClick'");
    target.llKnife = Utils.castView(view, R.id.ll_knife, "field 'llKnife'", LinearLayout.class);
    viewLlKnife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    viewLlMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onClick'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    viewLlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCommentBg = Utils.findRequiredViewAsType(source, R.id.iv_comment_bg, "field 'ivCommentBg'", ImageView.class);
    // bannerCircle is cast to the imported Banner widget. Unlike most ids here, its id is
    // camelCase, so renaming means searching for R.id.bannerCircle.
    target.bannerCircle = Utils.findRequiredViewAsType(source, R.id.bannerCircle, "field 'bannerCircle'", Banner.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCircleContent = Utils.findRequiredViewAsType(source, R.id.rl_circle_content, "field 'rlCircleContent'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    // tvEmptyWrite sits among the empty-state views bound around it, yet it is the only one of
    // them that is clickable.
    view = Utils.findRequiredView(source, R.id.tv_empty_write, "field 'tvEmptyWrite' and method 'onClick'");
    target.tvEmptyWrite = Utils.castView(view, R.id.tv_empty_write, "field 'tvEmptyWrite'", TextView.class);
    viewTvEmptyWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCircleEmpty = Utils.findRequiredViewAsType(source, R.id.ll_circle_empty, "field 'llCircleEmpty'", LinearLayout.class);
    target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // scView is bound as a NestedScrollView, so the layout must use that class or a subclass for
    // this id.
    target.scView = Utils.findRequiredViewAsType(source, R.id.scView, "field 'scView'", NestedScrollView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // rlFans and ivFansArrow are both clickable and both route to onClick, so the activity
    // receives a different view depending on which one was tapped.
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onClick'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    viewRlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. If any earlier required view is missing, the constructor throws
    // before reaching this point, and the target is left with only the fields assigned so far.
    target.llRec = Utils.findRequiredViewAsType(source, R.id.ll_rec, "field 'llRec'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so that it can be cleared right away, which marks the binding
    // as spent before any further work.
    ReadEndActivity target = this.target;
    // A second unbind finds null here and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view tree, so no activity code that
    // runs after unbind may read these fields.
    target.ivBack = null;
    target.rlTop = null;
    target.tvState = null;
    target.tvUpdate = null;
    target.tvAuto = null;
    target.ivSwitch = null;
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
    target.tvAlso = null;
    target.rvList = null;
    target.rlContent = null;
    target.ivFrame = null;
    target.tvShelf = null;
    target.tvDetail = null;
    target.tvRank = null;
    target.tvEmpty = null;
    target.tvTotal = null;
    target.tvCircle = null;
    target.ivComments = null;
    target.tvComments = null;
    target.ivFansArrow = null;
    target.viewFansOne = null;
    target.viewFansTwo = null;
    target.viewFansThree = null;
    target.viewFansFour = null;
    target.llReward = null;
    target.llKnife = null;
    target.llMonth = null;
    target.llRecommend = null;
    target.ivCommentBg = null;
    target.bannerCircle = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvLike = null;
    target.llLike = null;
    target.rlCircleContent = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
    target.tvEmptyWrite = null;
    target.llCircleEmpty = null;
    target.rlCircle = null;
    target.rlComment = null;
    target.ivShare = null;
    target.llShare = null;
    target.ivComment = null;
    target.llComment = null;
    target.ivLike = null;
    target.scView = null;
    target.tvEnd = null;
    target.llInfo = null;
    target.rlFans = null;
    target.llRec = null;

    // Listeners are removed through the binding's own copies, because the activity fields were
    // just nulled. Without this step, the anonymous listeners, which capture target, would keep
    // the activity reachable from the views.
    viewIvEndBack.setOnClickListener(null);
    viewIvEndBack = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewTvShelf.setOnClickListener(null);
    viewTvShelf = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewIvComments.setOnClickListener(null);
    viewIvComments = null;
    viewTvComments.setOnClickListener(null);
    viewTvComments = null;
    viewIvFansArrow.setOnClickListener(null);
    viewIvFansArrow = null;
    viewLlReward.setOnClickListener(null);
    viewLlReward = null;
    viewLlKnife.setOnClickListener(null);
    viewLlKnife = null;
    viewLlMonth.setOnClickListener(null);
    viewLlMonth = null;
    viewLlRecommend.setOnClickListener(null);
    viewLlRecommend = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewTvEmptyWrite.setOnClickListener(null);
    viewTvEmptyWrite = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    // Each view given a listener in the constructor is cleared once here. Adding a clickable view
    // needs a field above, the setup lines in the constructor and a pair of lines here.
    viewRlFans.setOnClickListener(null);
    viewRlFans = null;
  }
}
