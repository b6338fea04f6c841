package com.garrolin.appread.ui.activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.seekbar.FontSeekBar;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.ParaSeekBar;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.component.seekbar.VoiceSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ReadingAdDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import java.util.List;

/**
 * @Desc 阅读主页面
 */
@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {
    /**
     * ButterKnife binds these views after the layout is set. They are null before then, so
     * setPageStyle must not run earlier.
     */
    @BindView(R2.id.tv_shelf)
    TextView tvShelf;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.ll_listen)
    LinearLayout llListen;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.iv_listen)
    ImageView ivListen;
    @BindView(R2.id.iv_reward)
    ImageView ivReward;
    @BindView(R2.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R2.id.iv_download)
    ImageView ivDownload;
    @BindView(R2.id.iv_option)
    ImageView ivOption;
    @BindView(R2.id.rl_scroll)
    RelativeLayout rlScroll;
    @BindView(R2.id.tv_scroll_chapter)
    TextView tvScrollChapter;
    @BindView(R2.id.iv_chapter_pre)
    ImageView ivChapterPre;
    @BindView(5076)
    StyleSeekBar pbChapter;
    @BindView(R2.id.iv_chapter_next)
    ImageView ivChapterNext;
    @BindView(R2.id.tv_auto_next)
    TextView tvAutoNext;
    @BindView(R2.id.iv_auto_next)
    ImageView ivAutoNext;
    @BindView(R2.id.tv_auto_new)
    TextView tvAutoNew;
    @BindView(R2.id.iv_auto_new)
    ImageView ivAutoNew;
    @BindView(R2.id.tv_page)
    TextView tvPage;
    @BindView(R2.id.ll_page)
    LinearLayout llPage;
    @BindView(R2.id.tv_page_select)
    TextView tvPageSelect;
    @BindView(R2.id.iv_page_select)
    ImageView ivPageSelect;
    @BindView(R2.id.tv_segment)
    TextView tvSegment;
    @BindView(R2.id.ll_segment)
    LinearLayout llSegment;
    @BindView(R2.id.tv_voice)
    TextView tvVoice;
    @BindView(R2.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R2.id.tv_emotion)
    TextView tvEmotion;
    @BindView(R2.id.ll_emotion)
    LinearLayout llEmotion;
    @BindView(R2.id.tv_segment_select)
    TextView tvSegmentSelect;
    @BindView(R2.id.iv_segment_select)
    ImageView ivSegmentSelect;
    @BindView(R2.id.tv_voice_select)
    TextView tvVoiceSelect;
    @BindView(R2.id.iv_voice_select)
    ImageView ivVoiceSelect;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_emotion_select)
    TextView tvEmotionSelect;
    @BindView(R2.id.iv_emotion_select)
    ImageView ivEmotionSelect;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(4960)
    LinearLayout llMore;
    @BindView(R2.id.iv_more_select)
    ImageView ivMoreSelect;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.tv_light)
    TextView tvLight;
    @BindView(R2.id.tv_setting)
    TextView tvSetting;
    @BindView(R2.id.iv_catalog)
    ImageView ivCatalog;
    @BindView(R2.id.iv_progress)
    ImageView ivProgress;
    @BindView(R2.id.iv_light)
    ImageView ivLight;
    @BindView(R2.id.iv_setting)
    ImageView ivSetting;
    @BindView(R2.id.pb_font)
    FontSeekBar pbFont;
    @BindView(R2.id.iv_recycler)
    ImageView ivRecycler;
    @BindView(R2.id.ll_light)
    LinearLayout llLight;
    @BindView(R2.id.iv_listen_count)
    ImageView ivListenCount;
    @BindView(R2.id.pb_light)
    LightSeekBar pbLight;
    @BindView(R2.id.pb_para)
    ParaSeekBar pbPara;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.pb_listen)
    VoiceSeekBar pbListen;
    @BindView(R2.id.ll_count)
    RelativeLayout llCount;
    @BindView(R2.id.ll_rest_content)
    LinearLayout llRestContent;
    @BindView(R2.id.tv_rest_title)
    TextView tvRestTitle;
    @BindView(R2.id.tv_rest_desc)
    TextView tvRestDesc;
    @BindView(R2.id.tv_rest_ad)
    TextView tvRestAd;

    //是否自动订阅最新一话
    boolean autoNewChapter;
    /**
     * Filled by ARouter from the route extra "bookId" when injection runs. It is then passed to
     * every chapter load.
     */
    @Autowired(name = "bookId")
    String bookId;
    //是否是本地书籍
    @Autowired(name = "isLocal")
    boolean isLocal;
    private ReadAdapter readAdapter;
    private TxtPage currentPage;
    private PageLoader pageLoader;
    private List<Chapter> chapters;
    /**
     * Both hold chapter sort numbers, not adapter positions. scrollNext requests the chapter after
     * nextChapterIndex.
     */
    private int prePageIndex, nextChapterIndex;
    private List<Chapter> chapterListCache;
    //当前第一条可见的数据
    private int firstVisiblePosition;
    /**
     * Guards both the style refresh and the scroll handlers from touching adapter data before the
     * first content is shown.
     */
    private boolean contentReady;
    //当前章节
    private int currentChapterIndex;
    //导航栏颜色
    private int navBarColor;
    private Animation shelfHideAnim;
    public static final String SCREEN_MODE_KEY = "2";
    public static final String TYPE_THREE = "3";
    /**
     * The four backgrounds that can be selected, in this order.
     */
    public final PageStyle[] pageStyles = new PageStyle[]{
            PageStyle.BG_WHITE,
            PageStyle.BG_YELLOW,
            PageStyle.BG_GREEN,
            PageStyle.BG_NIGHT,
    };

    /**
     * 设置当前样式
     */
    public void setPageStyle(PageStyle pageStyle) {
        // The screen mode is read before any view is changed and only decides the bar colors at
        // the end.
        int screenModel = ReadConfigManager.getInstance().getScreenMode();
        // getToolColor returns a color resource id, not a color value. navBarColor is therefore
        // passed only to resource-taking calls: ImmersionBar's colors and the window background.
        navBarColor = pageStyle.getToolColor();
        rlTop.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llLight.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llBottom.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llListen.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        // The scroll header takes the page background color, while the tool panels above take the
        // tool color.
        rlScroll.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getBgColor()));
        ivBack.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivListen.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivReward.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivRecommend.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivDownload.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivOption.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvScrollChapter.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvPageSelect.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvAutoNext.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvAutoNew.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvPage.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvPageSelect.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvSegment.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvVoice.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvEmotion.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvSegmentSelect.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvVoiceSelect.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvTip.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvEmotionSelect.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvMore.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvCatalog.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvProgress.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvLight.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvSetting.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivCatalog.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivProgress.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivLight.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivSetting.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        pbFont.setColor(pageStyle);
        pbChapter.setColor(pageStyle);
        pbLight.setColor(pageStyle);
        pbPara.setColor(pageStyle);
        pbListen.setColor(pageStyle);
        // The background color resource is set as the image, so this view shows a solid block of
        // the page color.
        ivRecycler.setImageResource(pageStyle.getBgColor());
        // Redraws the already loaded pages in the new style. It is skipped while the adapter is
        // null, empty or content is not ready.
        if (contentReady) {
            if (null != readAdapter) {
                if (!readAdapter.getData().isEmpty()) {
                    readAdapter.notifyDataSetChanged();
                }
            }
        }
        // The rest panel is reset to its day look before the switch. Only BG_NIGHT overrides it,
        // so the other three styles share this look. Moving these lines after the switch would
        // undo the night look.
        llRestContent.setBackgroundResource(R.drawable.bg_white_8_day);
        tvRestTitle.setTextColor(ContextCompat.getColor(this, R.color.text_title));
        tvRestDesc.setTextColor(ContextCompat.getColor(this, R.color.text_777));
        tvRestAd.setBackgroundResource(R.drawable.bg_style_gradient_18_day);
        tvRestAd.setTextColor(ContextCompat.getColor(this, R.color.text_white));
        // Clears the style-changed flag in ReadConfigManager once this style is being applied.
        ReadConfigManager.getInstance().setStyleChanged(false);
        // There is no default branch. A style outside these four keeps whatever drawables the
        // previous style set on these views.
        switch (pageStyle) {
            case BG_WHITE:
                tvShelf.setBackgroundResource(R.drawable.bg_read_add_shelf_white);
                ivChapterPre.setImageResource(R.drawable.read_arrow_pre_white);
                ivChapterNext.setImageResource(R.drawable.read_arrow_next_white);
                tvFollow.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_white_selector));
                tvFollow.setBackgroundResource(R.drawable.read_button_follow_selector_white);
                ivAutoNext.setImageResource(R.drawable.read_switch_white_selector);
                ivAutoNew.setImageResource(R.drawable.read_switch_white_selector);
                llPage.setBackgroundResource(R.drawable.read_subscribe_button_white_20);
                llSegment.setBackgroundResource(R.drawable.read_subscribe_button_white_20);
                llVoice.setBackgroundResource(R.drawable.read_subscribe_button_white_20);
                llEmotion.setBackgroundResource(R.drawable.read_subscribe_button_white_20);
                llMore.setBackgroundResource(R.drawable.read_subscribe_button_white_20);
                ivSegmentSelect.setImageResource(R.drawable.icon_arrow_white);
                ivVoiceSelect.setImageResource(R.drawable.icon_arrow_white);
                ivEmotionSelect.setImageResource(R.drawable.icon_arrow_white);
                ivPageSelect.setImageResource(R.drawable.icon_arrow_white);
                ivMoreSelect.setImageResource(R.drawable.icon_arrow_white);
                llCount.setBackgroundResource(R.drawable.read_speaker_white);
                tvCount.setTextColor(ContextCompat.getColorStateList(this, R.color.read_speaker_white));
                ivListenCount.setColorFilter(ContextCompat.getColor(this, R.color.read_color_progress_white));
                break;
            case BG_YELLOW:
                tvShelf.setBackgroundResource(R.drawable.bg_read_add_shelf_yellow);
                ivChapterPre.setImageResource(R.drawable.read_arrow_pre_yellow);
                ivChapterNext.setImageResource(R.drawable.read_arrow_next_yellow);
                tvFollow.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvFollow.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                ivAutoNext.setImageResource(R.drawable.read_switch_yellow_selector);
                ivAutoNew.setImageResource(R.drawable.read_switch_yellow_selector);
                llPage.setBackgroundResource(R.drawable.read_subscribe_button_yellow_20);
                llSegment.setBackgroundResource(R.drawable.read_subscribe_button_yellow_20);
                llVoice.setBackgroundResource(R.drawable.read_subscribe_button_yellow_20);
                llEmotion.setBackgroundResource(R.drawable.read_subscribe_button_yellow_20);
                llMore.setBackgroundResource(R.drawable.read_subscribe_button_yellow_20);
                ivSegmentSelect.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                ivVoiceSelect.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                ivEmotionSelect.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                ivPageSelect.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                ivMoreSelect.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                llCount.setBackgroundResource(R.drawable.read_speaker_yellow);
                tvCount.setTextColor(ContextCompat.getColorStateList(this, R.color.read_speaker_yellow));
                ivListenCount.setColorFilter(ContextCompat.getColor(this, R.color.read_color_progress_yellow));
                break;
            case BG_GREEN:
                tvShelf.setBackgroundResource(R.drawable.bg_read_add_shelf_green);
                ivChapterPre.setImageResource(R.drawable.read_arrow_pre_green);
                ivChapterNext.setImageResource(R.drawable.read_arrow_next_green);
                tvFollow.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_green_selector));
                tvFollow.setBackgroundResource(R.drawable.read_button_follow_selector_green);
                ivAutoNext.setImageResource(R.drawable.read_switch_green_selector);
                ivAutoNew.setImageResource(R.drawable.read_switch_green_selector);
                llPage.setBackgroundResource(R.drawable.read_subscribe_button_green_20);
                llSegment.setBackgroundResource(R.drawable.read_subscribe_button_green_20);
                llVoice.setBackgroundResource(R.drawable.read_subscribe_button_green_20);
                llEmotion.setBackgroundResource(R.drawable.read_subscribe_button_green_20);
                llMore.setBackgroundResource(R.drawable.read_subscribe_button_green_20);
                ivSegmentSelect.setImageResource(R.drawable.read_subscribe_arrow_green);
                ivVoiceSelect.setImageResource(R.drawable.read_subscribe_arrow_green);
                ivEmotionSelect.setImageResource(R.drawable.read_subscribe_arrow_green);
                ivPageSelect.setImageResource(R.drawable.read_subscribe_arrow_green);
                ivMoreSelect.setImageResource(R.drawable.read_subscribe_arrow_green);
                llCount.setBackgroundResource(R.drawable.read_speaker_green);
                tvCount.setTextColor(ContextCompat.getColorStateList(this, R.color.read_speaker_green));
                ivListenCount.setColorFilter(ContextCompat.getColor(this, R.color.read_color_progress_green));
                break;
            case BG_NIGHT:
                tvShelf.setBackgroundResource(R.drawable.bg_read_add_shelf_night);
                ivChapterPre.setImageResource(R.drawable.read_arrow_pre_night);
                ivChapterNext.setImageResource(R.drawable.read_arrow_next_night);
                tvFollow.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvFollow.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                ivAutoNext.setImageResource(R.drawable.read_switch_night_selector);
                ivAutoNew.setImageResource(R.drawable.read_switch_night_selector);
                llPage.setBackgroundResource(R.drawable.read_subscribe_button_night_20);
                llSegment.setBackgroundResource(R.drawable.read_subscribe_button_night_20);
                llVoice.setBackgroundResource(R.drawable.read_subscribe_button_night_20);
                llEmotion.setBackgroundResource(R.drawable.read_subscribe_button_night_20);
                llMore.setBackgroundResource(R.drawable.read_subscribe_button_night_20);
                ivSegmentSelect.setImageResource(R.drawable.icon_arrow_night);
                ivVoiceSelect.setImageResource(R.drawable.icon_arrow_night);
                ivEmotionSelect.setImageResource(R.drawable.icon_arrow_night);
                ivPageSelect.setImageResource(R.drawable.icon_arrow_night);
                ivMoreSelect.setImageResource(R.drawable.icon_arrow_night);
                llRestContent.setBackgroundResource(R.drawable.bg_white_8_night);
                tvRestTitle.setTextColor(ContextCompat.getColor(this, R.color.text_title_night));
                tvRestDesc.setTextColor(ContextCompat.getColor(this, R.color.text_888));
                tvRestAd.setBackgroundResource(R.drawable.bg_style_gradient_18_night);
                tvRestAd.setTextColor(ContextCompat.getColor(this, R.color.text_style_white_night));
                llCount.setBackgroundResource(R.drawable.read_speaker_night);
                tvCount.setTextColor(ContextCompat.getColorStateList(this, R.color.read_speaker_night));
                ivListenCount.setColorFilter(ContextCompat.getColor(this, R.color.read_color_progress_night));
                break;
        }
        // Mode 2 paints both bars black. Mode 1 gives the status bar the tool color over a black
        // navigation bar. Any other mode gives both bars the tool color. Every mode uses dark
        // status-bar text except night.
        if (screenModel == 2) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(pageStyle != PageStyle.BG_NIGHT)
                    .navigationBarColor(R.color.black).init();
        } else if (screenModel == 1) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(pageStyle != PageStyle.BG_NIGHT)
                    .statusBarColor(navBarColor)
                    .navigationBarColor(R.color.black).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(pageStyle != PageStyle.BG_NIGHT)
                    .statusBarColor(navBarColor)
                    .navigationBarColor(navBarColor).init();
        }
        // The window background follows the tool color, so areas not covered by content match the
        // bars.
        getWindow().setBackgroundDrawableResource(navBarColor);
    }

    @Override
    public void scrollNext(List<TxtPage> list, boolean isScroll, int chapter) {
        // Acts only once content is ready, the adapter holds pages and the incoming list is
        // non-empty; otherwise the pages are dropped. The first incoming page decides whether that
        // chapter is already shown, so a repeated delivery never appends twice.
        if (contentReady && !readAdapter.getData().isEmpty() && null != list && !list.isEmpty()) {
            if (!containsChapter(readAdapter.getData(), list.get(0))) {
                readAdapter.addData(list);
                readAdapter.trimChapters(true);
                if (isScroll) {
                    // A result of -1 means the chapter's pages are not in the adapter data, so no
                    // scroll or reload is scheduled.
                    int _index = findChapterIndex(chapter, readAdapter.getData());
                    if (_index != -1) {
                        ivChapterNext.postDelayed(() -> {
                            scrollToPosition(_index);
                        }, 50);
                        // Runs 150 ms after the 50 ms scroll, so the reload works from the
                        // position the scroll has just reached. Keep this delay longer than the
                        // scroll delay.
                        ivChapterNext.postDelayed(() -> {
                            reloadReadData();
                        }, 200);
                    }
                }
            } else {
                // The chapter is already in the adapter, so the request moves one chapter past it.
                // For example, with nextChapterIndex 5 the presenter is asked for chapter 6.
                int index = nextChapterIndex + 1;
                ((ReadingPresenter) getPresenter()).loadChapter(index, chapters, pageLoader, bookId, false, isLocal, false);
            }
        }
    }

    @Override
    public void scrollPre(List<TxtPage> list, boolean isScroll, int chapter) {
        if (contentReady && !readAdapter.getData().isEmpty() && null != list && !list.isEmpty()) {
            if (!containsChapter(readAdapter.getData(), list.get(0))) {
                // Inserting at 0 shifts every existing position down by the size of the list. That
                // is why the first visible position is reset to 0 and the view scrolls to the top.
                readAdapter.addData(0, list);
                if (isScroll) {
                    ivChapterPre.postDelayed(() -> {
                        scrollToTop();
                    }, 50);
                    // Set at once, before the delayed scroll runs, so the header update below
                    // reads the newly inserted first page.
                    firstVisiblePosition = 0;
                    if (readAdapter.getData().size() > 0) {
                        currentPage = readAdapter.getItem(firstVisiblePosition);
                        if (currentPage != null) {
                            // The header and neighbour indexes change only when the first page
                            // belongs to a different chapter. Each neighbour is recorded only if
                            // its pages are already loaded. For example, chapter 4 checks for
                            // chapters 3 and 5.
                            if (currentPage.getChapterSort() != currentChapterIndex) {
                                currentChapterIndex = currentPage.getChapterSort();
                                tvScrollChapter.setText(currentPage.getChapter_name());
                                int _indexPre = findChapterIndex(currentChapterIndex - 1, readAdapter.getData());
                                if (_indexPre != -1) {
                                    prePageIndex = currentChapterIndex - 1;
                                }
                                int _indexNext = findChapterIndex(currentChapterIndex + 1, readAdapter.getData());
                                if (_indexNext != -1) {
                                    nextChapterIndex = currentChapterIndex + 1;
                                }
                            }
                        }
                    }
                } else {
                    // Without a scroll, the pages are still prepended; only this adapter flag
                    // changes.
                    readAdapter.trimChapters(false);
                }
            }
        }
    }


    /**
     * Locked chapters reached by scrolling down cause no action in this view.
     */
    @Override
    public void onScrollNextLocked(Chapter chapter, boolean isScroll) {

    }

    /**
     * Locked chapters reached by scrolling up cause no action in this view.
     */
    @Override
    public void onScrollPrevLocked(Chapter chapter, boolean isScroll) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }


    @Override
    public void updateNextPage(int nextChapterIndex) {
        // Records the chapter that scrollNext treats as the last one loaded below.
        this.nextChapterIndex = nextChapterIndex;
    }

    @Override
    public void updatePrePage(int preChapterIndex) {
        // Holds a chapter sort number, despite the field name.
        this.prePageIndex = preChapterIndex;
    }

    @Override
    public void onCreateError(Throwable throwable) {
    }

    @Override
    public void onChargeListError(Throwable throwable) {
    }

    @Override
    public void onAutoSubscribeReset(boolean autoNewChapter) {
        // Stores the new auto-subscribe state and mirrors it on the switch. The toast wording is
        // chosen from the same value.
        this.autoNewChapter = autoNewChapter;
        ivAutoNew.setSelected(autoNewChapter);
        ToastUtils.showShort(autoNewChapter ? "开启成功" : "关闭成功");
    }

    private boolean adEnabled;
    private boolean adShowing;
    private boolean adAllowed;

    /**
     * 显示广告弹窗
     *
     * @param config       广告配置
     * @param adShowResult 广告信息
     */
    @Override
    public void showAd(AdConfig config, AdShowResult adShowResult) {
        // All three flags must be true for the ad popup to show.
        if (!adEnabled) return;
        // 其他弹窗正在显示，不显示广告
        if (!adShowing) return;
        if (!adAllowed) return;
        DialogHelper.showDialog(this, new ReadingAdDialog(this, 6, config, adShowResult, this::showLaunchAd),
                new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Dismissing the popup sets the flag again, so a later showAd call can
                        // pass the guard.
                        adShowing = true;
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        // Cleared while the popup is visible, so any showAd call during that time
                        // returns early and does not stack a second popup.
                        adShowing = false;
                    }
                });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Applies the insets to the view and returns the same insets object to the caller.
     */
    public WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        handleWindowInsets(v, insets);
        return insets;
    }
}
