/*
 * Connects MangaDetailActivity's view fields and click handling to an inflated layout, and can
 * undo that connection. The constructor looks up each view by resource id under a root view, casts
 * it to the field's declared type and stores it straight into the activity's fields. Thirteen of
 * those views also get a click listener that forwards to the activity's single onClick(View). The
 * clickable views are kept in this object's own fields so that unbind() can later detach their
 * listeners. Binding needs the layout already in place, and unbind() may run only once per
 * instance.
 */
package com.garrolin.appread.userinterfaces.activity;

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
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.text.MyExpandTextView;
import com.garrolin.libservice.component.wife.LuckyFloating;
import com.youth.banner.Banner;

public class MangaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private MangaDetailActivity target;

  /**
   * Views that received a click listener, held only so unbind() can remove those listeners; for
   * example shareClickView is tv_share and shareIconClickView is iv_share.
   */
  private View chaptersClickView;
  private View llChapterView;
  private View commentsClickView;
  private View shareClickView;
  private View commentClickView;
  private View rlLikeView;
  private View shellClickView;
  private View downloadClickView;
  private View readClickView;
  private View backClickView;
  private View shareIconClickView;
  private View rlDiscountView;
  private View llReadView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window; setContentView must have run first, or the required lookups throw.
   */
  @UiThread
  public MangaDetailActivity_ViewBinding(MangaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same binding works on any view tree holding these ids; target
   * is final because each anonymous listener below captures it and calls back into it.
   */
  @UiThread
  public MangaDetailActivity_ViewBinding(final MangaDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and type-checks: a missing id or a view of another class
    // throws IllegalStateException naming the quoted field, so a layout mismatch surfaces here
    // instead of as a later null access.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthorTop = Utils.findRequiredViewAsType(source, R.id.tv_author_top, "field 'tvAuthorTop'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", MyRecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", MyExpandTextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    // Reused holder for each clickable view, which is needed three times: as the field value, as
    // the listener owner and as the reference saved for unbind().
    View view;
    // Clickable views are found and cast in two steps because the error text differs: the lookup
    // message names both the field and the onClick method, the cast message only the field.
    view = Utils.findRequiredView(source, R.id.tv_chapters, "field 'tvChapters' and method 'onClick'");
    target.tvChapters = Utils.castView(view, R.id.tv_chapters, "field 'tvChapters'", TextView.class);
    chaptersClickView = view;
    // DebouncingOnClickListener suppresses clicks that follow in quick succession before calling
    // doClick; every listener here forwards to the same target.onClick(v), so the activity must
    // branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chapter, "field 'llChapter' and method 'onClick'");
    target.llChapter = Utils.castView(view, R.id.ll_chapter, "field 'llChapter'", LinearLayout.class);
    llChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onClick'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    commentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bannerCircle is bound without a listener, so banner taps never reach onClick.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bannerCircle, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvLike gets no listener; clicks are taken by its container rl_like, bound next with onClick.
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onClick'");
    target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
    target.tvCircleEmpty = Utils.findRequiredViewAsType(source, R.id.tv_circle_empty, "field 'tvCircleEmpty'", TextView.class);
    target.rvRec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rvRec'", MyRecyclerView.class);
    target.ivFrameRec = Utils.findRequiredViewAsType(source, R.id.iv_frame_rec, "field 'ivFrameRec'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.scView = Utils.findRequiredViewAsType(source, R.id.scView, "field 'scView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_shell, "field 'tvShell' and method 'onClick'");
    target.tvShell = Utils.castView(view, R.id.tv_shell, "field 'tvShell'", TextView.class);
    shellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    readClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.tv_name_bar, "field 'tvNameBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.viewFloating = Utils.findRequiredViewAsType(source, R.id.view_floating, "field 'viewFloating'", LuckyFloating.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // tvDiscount above is display only, while its container rl_discount carries the click.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onClick'");
    target.rlDiscount = Utils.castView(view, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onClick'");
    // Found and cast as a RelativeLayout, so the activity's llRead field must be of a compatible
    // type or castView throws.
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", RelativeLayout.class);
    llReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvReadFree = Utils.findRequiredViewAsType(source, R.id.tv_read_free, "field 'tvReadFree'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
    target.rlRec = Utils.findRequiredViewAsType(source, R.id.rl_rec, "field 'rlRec'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MangaDetailActivity target = this.target;
    // A second call fails fast instead of resetting fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets, so this binding already reads as unbound; the local copy keeps
    // access to the activity for the lines below.
    this.target = null;

    // Every field set in the constructor is reset to null, clickable ones included, so the
    // activity stops holding views of the old layout.
    target.ivBg = null;
    target.tvName = null;
    target.tvAuthorTop = null;
    target.tvInfo = null;
    target.rlTop = null;
    target.rvTags = null;
    target.tvDesc = null;
    target.tvUpdate = null;
    target.tvChapters = null;
    target.llChapter = null;
    target.tvComments = null;
    target.mBanner = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvLike = null;
    target.rlLike = null;
    target.rlCircle = null;
    target.tvCircleEmpty = null;
    target.rvRec = null;
    target.ivFrameRec = null;
    target.tvRight = null;
    target.scView = null;
    target.tvShell = null;
    target.tvDownload = null;
    target.tvRead = null;
    target.tvNameBar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rlBar = null;
    target.viewFloating = null;
    target.mFreshView = null;
    target.tvDiscount = null;
    target.rlDiscount = null;
    target.llRead = null;
    target.ivMember = null;
    target.llCount = null;
    target.tvReadFree = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.llCircle = null;
    target.tvReadTime = null;
    target.rlRec = null;

    // Each listener captured target, so removing it drops that path from the view back to the
    // activity; the saved reference is then cleared so this binding holds no views either.
    chaptersClickView.setOnClickListener(null);
    chaptersClickView = null;
    llChapterView.setOnClickListener(null);
    llChapterView = null;
    commentsClickView.setOnClickListener(null);
    commentsClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    shellClickView.setOnClickListener(null);
    shellClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    readClickView.setOnClickListener(null);
    readClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareIconClickView.setOnClickListener(null);
    shareIconClickView = null;
    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
  }
}
