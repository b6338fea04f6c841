package com.garrolin.appread.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.FullScreenDialog;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.AuthorWordManager;
import com.garrolin.libservice.helper.manager.BookSubscribeManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.helper.report.AdReportHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "阅读器" 页面
 */
@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {
    //- 路由参数
    @Autowired(name = "bookId")
    String bookId;

    @Autowired(name = "onShelf")
    boolean onShelf;

    @Autowired(name = "bookName")
    String bookName;

    @Autowired(name = "chapter")
    Chapter chapter;

    @Autowired(name = "detail")
    NovelDetail detail;

    @Autowired(name = "commentIndex")
    int commentIndex;

    @Autowired(name = "fromWelcome")
    boolean fromWelcome;

    //- 布局控件
    @BindView(R2.id.rv_colors)
    MyRecyclerView rvColors;

    @BindView(R2.id.tv_page)
    TextView tvPage;

    @BindView(R2.id.tv_segment)
    TextView tvSegment;

    @BindView(R2.id.ll_subscribe)
    LinearLayout llSubscribe;

    @BindView(R2.id.tv_shelf)
    TextView tvShelf;

    //- 列表类
    private List<Chapter> chapterList;
    private List<Chapter> chapterListCache;
    private List<Chapter> chaptersThird;
    private List<Chapter> chaptersFourth;
    private List<Chapter> cachedChapters;
    private List<String> chapterIds;
    private List<String> chapterNames;
    private List<SubscribeBatch> subscribeBatches;

    //- 关键配置类
    private Chapter currentChapter; // 当前章节
    private UserAccount userAccount; // 当前用户
    private SegmentDialog segmentDialog;
    private ReadButtonAdapter readButtonAdapter;
    private PageLoader pageLoader;
    private BroadcastReceiver batteryReceiver;
    ServiceConnection serviceConnection;
    private ScrollSubscribeView subscribeView;
    //- 广告/上报关键数据
    private long chapterStartTime;
    private int chapterChangeCount;
    private String bookIdCache;
    private AdShowResult adShowResult;
    private AdConfig adConfig;

    //- 尺寸
    private int screenWidth;
    private int screenHeight;
    private int notchHeight;
    private int colorsWidth;
    public final PageStyle[] pageStyles = new PageStyle[]{
            PageStyle.BG_WHITE,
            PageStyle.BG_YELLOW,
            PageStyle.BG_GREEN,
            PageStyle.BG_NIGHT
    };

    //- 动画
    private Animation fadeInAnimation;
    private Animation restOutAnimation;
    private Animation hideAnim;
    private Animation shelfHideAnim;

    //- 状态标志
    boolean autoBuy = false;
    boolean autoNext;
    boolean autoNewChapter;
    private boolean pageEnabled;
    private Double chapterPrice;
    private boolean chargeLoaded;
    private boolean contentReady;
    private boolean popupShowing;

    private SimpleCallback showCallback;
    private SimpleCallback dismissCallback;
    private List<ChargeItem> chargeItems;
    public Runnable delayRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.read_activity_reading;
    }

    @Override
    protected void initData() {
        super.initData();
        SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());
        // The per-book managers are bound to bookId before any presenter load begins.
        BookSubscribeManager.getInstance().loadBook(bookId);
        AuthorWordManager.getInstance().loadBook(bookId);
        currentChapter = chapter;
        getPresenter().loadNovelDetail(bookId);
        getPresenter().loadShelfState(bookId, false);
        getPresenter().loadUserAccount();
        getPresenter().loadAdConfig();
        initInsertView();
        initAdSdks();

        // The lists are created only at the end of initData, so code that touches them must run
        // after this point.
        chapterList = new ArrayList<>();
        chapterListCache = new ArrayList<>();
        chaptersThird = new ArrayList<>();
        chaptersFourth = new ArrayList<>();
        cachedChapters = new ArrayList<>();
        subscribeBatches = new ArrayList<>();
        chapterIds = new ArrayList<>();
        chapterNames = new ArrayList<>();
    }

    @Override
    protected void initBase() {
        super.initBase();
        // 防止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getPresenter().loadChapters(bookId, 0, false, chapter, false);
        if (ReadConfigManager.getInstance().isKeepScreen()) {
            // 保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Scroll mode starts with content marked ready.
        contentReady = ReadConfigManager.getInstance().isScroll();
        ImmersionBar.with(this).reset().init();

        // The colour row takes three fifths of the screen width; for example, 1080 px gives 648
        // px. The same line also stores screenWidth.
        colorsWidth = (screenWidth = ScreenUtils.getScreenWidth()) * 3 / 5;
        screenHeight = ScreenUtils.getScreenHeight();
        List<Drawable> drawables = Arrays.asList(getDrawable(R.drawable.read_button_white),
                getDrawable(R.drawable.read_button_yellow),
                getDrawable(R.drawable.read_button_green),
                getDrawable(R.drawable.read_button_night));
        readButtonAdapter = new ReadButtonAdapter(this);
        rvColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvColors.setAdapter(readButtonAdapter);
        readButtonAdapter.setItems(drawables);
        // The drawable order above must match pageStyles and the PageStyle ordinals, since the
        // ordinal is used as the selected index.
        readButtonAdapter.setSelectedStyle(ReadConfigManager.getInstance().getPageStyle().ordinal());
        setPageStyle(ReadConfigManager.getInstance().getPageStyle());
        // Scroll mode overrides the saved page mode in the label.
        if (ReadConfigManager.getInstance().isScroll()) {
            setPageTurnText(PageMode.SCROLL.ordinal());
        } else {
            setPageTurnText(ReadConfigManager.getInstance().getPageMode().ordinal());
        }
        setSegmentMode(ReadConfigManager.getInstance().getSegmentMode().ordinal());
        initReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives right after
        // registering. ACTION_TIME_TICK comes once a minute and is only delivered to receivers
        // registered at runtime.
        registerReceiver(batteryReceiver, intentFilter);
        // Used for popups whose navigation bar should match the page background; dismissCallback
        // below tracks the same state without recolouring.
        showCallback = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                popupShowing = true;
                Dialog dialog = ((FullScreenDialog) popupView.getDialog());
                if (dialog != null && dialog.getWindow() != null) {

                    // A window must have this flag for setNavigationBarColor to take effect.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 导航栏颜色跟随阅读背景
                    dialog.getWindow().setNavigationBarColor(ReadConfigManager.getInstance().getPageStyle() == PageStyle.BG_NIGHT ? 0xff1e1e1e : 0xffffffff);
                }
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                // Clears the comments left in the segment dialog each time a popup closes, so the
                // next opening starts empty.
                if (segmentDialog != null) {
                    segmentDialog.clearComments();
                }
                popupShowing = false;
            }
        };

        dismissCallback = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                popupShowing = true;
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                if (segmentDialog != null) {
                    segmentDialog.clearComments();
                }
                popupShowing = false;
            }
        };
    }

    /**
     * Maps a page mode ordinal to its label; values outside 0–4 leave the current text unchanged.
     */
    private void setPageTurnText(int pageMode) {
        switch (pageMode) {
            case 0:
                tvPage.setText("无");
                break;
            case 1:
                tvPage.setText("左右滑动");
                break;
            case 2:
                tvPage.setText("上下滑动");
                break;
            case 3:
                tvPage.setText("仿真翻页");
                break;
            case 4:
                tvPage.setText("上下翻页");
                break;
        }
    }

    private void onSegmentChanged(int value) {
        setSegmentMode(value);
        // Before the loader exists, the new mode is only stored.
        if (pageLoader != null) {
            pageLoader.i0();
        }
    }

    /**
     * Updates both the label and the saved setting. Values outside 0–2 change neither, and the
     * init call only round-trips if SegmentMode ordinals run HIDE, END, RIGHT.
     */
    private void setSegmentMode(int segmentMode) {
        switch (segmentMode) {
            case 0:
                tvSegment.setText("隐藏");
                ReadConfigManager.getInstance().setSegmentMode(SegmentMode.HIDE);
                break;
            case 1:
                tvSegment.setText("段尾");
                ReadConfigManager.getInstance().setSegmentMode(SegmentMode.END);
                break;
            case 2:
                tvSegment.setText("靠右");
                ReadConfigManager.getInstance().setSegmentMode(SegmentMode.RIGHT);
                break;
        }
    }

    /**
     * The view is built once and then reused. The flags, price and ad data passed to the
     * constructor are captured only on that first call; later calls refresh only the detail, the
     * chapter and the account.
     */
    private void showSubscribeView() {
        if (subscribeView == null) {
            subscribeView = new ScrollSubscribeView(this, chapter, userAccount, autoNext, autoBuy, 0, chapterPrice, adShowResult, adConfig,
                    new ScrollSubscribeView.OnBatchClickListener() {
                        @Override
                        public void onBatch(Chapter chapterSelected) {
                            // Without a loaded account, chapters are reloaded instead of opening
                            // the batch purchase.
                            if (userAccount == null) {
                                getPresenter().loadChapters(bookId, 0, true, chapterSelected, false);
                            } else {
                                showBatchSubscribe(chapterSelected);
                            }
                        }

                        @Override
                        public void onSingle(Chapter chapterSelected, boolean autoBuy) {
                            getPresenter().subscribeChapter("2", "1", bookId, String.valueOf(chapterSelected.getChapterId()), 1, chapterSelected, autoBuy);
                        }

                        @Override
                        public void onReward() {
                            getPresenter().loadRewardAd("10", true);
                        }
                    });
        }
        if (null != detail) {
            subscribeView.setDetail(detail);
        }
        subscribeView.bindChapter(chapter, userAccount);
        // Clearing the container first keeps exactly one child in it and detaches the reused view,
        // because adding a view that still has a parent throws.
        llSubscribe.removeAllViews();
        llSubscribe.addView(subscribeView);

    }

    public void setBrightness(int level) {
        // A level of -1 means "follow the system" and is never stored, so the saved setting keeps
        // the last manual level.
        if (level != -1) {
            ReadConfigManager.getInstance().setBrightness(level);
        }
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        if (level == -1) {
            // A negative window brightness makes the screen use the system brightness again.
            localLayoutParams.screenBrightness = -1.0F;
        } else {
            float tempLevel = level;
            // Maps the stored 0–255 level onto the window's 0.0–1.0 brightness range; for example,
            // 128 gives about 0.50 and 255 gives 1.0.
            localLayoutParams.screenBrightness = (tempLevel / 255.0F);
        }
        localWindow.setAttributes(localLayoutParams);
    }

    public void exitReader() {
        // When opened from the welcome flow, the book page is opened first and the reader finishes
        // only once that navigation arrives.
        if (fromWelcome) {
            ARouter.getInstance().build("/read/novel").withString("novel_id", bookId)
                    .withString("page_from", "阅读器")
                    .withString("title_from", "阅读器")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Starts the timer and sends the start events that reportChapterEnd later pairs with; does
     * nothing when no chapter is set.
     */
    public void refreshReadState() {
        if (chapter != null) {
            getPresenter().reportReadStart(bookId, bookName, String.valueOf(chapter.getChapterId()), chapter.getChapterName());
            chapterStartTime = System.currentTimeMillis();
            AdReportHelper.report(String.valueOf(chapter.getChapterId()), chapter.getChapterName(), chapter.isFree(),
                    ReadConfigManager.getInstance().getTextSize(), chapter.getIsBuy(),
                    ReadConfigManager.getInstance().getFontName(), String.valueOf(ReadConfigManager.getInstance().getLineLevel()),
                    bookId, bookName);
        }
    }

    public void reportChapterEnd() {
        // chapterStartTime is only set by refreshReadState, so no end event is sent for a chapter
        // whose start was never reported.
        if (chapter != null && chapterStartTime != 0) {
            // Elapsed time in whole seconds, rounded down; for example, 2,500 ms gives 2.
            int duration = (int) ((System.currentTimeMillis() - chapterStartTime) / 1000);
            getPresenter().reportReadEnd(bookId, bookIdCache, String.valueOf(chapter.getChapterId()),
                    chapter.getChapterName(), String.valueOf(chapterChangeCount));
            AdReportHelper.report(String.valueOf(chapter.getChapterId()), chapter.getChapterName(), chapter.isFree(),
                    ReadConfigManager.getInstance().getTextSize(), chapter.getIsBuy(),
                    ReadConfigManager.getInstance().getFontName(), String.valueOf(ReadConfigManager.getInstance().getLineLevel()),
                    bookId, bookName, Math.max(1, duration));
        }
    }

    /**
     * 阅读页加入书架后刷新本地按钮状态
     */
    @Override
    public void addShelf(boolean showToast) {
        // The book counts as shelved even if the button was already hidden; the button animates
        // out only while it is visible.
        onShelf = true;
        if (tvShelf.getVisibility() == View.VISIBLE) {
            tvShelf.startAnimation(shelfHideAnim);
            tvShelf.setVisibility(View.GONE);
        }
        // A true showToast also leaves the reader.
        if (showToast) {
            exitReader();
        }
    }
}
