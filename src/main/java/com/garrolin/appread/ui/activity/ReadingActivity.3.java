package com.garrolin.appread.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qq.e.comm.managers.GDTAdSdk;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.AllSubscribeView;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.manager.ScreenShotHelper;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.server.entity.reading.TtsRes;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.appread.ui.dialog.ShareNovelDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.tools.DeviceInfo;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.DownloadDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {
    public static final String SCREEN_MODE_KEY = "2";
    private static final int ESCAPE_KEY_CODE = 27;
    @BindView(5193)
    RelativeLayout rlScroll;
    @BindView(5189)
    RelativeLayout rlRecycler;
    @BindView(5203)
    RelativeLayout rlTop;
    private Chapter currentChapter;

    @BindView(5554)
    TextView tvScrollTime;
    private List<Chapter> chapters;
    // 章节名集合
    private List<String> chapterNames;
    // 章节Id集合
    private List<String> chapterIds;
    private int chapterChangeCount;

    private int screenHeight;
    private int contentHeight;
    @BindView(5551)
    TextView tvScrollChapter;
    private Animation slideTopInAnim, slideTopOutAnim;
    private ViewGroup contentRoot;
    public static final int MODE_DEFAULT = 1;
    private ReadAdapter readAdapter;
    private List<Chapter> cachedChapters;
    private List<Chapter> chaptersThird;
    private List<Chapter> chaptersFourth;
    private PageLoader pageLoader;
    boolean autoSubscribe;
    private AdConfig adConfig2;

    // 阅读器定时刷新的广告
    private AdConfig bannerAd;
    private AdConfig adConfig3;

    private boolean countdownFinished;

    private ScreenShotHelper screenShotHelper;

    boolean autoNewChapter;
    boolean autoNext;

    private int fontSize;

    public final PageStyle[] pageStyles = new PageStyle[]{
            PageStyle.BG_WHITE, PageStyle.BG_YELLOW, PageStyle.BG_GREEN, PageStyle.BG_NIGHT
    };

    // 定时器
    private Disposable disposable;
    private SegmentDialog segmentDialog;

    private ReadButtonAdapter readButtonAdapter;
    DownloadDialog downloadDialog;
    private SubscribeDialog subscribeDialog;
    private CommentDialog commentDialog;

    /**
     * True while a segment comment input dialog opened from the segment dialog is showing.
     */
    private boolean commentInProgress;

    private AllSubscribeView allSubscribeView;
    private ChapterDialog chapterDialog;

    @Autowired(name = "bookId")
    String bookId;

    @Autowired(name = "chapter")
    Chapter chapter;

    @Autowired(name = "isLocal")
    boolean isLocal;

    @Autowired(name = "bookName")
    String bookName;

    @Autowired(name = "fromWelcome")
    boolean fromWelcome;

    @Autowired(name = "subscribeAll")
    boolean subscribeAll;

    @Autowired(name = "detail")
    NovelDetail detail;

    @BindView(R2.id.iv_download)
    ImageView ivDownload;

    @BindView(R2.id.tv_segment)
    TextView tvSegment;

    @BindView(R2.id.tv_shelf)
    TextView tvShelf;

    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R2.id.ll_listen)
    LinearLayout llListen;

    private int currentChapterIndex;
    private int nextChapterIndex;
    private String lastChapterName;

    private boolean contentReady;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    private int notchHeight;

    private Handler handler;

    private BroadcastReceiver batteryReceiver;

    private List<SubscribeBatch> subscribeBatches;

    private Animation fadeInAnimation, hideAnim;
    private Animation addShelfInAnim, shelfHideAnim;
    private AdShowResult adShowResult;
    private Double chapterPrice;

    private int navBarColor;
    private Messenger serviceMessenger;
    private Messenger replyMessenger;

    private Handler listenHandler;
    ServiceConnection serviceConnection;
    public Runnable hideRunnable, chapterHideRunnable;

    private void updateDownloadState() {
        if (chapters != null && !chapters.isEmpty()) {
            ivDownload.setAlpha(0.4f);
            ivDownload.setEnabled(false);
            // Grey out and disable the button while the background scan runs. The result then
            // enables it only if at least one chapter file is missing.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    ivDownload.setAlpha(result ? 1f : 0.4f);
                    ivDownload.setEnabled(result);
                    if (chapterDialog != null && chapterDialog.isShow()) {
                        chapterDialog.refreshDownloadState();
                    }
                }

                @Override
                public Boolean doInBackground() throws Throwable {
                    // 只要有一章未下载，下载按钮就可用
                    for (int i = 0; i < chapters.size(); i++) {
                        if (!ChapterManager.getInstance().isDownloaded(chapters.get(i), bookId)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // Runs 300 ms later even when chapters is null or empty, in which case the download button
        // keeps its previous state.
        ivDownload.postDelayed(() -> refreshChapterState(), 300);
    }

    /**
     * 应用沉浸式模式（根据用户设置）
     */
    private void applyImmersionMode() {
        int mode = ReadConfigManager.getInstance().getBarMode();
        // Mode 0 hides both status and navigation bars, and mode 1 hides only the status bar.
        // Other values leave the bars as they are.
        if (mode == 0) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else if (mode == 1) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }


    /**
     * 初始化广告SDK
     */
    private void initAdSdks() {
        // Guarded by a stored flag so both ad SDKs are initialized only once across activity
        // instances.
        if (!ThemeManager.getInstance().isAdSdkInited()) {
            String appId = "YOUR_TT_APP_ID";
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName("示例阅读")
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .directDownloadNetworkType(6)
                    .supportMultiProcess(false)
                    .asyncInit(false)
                    .build();
            TTAdSdk.init(BaseApplication.getInstance(), config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int i, String s) {
                }
            });
            GDTAdSdk.init(getApplicationContext(), "YOUR_GDT_APP_ID");
            // The flag is set right after both init calls return, before either callback reports.
            // Later calls therefore skip initialization whatever its outcome.
            ThemeManager.getInstance().setAdSdkInited(true);
        }
    }

    private void showLastFreeResult(AdShowResult result) {
        showSubAd(UserManager.getInstance().getUserType(), result, "收费前一章入口", 9);
    }

    @SuppressLint("checkResult")
    private void scheduleBanner(int minute) {
        int time = minute * 60;
        // Dispose the previous subscription before subscribing again so at most one banner refresh
        // schedule is alive. onSubscribe then stores the new Disposable in the same field.
        if (disposable != null) {
            disposable.dispose();
        }
        // Converted from minutes to seconds above, so scheduleBanner(3) passes 180 with
        // TimeUnit.SECONDS. Each value reaching onNext reloads the banner ad.
        Observable.interval(time, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // 定时刷新
                        getPresenter().loadAd("8", bannerAd);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 倒计时
     */
    @SuppressLint("checkResult")
    private void startCountdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .map(aLong -> 10 - aLong)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    /**
     * The cast relies on the LinearLayoutManager set in initViews. An offset of 0 aligns the
     * item's top with the list top.
     */
    private void scrollToPosition(int position) {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    private void initInsertView() {
        // Inflated once and reused. A null parent means no parent layout params are applied. The
        // hardware layer keeps the inflated view cached for drawing.
        if (contentRoot == null) {
            contentRoot = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.read_container_insert, null, false);
            contentRoot.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void adjustLayoutMargins() {
        int mode = ReadConfigManager.getInstance().getBarMode();
        int barNavigationBarHeight = DeviceInfo.getNavigationBarHeight(this);

        // 底部栏适配
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
        if (mode == 0) {
            // Only mode 0 hides the navigation bar, so only then does the bottom bar need a margin
            // of the navigation bar height to stay clear of it.
            marginLayoutParams.bottomMargin = barNavigationBarHeight;
        } else {
            marginLayoutParams.bottomMargin = 0;
        }
        llBottom.setLayoutParams(marginLayoutParams);
        // llListen gets the very same LayoutParams instance as llBottom, so both share this bottom
        // margin.
        llListen.setLayoutParams(marginLayoutParams);

        // 顶部栏适配
        ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) rlTop.getLayoutParams();
        if (mode == 2) {
            // In mode 2 the status bar is shown (see applyImmersionBar), so the top bar sits a
            // full status bar height lower.
            marginLayoutParams1.topMargin = DeviceInfo.getStatusBarHeight();
        } else {
            marginLayoutParams1.topMargin = 0;
            int cutoutHeight = ThemeManager.getInstance().getNotchHeight();
            ImmersionBar.with(this);
            // When the cutout is taller than the status bar, push the top bar down by the
            // difference. For example, a 120 px cutout with an 80 px status bar gives a 40 px top
            // margin. Otherwise the margin stays 0.
            if (cutoutHeight > ImmersionBar.getStatusBarHeight(this)) {
                int cutoutTop = ThemeManager.getInstance().getNotchHeight();
                ImmersionBar.with(this);
                marginLayoutParams1.topMargin = cutoutTop - ImmersionBar.getStatusBarHeight(this);
            }
        }
        rlTop.setLayoutParams(marginLayoutParams1);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) tvShelf.getLayoutParams();
        // The shelf hint is placed 85 dp below the status bar, whatever the bar mode.
        marginLayoutParams2.topMargin = SizeUtils.dp2px(85) + ImmersionBar.getStatusBarHeight(this);
        tvShelf.setLayoutParams(marginLayoutParams2);
    }

    /**
     * 重新加载数据
     */
    private void reloadReadData() {
        // Reloads around currentChapterIndex and nextChapterIndex with the current chapter list
        // and page loader.
        getPresenter().loadChapters(currentChapterIndex, nextChapterIndex, chapters, pageLoader, bookId, false, false);
    }

    private void initAnimations() {
        // All six animations are loaded together, so a non-null first one means the rest are
        // loaded too.
        if (slideTopInAnim != null) {
            return;
        }
        slideTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        hideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        addShelfInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_addbookshelf_in);
        shelfHideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_addbookshelf_out);
    }

    /**
     * 应用沉浸式栏配置
     */
    private void applyImmersionBar() {
        int mode = ReadConfigManager.getInstance().getBarMode();
        // Dark status bar text is used for every page style except night. Mode 0 also hides the
        // status bar again 100 ms after init.
        if (mode == 0) {
            ImmersionBar.with(this)
                    .titleBar(rlTop)
                    .fullScreen(true)
                    .statusBarDarkFont(ReadConfigManager.getInstance().getPageStyle() != PageStyle.BG_NIGHT)
                    .navigationBarColor(navBarColor)
                    .init();
            llBottom.postDelayed(this::hideStatusBar, 100);
        } else if (mode == 1) {
            ImmersionBar.with(this)
                    .titleBar(rlTop)
                    .fullScreen(false)
                    .statusBarDarkFont(ReadConfigManager.getInstance().getPageStyle() != PageStyle.BG_NIGHT)
                    .navigationBarColor(R.color.black)
                    .statusBarColor(navBarColor)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();

        } else if (mode == 2) {
            // Mode 2 shows both bars with black backgrounds and light text.
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fullScreen(false)
                    .navigationBarColor(R.color.black)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();

        }
    }

    private void scrollToTop() {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * 设置窗口Insets监听器
     */
    private void setWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(rlTop, new WindowInsetsHandler(this));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // contentReady mirrors the scroll-mode setting at the time the views are built.
        contentReady = ReadConfigManager.getInstance().isScroll();
        if (chapter != null && !TextUtils.isEmpty(chapter.getChapterName())) {
            // Replace the full-width ideographic space with an ASCII space first, because trim()
            // only strips characters up to U+0020 and would leave full-width padding around the
            // chapter name.
            tvScrollChapter.setText(chapter.getChapterName().replace('　', ' ').trim());
        }
        tvScrollTime.setText(TimeFormatter.format(System.currentTimeMillis(), "HH:mm"));
        // 设置窗口适配监听器
        setWindowInsetsListener();

        applyNotchMargins();

        readAdapter = new ReadAdapter(this, bookId, detail,subscribeAll);

        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(readAdapter);
        if (rvList.getItemAnimator() != null) {
            // A zero change duration makes item updates redraw in place instead of crossfading.
            rvList.getItemAnimator().setChangeDuration(0);
        }

        // The scroll header and recycler container are shown only in scroll mode. Otherwise both
        // are GONE.
        if (contentReady) {
            rlScroll.setVisibility(View.VISIBLE);
            rlRecycler.setVisibility(View.VISIBLE);
        } else {
            rlScroll.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 显示启动广告
     */
    private void showLaunchAd(AdShowResult result) {
        showSubAd(UserManager.getInstance().getUserType(), result, "阅读器热启动弹框", 6);
    }

    /**
     * 创建段评对话框
     */
    private SegmentDialog createSegmentDialog(int mode, int commentTotal, int chapterId, String startId, int perPage) {
        // Also stores the dialog in segmentDialog, so the field always refers to the most recently
        // created dialog.
        return segmentDialog = new SegmentDialog(this, chapterId, mode, commentTotal, perPage, startId, new SegmentDialog.OnCommentListener() {
            @Override
            public void onExpand(Comment comment, int chapterId) {
                if (comment.isSecondComment()) {
                    getPresenter().loadSecondReplies(comment.getLevelId(), comment.getReplyId(), chapterId, comment.getRestNum());
                } else {
                    getPresenter().loadReplies(comment.getReplyId(), 1, chapterId, comment.getRestNum());
                }
            }

            @Override
            public void onLike(Comment comment, int chapterId) {
                // Second-level comments are sent with type 3 and all others with 2. deleteComment
                // and onReply use the same split.
                getPresenter().likeComment(comment.getReplyId(), comment.isSecondComment() ? 3 : 2, chapterId);
            }

            @Override
            public void onReply(Comment comment, int chapterId) {
                if (comment.isSecondComment()) {
                    showCommentDialog(comment.getReplyId(), "3", chapterId, comment.getNickName());
                } else {
                    showCommentDialog(comment.getReplyId(), "2", chapterId, comment.getNickName());
                }
            }

            @Override
            public void onLoadMore(int mode, int commentTotal, int chapterId, String startId) {
                getPresenter().loadSegmentComments(commentTotal, chapterId, mode, startId);
            }

            @Override
            public void onLongClick(int position, Comment comment) {
                DialogHelper.showCommonDialog(ReadingActivity.this, "", "确认删除该条段评", "取消", "删除", ReadConfigManager.getInstance().getPageStyle() == PageStyle.BG_NIGHT, new CommonDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().deleteComment(comment.getReplyId(), comment.isSecondComment() ? 3 : 2, position, comment);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onComment(int chapterId, int replyId, String paragraph) {
                // Blocks a second input dialog while one is open. The flag is set only for
                // logged-in users and cleared in onDismiss below.
                if (commentInProgress) return;
                if (!AccountIdManager.getInstance().isLogin()) {
                    LoginManager.getInstance().toLogin();
                } else {
                    commentInProgress = true;
                    commentDialog = new CommentDialog(ReadingActivity.this, true, 0, "", 0, "", new CommentDialog.OnInputListener() {
                        @Override
                        public void upload() {
                        }

                        @Override
                        public void onComment(String content, UploadItem item, int platformId, int clickId, String messagePlatform) {
                            getPresenter().sendSegmentComment(bookId, chapterId, replyId, content, paragraph);
                        }
                    });
                    DialogHelper.showDialog(ReadingActivity.this, true, commentDialog, new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            commentInProgress = false;
                        }
                    });
                }
            }

            @Override
            public void onSortChanged(boolean isHot, int pageSize, int chapterId, int segmentId, String segmentUid) {
                getPresenter().loadSegmentComments(chapterId, commentTotal, pageSize, segmentUid);
            }
        });
    }


    /**
     * 检查语音包后开始听书
     */
    private void applyVoiceSpeed(int currIndex) {
        List<TtsRes> voices = ReadConfigManager.getInstance().getVoiceList();
        // With no voice list yet, only fetch it; listening does not start on this call. With a
        // list, ask for confirmation if the main package is not downloaded, and otherwise go
        // straight to downloading the voice package.
        if (voices == null || voices.isEmpty()) {
            getPresenter().loadTtsResources();
        } else {
            String mainPackageUrl = "https://img.reader.example/tts/aispeech_tts_zh-cn.zip";
            if (!DownloadManager.getInstance().isDownloaded(mainPackageUrl)) {
                DialogHelper.showTipDialog(
                        this,
                        "使用听书功能需下载语音包",
                        "基础包14.7m，精品音质19.2m，标准音质5.1m，请注意流量控制",
                        "取消",
                        "确定",
                        ThemeManager.getInstance().isNight(),
                        false,
                        new TtsDownloadConfirmListener(this, voices, currIndex)
                );
            } else {
                downloadVoicePackage(voices, currIndex);
            }
        }
    }

    /**
     * 举报当前章节
     */
    private void reportChapter2(int pos) {
        // With no chapter, the report is dropped.
        if (chapter != null) {
            getPresenter().reportChapter(chapter.getChapterId(), pos);
        }
    }

    /**
     * 处理听书切换
     */
    private void handleListenToggle(int type) {
        //根据type去选中听书类型
        selectVoice(type);
        // selectVoice always runs. The readiness check and the panel only come up when the listen
        // panel is currently hidden.
        if (llListen.getVisibility() == View.GONE) {//关闭的时候
            checkListenReady();
            showListenPanel();
        }
    }

    /**
     * 处理功能按钮点击
     */
    private void onActionClick(int viewId) {
        if (viewId == R.id.iv_poster) {
            ARouter.getInstance().build("/read/novel")
                    .withString("novel_id", bookId)
                    .withString("page_from", "阅读器")
                    .withString("title_from", "阅读器阅读详情")
                    .navigation();
        } else if (viewId == R.id.tv_comment) {
            ARouter.getInstance().build("/community/tag/circle").withString("novel_id", bookId)
                    .withBoolean("is_post", true).navigation();
        } else if (viewId == R.id.tv_segment) {
            // Any mode other than HIDE counts as on. Turning it off asks for confirmation, while
            // turning it on switches to END directly.
            if (ReadConfigManager.getInstance().getSegmentMode() != SegmentMode.HIDE) {
                DialogHelper.showCommonDialog(this, "是否关闭段评", "", "取消", "关闭", ReadConfigManager.getInstance().isNight(), new CommonDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.HIDE);
                        if (pageLoader != null) {
                            // Pages are laid out again after the mode changes so segment markers
                            // appear or disappear on the current page.
                            pageLoader.reflowPages();
                        }
                        tvSegment.setText("隐藏");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                ReadConfigManager.getInstance().setSegmentMode(SegmentMode.END);
                if (pageLoader != null) {
                    pageLoader.reflowPages();
                }
                if (chapter != null) {
                    // Turning segments back on fetches counts for the current chapter only.
                    getPresenter().loadSegmentCount(bookId, chapter.getChapterId());
                }
                tvSegment.setText("段尾");
            }
        } else if (viewId == R.id.tv_auto_new) {
            // Sends the toggled value as both a "1"/"0" string and a boolean. This method does not
            // update autoNewChapter itself.
            getPresenter().setAutoUpdate(bookId, !autoNewChapter ? "1" : "0", !autoNewChapter);
        } else if (viewId == R.id.tv_auto_next) {
            getPresenter().setAutoSubscribe("1", bookId, !autoNext ? "1" : "0", !autoNext, true, chapter);
            // Reports the new state: autoNext still holds the old value here, so "1" means it is
            // being turned on.
            AdReportHelper.report(bookId, bookName, autoNext ? "0" : "1");
        } else if (viewId == R.id.tv_share) {
            // Without detail, fetch it first. The share dialog is not opened on this tap.
            if (detail == null) {
                getPresenter().loadNovelDetail(bookId);
            } else {
                DialogHelper.showDialog(this, new ShareNovelDialog(ReadingActivity.this, detail, ReadingActivity.this, true, new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                    }
                }));
            }
        } else if (viewId == R.id.tv_refresh) {
            // 刷新（加载当前章节）
            if (chapter != null) {
                // Reloads the content and moves the page loader to the chapter's sortNum, so the
                // view shows that chapter again.
                loadChapterContent(chapter);
                if (pageLoader != null) {
                    pageLoader.switchChapter(chapter.getSortNum(), false, true);
                }
            }
        } else if (viewId == R.id.tv_download) {
            if (detail == null) {
                getPresenter().loadNovelDetail(bookId);
            } else {
                // Limit-free books are rejected before any chapter list is requested.
                if (detail.isLimitFree()) {
                    ToastUtils.showShort("限免书籍暂不支持下载");
                    return;
                }
                this.getPresenter().loadDownloadChapters(bookId, 1, true, chapter, true);
            }
        } else if (viewId == R.id.tv_report) {
            DialogHelper.showDialog(this, new ReportDialog(ReadingActivity.this, position -> reportChapter2(position)));
        }
    }

    /**
     * 倒计时tick
     */
    private void onTimerTick(Long aLong) throws Throwable {
        // Only the mapped value 1 sets the flag. Nothing in this class resets it to false.
        if (aLong == 1) {
            countdownFinished = true;
        }
    }
}
