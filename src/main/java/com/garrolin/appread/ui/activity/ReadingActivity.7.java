package com.garrolin.appread.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.component.seekbar.FontSeekBar;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.ParaSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.ChapterStart;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.component.wife.LuckyFloating;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.BrightnessManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.home.MessageBody;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.List;
import org.json.JSONObject;

/**
 * Reader screen opened through the "/read/read" route. Its bookId, chapter, detail, bookName and
 * onShelf fields are filled from the route extras.
 */
@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {

  public static final String[] EMOTION_NAMES = {"通用", "绿茶", "傲娇", "娇媚", "故事", "电台"};

  @BindView(R2.id.view_floating)
  LuckyFloating viewFloating;
  @BindView(R2.id.tv_chapter)
  TextView tvChapter;
  @BindView(R2.id.tv_scroll_chapter)
  TextView tvScrollChapter;
  @BindView(R2.id.tv_count)
  TextView tvCount;
  @BindView(R2.id.ll_count)
  RelativeLayout llCount;
  @BindView(R2.id.pb_light)
  LightSeekBar pbLight;
  @BindView(R2.id.pb_font)
  FontSeekBar pbFont;
  @BindView(R2.id.pb_para)
  ParaSeekBar pbPara;
  @BindView(R2.id.tv_shelf)
  TextView tvShelf;
  @BindView(R2.id.tv_follow)
  TextView tvFollow;
  @BindView(R2.id.ll_subscribe)
  LinearLayout llSubscribe;
  @BindView(R2.id.iv_auto_next)
  ImageView ivAutoNext;
  @BindView(R2.id.iv_listen)
  ImageView ivListen;
  @BindView(R2.id.iv_reward)
  ImageView ivReward;
  @BindView(R2.id.iv_recommend)
  ImageView ivRecommend;
  @BindView(R2.id.iv_download)
  ImageView ivDownload;
  @BindView(R2.id.page_view)
  PageView mPageView;
  @BindView(R2.id.tv_rest_desc)
  TextView tvRestDesc;
  @BindView(R2.id.ll_rest)
  LinearLayout llRest;
  @BindView(R2.id.ll_segment)
  LinearLayout llSegment;

  @Autowired(name = "bookId")
  String bookId;
  @Autowired(name = "chapter")
  Chapter chapter;
  @Autowired(name = "detail")
  NovelDetail detail;
  @Autowired(name = "bookName")
  String bookName;
  @Autowired(name = "onShelf")
  boolean onShelf;
  boolean autoNext;
  boolean autoBuy = false;
  private PageLoader pageLoader;
  private ReadAdapter readAdapter;
  private int chapterSortNum;
  private int fontSize;
  private boolean autoSubscribed;
  private boolean lockRefreshPending;
  private long chapterStartTime;
  private String pendingReadId;
  private boolean chapterStartPending;
  private SegmentDialog segmentDialog;
  private ChapterDialog chapterDialog;
  private GiftDialog giftDialog;
  private RewardVideoAD rewardVideoAd;
  private AdConfig adConfig;
  private AdConfig bannerAd;
  private AdShowResult backAdResult;
  private AdShowResult adShowResult;
  private Animation fadeInAnimation;
  private Animation shelfHideAnim;
  private Animation rotateAnimation;
  private Animation restOutAnimation;
  public final PageStyle[] pageStyles = {PageStyle.BG_WHITE, PageStyle.BG_YELLOW, PageStyle.BG_GREEN, PageStyle.BG_NIGHT};

  private List<Chapter> chapters;
  private List<String> chapterIds;
  private List<String> chapterNames;
  private List<ChargeItem> chargeItems;
  private Double chapterPrice;
  private Handler handler;
  public Runnable hideRunnable;
  private Runnable restAnimRunnable;
  public Runnable chapterHideRunnable;

  @Override
  protected void initView() {
    adjustLayoutMargins();
    // Requires the chapter extra to be non-null. It seeds the chapter list and the starting sort
    // number.
    chapters.add(chapter);
    chapterSortNum = chapter.getSortNum();
    tvChapter.setText(chapter.getChapterName());
    tvScrollChapter.setText(chapter.getChapterName());
    pageLoader = mPageView.createPageLoader(bookId, chapter);
    pageLoader.updateTextSize(ReadConfigManager.getInstance().getTextSize());
    chapterStartTime = System.currentTimeMillis();
    if (detail != null) {
      pageLoader.setNovelDetail(detail);
      // A member book turns automatic buying on from the start.
      autoBuy = detail.isMember();
    }

    // The light bar uses 0 to 255.
    pbLight.setMax(255);
    BrightnessManager.getInstance().init();
    if (ReadConfigManager.getInstance().isFollowSystem()) {
      // When following the system, -1 is passed as the brightness, and the bar shows the current
      // system value instead of the stored one.
      setBrightness(-1);
      int progress = BrightnessManager.getInstance().getSystemBrightness(getContentResolver());
      pbLight.setValue(progress);
    } else {
      setBrightness(ReadConfigManager.getInstance().getBrightness());
      pbLight.setValue(ReadConfigManager.getInstance().getBrightness());
    }
    fontSize = ReadConfigManager.getInstance().getTextSize();
    applyReadingSetting(fontSize);
    // font seek bar runs from 0 to 28, i.e. text sizes 12 to 40
    pbFont.setMax(28);
    pbFont.setValue(fontSize - 12);
    pbFont.setIndicator(fontSize);
    pbPara.setMax(99);
    pbPara.setValue(ReadConfigManager.getInstance().getParaSpacing());
    tvCount.setSelected(true);
    llCount.setSelected(true);
    tvCount.setText("定时·关闭");
    initViews();
    tvFollow.setSelected(ReadConfigManager.getInstance().isFollowSystem());

    startCountdown();
    if (ThemeManager.getInstance().isRestricted()) {
      ivListen.setVisibility(View.GONE);
      ivReward.setVisibility(View.GONE);
      ivRecommend.setVisibility(View.GONE);
      ivDownload.setVisibility(View.GONE);
    }
    rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
    restOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
    if (AppConfigManager.getInstance().isSegmentHidden()) {
      llSegment.setVisibility(View.GONE);
    }
  }

  @Override
  protected void handleEvent(EventMessage event) {
    super.handleEvent(event);
    int eventAction = event.getCode();
    if (eventAction == 1) {
      lockRefreshPending = true;
    } else if (eventAction == 2) {
      // Only an event naming this book marks it as on the shelf, but the shelf prompt is hidden
      // for any book.
      if (TextUtils.equals((CharSequence) event.getData(), bookId)) {
        onShelf = true;
      }
      if (tvShelf.getVisibility() == View.VISIBLE) {
        tvShelf.startAnimation(shelfHideAnim);
        tvShelf.setVisibility(View.GONE);
      }
    } else if (eventAction == 35) {
      if (giftDialog != null && giftDialog.isShow()) {
        giftDialog.reload();
      }
    } else if (eventAction == 54) {
      try {
        // Data that is not a MessageBody is dropped silently.
        viewFloating.showMessage((MessageBody) event.getData());
      } catch (Exception ignored) {
      }
    } else if (eventAction == 71) {
      if (pageLoader != null) {
        pageLoader.reflowPages();
      }
      if (ReadConfigManager.getInstance().isKeepScreen()) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
      pbPara.setValue(ReadConfigManager.getInstance().getParaSpacing());
      setSegmentMode(ReadConfigManager.getInstance().getSegmentMode().ordinal());

      Object eventData = event.getData();
      if (eventData != null) {
        PageMode pageMode = (PageMode) eventData;
        // Scroll mode always maps to index 2. Every other mode passes its own ordinal.
        if (pageMode == PageMode.SCROLL) {
          setPageMode(2);
        } else {
          setPageMode(pageMode.ordinal());
        }
      }
    } else if (eventAction == 73) {
      getPresenter().refreshChapter(bookId, 0, false, chapter, false);
    } else if (eventAction == 39) {
      onShelf = true;
      if (tvShelf.getVisibility() == View.VISIBLE) {
        tvShelf.startAnimation(shelfHideAnim);
        tvShelf.setVisibility(View.GONE);
      }
    } else if (eventAction == 80) {
      getPresenter().loadChapters(bookId, false, true, null, 0, false);
    } else if (eventAction == 84) {
      if (chapter != null) {
        getPresenter().loadChapterContent(bookId, true, false, chapter, 1, false, false);
      }
    } else if (eventAction == 115) {
      if (adConfig != null) {
        // Compared in milliseconds. With an interval of 30, the check fires only once time exceeds
        // 30000. The 1000L keeps the product in long arithmetic.
        long time = (long) event.getData();
        String param = adConfig.getConfigParam();
        if (!TextUtils.isEmpty(param)) {
          try {
            JSONObject jsonObject = new JSONObject(param);
            int interval = jsonObject.getInt("interval");
            // the interval in the ad config is given in seconds
            if (time > interval * 1000L) {
              getPresenter().checkAd(adConfig.getAdType(), adConfig, true);
            }
          } catch (Exception ignored) {

          }
        }
      }
    }
  }

  @Override
  public void loadContent(boolean isAuto, Chapter chapter, boolean refresh) {
    // Cleared first so a previous chapter's subscribe views never stay under an unlocked chapter.
    llSubscribe.removeAllViews();
    this.chapter = chapter;
    if (chapter.isLock()) {
      showSubscribeView();
    }
    // Swaps the cached entry for the freshly loaded chapter so its lock state stays current. Only
    // the first match is replaced. With no match, the list is left unchanged.
    for (int i = 0; i < chapters.size(); i++) {
      if (chapters.get(i).getChapterId() == (this.chapter.getChapterId())) {
        chapters.set(i, this.chapter);
        break;
      }
    }
    pageLoader.reloadChapter(isAuto, chapter, refresh);
  }

  @Override
  public void onAdConfig(AdConfig adConfig) {
    this.adConfig = adConfig;
    getPresenter().loadAd(this.adConfig.getAdType(), this.adConfig);
  }

  @Override
  public void onBannerAdResult(AdShowResult adResult) {
    this.adShowResult = adResult;
    // The rest banner appears only while hidden and when the result allows it. Removing the
    // callback before posting keeps a single hide pending, 5000 ms after the latest show.
    if (llRest.getVisibility() == View.GONE && adResult.shouldShow()) {
      llRest.setVisibility(View.VISIBLE);
      llRest.startAnimation(rotateAnimation);
      llRest.removeCallbacks(restAnimRunnable);
      llRest.postDelayed(restAnimRunnable, 5000);
    }
  }

  @Override
  public void onBackAdResult(AdShowResult adResult) {
    this.backAdResult = adResult;
  }

  @Override
  public void onBannerAd(AdConfig adConfig) {
    this.bannerAd = adConfig;
    // The banner time is shown as minutes.
    tvRestDesc.setText("你已经盯着屏幕" + bannerAd.getBannerTime() + "分钟啦！");
    scheduleBanner(bannerAd.getBannerTime());
  }

  @Override
  public void onAddComment(Comment comment, int chapterId, int commentNum) {
    if (segmentDialog != null) {
      segmentDialog.updateComment(comment, chapterId + 1, commentNum);
    }
    // Segment counts are refreshed only while a chapter is open.
    if (chapter != null)
      getPresenter().loadSegmentCount(bookId, chapter.getChapterId());
  }

  @Override
  public void onAddSegment(Comment comment, int toChapterId, int segmentIndex, String desc, int commentNum) {
    if (segmentDialog != null) {
      segmentDialog.setCommentCount(commentNum);
    }
    if (chapter != null) {
      getPresenter().updateSegment(toChapterId, segmentIndex, 1, desc);
      getPresenter().loadSegmentCount(bookId, chapter.getChapterId());
    }
  }

  @Override
  public void onAutoSubscribe(boolean autoOrder, boolean autoNext) {
    autoSubscribed = true;
    // The field takes autoOrder. The autoNext parameter only decides whether the options dialog
    // opens.
    this.autoNext = autoOrder;
    if (pageLoader != null) {
      pageLoader.setNightMode(autoOrder);
      readAdapter.setAutoSubscribe(autoOrder);
    }
    if (autoNext) {
      showReadOptionsDialog();
    }
    ivAutoNext.setSelected(this.autoNext);
  }

  @Override
  public void onAutoSubscribeReset(boolean autoOrder, boolean autoRepeat, Chapter nextChapter) {
    this.autoNext = autoOrder;
    if (pageLoader != null) {
      pageLoader.setNightMode(autoOrder);
    }
    // Reads the field just set from autoOrder. Setting onShelf makes the shelf report fire at most
    // once per screen.
    if (!onShelf && autoNext) {
      onShelf = true;
      AdReportHelper.report("阅读器", "自动订阅加入书架", bookId, bookName);
    }
    ivAutoNext.setSelected(this.autoNext);
  }

  @Override
  public void onChargeList(List<ChargeItem> chargeItems) {
    // Cleared before the null/empty check, so an empty response leaves no stale items.
    this.chargeItems.clear();
    if (chargeItems == null || chargeItems.isEmpty()) return;
    this.chargeItems.addAll(chargeItems);
  }

  @Override
  public void onBuySucc(String chapter, boolean isAutoBuy) {
    onShelf = true;
    if (tvShelf.getVisibility() == View.VISIBLE) {
      tvShelf.startAnimation(shelfHideAnim);
      tvShelf.setVisibility(View.GONE);
    }
    getPresenter().loadChapterContent(bookId, this.chapter.isLock(), false, this.chapter, 0, false, true);
  }

  @Override
  public void onBuyFullSucc(String tomorrowChapterId) {
    onShelf = true;
    if (tvShelf.getVisibility() == View.VISIBLE) {
      tvShelf.startAnimation(shelfHideAnim);
      tvShelf.setVisibility(View.GONE);
    }
    getPresenter().loadChapterContent(bookId, this.chapter.isLock(), false, this.chapter, 0, false, true);
  }

  @Override
  public void onChapterDownload(String title, String content) {
    // Keeps the download work on the UI thread whichever thread delivers the callback.
    runOnUiThread(()-> {
      downloadAudioFiles(title, content);
    });
  }

  @Override
  public void onChapterStart(ChapterStart chapterStart) {
    // A null result leaves pendingReadId and the pending flag as they were.
    if (chapterStart != null) {
      pendingReadId = chapterStart.getReadChapterId();
      chapterStartPending = false;
    }
  }
}
