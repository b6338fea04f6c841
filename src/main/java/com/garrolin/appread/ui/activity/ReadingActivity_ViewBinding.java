/*
 * Butter Knife binding for ReadingActivity: the constructor finds every view the reading screen
 * uses, stores typed references into the activity's fields, and attaches click listeners that all
 * forward to the activity's single onClick(View) method. Lookups start from a root view, so the
 * activity's layout must already be inflated when the binding is built, or the first required
 * lookup throws. Each clickable view is also kept in a private field here, because unbind() must
 * reach those views again. unbind() nulls the activity's view fields and then detaches every
 * listener; it must run at most once per binding.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.component.seekbar.FontSeekBar;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.ParaSeekBar;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.component.seekbar.VoiceSeekBar;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.wife.LuckyFloating;

/**
 * Holds the bound activity plus one View reference per click target. The activity fields alone
 * can't serve unbind(), because they are nulled first, and three click targets never get an
 * activity field at all.
 */
public class ReadingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks this field for null to tell that
   * the bindings were already cleared.
   */
  private ReadingActivity activity;

  /**
   * Each of the View fields below is the exact view a listener was set on, kept so unbind() can
   * call setOnClickListener(null) on it without another lookup.
   */
  private View listenPlayView;

  private View listenLastView;

  private View listenNextView;

  private View llListenView;

  private View chapterPreView;

  private View chapterNextView;

  private View catalogView;

  private View tvCatalogView;

  private View progressView;

  private View tvProgressView;

  private View lightView;

  private View tvLightView;

  private View settingView;

  private View tvSettingView;

  private View backView;

  private View listenView;

  private View rewardView;

  private View recommendView;

  private View downloadView;

  private View optionView;

  private View followView;

  private View shelfView;

  private View llMoreView;

  private View segmentView;

  private View voiceView;

  private View emotionView;

  private View pageView;

  private View restView;

  private View restAdView;

  private View countView;

  /**
   * closeView, autoNewView and autoNextView are click-only bindings with no matching activity
   * field, so these binding fields are the only references through which their listeners can be
   * cleared.
   */
  private View closeView;

  private View autoNewView;

  private View autoNextView;

  /**
   * Convenience constructor for an activity whose content view is already set; the decor view is
   * the window's top-level view, so lookups from it cover the whole layout.
   */
  @UiThread
  public ReadingActivity_ViewBinding(ReadingActivity activity) {
    // getWindow().getDecorView() creates the decor view if it doesn't exist yet, but the ids below
    // are only found once setContentView has inflated the layout into it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReadingActivity_ViewBinding(final ReadingActivity activity, View source) {
    this.activity = activity;

    // One local is reused for every click target: find it, cast it into the activity field,
    // remember it, then attach the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id isn't under source; the
    // description string names the field and method so that message points at what the layout is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_listen_play, "field 'ivListenPlay' and method 'onClick'");
    // castView checks the found view against ImageView.class and throws if the layout declares an
    // unrelated type, so a changed layout fails here at bind time rather than with a
    // ClassCastException later.
    activity.ivListenPlay = Utils.castView(view, R.id.iv_listen_play, "field 'ivListenPlay'", ImageView.class);
    // Saved before the listener is attached so unbind() can detach it even after
    // activity.ivListenPlay has been nulled.
    listenPlayView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // pending a posted re-enable on the main thread, so a double tap on any bound view calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the tapped view itself, so onClick must branch on v.getId() to
        // tell the buttons apart; the anonymous class captures the final activity parameter, which
        // keeps the activity reachable from the view until unbind().
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen_last, "field 'ivListenLast' and method 'onClick'");
    activity.ivListenLast = Utils.castView(view, R.id.iv_listen_last, "field 'ivListenLast'", ImageView.class);
    listenLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen_next, "field 'ivListenNext' and method 'onClick'");
    activity.ivListenNext = Utils.castView(view, R.id.iv_listen_next, "field 'ivListenNext'", ImageView.class);
    listenNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // findRequiredViewAsType performs the lookup and the type check in one call and attaches no
    // listener; views bound this way are only read or updated by the activity.
    activity.ivListenClose = Utils.findRequiredViewAsType(source, R.id.iv_listen_close, "field 'ivListenClose'", ImageView.class);
    activity.tvListenClose = Utils.findRequiredViewAsType(source, R.id.tv_listen_close, "field 'tvListenClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_listen, "field 'llListen' and method 'onClick'");
    activity.llListen = Utils.castView(view, R.id.ll_listen, "field 'llListen'", LinearLayout.class);
    llListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The class passed in must be the custom PageView (or a subclass) that the layout declares
    // under this id; a plain View with that id makes the cast check throw.
    activity.mPageView = Utils.findRequiredViewAsType(source, R.id.mPageView, "field 'mPageView'", PageView.class);
    activity.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", ImageView.class);
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    activity.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class);
    activity.tvScrollChapter = Utils.findRequiredViewAsType(source, R.id.tv_scroll_chapter, "field 'tvScrollChapter'", TextView.class);
    activity.tvScrollTime = Utils.findRequiredViewAsType(source, R.id.tv_scroll_time, "field 'tvScrollTime'", TextView.class);
    activity.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    activity.rlScrollContent = Utils.findRequiredViewAsType(source, R.id.rl_scroll_content, "field 'rlScrollContent'", LinearLayout.class);
    activity.rlScroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
    activity.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    activity.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chapter_pre, "field 'ivChapterPre' and method 'onClick'");
    activity.ivChapterPre = Utils.castView(view, R.id.iv_chapter_pre, "field 'ivChapterPre'", ImageView.class);
    chapterPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The custom seek bar classes are checked the same way, so pb_chapter must be a StyleSeekBar
    // and pb_listen a VoiceSeekBar in the inflated layout.
    activity.pbChapter = Utils.findRequiredViewAsType(source, R.id.pb_chapter, "field 'pbChapter'", StyleSeekBar.class);
    activity.pbListen = Utils.findRequiredViewAsType(source, R.id.pb_listen, "field 'pbListen'", VoiceSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_chapter_next, "field 'ivChapterNext' and method 'onClick'");
    activity.ivChapterNext = Utils.castView(view, R.id.iv_chapter_next, "field 'ivChapterNext'", ImageView.class);
    chapterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.llChapter = Utils.findRequiredViewAsType(source, R.id.ll_chapter, "field 'llChapter'", LinearLayout.class);
    activity.pbLight = Utils.findRequiredViewAsType(source, R.id.pb_light, "field 'pbLight'", LightSeekBar.class);
    activity.rvColors = Utils.findRequiredViewAsType(source, R.id.rv_colors, "field 'rvColors'", MyRecyclerView.class);
    activity.llLight = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'llLight'", LinearLayout.class);
    activity.pbFont = Utils.findRequiredViewAsType(source, R.id.pbFont, "field 'pbFont'", FontSeekBar.class);
    activity.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    activity.rlPlat = Utils.findRequiredViewAsType(source, R.id.rl_plat, "field 'rlPlat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_catalog, "field 'ivCatalog' and method 'onClick'");
    activity.ivCatalog = Utils.castView(view, R.id.iv_catalog, "field 'ivCatalog'", ImageView.class);
    catalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Icon and text label of each bottom-bar item get separate listeners, so onClick receives
    // either id (for example iv_catalog or tv_catalog) and must handle both.
    view = Utils.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog' and method 'onClick'");
    activity.tvCatalog = Utils.castView(view, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    tvCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_progress, "field 'ivProgress' and method 'onClick'");
    activity.ivProgress = Utils.castView(view, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_progress, "field 'tvProgress' and method 'onClick'");
    activity.tvProgress = Utils.castView(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    tvProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'onClick'");
    activity.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onClick'");
    activity.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    tvLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    activity.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    activity.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen, "field 'ivListen' and method 'onClick'");
    activity.ivListen = Utils.castView(view, R.id.iv_listen, "field 'ivListen'", ImageView.class);
    listenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reward, "field 'ivReward' and method 'onClick'");
    activity.ivReward = Utils.castView(view, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onClick'");
    activity.ivRecommend = Utils.castView(view, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    activity.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    activity.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    activity.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shelf, "field 'tvShelf' and method 'onClick'");
    activity.tvShelf = Utils.castView(view, R.id.tv_shelf, "field 'tvShelf'", TextView.class);
    shelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.viewFloating = Utils.findRequiredViewAsType(source, R.id.view_floating, "field 'viewFloating'", LuckyFloating.class);
    activity.llSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
    activity.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Field name and id differ here: the view with id ll_setting_more fills activity.llMore, so
    // the description strings quote the field name while the id is what the layout must contain.
    view = Utils.findRequiredView(source, R.id.ll_setting_more, "field 'llMore' and method 'onClick'");
    activity.llMore = Utils.castView(view, R.id.ll_setting_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvAutoNext = Utils.findRequiredViewAsType(source, R.id.tv_auto_next, "field 'tvAutoNext'", TextView.class);
    activity.ivAutoNext = Utils.findRequiredViewAsType(source, R.id.iv_auto_next, "field 'ivAutoNext'", ImageView.class);
    activity.tvAutoNew = Utils.findRequiredViewAsType(source, R.id.tv_auto_new, "field 'tvAutoNew'", TextView.class);
    activity.ivAutoNew = Utils.findRequiredViewAsType(source, R.id.iv_auto_new, "field 'ivAutoNew'", ImageView.class);
    // ll_segment, ll_voice, ll_emotion and ll_page are each bound to a field and to onClick, while
    // their matching label and select-marker views below are bound for display only.
    view = Utils.findRequiredView(source, R.id.ll_segment, "field 'llSegment' and method 'onClick'");
    activity.llSegment = Utils.castView(view, R.id.ll_segment, "field 'llSegment'", LinearLayout.class);
    segmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onClick'");
    activity.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emotion, "field 'llEmotion' and method 'onClick'");
    activity.llEmotion = Utils.castView(view, R.id.ll_emotion, "field 'llEmotion'", LinearLayout.class);
    emotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_page, "field 'llPage' and method 'onClick'");
    activity.llPage = Utils.castView(view, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvSegmentSelect = Utils.findRequiredViewAsType(source, R.id.tv_segment_select, "field 'tvSegmentSelect'", TextView.class);
    activity.tvVoiceSelect = Utils.findRequiredViewAsType(source, R.id.tv_voice_select, "field 'tvVoiceSelect'", TextView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    activity.tvEmotionSelect = Utils.findRequiredViewAsType(source, R.id.tv_emotion_select, "field 'tvEmotionSelect'", TextView.class);
    activity.tvSegment = Utils.findRequiredViewAsType(source, R.id.tv_segment, "field 'tvSegment'", TextView.class);
    activity.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    activity.tvEmotion = Utils.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    activity.tvPageSelect = Utils.findRequiredViewAsType(source, R.id.tv_page_select, "field 'tvPageSelect'", TextView.class);
    activity.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    activity.ivSegmentSelect = Utils.findRequiredViewAsType(source, R.id.iv_segment_select, "field 'ivSegmentSelect'", ImageView.class);
    activity.ivVoiceSelect = Utils.findRequiredViewAsType(source, R.id.iv_voice_select, "field 'ivVoiceSelect'", ImageView.class);
    activity.ivEmotionSelect = Utils.findRequiredViewAsType(source, R.id.iv_emotion_select, "field 'ivEmotionSelect'", ImageView.class);
    activity.ivPageSelect = Utils.findRequiredViewAsType(source, R.id.iv_page_select, "field 'ivPageSelect'", ImageView.class);
    activity.ivMoreSelect = Utils.findRequiredViewAsType(source, R.id.iv_more_select, "field 'ivMoreSelect'", ImageView.class);
    activity.pbPara = Utils.findRequiredViewAsType(source, R.id.pb_para, "field 'pbPara'", ParaSeekBar.class);
    // ll_rest and its ad text tv_rest_ad each get their own listener, so a tap on either reaches
    // onClick with its own id.
    view = Utils.findRequiredView(source, R.id.ll_rest, "field 'llRest' and method 'onClick'");
    activity.llRest = Utils.castView(view, R.id.ll_rest, "field 'llRest'", LinearLayout.class);
    restView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.llRestContent = Utils.findRequiredViewAsType(source, R.id.ll_rest_content, "field 'llRestContent'", LinearLayout.class);
    activity.tvRestTitle = Utils.findRequiredViewAsType(source, R.id.tv_rest_title, "field 'tvRestTitle'", TextView.class);
    activity.tvRestDesc = Utils.findRequiredViewAsType(source, R.id.tv_rest_desc, "field 'tvRestDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rest_ad, "field 'tvRestAd' and method 'onClick'");
    activity.tvRestAd = Utils.castView(view, R.id.tv_rest_ad, "field 'tvRestAd'", TextView.class);
    restAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivListenCount = Utils.findRequiredViewAsType(source, R.id.iv_listen_count, "field 'ivListenCount'", ImageView.class);
    activity.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onClick'");
    // The cast checks against RelativeLayout.class, so the layout must declare ll_count as a
    // RelativeLayout (or subclass) despite the ll prefix used elsewhere for LinearLayouts.
    activity.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", RelativeLayout.class);
    countView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Click-only bindings: the description mentions just the method, and the view is stored only
    // in closeView, never in the activity.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_new, "method 'onClick'");
    autoNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_next, "method 'onClick'");
    autoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingActivity activity = this.activity;
    // A second call finds the field already null and throws, so callers must pair each binding
    // with exactly one unbind().
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields so that the cleared state is recorded first; even if a later
    // statement throws, a repeat call still fails this check.
    this.activity = null;

    // Nulling the activity's view fields means any code that touches them after unbind() gets a
    // NullPointerException instead of using views from a layout that is no longer shown.
    activity.ivListenPlay = null;
    activity.ivListenLast = null;
    activity.ivListenNext = null;
    activity.ivListenClose = null;
    activity.tvListenClose = null;
    activity.llListen = null;
    activity.mPageView = null;
    activity.ivRecycler = null;
    activity.rvList = null;
    activity.rlRecycler = null;
    activity.tvScrollChapter = null;
    activity.tvScrollTime = null;
    activity.rlRight = null;
    activity.rlScrollContent = null;
    activity.rlScroll = null;
    activity.rlBg = null;
    activity.tvChapter = null;
    activity.ivChapterPre = null;
    activity.pbChapter = null;
    activity.pbListen = null;
    activity.ivChapterNext = null;
    activity.llChapter = null;
    activity.pbLight = null;
    activity.rvColors = null;
    activity.llLight = null;
    activity.pbFont = null;
    activity.llSetting = null;
    activity.rlPlat = null;
    activity.ivCatalog = null;
    activity.tvCatalog = null;
    activity.ivProgress = null;
    activity.tvProgress = null;
    activity.ivLight = null;
    activity.tvLight = null;
    activity.ivSetting = null;
    activity.tvSetting = null;
    activity.llBottom = null;
    activity.ivBack = null;
    activity.ivListen = null;
    activity.ivReward = null;
    activity.ivRecommend = null;
    activity.ivDownload = null;
    activity.ivOption = null;
    activity.rlTop = null;
    activity.tvFollow = null;
    activity.tvShelf = null;
    activity.viewFloating = null;
    activity.llSubscribe = null;
    activity.tvMore = null;
    activity.llMore = null;
    activity.tvAutoNext = null;
    activity.ivAutoNext = null;
    activity.tvAutoNew = null;
    activity.ivAutoNew = null;
    activity.llSegment = null;
    activity.llVoice = null;
    activity.llEmotion = null;
    activity.llPage = null;
    activity.tvSegmentSelect = null;
    activity.tvVoiceSelect = null;
    activity.tvTip = null;
    activity.tvEmotionSelect = null;
    activity.tvSegment = null;
    activity.tvVoice = null;
    activity.tvEmotion = null;
    activity.tvPageSelect = null;
    activity.tvPage = null;
    activity.ivSegmentSelect = null;
    activity.ivVoiceSelect = null;
    activity.ivEmotionSelect = null;
    activity.ivPageSelect = null;
    activity.ivMoreSelect = null;
    activity.pbPara = null;
    activity.llRest = null;
    activity.llRestContent = null;
    activity.tvRestTitle = null;
    activity.tvRestDesc = null;
    activity.tvRestAd = null;
    activity.ivListenCount = null;
    activity.tvCount = null;
    activity.llCount = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
    // activity, so a view that outlives this screen no longer keeps the activity reachable; the
    // View field is then nulled as well.
    listenPlayView.setOnClickListener(null);
    listenPlayView = null;
    listenLastView.setOnClickListener(null);
    listenLastView = null;
    listenNextView.setOnClickListener(null);
    listenNextView = null;
    llListenView.setOnClickListener(null);
    llListenView = null;
    chapterPreView.setOnClickListener(null);
    chapterPreView = null;
    chapterNextView.setOnClickListener(null);
    chapterNextView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;
    tvCatalogView.setOnClickListener(null);
    tvCatalogView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    tvLightView.setOnClickListener(null);
    tvLightView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
    listenView.setOnClickListener(null);
    listenView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    followView.setOnClickListener(null);
    followView = null;
    shelfView.setOnClickListener(null);
    shelfView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    segmentView.setOnClickListener(null);
    segmentView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    emotionView.setOnClickListener(null);
    emotionView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    restView.setOnClickListener(null);
    restView = null;
    restAdView.setOnClickListener(null);
    restAdView = null;
    countView.setOnClickListener(null);
    countView = null;
    // These three targets have no activity field, so their listeners can be cleared only through
    // closeView, autoNewView and autoNextView.
    closeView.setOnClickListener(null);
    closeView = null;
    autoNewView.setOnClickListener(null);
    autoNewView = null;
    autoNextView.setOnClickListener(null);
    autoNextView = null;
  }
}
