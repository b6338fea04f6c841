/*
 * Binds a novel-detail NovelActivity to the views of its layout and routes their clicks back to
 * it. The constructor looks up each required view by resource id, stores it in a field of the
 * activity, and installs a debouncing click listener on 21 of those views. Every listener forwards
 * to the single target.onClick(View), so that method must tell the sources apart by the view it
 * receives. The click sources are also kept here, so unbind can later detach their listeners and
 * clear the activity's view fields. The activity's views are usable only between construction and
 * unbind, and unbind may run once.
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
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.text.MyExpandTextView;
import com.garrolin.libservice.component.wife.LuckyFloating;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the activity can hold this object and release every binding through one
 * unbind call, typically when it is destroyed.
 */
public class NovelActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null from construction until unbind. Unbind nulls it, which
     * is also how a second unbind call is detected.
     */
    private NovelActivity target;

    /**
     * Each click* field keeps the view that received a listener, because some of these views
     * (ll_chapter) have no field on the activity. Unbind needs these references to remove the
     * listeners even after the activity's fields have been nulled.
     */
    private View clickRlDiscount;
    private View clickLlRead;
    private View clickTvAuthorTop;
    private View clickIvPoster;
    private View clickLlReward;
    private View clickLlKnife;
    private View clickLlMonth;
    private View clickLlRec;
    private View clickTvChapters;
    private View clickTvFans;
    private View clickTvComments;
    private View clickTvShare;
    private View clickTvComment;
    private View clickRlLike;
    private View clickLlAuthor;
    private View clickTvShell;
    private View clickTvDownload;
    private View clickTvRead;
    private View clickIvBack;
    private View clickIvShare;
    private View clickLlChapter;

    /**
     * Convenience constructor that searches the activity's whole window. The content view should
     * already be set when it is called; otherwise the lookups below find nothing and fail.
     */
    @UiThread
    public NovelActivity_ViewBinding(NovelActivity target) {
        // getDecorView is the root of the window's view tree, so any id in the activity's layout,
        // including ids in the bar and floating views, can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all the binding, searching only below source. Fields are filled in order. If a view is
     * missing or has the wrong class, Utils throws an IllegalStateException at that point, and the
     * fields set before it stay set.
     */
    @UiThread
    public NovelActivity_ViewBinding(final NovelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view. The quoted description
        // appears only in the exception message, naming the field whose view was not found or was
        // of another type.
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
        target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
        // Views that take both a field and a click are looked up once as a plain View. The same
        // instance is then cast for the field and given the listener, so the field and the click
        // source are always the same object.
        clickRlDiscount = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onClick'");
        // castView checks the type separately from the lookup. If rl_discount in the layout is not
        // a RelativeLayout, this throws even though findRequiredView succeeded.
        target.rlDiscount = Utils.castView(clickRlDiscount, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
        // the main thread after the previous click, so a fast double tap opens at most one action.
        clickRlDiscount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target, so each click source holds a
                // reference to the activity until unbind clears the listener.
                target.onClick(v);
            }
        });
        target.tvReadFree = Utils.findRequiredViewAsType(source, R.id.tv_read_free, "field 'tvReadFree'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
        clickLlRead = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onClick'");
        // ll_read is cast to RelativeLayout despite its ll prefix. The class check follows the
        // declared type, not the id name, so the layout must keep it a RelativeLayout.
        target.llRead = Utils.castView(clickLlRead, R.id.ll_read, "field 'llRead'", RelativeLayout.class);
        clickLlRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        clickTvAuthorTop = Utils.findRequiredView(source, R.id.tv_author_top, "field 'tvAuthorTop' and method 'onClick'");
        target.tvAuthorTop = Utils.castView(clickTvAuthorTop, R.id.tv_author_top, "field 'tvAuthorTop'", TextView.class);
        clickTvAuthorTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
        clickIvPoster = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onClick'");
        target.ivPoster = Utils.castView(clickIvPoster, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
        clickIvPoster.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        clickLlReward = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onClick'");
        target.llReward = Utils.castView(clickLlReward, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
        clickLlReward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvKnife = Utils.findRequiredViewAsType(source, R.id.tv_knife, "field 'tvKnife'", TextView.class);
        clickLlKnife = Utils.findRequiredView(source, R.id.ll_knife, "field 'llKnife' and method 'onClick'");
        target.llKnife = Utils.castView(clickLlKnife, R.id.ll_knife, "field 'llKnife'", LinearLayout.class);
        clickLlKnife.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        clickLlMonth = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
        target.llMonth = Utils.castView(clickLlMonth, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        clickLlMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
        clickLlRec = Utils.findRequiredView(source, R.id.ll_rec, "field 'llRec' and method 'onClick'");
        target.llRec = Utils.castView(clickLlRec, R.id.ll_rec, "field 'llRec'", LinearLayout.class);
        clickLlRec.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        // The tag, fans, recommendation and shortage lists are bound as MyRecyclerView. The
        // activity must attach their adapters and layout managers itself, since nothing here
        // configures them.
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", MyRecyclerView.class);
        // tvDesc must be a MyExpandTextView in the layout. A plain TextView under tv_desc makes
        // castView throw.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", MyExpandTextView.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        clickTvChapters = Utils.findRequiredView(source, R.id.tv_chapters, "field 'tvChapters' and method 'onClick'");
        target.tvChapters = Utils.castView(clickTvChapters, R.id.tv_chapters, "field 'tvChapters'", TextView.class);
        clickTvChapters.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_fans and tv_comments have no non-clickable partner fields. Their TextView is both the
        // displayed value and the click target.
        clickTvFans = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
        target.tvFans = Utils.castView(clickTvFans, R.id.tv_fans, "field 'tvFans'", TextView.class);
        clickTvFans.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", MyRecyclerView.class);
        target.tvFansEmpty = Utils.findRequiredViewAsType(source, R.id.tv_fans_empty, "field 'tvFansEmpty'", TextView.class);
        clickTvComments = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onClick'");
        target.tvComments = Utils.castView(clickTvComments, R.id.tv_comments, "field 'tvComments'", TextView.class);
        clickTvComments.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name and the id differ here. The banner is looked up by R.id.bannerCircle and
        // stored in mBanner, so renaming either side needs the other kept in sync.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bannerCircle, "field 'mBanner'", Banner.class);
        clickTvShare = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(clickTvShare, R.id.tv_share, "field 'tvShare'", TextView.class);
        clickTvShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickTvComment = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(clickTvComment, R.id.tv_comment, "field 'tvComment'", TextView.class);
        clickTvComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        clickRlLike = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onClick'");
        target.rlLike = Utils.castView(clickRlLike, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
        clickRlLike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
        target.tvCircleEmpty = Utils.findRequiredViewAsType(source, R.id.tv_circle_empty, "field 'tvCircleEmpty'", TextView.class);
        target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", ImageView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'tvAuthorDesc'", TextView.class);
        clickLlAuthor = Utils.findRequiredView(source, R.id.ll_author, "field 'llAuthor' and method 'onClick'");
        target.llAuthor = Utils.castView(clickLlAuthor, R.id.ll_author, "field 'llAuthor'", LinearLayout.class);
        clickLlAuthor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvRec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rvRec'", MyRecyclerView.class);
        target.rvShortage = Utils.findRequiredViewAsType(source, R.id.rv_shortage, "field 'rvShortage'", MyRecyclerView.class);
        target.ivFrameRec = Utils.findRequiredViewAsType(source, R.id.iv_frame_rec, "field 'ivFrameRec'", ImageView.class);
        target.ivShortageRec = Utils.findRequiredViewAsType(source, R.id.iv_shortage_rec, "field 'ivShortageRec'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // scView is the NestedScrollView that holds the content. It is bound only as a field; no
        // listener is set on it here.
        target.scView = Utils.findRequiredViewAsType(source, R.id.scView, "field 'scView'", NestedScrollView.class);
        clickTvShell = Utils.findRequiredView(source, R.id.tv_shell, "field 'tvShell' and method 'onClick'");
        target.tvShell = Utils.castView(clickTvShell, R.id.tv_shell, "field 'tvShell'", TextView.class);
        clickTvShell.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickTvDownload = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
        target.tvDownload = Utils.castView(clickTvDownload, R.id.tv_download, "field 'tvDownload'", TextView.class);
        clickTvDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickTvRead = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
        target.tvRead = Utils.castView(clickTvRead, R.id.tv_read, "field 'tvRead'", TextView.class);
        clickTvRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.tv_name_bar, "field 'tvNameBar'", TextView.class);
        // iv_back and iv_share also go through the shared onClick. Back navigation therefore
        // happens only if that method handles iv_back's id.
        clickIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(clickIvBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        clickIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickIvShare = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(clickIvShare, R.id.iv_share, "field 'ivShare'", ImageView.class);
        clickIvShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
        target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        target.rlShort = Utils.findRequiredViewAsType(source, R.id.rl_short, "field 'rlShort'", RelativeLayout.class);
        // Another name mismatch: the field is spelled rlrec while the id is rl_rec.
        target.rlrec = Utils.findRequiredViewAsType(source, R.id.rl_rec, "field 'rlrec'", RelativeLayout.class);
        // lineAccount uses findRequiredView with no cast, so any View subclass is accepted for
        // line_account.
        target.lineAccount = Utils.findRequiredView(source, R.id.line_account, "field 'lineAccount'");
        // The refresh layout and the floating view are custom widget types. Their class must match
        // exactly, or a subclass of it, for the cast to succeed.
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
        target.viewFloating = Utils.findRequiredViewAsType(source, R.id.view_floating, "field 'viewFloating'", LuckyFloating.class);
        target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
        // ll_chapter is bound only for its click. The activity has no field for it, and the
        // description names only the method. The view is therefore reachable only through
        // clickLlChapter.
        clickLlChapter = Utils.findRequiredView(source, R.id.ll_chapter, "method 'onClick'");
        clickLlChapter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelActivity target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing,
        // so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared. Even if a later step throws, this
        // binding is already marked as released.
        this.target = null;

        // Every view field bound in the constructor is nulled so the activity no longer holds
        // views after unbind. Any use of them afterwards, for example from a late callback, gets a
        // NullPointerException.
        target.tvDiscount = null;
        target.tvHour = null;
        target.tvMin = null;
        target.tvSec = null;
        target.rlDiscount = null;
        target.tvReadFree = null;
        target.tvReadTime = null;
        target.llRead = null;
        target.ivBg = null;
        target.tvName = null;
        target.tvAuthorTop = null;
        target.tvInfo = null;
        target.tvValue = null;
        target.tvFrame = null;
        target.ivPoster = null;
        target.rlTop = null;
        target.tvReward = null;
        target.llReward = null;
        target.tvKnife = null;
        target.llKnife = null;
        target.tvMonth = null;
        target.llMonth = null;
        target.tvRec = null;
        target.llRec = null;
        target.llAccount = null;
        target.rvTags = null;
        target.tvDesc = null;
        target.tvUpdate = null;
        target.tvChapters = null;
        target.tvFans = null;
        target.rvFans = null;
        target.tvFansEmpty = null;
        target.tvComments = null;
        target.mBanner = null;
        target.tvShare = null;
        target.tvComment = null;
        target.tvLike = null;
        target.rlLike = null;
        target.rlCircle = null;
        target.tvCircleEmpty = null;
        target.ivAuthor = null;
        target.tvAuthor = null;
        target.tvAuthorDesc = null;
        target.llAuthor = null;
        target.rvRec = null;
        target.rvShortage = null;
        target.ivFrameRec = null;
        target.ivShortageRec = null;
        target.tvRight = null;
        target.scView = null;
        target.tvShell = null;
        target.tvDownload = null;
        target.tvRead = null;
        target.tvNameBar = null;
        target.ivBack = null;
        target.ivShare = null;
        target.ivMember = null;
        target.rlBar = null;
        target.llCount = null;
        target.llCircle = null;
        target.llFans = null;
        target.rlShort = null;
        target.rlrec = null;
        target.lineAccount = null;
        target.mFreshView = null;
        target.viewFloating = null;
        target.tvLowest = null;

        // Removing each listener breaks the link from the view to the anonymous listener and,
        // through its captured target, to the activity. The local field is then nulled too.
        clickRlDiscount.setOnClickListener(null);
        clickRlDiscount = null;
        clickLlRead.setOnClickListener(null);
        clickLlRead = null;
        clickTvAuthorTop.setOnClickListener(null);
        clickTvAuthorTop = null;
        clickIvPoster.setOnClickListener(null);
        clickIvPoster = null;
        clickLlReward.setOnClickListener(null);
        clickLlReward = null;
        clickLlKnife.setOnClickListener(null);
        clickLlKnife = null;
        clickLlMonth.setOnClickListener(null);
        clickLlMonth = null;
        clickLlRec.setOnClickListener(null);
        clickLlRec = null;
        clickTvChapters.setOnClickListener(null);
        clickTvChapters = null;
        clickTvFans.setOnClickListener(null);
        clickTvFans = null;
        clickTvComments.setOnClickListener(null);
        clickTvComments = null;
        clickTvShare.setOnClickListener(null);
        clickTvShare = null;
        clickTvComment.setOnClickListener(null);
        clickTvComment = null;
        clickRlLike.setOnClickListener(null);
        clickRlLike = null;
        clickLlAuthor.setOnClickListener(null);
        clickLlAuthor = null;
        clickTvShell.setOnClickListener(null);
        clickTvShell = null;
        clickTvDownload.setOnClickListener(null);
        clickTvDownload = null;
        clickTvRead.setOnClickListener(null);
        clickTvRead = null;
        clickIvBack.setOnClickListener(null);
        clickIvBack = null;
        clickIvShare.setOnClickListener(null);
        clickIvShare = null;
        // ll_chapter's listener is cleared like the others even though the activity never had a
        // field for it. Without clickLlChapter this listener could not be reached here.
        clickLlChapter.setOnClickListener(null);
        clickLlChapter = null;
    }
}
