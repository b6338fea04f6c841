/*
 * Binds the views in a MangaActivity's window to that activity's fields and sends clicks from many
 * of those views to its single onClick(View) method. The constructor looks up each id in a source
 * view and casts it to the declared widget type. It assigns the result to the activity, and for
 * clickable ids it also keeps its own reference and attaches a debouncing listener. unbind()
 * reverses this by clearing the activity's fields, then using the kept references to detach each
 * listener. Binding must happen on the UI thread after the layout is in place, and unbind may run
 * only once per instance.
 */
package com.garrolin.appread.userinterfaces.activity;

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
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this object can release every binding
 * below with one call to unbind().
 */
public class MangaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind() runs, and a null
   * value is how unbind detects a second call.
   */
  private MangaActivity target;

  /**
   * Each viewXxx field keeps the raw View that received a click listener, separate from the typed
   * field set on the activity. unbind() clears the activity's fields before it detaches listeners,
   * so it needs these references to reach the same views.
   */
  private View viewChapterPrePort;

  private View viewChapterPreLand;

  private View viewChapterNextPort;

  private View viewChapterNextLand;

  private View viewAutoNextPort;

  private View viewAutoNextLand;

  private View viewAutoNewLand;

  private View viewAutoNewPort;

  private View viewFollowPort;

  private View viewFollowLand;

  /**
   * The Iv and Tv parts of these names separate the image and text copies of the same control;
   * each copy gets its own listener and its own field.
   */
  private View viewIvCatalogPort;

  private View viewIvCatalogLand;

  private View viewTvCatalogPort;

  private View viewTvCatalogLand;

  private View viewIvProgressPort;

  private View viewIvProgressLand;

  private View viewTvProgressPort;

  private View viewTvProgressLand;

  private View viewIvLightPort;

  private View viewIvLightLand;

  private View viewTvLightPort;

  private View viewTvLightLand;

  private View viewIvSettingPort;

  private View viewIvSettingLand;

  private View viewTvSettingPort;

  private View viewTvSettingLand;

  private View viewBack;

  private View viewDownload;

  private View viewOption;

  private View viewShelf;

  /**
   * In the four fields for tv_land_* and tv_port_* ids, the name repeats the id's last two words,
   * so viewLandPort holds the view for R.id.tv_land_port.
   */
  private View viewLandLand;

  private View viewLandPort;

  private View viewPortLand;

  private View viewPortPort;

  private View viewNormalPort;

  private View viewNormalLand;

  private View viewJapLand;

  private View viewJapPort;

  private View viewScrollLand;

  private View viewScrollPort;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set; an
   * id found anywhere in the window hierarchy satisfies the lookup.
   */
  @UiThread
  public MangaActivity_ViewBinding(MangaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly in a fixed sequence. If an id is missing from source, or its
   * view has an incompatible class, Butter Knife throws an IllegalStateException whose message
   * includes the description string, and the constructor stops at that point.
   */
  @UiThread
  public MangaActivity_ViewBinding(final MangaActivity target, View source) {
    // Kept for unbind(); the anonymous listeners below capture the final target parameter instead,
    // so each of them references the activity directly.
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; it is used for ids that are
    // bound to a field only and get no listener.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    target.llSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // Scratch variable reused by every clickable id: it holds the uncast View so one object can be
    // cast for the activity field, saved in the binding's own field and given a listener.
    View view;
    // The description names both the field and the onClick method, so a missing-id error points at
    // both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_chapter_pre_port, "field 'ivChapterPrePort' and method 'onClick'");
    // castView checks the found view against ImageView; for example, if iv_chapter_pre_port were a
    // TextView, the constructor would throw here instead of failing later inside the activity.
    target.ivChapterPrePort = Utils.castView(view, R.id.iv_chapter_pre_port, "field 'ivChapterPrePort'", ImageView.class);
    viewChapterPrePort = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap calls onClick once. Every
    // listener here calls the same target.onClick(v), so the activity must branch on v, for
    // example on v.getId(), to tell the controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each control has a _port and a _land copy, and both ids are required in the same hierarchy
    // at once. A layout holding only the copy for the current orientation would fail this lookup.
    view = Utils.findRequiredView(source, R.id.iv_chapter_pre_land, "field 'ivChapterPreLand' and method 'onClick'");
    target.ivChapterPreLand = Utils.castView(view, R.id.iv_chapter_pre_land, "field 'ivChapterPreLand'", ImageView.class);
    viewChapterPreLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chapter seek bars are bound as StyleSeekBar fields only; no click listener is attached,
    // so unbind() just clears these fields.
    target.pbChapterPort = Utils.findRequiredViewAsType(source, R.id.pb_chapter_port, "field 'pbChapterPort'", StyleSeekBar.class);
    target.pbChapterLand = Utils.findRequiredViewAsType(source, R.id.pb_chapter_land, "field 'pbChapterLand'", StyleSeekBar.class);
    // The next-chapter pair mirrors the previous-chapter pair above, with the same onClick target
    // and its own binding fields for later detaching.
    view = Utils.findRequiredView(source, R.id.iv_chapter_next_port, "field 'ivChapterNextPort' and method 'onClick'");
    target.ivChapterNextPort = Utils.castView(view, R.id.iv_chapter_next_port, "field 'ivChapterNextPort'", ImageView.class);
    viewChapterNextPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chapter_next_land, "field 'ivChapterNextLand' and method 'onClick'");
    target.ivChapterNextLand = Utils.castView(view, R.id.iv_chapter_next_land, "field 'ivChapterNextLand'", ImageView.class);
    viewChapterNextLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The auto-next text and icon views are bound for display only. The click listener for this
    // setting goes on ll_auto_next_port and ll_auto_next_land below, so the v passed to onClick
    // for it is the LinearLayout.
    target.tvAutoNextLand = Utils.findRequiredViewAsType(source, R.id.tv_auto_next_land, "field 'tvAutoNextLand'", TextView.class);
    target.tvAutoNextPort = Utils.findRequiredViewAsType(source, R.id.tv_auto_next_port, "field 'tvAutoNextPort'", TextView.class);
    target.ivAutoNextLand = Utils.findRequiredViewAsType(source, R.id.iv_auto_next_land, "field 'ivAutoNextLand'", ImageView.class);
    target.ivAutoNextPort = Utils.findRequiredViewAsType(source, R.id.iv_auto_next_port, "field 'ivAutoNextPort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_next_port, "field 'llAutoNextPort' and method 'onClick'");
    target.llAutoNextPort = Utils.castView(view, R.id.ll_auto_next_port, "field 'llAutoNextPort'", LinearLayout.class);
    viewAutoNextPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_next_land, "field 'llAutoNextLand' and method 'onClick'");
    target.llAutoNextLand = Utils.castView(view, R.id.ll_auto_next_land, "field 'llAutoNextLand'", LinearLayout.class);
    viewAutoNextLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The auto-new group repeats the auto-next arrangement; its land row is looked up before its
    // port row, which only affects which id is reported if both are missing.
    target.tvAutoNewLand = Utils.findRequiredViewAsType(source, R.id.tv_auto_new_land, "field 'tvAutoNewLand'", TextView.class);
    target.tvAutoNewPort = Utils.findRequiredViewAsType(source, R.id.tv_auto_new_port, "field 'tvAutoNewPort'", TextView.class);
    target.ivAutoNewPort = Utils.findRequiredViewAsType(source, R.id.iv_auto_new_port, "field 'ivAutoNewPort'", ImageView.class);
    target.ivAutoNewLand = Utils.findRequiredViewAsType(source, R.id.iv_auto_new_land, "field 'ivAutoNewLand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_new_land, "field 'llAutoNewLand' and method 'onClick'");
    target.llAutoNewLand = Utils.castView(view, R.id.ll_auto_new_land, "field 'llAutoNewLand'", LinearLayout.class);
    viewAutoNewLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_new_port, "field 'llAutoNewPort' and method 'onClick'");
    target.llAutoNewPort = Utils.castView(view, R.id.ll_auto_new_port, "field 'llAutoNewPort'", LinearLayout.class);
    viewAutoNewPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llChapter = Utils.findRequiredViewAsType(source, R.id.ll_chapter, "field 'llChapter'", LinearLayout.class);
    // The brightness bars are cast to LightSeekBar, not StyleSeekBar, and like the chapter bars
    // they get no click listener here.
    target.pbLightPort = Utils.findRequiredViewAsType(source, R.id.pb_light_port, "field 'pbLightPort'", LightSeekBar.class);
    target.pbLightLand = Utils.findRequiredViewAsType(source, R.id.pb_light_land, "field 'pbLightLand'", LightSeekBar.class);
    // The follow labels are TextViews with listeners, so onClick receives the TextView itself as
    // v.
    view = Utils.findRequiredView(source, R.id.tv_follow_port, "field 'tvFollowPort' and method 'onClick'");
    target.tvFollowPort = Utils.castView(view, R.id.tv_follow_port, "field 'tvFollowPort'", TextView.class);
    viewFollowPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_land, "field 'tvFollowLand' and method 'onClick'");
    target.tvFollowLand = Utils.castView(view, R.id.tv_follow_land, "field 'tvFollowLand'", TextView.class);
    viewFollowLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Container layouts such as ll_light, ll_setting_* and rl_plat are bound as fields only, with
    // no listener.
    target.llLight = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'llLight'", LinearLayout.class);
    target.llSettingPort = Utils.findRequiredViewAsType(source, R.id.ll_setting_port, "field 'llSettingPort'", LinearLayout.class);
    target.llSettingLand = Utils.findRequiredViewAsType(source, R.id.ll_setting_land, "field 'llSettingLand'", LinearLayout.class);
    target.rlPlat = Utils.findRequiredViewAsType(source, R.id.rl_plat, "field 'rlPlat'", RelativeLayout.class);
    // Catalog, progress, light and setting each bind four clickable views: an icon and a label in
    // port and land copies, all routed to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_catalog_port, "field 'ivCatalogPort' and method 'onClick'");
    target.ivCatalogPort = Utils.castView(view, R.id.iv_catalog_port, "field 'ivCatalogPort'", ImageView.class);
    viewIvCatalogPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_catalog_land, "field 'ivCatalogLand' and method 'onClick'");
    target.ivCatalogLand = Utils.castView(view, R.id.iv_catalog_land, "field 'ivCatalogLand'", ImageView.class);
    viewIvCatalogLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalog_port, "field 'tvCatalogPort' and method 'onClick'");
    target.tvCatalogPort = Utils.castView(view, R.id.tv_catalog_port, "field 'tvCatalogPort'", TextView.class);
    viewTvCatalogPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalog_land, "field 'tvCatalogLand' and method 'onClick'");
    target.tvCatalogLand = Utils.castView(view, R.id.tv_catalog_land, "field 'tvCatalogLand'", TextView.class);
    viewTvCatalogLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_progress_port, "field 'ivProgressPort' and method 'onClick'");
    target.ivProgressPort = Utils.castView(view, R.id.iv_progress_port, "field 'ivProgressPort'", ImageView.class);
    viewIvProgressPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_progress_land, "field 'ivProgressLand' and method 'onClick'");
    target.ivProgressLand = Utils.castView(view, R.id.iv_progress_land, "field 'ivProgressLand'", ImageView.class);
    viewIvProgressLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_progress_port, "field 'tvProgressPort' and method 'onClick'");
    target.tvProgressPort = Utils.castView(view, R.id.tv_progress_port, "field 'tvProgressPort'", TextView.class);
    viewTvProgressPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_progress_land, "field 'tvProgressLand' and method 'onClick'");
    target.tvProgressLand = Utils.castView(view, R.id.tv_progress_land, "field 'tvProgressLand'", TextView.class);
    viewTvProgressLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These light icons and labels are separate from pb_light_*, which were bound earlier without
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_light_port, "field 'ivLightPort' and method 'onClick'");
    target.ivLightPort = Utils.castView(view, R.id.iv_light_port, "field 'ivLightPort'", ImageView.class);
    viewIvLightPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_land, "field 'ivLightLand' and method 'onClick'");
    target.ivLightLand = Utils.castView(view, R.id.iv_light_land, "field 'ivLightLand'", ImageView.class);
    viewIvLightLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_port, "field 'tvLightPort' and method 'onClick'");
    target.tvLightPort = Utils.castView(view, R.id.tv_light_port, "field 'tvLightPort'", TextView.class);
    viewTvLightPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_land, "field 'tvLightLand' and method 'onClick'");
    target.tvLightLand = Utils.castView(view, R.id.tv_light_land, "field 'tvLightLand'", TextView.class);
    viewTvLightLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_port, "field 'ivSettingPort' and method 'onClick'");
    target.ivSettingPort = Utils.castView(view, R.id.iv_setting_port, "field 'ivSettingPort'", ImageView.class);
    viewIvSettingPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_land, "field 'ivSettingLand' and method 'onClick'");
    target.ivSettingLand = Utils.castView(view, R.id.iv_setting_land, "field 'ivSettingLand'", ImageView.class);
    viewIvSettingLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_port, "field 'tvSettingPort' and method 'onClick'");
    target.tvSettingPort = Utils.castView(view, R.id.tv_setting_port, "field 'tvSettingPort'", TextView.class);
    viewTvSettingPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_land, "field 'tvSettingLand' and method 'onClick'");
    target.tvSettingLand = Utils.castView(view, R.id.tv_setting_land, "field 'tvSettingLand'", TextView.class);
    viewTvSettingLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tool strips and the bottom bar are plain fields, looked up with the same required-view
    // check as the rest.
    target.llToolsPort = Utils.findRequiredViewAsType(source, R.id.ll_tools_port, "field 'llToolsPort'", LinearLayout.class);
    target.llToolsLand = Utils.findRequiredViewAsType(source, R.id.ll_tools_land, "field 'llToolsLand'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The back, download and option icons and the shelf label have a single copy each, with no
    // port or land variant.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    viewOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_top is cast to LinearLayout, so the view behind that id must be a LinearLayout or a
    // subclass of it, or the cast check throws.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shelf, "field 'tvShelf' and method 'onClick'");
    target.tvShelf = Utils.castView(view, R.id.tv_shelf, "field 'tvShelf'", TextView.class);
    viewShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_land_* and tv_port_* give four clickable labels whose ids differ only in their last two
    // words, so onClick must match the exact id.
    view = Utils.findRequiredView(source, R.id.tv_land_land, "field 'tvLandLand' and method 'onClick'");
    target.tvLandLand = Utils.castView(view, R.id.tv_land_land, "field 'tvLandLand'", TextView.class);
    viewLandLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_land_port, "field 'tvLandPort' and method 'onClick'");
    target.tvLandPort = Utils.castView(view, R.id.tv_land_port, "field 'tvLandPort'", TextView.class);
    viewLandPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_port_land, "field 'tvPortLand' and method 'onClick'");
    target.tvPortLand = Utils.castView(view, R.id.tv_port_land, "field 'tvPortLand'", TextView.class);
    viewPortLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_port_port, "field 'tvPortPort' and method 'onClick'");
    target.tvPortPort = Utils.castView(view, R.id.tv_port_port, "field 'tvPortPort'", TextView.class);
    viewPortPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The screen, chapter, progress and page labels bound from here are display-only fields.
    target.tvScreenPort = Utils.findRequiredViewAsType(source, R.id.tv_screen_port, "field 'tvScreenPort'", TextView.class);
    target.tvScreenLand = Utils.findRequiredViewAsType(source, R.id.tv_screen_land, "field 'tvScreenLand'", TextView.class);
    target.tvMangaChapter = Utils.findRequiredViewAsType(source, R.id.tv_manga_chapter, "field 'tvMangaChapter'", TextView.class);
    target.tvMangaProgress = Utils.findRequiredViewAsType(source, R.id.tv_manga_progress, "field 'tvMangaProgress'", TextView.class);
    target.tvProgressBottom = Utils.findRequiredViewAsType(source, R.id.tv_progress_bottom, "field 'tvProgressBottom'", TextView.class);
    target.tvChapterBottom = Utils.findRequiredViewAsType(source, R.id.tv_chapter_bottom, "field 'tvChapterBottom'", TextView.class);
    // The normal, jap and scroll labels form another port and land set of clickable TextViews that
    // share onClick.
    view = Utils.findRequiredView(source, R.id.tv_normal_port, "field 'tvNormalPort' and method 'onClick'");
    target.tvNormalPort = Utils.castView(view, R.id.tv_normal_port, "field 'tvNormalPort'", TextView.class);
    viewNormalPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_land, "field 'tvNormalLand' and method 'onClick'");
    target.tvNormalLand = Utils.castView(view, R.id.tv_normal_land, "field 'tvNormalLand'", TextView.class);
    viewNormalLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jap_land, "field 'tvJapLand' and method 'onClick'");
    target.tvJapLand = Utils.castView(view, R.id.tv_jap_land, "field 'tvJapLand'", TextView.class);
    viewJapLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jap_port, "field 'tvJapPort' and method 'onClick'");
    target.tvJapPort = Utils.castView(view, R.id.tv_jap_port, "field 'tvJapPort'", TextView.class);
    viewJapPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scroll_land, "field 'tvScrollLand' and method 'onClick'");
    target.tvScrollLand = Utils.castView(view, R.id.tv_scroll_land, "field 'tvScrollLand'", TextView.class);
    viewScrollLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scroll_port, "field 'tvScrollPort' and method 'onClick'");
    target.tvScrollPort = Utils.castView(view, R.id.tv_scroll_port, "field 'tvScrollPort'", TextView.class);
    viewScrollPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The page labels are the last lookups; the constructor returns only if every required id
    // before them resolved and cast.
    target.tvPagePort = Utils.findRequiredViewAsType(source, R.id.tv_page_port, "field 'tvPagePort'", TextView.class);
    target.tvPageLand = Utils.findRequiredViewAsType(source, R.id.tv_page_land, "field 'tvPageLand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the work below; a second call finds
    // null and throws IllegalStateException instead of touching already cleared views.
    MangaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code in the activity that
    // reads them after unbind() gets null.
    target.rvList = null;
    target.llSubscribe = null;
    target.rlBg = null;
    target.ivChapterPrePort = null;
    target.ivChapterPreLand = null;
    target.pbChapterPort = null;
    target.pbChapterLand = null;
    target.ivChapterNextPort = null;
    target.ivChapterNextLand = null;
    target.tvAutoNextLand = null;
    target.tvAutoNextPort = null;
    target.ivAutoNextLand = null;
    target.ivAutoNextPort = null;
    target.llAutoNextPort = null;
    target.llAutoNextLand = null;
    target.tvAutoNewLand = null;
    target.tvAutoNewPort = null;
    target.ivAutoNewPort = null;
    target.ivAutoNewLand = null;
    target.llAutoNewLand = null;
    target.llAutoNewPort = null;
    target.llChapter = null;
    target.pbLightPort = null;
    target.pbLightLand = null;
    target.tvFollowPort = null;
    target.tvFollowLand = null;
    target.llLight = null;
    target.llSettingPort = null;
    target.llSettingLand = null;
    target.rlPlat = null;
    target.ivCatalogPort = null;
    target.ivCatalogLand = null;
    target.tvCatalogPort = null;
    target.tvCatalogLand = null;
    target.ivProgressPort = null;
    target.ivProgressLand = null;
    target.tvProgressPort = null;
    target.tvProgressLand = null;
    target.ivLightPort = null;
    target.ivLightLand = null;
    target.tvLightPort = null;
    target.tvLightLand = null;
    target.ivSettingPort = null;
    target.ivSettingLand = null;
    target.tvSettingPort = null;
    target.tvSettingLand = null;
    target.llToolsPort = null;
    target.llToolsLand = null;
    target.llBottom = null;
    target.ivBack = null;
    target.ivDownload = null;
    target.ivOption = null;
    target.rlTop = null;
    target.tvShelf = null;
    target.tvLandLand = null;
    target.tvLandPort = null;
    target.tvPortLand = null;
    target.tvPortPort = null;
    target.tvScreenPort = null;
    target.tvScreenLand = null;
    target.tvMangaChapter = null;
    target.tvMangaProgress = null;
    target.tvProgressBottom = null;
    target.tvChapterBottom = null;
    target.tvNormalPort = null;
    target.tvNormalLand = null;
    target.tvJapLand = null;
    target.tvJapPort = null;
    target.tvScrollLand = null;
    target.tvScrollPort = null;
    target.tvPagePort = null;
    target.tvPageLand = null;

    // Listeners are removed through the binding's own fields because the activity's fields are
    // already null. Removing them also drops each view's reference to its anonymous listener,
    // which holds the activity through the captured target. Each field is nulled right after its
    // listener is removed.
    viewChapterPrePort.setOnClickListener(null);
    viewChapterPrePort = null;
    viewChapterPreLand.setOnClickListener(null);
    viewChapterPreLand = null;
    viewChapterNextPort.setOnClickListener(null);
    viewChapterNextPort = null;
    viewChapterNextLand.setOnClickListener(null);
    viewChapterNextLand = null;
    viewAutoNextPort.setOnClickListener(null);
    viewAutoNextPort = null;
    viewAutoNextLand.setOnClickListener(null);
    viewAutoNextLand = null;
    viewAutoNewLand.setOnClickListener(null);
    viewAutoNewLand = null;
    viewAutoNewPort.setOnClickListener(null);
    viewAutoNewPort = null;
    viewFollowPort.setOnClickListener(null);
    viewFollowPort = null;
    viewFollowLand.setOnClickListener(null);
    viewFollowLand = null;
    viewIvCatalogPort.setOnClickListener(null);
    viewIvCatalogPort = null;
    viewIvCatalogLand.setOnClickListener(null);
    viewIvCatalogLand = null;
    viewTvCatalogPort.setOnClickListener(null);
    viewTvCatalogPort = null;
    viewTvCatalogLand.setOnClickListener(null);
    viewTvCatalogLand = null;
    viewIvProgressPort.setOnClickListener(null);
    viewIvProgressPort = null;
    viewIvProgressLand.setOnClickListener(null);
    viewIvProgressLand = null;
    viewTvProgressPort.setOnClickListener(null);
    viewTvProgressPort = null;
    viewTvProgressLand.setOnClickListener(null);
    viewTvProgressLand = null;
    viewIvLightPort.setOnClickListener(null);
    viewIvLightPort = null;
    viewIvLightLand.setOnClickListener(null);
    viewIvLightLand = null;
    viewTvLightPort.setOnClickListener(null);
    viewTvLightPort = null;
    viewTvLightLand.setOnClickListener(null);
    viewTvLightLand = null;
    viewIvSettingPort.setOnClickListener(null);
    viewIvSettingPort = null;
    viewIvSettingLand.setOnClickListener(null);
    viewIvSettingLand = null;
    viewTvSettingPort.setOnClickListener(null);
    viewTvSettingPort = null;
    viewTvSettingLand.setOnClickListener(null);
    viewTvSettingLand = null;
    // The single-copy controls are detached the same way as the paired ones, each through the
    // field stored when its listener was attached.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewOption.setOnClickListener(null);
    viewOption = null;
    viewShelf.setOnClickListener(null);
    viewShelf = null;
    viewLandLand.setOnClickListener(null);
    viewLandLand = null;
    viewLandPort.setOnClickListener(null);
    viewLandPort = null;
    viewPortLand.setOnClickListener(null);
    viewPortLand = null;
    viewPortPort.setOnClickListener(null);
    viewPortPort = null;
    viewNormalPort.setOnClickListener(null);
    viewNormalPort = null;
    viewNormalLand.setOnClickListener(null);
    viewNormalLand = null;
    viewJapLand.setOnClickListener(null);
    viewJapLand = null;
    viewJapPort.setOnClickListener(null);
    viewJapPort = null;
    viewScrollLand.setOnClickListener(null);
    viewScrollLand = null;
    // After this last pair the binding holds no views and no activity, and because target stays
    // null the instance cannot be bound or unbound again.
    viewScrollPort.setOnClickListener(null);
    viewScrollPort = null;
  }
}
