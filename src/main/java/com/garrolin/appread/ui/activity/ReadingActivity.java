/*
 * Runs the reading screen for one book: routed arguments choose the book and the starting chapter,
 * ReadingPresenter fetches the catalog, text, account, discounts, comments and ad configs, and the
 * results come back through the ReadingContract.IView callbacks. Text shows either in PageView,
 * driven by a PageLoader, or in scroll mode in rvList through ReadAdapter; contentReady tells
 * which one is live. Scroll mode uses currentChapterIndex, prePageIndex and nextChapterIndex to
 * decide when neighbouring chapters are fetched. Listening binds TtsService and exchanges
 * Messenger messages with it, while listenHandler advances ListenUnit objects and turns pages.
 * Locked chapters lead to subscribe views and SubscribeDialog, and reward videos alternate between
 * two ad SDKs.
 */
package com.garrolin.appread.ui.activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RectF;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.garrolin.appread.R;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.AllSubscribeView;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.component.seekbar.FontSeekBar;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.ParaSeekBar;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.component.seekbar.VoiceSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.manager.ScreenShotHelper;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.ReadStart;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.server.entity.reading.TtsRes;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.appread.ui.dialog.ReadOptionsDialog;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.wife.LuckyFloating;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.ui.dialog.DownloadDialog;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import android.view.WindowManager;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import java.io.File;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.ui.dialog.ShareNovelDialog;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libservice.tools.DeviceInfo;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.garrolin.appread.server.entity.reading.SegmentClick;
import com.garrolin.appread.ui.dialog.AddShelfAdDialog;
import com.garrolin.libservice.helper.manager.BrightnessManager;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.Window;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.lxj.xpopup.core.FullScreenDialog;
import com.garrolin.libservice.helper.manager.AuthorWordManager;
import com.garrolin.libservice.helper.manager.BookSubscribeManager;
import java.util.Arrays;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.server.entity.read.NovelDraw;
import com.garrolin.appread.server.entity.ChapterStart;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.server.entity.home.MessageBody;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.service.TtsService;
import com.garrolin.appread.ui.dialog.EmotionDialog;
import com.garrolin.appread.ui.dialog.PageModeDialog;
import com.garrolin.appread.ui.dialog.SegmentModeDialog;
import com.garrolin.appread.ui.dialog.TimingDialog;
import com.garrolin.appread.ui.dialog.VoiceDialog;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.read.AuthorInfo;
import com.garrolin.libservice.server.event.SyncHistoryEvent;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.appread.server.entity.reading.SegmentNum;
import com.garrolin.appread.ui.dialog.ReadingAdDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读页：分页渲染、TTS 听书
 */
@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {
    public static final String TTS_ZIP_URL = "https://img.reader.example/tts/aispeech_tts_zh-cn.zip";
    public static final int LISTEN_STATE_NONE = -1;
    public static final int LISTEN_STATE_PLAY = 1;
    public static final int LISTEN_STATE_PAUSE = 2;
    public static final String SUBSCRIBE_TYPE_CHAPTER = "2";
    public static final String SUBSCRIBE_TYPE_BATCH = "3";
    private static final int DEFAULT_FONT_SIZE = 27;
    /**
     * Bounds of the text-size range used by the font seek bar. initView gives pbFont a max of 28
     * and both initView and the font listener add 12, so progress 0 maps to size 12 and progress
     * 28 to size 40.
     */
    public static final int FONT_SIZE_MIN = 12;
    public static final int FONT_SIZE_MAX = 40;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Indexed by the stored voice index. selectVoice reads VOICE_NAMES[index] before any length
     * check, so every index it receives must already be 0 to 7. Indexes 4 and up also hide tvTip.
     */
    public static final String[] VOICE_NAMES = {"校园女神", "成熟大叔", "冰清御姐", "快乐男孩", "温柔淑女", "沧桑二叔", "邻家姐姐", "开朗青年"};
    /**
     * Indexed by ReadConfigManager's emotion index. Only voice 0 shows the chosen emotion; the
     * other voices show the same text as the first entry.
     */
    public static final String[] EMOTION_NAMES = {"通用", "绿茶", "傲娇", "娇媚", "故事", "电台"}; // 情感类型名称列表

    /**
     * Injected by ARouter from the route extras. It is kept as a string for the presenter, but the
     * scroll listener parses it with Integer.parseInt when it saves a ReadRecord, so scroll mode
     * needs a numeric id.
     */
    @Autowired(name = "bookId")
    String bookId;

    @Autowired(name = "bookName")
    String bookName;
    /**
     * The chapter on screen. initView reads it at once, so the route must supply it. Afterwards it
     * is replaced by page-mode chapter changes, by the scroll position, by loadContent and by
     * onLoadContentError.
     */
    @Autowired(name = "chapter")
    Chapter chapter;
    @Autowired(name = "isLocal")
    boolean isLocal;
    /**
     * Whether the book is on the user's shelf. While false, the floating tvShelf button appears
     * with the menus and the back path may offer the add-to-shelf dialog. Purchases, subscriptions
     * and shelf events set it to true.
     */
    @Autowired(name = "onShelf")
    boolean onShelf;

    /**
     * When true, exitReader opens the book detail route first and finishes only once that
     * navigation arrives.
     */
    @Autowired(name = "fromWelcome")
    boolean fromWelcome;

    /**
     * Paragraph index whose comments should open on their own. onSegments matches it against the
     * SegmentNum paragraph indexes, opens that thread once and then resets it to 0, so 0 means
     * nothing is pending.
     */
    @Autowired(name = "commentIndex")
    int commentIndex;
    /**
     * Book detail. It may be null from the route, and onDetailSucc fills it. Subscribe dialogs,
     * downloads and sharing request it first when it is missing.
     */
    @Autowired(name = "detail")
    NovelDetail detail;

    @Autowired(name = "price")
    String price;

    @Autowired(name = "subscribeAll")
    boolean subscribeAll;

    @BindView(5203)
    RelativeLayout rlTop;
    @BindView(4759)
    ImageView ivBack;
    @BindView(5566)
    TextView tvShelf;
    @BindView(5447)
    TextView tvFollow;
    @BindView(4861)
    ImageView ivRecommend;
    @BindView(4922)
    LinearLayout llBottom;
    @BindView(5189)
    RelativeLayout rlRecycler;
    @BindView(4862)
    ImageView ivRecycler;
    @BindView(4764)
    ImageView ivCatalog;
    @BindView(5410)
    TextView tvCatalog;
    @BindView(4864)
    ImageView ivReward;
    @BindView(4844)
    ImageView ivOption;
    @BindView(4965)
    LinearLayout llSubscribe;
    @BindView(5559)
    TextView tvSegment;
    @BindView(4786)
    ImageView ivDownload;
    @BindView(4943)
    LinearLayout llLight;
    @BindView(5468)
    TextView tvLight;
    @BindView(4947)
    LinearLayout llPage;
    @BindView(5505)
    TextView tvPage;
    @BindView(4958)
    LinearLayout llSetting;
    @BindView(5562)
    TextView tvSetting;
    @BindView(4945)
    LinearLayout llListen;
    @BindView(4970)
    LinearLayout llVoice;
    @BindView(5601)
    TextView tvVoice;
    @BindView(4960)
    LinearLayout llMore;
    @BindView(5490)
    TextView tvMore;
    @BindView(5150)
    RelativeLayout rlBg;
    @BindView(5193)
    RelativeLayout rlScroll;
    @BindView(5194)
    LinearLayout rlScrollContent;
    @BindView(5551)
    TextView tvScrollChapter;
    @BindView(5554)
    TextView tvScrollTime;
    @BindView(4984)
    PageView mPageView;
    @BindView(4924)
    LinearLayout llChapter;
    @BindView(4770)
    ImageView ivChapterPre;
    @BindView(5413)
    TextView tvChapter;
    @BindView(4767)
    ImageView ivChapterNext;
    @BindView(5214)
    MyRecyclerView rvList;
    @BindView(5216)
    MyRecyclerView rvColors;
    @BindView(5184)
    RelativeLayout rlPlat;
    @BindView(5076)
    StyleSeekBar pbChapter;
    @BindView(5074)
    FontSeekBar pbFont;
    @BindView(5083)
    ParaSeekBar pbPara;
    @BindView(4837)
    ImageView ivMoreSelect;
    @BindView(5401)
    TextView tvAutoNext;
    @BindView(4755)
    ImageView ivAutoNext;
    @BindView(5398)
    TextView tvAutoNew;
    @BindView(4752)
    ImageView ivAutoNew;
    @BindView(4855)
    ImageView ivProgress;
    @BindView(5521)
    TextView tvProgress;
    @BindView(4957)
    LinearLayout llSegment;
    @BindView(4867)
    ImageView ivSegmentSelect;
    @BindView(5560)
    TextView tvSegmentSelect;
    @BindView(4818)
    ImageView ivLight;
    @BindView(5079)
    LightSeekBar pbLight;
    @BindView(4845)
    ImageView ivPageSelect;
    @BindView(5508)
    TextView tvPageSelect;
    @BindView(4869)
    ImageView ivSetting;
    @BindView(5191)
    RelativeLayout rlRight;
    @BindView(4891)
    ImageView ivVoiceSelect;
    @BindView(5604)
    TextView tvVoiceSelect;
    @BindView(4935)
    LinearLayout llEmotion;
    @BindView(4789)
    ImageView ivEmotionSelect;
    @BindView(5435)
    TextView tvEmotion;
    @BindView(5436)
    TextView tvEmotionSelect;
    @BindView(5082)
    VoiceSeekBar pbListen;
    @BindView(4825)
    ImageView ivListen;
    @BindView(4830)
    ImageView ivListenPlay;
    @BindView(4826)
    ImageView ivListenClose;
    @BindView(5477)
    TextView tvListenClose;
    @BindView(4828)
    ImageView ivListenLast;
    @BindView(4829)
    ImageView ivListenNext;
    @BindView(5591)
    TextView tvTip;
    @BindView(4954)
    LinearLayout llRest;
    @BindView(4955)
    LinearLayout llRestContent;
    @BindView(5541)
    TextView tvRestDesc;
    @BindView(5542)
    TextView tvRestTitle;
    @BindView(5540)
    TextView tvRestAd;

    @BindView(5645)
    LuckyFloating viewFloating; // 福利浮窗组件
    @BindView(4931)
    RelativeLayout llCount;
    @BindView(4827)
    ImageView ivListenCount;
    @BindView(5428)
    TextView tvCount;

    /**
     * Adapter for the four colour swatches in rvColors. Its selected position mirrors the stored
     * PageStyle ordinal.
     */
    private ReadButtonAdapter readButtonAdapter;

    /**
     * Auto-subscribe state for the next chapter. Presenter callbacks set it, and ivAutoNext shows
     * it.
     */
    boolean autoNext;
    /**
     * Auto-update state for new chapters. It is taken from the book detail and from
     * onAutoSubscribeReset(boolean).
     */
    boolean autoNewChapter;

    /**
     * Down position of the current gesture on rvList. handleReaderTouch compares it with the touch
     * slop.
     */
    int downX = 0, downY = 0;

    /**
     * The order matches the swatch drawables set up in initBase, so an adapter position indexes
     * this array directly.
     */
    public final PageStyle[] pageStyles = {PageStyle.BG_WHITE, PageStyle.BG_YELLOW, PageStyle.BG_GREEN, PageStyle.BG_NIGHT};
    boolean isShelfChanged = false;
    Double voiceSpeed = 1.0;
    private double fontScale = 1.0;
    private String chapterName;
    private int pageIndex;
    private int chapterCount;
    private boolean isFirstLoad;
    private boolean isMenuShow;
    private int fontSize;
    private int lineSpacing;
    private int paraSpacing;
    private int lightValue;
    private int pageMode;
    private int readSeconds = 0;
    private int styleIndex;
    /**
     * The catalog. initView seeds it with the routed chapter alone, and onDirectory replaces it
     * with the full list. Code such as chapters.get(currentPage.getChapterSort()) treats a
     * chapter's sort number as its list position, so the list has to stay in sort order starting
     * at 0.
     */
    private List<Chapter> chapters = new ArrayList<>();
    private List<ChargeItem> chargeItems = new ArrayList<>();
    /**
     * Units of the current chapter that the speech service reads in turn. onListenUnits replaces
     * the contents, and onPageDraw resets their skip flag and progress.
     */
    private List<ListenUnit> listenUnits = new ArrayList<>();
    /**
     * Positioned just past currentListenUnit, so next() yields the unit that follows it.
     * seekListenUnit restores this position after a jump.
     */
    private Iterator<ListenUnit> listenIterator;
    private Chapter prevChapter;
    private Chapter nextChapter;
    private PageLoader pageLoader;
    private boolean isPageReady;
    private int screenWidth;
    private int screenHeight;
    private int lastChapterNum;
    private TxtPage lastPage;
    private int pendingChapterIndex = -1;
    private ReadAdapter readAdapter;
    private boolean isTouching = false;
    private RectF touchRect = null;
    /**
     * True while listening is active. Page drawing, key handling, menu taps and the end-of-book
     * paths branch on it.
     */
    private boolean isListening;
    private boolean isAutoRead;
    private boolean isChapterLoaded;
    private boolean canTurnPage = true;
    private boolean canShowAd = true;
    private boolean canShowTip = true;
    private boolean isAdLoaded;
    private boolean isSubscribing;
    private boolean reloadPending;
    /**
     * Filled by onDiscount. The background task in showSubscribeDialog reads its discount
     * directly, so that dialog needs an account to have arrived first.
     */
    private UserAccount userAccount;
    private long startReadTime;
    private ReadStart readStart;
    private boolean isRecordSynced;
    private SimpleCallback popupCallback;
    private SimpleCallback subscribeCallback;
    /**
     * The latest dialog from createSegmentDialog. The comment callbacks from the presenter write
     * into it when it is non-null.
     */
    private SegmentDialog segmentDialog;
    private boolean isRestShown = false;
    private CommentDialog commentDialog;
    private String paragraphId;
    private String paragraphContent;
    private ReadRecord readRecord;
    // 人声包下载进度文本
    String downloadProgressText;
    private boolean isDownloading;
    private ViewGroup adContainer;
    private boolean isListenMode;
    /**
     * Mirrors the play button: true shows the play icon and false shows the pause icon.
     */
    private boolean isVoicePaused = false;
    private int listenSpeedLevel = 2;
    /**
     * The unit being read. When not listening, it is the unit that matches the first line of the
     * shown page.
     */
    private ListenUnit currentListenUnit;
    private String voicePath;
    private GiftDialog giftDialog;
    private long listenStartTime;
    private long lastClickTime;
    private AdConfig restAdConfig;
    private AdConfig pageAdConfig;
    private AdShowResult pageAdResult;
    private AdShowResult chapterAdResult;
    private AdShowResult rewardAdResult;
    private AdConfig chapterAdConfig;
    private AdConfig rewardAdConfig;
    private AdConfig listenAdConfig;
    private boolean isRewardShown = false;
    private Animation topInAnimation;
    private Animation topOutAnimation;
    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;
    private Animation restShowAnimation;
    private Animation restHideAnimation;
    /**
     * Messenger to TtsService. It is null until onServiceConnected and again after disconnection.
     * Every send helper wraps the call in catch (Exception), so a send while it is null ends as a
     * caught NullPointerException and nothing is sent.
     */
    private Messenger serviceMessenger;
    /**
     * Wraps listenHandler and is handed to the service as replyTo, so the service's replies are
     * handled by listenHandler.
     */
    private Messenger replyMessenger;
    private List<Chapter> catalogChapters;
    private List<Chapter> unlockedChapters;
    private List<Chapter> lockedChapters;
    private List<Chapter> selectedChapters;
    private List<Chapter> batchChapters;
    private List<String> chapterIds;
    private List<String> segmentTexts;
    /**
     * The six batch options built by showSubscribeDialog. They are rebuilt from scratch on each
     * call.
     */
    private List<SubscribeBatch> subscribeBatches;
    private Double lastSpeed = voiceSpeed;
    /**
     * Result of bindService. It is checked so that unbindService runs only for a live binding, and
     * it is cleared before unbinding so that happens at most once.
     */
    boolean isServiceBound;
    private ScreenShotHelper screenShotHelper;
    private SubscribeDialog subscribeDialog;
    private ScrollSubscribeView scrollSubscribeView;
    private AllSubscribeView allSubscribeView;
    private RewardVideoAD rewardVideoAD;
    TTRewardVideoAd ttRewardVideoAd;
    private Disposable timerDisposable;

    // 电量与时间变化
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        // Registered in initBase through batteryReceiver for battery and minute-tick broadcasts.
        // The battery level goes to the page loader; each tick redraws the page header and
        // refreshes the clock text in the scroll header.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                // A missing extra reads as 0.
                int level = intent.getIntExtra("level", 0);
                pageLoader.setReadPercent(level);
            } else if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
                pageLoader.refreshHeader();
                String time = TimeFormatter.format(System.currentTimeMillis(), "HH:mm");
                tvScrollTime.setText(time);
            }
        }
    };

    /**
     * Binding is started by the listen button. On connect, the binder is wrapped in a Messenger,
     * and a first message that carries only replyTo is sent so the service can reply to
     * listenHandler.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            // Message.obtain returns a cleared message, so what is 0 and replyTo is the only
            // payload.
            Message message = Message.obtain();
            replyMessenger = new Messenger(listenHandler);
            message.replyTo = replyMessenger;
            try {
                serviceMessenger.send(message);
            } catch (Exception e) {
                //ignore
            }
            // With no voice list cached, read data is loaded; otherwise listening starts with the
            // stored voice.
            if (ReadConfigManager.getInstance().getVoiceList() == null || ReadConfigManager.getInstance().getVoiceList().isEmpty()) {
                getPresenter().loadReadData();
            } else {
                applyVoiceSpeed(ReadConfigManager.getInstance().getVoiceIndex());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later sends then fail on the null messenger, and the helpers swallow the exception.
            serviceMessenger = null;
        }
    };

    /**
     * Receives the result that startAlipay posts from its worker thread and runs it on the thread
     * that created this handler. Code 1 equals SDK_PAY_FLAG.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功！");
                        // Reloads the current chapter so that a purchase made for it shows on
                        // screen.
                        getPresenter().loadChapter(bookId, 0, false, chapter, false);
                    } else {
                        ToastUtils.showShort("支付失败，请重试!");
                    }
                    break;
            }
        }
    };

    // 听书服务消息处理
    private Handler listenHandler = new Handler() {
        // Dispatches the messages the speech service sends back through replyMessenger. Each code
        // below drives playback or page turns.
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Resumes the current unit. A unit not flagged skip is first reset with
                // findProgress(0), while a skipped unit keeps its stored progress. playListenUnit
                // then sends the text starting at that progress offset.
                case 98:
                    isVoicePaused = false;
                    if (currentListenUnit != null) {
                        if (!currentListenUnit.isSkip()) {
                            currentListenUnit.findProgress(0);
                        }
                        playListenUnit(currentListenUnit);
                    }
                    break;
                // Stops listening and restores the reading state.
                case 101:
                    stopListenAndRestore();
                    break;
                // Pauses only while playing. performClick runs the play button handler, which
                // flips isVoicePaused and sends the toggle message. When already paused, nothing
                // happens.
                case 132:
                    if (!isVoicePaused) {
                        ivListenPlay.performClick();
                    }
                    break;
                // Shows a hint and switches the UI to paused without messaging the service.
                case 88:
                    ToastUtils.showLong("请前往设置页面，清除听书缓存~");
                    isVoicePaused = true;
                    ivListenPlay.setImageResource(R.drawable.read_listen_play);
                    break;
                // While the current unit is flagged skip, arg1 is compared with the unit's stored
                // progress. For example, with progress 120, arg1 80 changes nothing, while arg1
                // 130 clears the flag, turns the page and calls findProgress(120).
                case 89:
                    if (currentListenUnit != null && currentListenUnit.isSkip()) {
                        int index = message.arg1;
                        int preIndex = currentListenUnit.getProgress();
                        if (index >= preIndex) {
                            currentListenUnit.setSkip(false);
                            mPageView.turnToNext();
                            currentListenUnit.findProgress(preIndex);
                        }
                    }
                    break;
                // Moves to the next unit and sends its text. The page turns only when the new unit
                // starts on a different page from where the previous one ended, for example
                // previous last page 3 and next first page 4. With no unit left, the page is
                // turned so the loader moves on.
                case 87:
                    if (listenIterator != null) {
                        if (listenIterator.hasNext()) {
                            // Read before next() replaces currentListenUnit. This assumes a
                            // current unit exists whenever the iterator does.
                            int preIndex = currentListenUnit.getLastPageIndex();
                            currentListenUnit = listenIterator.next();
                            sendContentMessage(currentListenUnit.getContent());
                            int curIndex = currentListenUnit.getFirstPageIndex();
                            if (preIndex != curIndex) {
                                mPageView.turnToNext();
                            }
                        } else {
                            mPageView.turnToNext();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Runnable timerRunnable = () -> onTimer();

    private Runnable hideRestRunnable = () -> {
        llRest.startAnimation(restHideAnimation);
        llRest.setVisibility(View.GONE);
    };

    public Runnable delayRunnable = () -> onDelay();

    /**
     * Hides the chapter tip shown while dragging the chapter seek bar. chapterHideRunnable is the
     * same object; it is posted 1.5 s after a drag ends and cancelled when the menus hide.
     */
    public Runnable hideChapterRunnable = () -> tvChapter.setVisibility(View.GONE);

    /**
     * Applies a chosen voice. It closes any download dialog, re-lays out the chapter when the
     * voice-changed flag is set, stores the index, refreshes the labels, sends the index to the
     * service and enters listen mode in the playing state. Finally it restarts reading from the
     * current unit, turning past a page that is not type 0 or that has no lines.
     */
    private void selectVoice(int index) {
        if (downloadDialog != null && downloadDialog.isShow()) {
            downloadDialog.dismiss();
        }
        // The flag is cleared before the reload so the relayout runs once per change. updatePage,
        // jumpToChapter with true and reflowPages rebuild the current chapter's pages.
        if (ReadConfigManager.getInstance().isVoiceChanged()) {
            ReadConfigManager.getInstance().setVoiceChanged(false);
            //重置当前页
            reloadPending = true;
            mPageView.updatePage(false);
            if (pageLoader != null && chapter != null) {
                pageLoader.jumpToChapter(chapter.getSortNum(), true);
            }
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
        }
        ReadConfigManager.getInstance().setVoiceIndex(index);
        // Indexes 0 to 3 show the tip; higher indexes hide it.
        tvTip.setVisibility(index > 3 ? View.GONE : View.VISIBLE);
        tvVoice.setText(VOICE_NAMES[index]);

        if (index == 0) {
            // 首个音色显示当前选择的情感类型
            tvEmotion.setText(EMOTION_NAMES[ReadConfigManager.getInstance().getEmotionIndex()]);
        } else {
            // 否则只显示通用情感
            tvEmotion.setText("通用");
        }
        if (index < VOICE_NAMES.length) {
            sendIndexMessage(index);
        }
        // Listen mode and the pause icon are set before any content is sent, so the page view is
        // already in listen mode when reading starts.
        setListenMode(true);
        isVoicePaused = false;
        ivListenPlay.setImageResource(R.drawable.read_listen_pause);
        if (index == 0) {
            // 更新情感选择组件的显示
            tvEmotion.setVisibility(View.VISIBLE);
            tvEmotion.setText(EMOTION_NAMES[ReadConfigManager.getInstance().getEmotionIndex()]);
        }
        // Resumes only when a current unit with lines exists and the loader has a current page.
        if (currentListenUnit != null && pageLoader.getCurPage() != null && currentListenUnit.getLines() != null && !currentListenUnit.getLines().isEmpty()) {
            // A page whose type is not 0 is turned past before the unit's text is sent. A type 0
            // page with no lines is only turned, and onPageDraw deals with the next page while
            // listening.
            if (pageLoader.getCurPage().getType() != 0) {
                mPageView.turnToNext();
                sendContentMessage(currentListenUnit.getContent());
            } else {
                if (pageLoader.getCurPage().getLines() == null || pageLoader.getCurPage().getLines().isEmpty()) {
                    mPageView.turnToNext();
                } else {
                    sendContentMessage(currentListenUnit.getContent());
                }
            }
        }
    }

    private ChapterDialog chapterDialog;
    private ReadOptionsDialog readOptionsDialog; // 阅读设置弹窗

    /**
     * PageModeDialog positions 0 to 4 are passed unchanged to setPageMode.
     */
    private void applyStyleIndex(int curIndex) {
        setPageMode(curIndex);
    }

    /**
     * 显示阅读设置弹窗
     */
    private void showReadOptionsDialog() {
        // 创建并显示阅读设置弹窗
        readOptionsDialog = new ReadOptionsDialog(this, detail, autoNewChapter, autoNext,
                pos -> onActionClick(pos));
        // A new dialog is built on every call so it carries the current autoNewChapter and
        // autoNext values. Its action positions go to onActionClick.
        if (!readOptionsDialog.isShow()) {
            DialogHelper.showDialog(this, readOptionsDialog);
        }
    }

    // 下载进度对话框
    DownloadDialog downloadDialog;

    /**
     * 下载人声包
     *
     * @param sort  音色标识
     */
    final void downloadVoicePackage(List<TtsRes> res, final int sort) {
        // A null list or an out-of-range sort ends the call quietly. If the package at res[sort]
        // is already downloaded, listening toggles on straight away; otherwise it is downloaded
        // and unzipped, and the listener drives the UI. Each listener callback wraps its UI work
        // in runOnUiThread.
        if (res == null) return;
        if (sort >= res.size()) return;
        if (!DownloadManager.getInstance().isDownloaded(res.get(sort).getUrl())) {
            DownloadManager.getInstance().downloadAndUnzip(res.get(sort).getUrl(), new DownloadManager.OnDownLoadListener() {

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        ToastUtils.showLong("下载异常，请重试");
                        if (downloadDialog != null && downloadDialog.isShow()) {
                            downloadDialog.dismiss();
                        }
                    });
                }

                // After unpacking, the voice is applied. If the listen panel is closed, listening
                // is prepared and the panel is opened, the same steps handleListenToggle takes.
                @Override
                public void onFinish() {
                    runOnUiThread(() -> {
                        selectVoice(sort);
                        if (llListen.getVisibility() == View.GONE) {
                            checkListenReady();
                            toggleListenPanel();
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    // Progress of 99 or more shows as 100. The text is compared with the last one
                    // so repeated percentages post no more UI work. The first new value opens a
                    // DownloadDialog when none is showing, and later values update its text.
                    final String text = "下载人声包：" + (progress >= 99 ? 100 : progress) + "%";
                    if (!TextUtils.equals(text, downloadProgressText)) {
                        downloadProgressText = text;
                        runOnUiThread(() -> {
                            if (downloadDialog != null && downloadDialog.isShow()) {
                                downloadDialog.setText(text);
                            } else {
                                downloadDialog = new DownloadDialog(ReadingActivity.this);
                                DialogHelper.showDialog(ReadingActivity.this, false, false, true, downloadDialog);
                            }
                        });
                    }
                }
            });
        } else {
            runOnUiThread(() -> handleListenToggle(sort));
        }
    }
    private List<Chapter> lockedChapters20;//当前章起前20章未解锁
    private List<Chapter> lockedChapters100;//当前章起前100章未解锁
    private List<Chapter> lockedChapters200;//当前章起前200章未解锁
    private List<Chapter> lockedChaptersAfter;//当前章起全部未解锁
    /**
     * Every locked chapter in the catalog, including those before the current one. It backs the
     * whole-book batch.
     */
    private List<Chapter> allLockedChapters;
    /**
     * Ids of paid chapters that are subscribed but not yet cached on the device.
     */
    private List<String> subscribedChapterIds;
    /**
     * Ids of free chapters not yet cached on the device.
     */
    private List<String> freeChapterIds;
    /**
     * Stops a second SubscribeDialog from being built while one is pending or shown.
     * dismissCallback clears it.
     */
    private boolean subscribeDialogShowing;

    /**
     * Resource id of the current style's tool colour. setPageStyle sets it, and it is reused for
     * the bars, the dialogs and the window background.
     */
    private int navBarColor;

    /**
     * Display cutout height from handleWindowInsets. It is also saved in ReadConfigManager.
     */
    private int notchHeight;

    //top
    private Animation slideTopInAnim;
    /**
     * The menu animations are loaded together by initAnimations the first time the menus or the
     * listen panel toggle.
     */
    private Animation slideTopOutAnim;

    private Animation fadeInAnimation;
    private Animation hideAnim;
    /**
     * Scroll mode: sort number of the chapter at the top of rvList.
     */
    private int currentChapterIndex;
    /**
     * Scroll mode: the lower chapter bound of the list. It equals currentChapterIndex - 1 when the
     * previous chapter is already loaded, and the presenter can also set it through updatePrePage.
     */
    private int prePageIndex;
    /**
     * Scroll mode: the upper chapter bound of the list. It equals currentChapterIndex + 1 when the
     * next chapter is loaded, is set back to currentChapterIndex before a next-chapter request,
     * and is updated through updateNextPage.
     */
    private int nextChapterIndex;
    /**
     * Ad config from onAdConfig. The interval in its configParam gates the timed ad check in
     * handleEvent.
     */
    private AdConfig adConfig;
    private String lastChapterName;
    private boolean rewardPending;

    /**
     * When true, stopListenAndRestore switches back to scroll mode and clears this flag.
     */
    private boolean scrollRestorePending;
    /**
     * Counts the chapter changes seen by the page loader. It is sent with the read-end report.
     */
    private int chapterChangeCount;
    private Animation shelfHideAnim;
    private Animation addShelfInAnim;
    private Animation rotateAnimation;
    private Chapter cachedChapter;
    /**
     * Back-ad config from onReadingBack.
     */
    private AdConfig adConfig2;
    /**
     * Popup callbacks built in initBase. They keep popupShowing in step with shown dialogs so that
     * page touches are ignored meanwhile.
     */
    private SimpleCallback showCallback;
    private SimpleCallback dismissCallback;
    /**
     * True when the scroll list shows the text and false when PageView does. setScrollMode sets
     * it, and startup takes it from ReadConfigManager.isScroll.
     */
    private boolean contentReady;
    private double scrollProgress;
    public Runnable refreshRunnable;
    public Runnable listenTimerRunnable = () -> onTimer();
    /**
     * The same runnable object as hideChapterRunnable, so removeCallbacks on either name cancels
     * it.
     */
    public Runnable chapterHideRunnable = hideChapterRunnable;

    /**
     * @description: 激励视频，穿山甲与广点通轮流展示
     **/
    private void showRewardVideoAd(int position, AdShowResult result, String adPosition, int value) {
        // Builds the reward-video request and alternates between SDKs. ThemeManager.isUseTtAd
        // picks the TTAdSdk path or the RewardVideoAD path, and the flag is flipped at the end of
        // every call. The JSON holds platForm and videoTaskType and is sent, with the user id, as
        // media extra or as server-side custom data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platForm", 1);
            jsonObject.put("videoTaskType", 10);
        } catch (Exception ignored) {
        }
        if (ThemeManager.getInstance().isUseTtAd()) {
            // Reports the request before loading. With a null adConfig, the rule flag is reported
            // as "0".
            AdReportHelper.report("穿山甲", adPosition, adConfig != null ? adConfig.getIsRule() : "0", result.getLevelName());
            // The TT load is asynchronous. RewardAdCallback receives the result together with the
            // position label and the show result.
            TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(new AdSlot.Builder()
                    .setCodeId(ServerConfig.get().getTtSlot())
                    .setMediaExtra(jsonObject.toString())
                    .setUserID(UserManager.getInstance().getUserId())
                    .setExpressViewAcceptedSize(500.0F, 500.0F)
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build(), new RewardAdCallback(this, adPosition, result));
        } else {
            AdReportHelper.report("广点通", adPosition, adConfig != null ? adConfig.getIsRule() : "0", result.getLevelName());
            rewardVideoAD = new RewardVideoAD(this, ServerConfig.get().getTxSlot(),
                    new RewardVideoADListener() {
                        @Override
                        public void onADLoad() {
                            // The ad is shown as soon as it loads.
                            if (rewardVideoAD != null) {
                                rewardVideoAD.showAD();
                                AdReportHelper.report("广点通", adPosition, result.getLevelName());
                            }
                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onADShow() {
                            AdReportHelper.report("广点通", adPosition, result.getLevelName());
                        }

                        @Override
                        public void onADExpose() {

                        }

                        @Override
                        public void onReward(Map<String, Object> map) {
                            ToastUtils.showShort("领取成功");
                            // A granted reward reloads the current chapter, so any content it
                            // unlocks appears without leaving the page.
                            getPresenter().loadChapter(bookId, 0, false, chapter, false);
                        }

                        @Override
                        public void onADClick() {
                            AdReportHelper.report("广点通", adPosition, result.getLevelName());
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onADClose() {

                        }

                        @Override
                        public void onError(AdError adError) {
                            ToastUtils.showShort(adError.getErrorMsg());
                        }
                    });
            // App downloads started by the ad go through this activity's confirmation dialog.
            rewardVideoAD.setDownloadConfirmListener((activity, adType, name, callback) -> showAdDownloadDialog(activity, adType, name, callback));
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setCustomData(jsonObject.toString())
                    .setUserId(UserManager.getInstance().getUserId())
                    .build());
            // The SDK calls the listener above once loading finishes.
            rewardVideoAD.loadAD();
        }
        // Flipped after both paths, so two calls in a row use different SDKs.
        ThemeManager.getInstance().setUseTtAd(!ThemeManager.getInstance().isUseTtAd());
    }

    /**
     * @description: 开启听书定时
     **/
    private void startListenTimer(int minutes) {
        // Any earlier timer is removed first so that only one stop is pending. The delay is in
        // milliseconds and uses long arithmetic: 30 minutes gives 30 * 60 * 1000 = 1,800,000.
        tvCount.setText("定时·开启");
        tvCount.removeCallbacks(listenTimerRunnable);
        tvCount.postDelayed(listenTimerRunnable, minutes * 60 * 1000L);
    }

    /**
     * @description 打开段评弹框，有评论时拉取评论
     **/
    private void jumpToComment(int chapterId, int paragraphId, int cmtNum, String chapterName, int commentIndex) {
        // Needs a logged-in user and a current chapter; otherwise nothing happens and no login
        // prompt is shown. The dialog opens at once. Its first page of comments is fetched only
        // when both the count and chapterId are nonzero; otherwise an empty list is shown.
        if (!LoginManager.getInstance().isLogin()) {//判断有没有登录
            return;
        }
        if (chapter == null) {
            return;
        }
        DialogHelper.showDialog(this, false, createSegmentDialog(chapterId, paragraphId, commentIndex, chapterName, cmtNum), showCallback);
        if (cmtNum != 0 && chapterId != 0) {
            getPresenter().getSegmentComments(chapterId, paragraphId, 1, chapterName);
        } else if (segmentDialog != null) {
            segmentDialog.showComments(new ArrayList<>(), 1, chapterId, chapterName);
        }
    }

    /**
     * @description: 统计可订阅、可下载的章节，后台生成订阅弹框
     **/
    private void showSubscribeDialog(Chapter current) {
        // Only one build may run at a time; dismissCallback clears the flag when the dialog
        // closes. Without book detail, it requests the detail and returns, since the batch prices
        // need the book's discounts.
        if (subscribeDialogShowing) {
            return;
        }
        subscribeDialogShowing = true;
        if (detail == null) {
            getPresenter().getNovelDetail(bookId);
            ToastUtils.showShort("正在获取作品信息");
            return;
        }
        // A loading dialog is created each time but shown only for catalogs of more than 500
        // chapters, where classification can take a while.
        downloadDialog = new DownloadDialog(this, "章节获取中");
        if (chapters.size() > 500) {
            DialogHelper.showDialog(this, true, false, true, downloadDialog);
        }
        // Classification and dialog construction run on ThreadUtils' single background thread, and
        // onSuccess shows the result on the main thread.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<SubscribeDialog>() {
            private void dismissLoading() {
                if (downloadDialog != null && downloadDialog.isShow()) {
                    downloadDialog.dismiss();
                }
            }

            @Override
            public SubscribeDialog doInBackground() throws Throwable {
                // The shared lists are cleared at the start of each run because they are reused
                // between calls.
                subscribedChapterIds.clear();
                freeChapterIds.clear();
                lockedChapters20.clear();
                lockedChapters100.clear();
                lockedChapters200.clear();
                lockedChaptersAfter.clear();
                allLockedChapters.clear();
                int lockedCount = 0;
                // Each locked chapter goes into allLockedChapters. If its sort number is at or
                // past the current chapter, it also fills the windowed lists according to
                // lockedCount. With current sort 10, a locked chapter at sort 5 is only in the
                // whole list, the first locked chapter from 10 on (count 0) is in all four
                // windows, and the twenty-first (count 20) misses the 20-chapter window.
                for (int idx = 0; idx < chapters.size(); idx++) {
                    Chapter item = chapters.get(idx);
                    if (item.isLock()) {
                        if (chapter != null && item.getSortNum() >= chapter.getSortNum()) {
                            lockedChaptersAfter.add(chapters.get(idx));
                            if (lockedCount <= 19) {
                                lockedChapters20.add(chapters.get(idx));
                            }
                            if (lockedCount <= 99) {
                                lockedChapters100.add(chapters.get(idx));
                            }
                            if (lockedCount <= 199) {
                                lockedChapters200.add(chapters.get(idx));
                            }
                            lockedCount++;
                        }
                        allLockedChapters.add(chapters.get(idx));
                    }
                    //未缓存的章节
                    if (!ChapterManager.getInstance().isDownloaded(item, bookId)) {
                        // The download lists ignore the lock state: paid chapters count only once
                        // subscribed, and free chapters always count.
                        if (item.isPay()) {
                            if (item.isSubscribe()) {
                                subscribedChapterIds.add(String.valueOf(chapters.get(idx).getChapterId()));
                            }
                        } else {
                            freeChapterIds.add(String.valueOf(chapters.get(idx).getChapterId()));
                        }
                    }
                }
                subscribeBatches.clear();
                // Batch types 0 to 3 use the account discount. Type 4 covers every locked chapter
                // at the book's full discount, and type 5 carries no chapters.
                subscribeBatches.add(new SubscribeBatch(lockedChapters20, 0, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(lockedChapters100, 1, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(lockedChapters200, 2, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(lockedChaptersAfter, 3, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(allLockedChapters, 4, detail.getFullDiscount(), true));
                subscribeBatches.add(new SubscribeBatch(null, 5));
                return new SubscribeDialog(ReadingActivity.this, current, userAccount, chapters, bookId,
                        chargeItems, true, true, detail.getDiscount(), detail.getFullDiscount(),
                        subscribeBatches, subscribedChapterIds, freeChapterIds,
                        lockedChaptersAfter.isEmpty() ? "" : lockedChaptersAfter.get(0).getChapterName(),
                        new SubscribeDialog.OnSubscribeListener() {
                            @Override
                            public void onBatch(Chapter chapter, int count, String nextId, boolean isAll) {
                                // Batches of more than 300 chapters show a blocking download
                                // dialog. With isAll, the rest of the book is subscribed starting
                                // from nextId; otherwise count chapters are subscribed starting at
                                // the given one.
                                if (count > 300) {
                                    downloadDialog = new DownloadDialog(ReadingActivity.this
                                            , "章节下载中");
                                    DialogHelper.showDialog(ReadingActivity.this, true
                                            , false, true, downloadDialog);
                                }
                                if (!isAll) {
                                    getPresenter().batchSubscribe("2",
                                            "1",
                                            bookId,
                                            String.valueOf(chapter.getChapterId()),
                                            count,
                                            chapter,
                                            false);
                                } else {
                                    getPresenter().subscribeAll(bookId, nextId);
                                }
                            }

                            @Override
                            public void onCharge(ChargeItem chargeItem, boolean isAuto) {
                                // Restricted mode blocks recharges with a toast.
                                if (ThemeManager.getInstance().isRestricted()) {
                                    ToastUtils.showShort("青少年模式下无法操作");
                                    return;
                                }
                                getPresenter().charge(chargeItem.getGearId(), "2", bookId, isAuto);
                            }

                            @Override
                            public void onDownloadAll(String chapterId, boolean isAll) {
                                // A fresh dialog is shown only when the previous one exists and is
                                // hidden. With a null downloadDialog, the download starts with no
                                // dialog.
                                if (downloadDialog != null && !downloadDialog.isShow()) {
                                    downloadDialog = new DownloadDialog(ReadingActivity.this, "章节下载中");
                                    DialogHelper.showDialog(ReadingActivity.this, true, false, true, downloadDialog);
                                }
                                getPresenter().downloadAll(chapterId, bookId, isAll);
                            }
                        });
            }

            @Override
            public void onSuccess(SubscribeDialog dialog) {
                subscribeDialog = dialog;
                // dismissCallback resets subscribeDialogShowing and popupShowing when this dialog
                // closes.
                DialogHelper.showDialog(ReadingActivity.this, false, subscribeDialog, dismissCallback);
                // The loading dialog is dismissed 300 ms later, once the subscribe dialog has
                // begun to show.
                ivDownload.postDelayed(() -> dismissLoading(), 300L);
            }
        });
    }

    /**
     * Returns true when any page in list has the same chapter id as txtPage. scrollNext and
     * scrollPre use it so a chapter is not inserted twice. Null or empty input gives false.
     */
    private boolean containsChapter(List<TxtPage> list, TxtPage txtPage) {
        if (list == null || list.isEmpty() || txtPage == null)
            return false;
        for (int idx = 0; idx < list.size(); idx++) {
            if (list.get(idx).getChapter_id() == txtPage.getChapter_id())
                return true;
        }
        return false;
    }

    private void updateEmotionText(String emotion) {
        // The label is read back from the stored emotion index, and then the play icon is
        // refreshed.
        tvEmotion.setText("" + EMOTION_NAMES[ReadConfigManager.getInstance().getEmotionIndex()]);
        refreshListenStatus();
    }

    /**
     * Shows the system bars when the menus open. The navigation bar takes the style's tool colour
     * when night mode reads 0, and black otherwise.
     */
    private void applyStatusBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(ReadConfigManager.getInstance().getNightMode() == 0 ? navBarColor : R.color.black)
                .init();
    }

    /**
     * Removes up to three cached files for a chapter, each only if it exists: the user-specific
     * copy, the shared copy and the clip copy. For chapter 42 and user 7, the first is <cache
     * dir><bookId>/42_7_encrypt.acg.
     */
    private void deleteChapterCache(Chapter chapter1) {
        File file = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter1.getChapterId() + "_" + UserManager.getInstance().getUserId() + "_" + "encrypt.acg");
        if (file.exists()) {
            ChapterFileUtil.deleteFile(file.getPath());
        }
        file = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter1.getChapterId() + "_" + "encrypt.acg");
        if (file.exists()) {
            ChapterFileUtil.deleteFile(file.getPath());
        }
        file = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter1.getChapterId() + "_" + "clip_encrypt.acg");
        if (file.exists()) {
            ChapterFileUtil.deleteFile(file.getPath());
        }
    }

    /**
     * Highlights the unit on the page by its index. A null unit leaves the highlight alone.
     */
    private void selectListenUnit(ListenUnit unit) {
        if (unit != null) { //设置位置
            int position = unit.getIndex();
            mPageView.selectCommentRect(position);
        }

    }

    /**
     * Forwards to applyVoiceSpeed, whose parameter is a voice index.
     */
    private void setVoiceSpeed(int speed) {
        applyVoiceSpeed(speed);
    }

    /**
     * initAnimations runs first because the panel animations are created lazily. Closing the panel
     * restores the immersive setting. Opening it shows the tip while the stored listen-tip count
     * is 3 or less, and hides the status bar.
     */
    private void toggleListenPanel() {
        initAnimations();
        if (llListen.getVisibility() == View.VISIBLE) {
            llListen.startAnimation(hideAnim);
            llListen.setVisibility(View.GONE);
            applyImmersionMode();
        } else {
            tvTip.setVisibility(ReadConfigManager.getInstance().getListenTipCount() <= 3 ? View.VISIBLE : View.GONE);

            llListen.setVisibility(View.VISIBLE);
            llListen.startAnimation(fadeInAnimation);

            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .navigationBarColor(navBarColor)
                    .init();
        }

    }

    /**
     * toggle rlTop
     *
     * @param bottom 隐藏时是否恢复沉浸式
     */
    private void toggleTopBottomBars(boolean bottom) {
        // rlTop's visibility decides the direction. Hiding also collapses the bottom sub-panels
        // through updateBottomBarState(0), hides the add-to-shelf button and cancels the chapter
        // tip. Showing brings the shelf button back only when the book is not on the shelf, and
        // shows the system bars again.
        initAnimations();
        if (rlTop.getVisibility() == View.VISIBLE) {
            //隐藏动画
            rlTop.startAnimation(slideTopOutAnim);
            llBottom.startAnimation(hideAnim);
            rlTop.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            updateBottomBarState(0);
            if (bottom) {
                applyImmersionMode();
            }
            if (!onShelf) {
                tvShelf.startAnimation(shelfHideAnim);
                tvShelf.setVisibility(View.GONE);
            }
            tvChapter.removeCallbacks(chapterHideRunnable);
            tvChapter.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (!onShelf) {
                tvShelf.setVisibility(View.VISIBLE);
                tvShelf.startAnimation(addShelfInAnim);
            } else {
                tvShelf.setVisibility(View.GONE);
            }
            //显示动画
            rlTop.startAnimation(slideTopInAnim);
            llBottom.startAnimation(fadeInAnimation);

            applyStatusBar();
        }
    }

    /**
     * Switches the display between rvList and PageView. contentReady follows the flag so later
     * code knows which surface holds the text.
     */
    private void setScrollMode(boolean scroll) {
        contentReady = scroll;
        // In scroll mode each locked chapter of the list shows its own subscribe block.
        llSubscribe.setVisibility(scroll ? View.GONE : View.VISIBLE);
        if (scroll) {
            rlScroll.setVisibility(View.VISIBLE);
            rlRecycler.setVisibility(View.VISIBLE);
        } else {
            rlScroll.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * PayTask.payV2 blocks until the payment flow returns, so this runs on the thread started in
     * onCreate(Payment, boolean). The result map is posted to handler with what 1 and read on the
     * main thread.
     */
    private void startAlipay(Payment payment) {
        PayTask alipay = new PayTask(this);
        Map<String,String> result = alipay.payV2(payment.getOrderInfo(),true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * @description: 退出听书，恢复阅读状态
     **/
    private void stopListenAndRestore() {
        // Keep-screen-on is cleared only if the user has not chosen to keep the screen on.
        if (!ReadConfigManager.getInstance().isKeepScreen()) {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
        // The service is told before unbinding, while the messenger still reaches it.
        sendStatusMessage();
        if (serviceConnection != null) {
            if (isServiceBound) {
                isServiceBound = false;
                // isServiceBound is cleared first so that onDestroy does not unbind a second time.
                unbindService(serviceConnection);
            }
        }
        // The listen timer setting is reset, and its label shows off.
        ReadConfigManager.getInstance().setListenTimer(0);
        tvCount.setText("定时·关闭");
        if (llListen.getVisibility() == View.VISIBLE) {
            toggleListenPanel();
        }
        setListenMode(false);
        isListening = false;
        isVoicePaused = true;
        ivListenPlay.setImageResource(R.drawable.read_listen_play);
        mPageView.setListen(false);
        // When scroll mode was left for listening, it is restored here. The chapter bounds are
        // reset to the current chapter, and the loader jumps to it so the list is rebuilt.
        if (scrollRestorePending) {
            setScrollMode(true);
            ReadConfigManager.getInstance().setScrollState(true);
            PageLoader loader = pageLoader;
            if (loader != null && chapter != null) {
                nextChapterIndex = currentChapterIndex;
                prePageIndex = currentChapterIndex;
                loader.jumpToChapter(chapter.getSortNum(), true);
            }
            setPageTurnText(PageMode.SCROLL.ordinal());
            scrollRestorePending = false;
        } else {
            setPageTurnText(ReadConfigManager.getInstance().getPageMode().ordinal());
        }
    }

    /**
     * Maps a spacing level to pixels: levels 0 to 4 give 24, 27, 30, 33 and 36 dp, and any other
     * value gives 27 dp. Level 2 is 30 dp, which is 90 px on a 3x screen.
     */
    private int getSpacingDp(int ordinal) {

        switch (ordinal) {
            case 0:
                return SizeUtils.dp2px(24f);
            case 1:
                return SizeUtils.dp2px(27f);
            case 2:
                return SizeUtils.dp2px(30f);
            case 3:
                return SizeUtils.dp2px(33f);
            case 4:
                return SizeUtils.dp2px(36f);
            default:
                return SizeUtils.dp2px(27f);
        }
    }

    /**
     * @description:关闭下载对话框
     **/
    private void dismissDownloadDialog() {
        // Dismisses the current download dialog only if it exists and is showing.
        BasePopupView popupView = downloadDialog;
        if (popupView != null && popupView.isShow()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * @param sort     章节序号
     * @param pageList 页面列表
     * @return 该章节首页的位置，没有则返回 -1
     */
    private int findPageIndex(int sort, List<TxtPage> pageList) {
        // Linear scan for the first page of the chapter with this sort number. For pages [ch3 p0,
        // ch3 p1, ch4 p0], sort 4 gives 2; sort 5, a null list or an empty list give -1.
        if (pageList == null || pageList.isEmpty()) {
            return -1;
        }
        for (int index = 0; index < pageList.size(); index++) {
            if (pageList.get(index).getChapterSort() == sort) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Hides the menus if the bottom bar is showing, and reports whether it did.
     */
    private boolean hideBottomBarIfVisible() {
        if (llBottom.getVisibility() == View.VISIBLE) {
            toggleTopBottomBars(true);
            return true;
        }
        return false;
    }
    public static final String SCREEN_MODE_KEY = "2";
    private static final int ESCAPE_KEY_CODE = 27;
    private Chapter currentChapter;
    // 章节名集合
    private List<String> chapterNames;
    private int contentHeight;
    private ViewGroup contentRoot;
    public static final int MODE_DEFAULT = 1;
    private List<Chapter> cachedChapters;
    private List<Chapter> chaptersThird;
    private List<Chapter> chaptersFourth;
    boolean autoSubscribe;

    // 阅读器定时刷新的广告
    private AdConfig bannerAd;
    private AdConfig adConfig3;

    private boolean countdownFinished;

    // 定时器
    private Disposable disposable;

    private boolean commentInProgress;

    private BroadcastReceiver batteryReceiver;
    private AdShowResult adShowResult;
    private Double chapterPrice;
    public Runnable hideRunnable;

    /**
     * The download button is disabled at once. A background pass then enables it if any catalog
     * chapter is not yet downloaded; with every chapter cached, it stays dimmed at 0.4. An open
     * catalog dialog is refreshed with the result, and again 300 ms after the call.
     */
    private void updateDownloadState() {
        if (chapters != null && !chapters.isEmpty()) {
            ivDownload.setAlpha(0.4f);
            ivDownload.setEnabled(false);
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
        ivDownload.postDelayed(() -> refreshChapterState(), 300);
    }

    /**
     * 应用沉浸式模式（根据用户设置）
     */
    private void applyImmersionMode() {
        // Bar mode 0 hides both system bars, mode 1 hides only the status bar, and mode 2 leaves
        // them as they are.
        int mode = ReadConfigManager.getInstance().getBarMode();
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
        // Initialises both ad SDKs once per process. The ThemeManager flag is set right after both
        // init calls, before any callback reports back.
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
            ThemeManager.getInstance().setAdSdkInited(true);
        }
    }

    /**
     * Plays a reward video for the last-free-chapter prompt.
     */
    private void showLastFreeResult(AdShowResult result) {
        showRewardVideoAd(9, result, "收费前一章入口", 9);
    }

    /**
     * Replaces any banner timer with one that fires every minute * 60 seconds, the first time
     * after the same delay; 20 minutes gives a tick every 1200 s. Each tick requests ad "8" with
     * bannerAd. The Disposable from onSubscribe lets the next call or onPause cancel it, and
     * bindToLifecycle ends it with the activity.
     */
    @SuppressLint("checkResult")
    private void scheduleBanner(int minute) {
        int time = minute * 60;
        if (disposable != null) {
            disposable.dispose();
        }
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
        // Emits 10 down to 0, one value a second, starting at once, so 11 values over ten seconds.
        // onTimerTick marks the countdown finished when 1 arrives, nine seconds after start; from
        // then on a back press may show the add-to-shelf dialog.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .map(aLong -> 10 - aLong)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    /**
     * Puts the item at the top edge of the list with no offset.
     */
    private void scrollToPosition(int position) {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * Inflated once and reused. PageView gets it through getContentRoot via setOnInsertListener,
     * and onPageChange empties it on each page change. A hardware layer is set on the container.
     */
    private void initInsertView() {
        if (contentRoot == null) {
            contentRoot = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.read_container_insert, null, false);
            contentRoot.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Places the menus around the system bars. In bar mode 0, the bottom bar and the listen panel
     * sit above the navigation bar; one LayoutParams object is given to both, so they share
     * margins. The top bar drops below the status bar in mode 2; in other modes it moves down only
     * by the part of the cutout taller than the status bar, so a 120 px cutout and an 80 px status
     * bar give 40.
     */
    private void adjustLayoutMargins() {
        int mode = ReadConfigManager.getInstance().getBarMode();
        int barNavigationBarHeight = DeviceInfo.getNavigationBarHeight(this);

        // 底部栏适配
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
        if (mode == 0) {
            marginLayoutParams.bottomMargin = barNavigationBarHeight;
        } else {
            marginLayoutParams.bottomMargin = 0;
        }
        llBottom.setLayoutParams(marginLayoutParams);
        llListen.setLayoutParams(marginLayoutParams);

        // 顶部栏适配
        ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) rlTop.getLayoutParams();
        if (mode == 2) {
            marginLayoutParams1.topMargin = DeviceInfo.getStatusBarHeight();
        } else {
            marginLayoutParams1.topMargin = 0;
            int cutoutHeight = ThemeManager.getInstance().getNotchHeight();
            ImmersionBar.with(this);
            if (cutoutHeight > ImmersionBar.getStatusBarHeight(this)) {
                int cutoutTop = ThemeManager.getInstance().getNotchHeight();
                ImmersionBar.with(this);
                marginLayoutParams1.topMargin = cutoutTop - ImmersionBar.getStatusBarHeight(this);
            }
        }
        rlTop.setLayoutParams(marginLayoutParams1);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) tvShelf.getLayoutParams();
        // The shelf button sits 85 dp below the status bar.
        marginLayoutParams2.topMargin = SizeUtils.dp2px(85) + ImmersionBar.getStatusBarHeight(this);
        tvShelf.setLayoutParams(marginLayoutParams2);
    }

    /**
     * 重新加载数据
     */
    private void reloadReadData() {
        // Asks the presenter to load around the current scroll position using the tracked indexes.
        // scrollNext calls it 200 ms after scrolling to a newly added chapter.
        getPresenter().loadChapters(currentChapterIndex, nextChapterIndex, chapters, pageLoader, bookId, false, false);
    }

    /**
     * Idempotent: the first call loads all six menu animations, and later calls return at once
     * because slideTopInAnim is set.
     */
    private void initAnimations() {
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
        // Mode 0 is full screen with the title bar padded, and hides the bars 100 ms after init.
        // Mode 1 stays out of full screen, colours the status bar with the tool colour and hides
        // it. Mode 2 shows black bars with light icons.
        int mode = ReadConfigManager.getInstance().getBarMode();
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
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fullScreen(false)
                    .navigationBarColor(R.color.black)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();

        }
    }

    /**
     * Scrolls the list to its first item.
     */
    private void scrollToTop() {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * 设置窗口Insets监听器
     */
    private void setWindowInsetsListener() {
        // Insets applied to rlTop go to a WindowInsetsHandler built with this activity.
        ViewCompat.setOnApplyWindowInsetsListener(rlTop, new WindowInsetsHandler(this));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Starts from the stored scroll flag, then sets the scroll header text, the inset handling
        // and the margins, and builds ReadAdapter and the vertical list.
        contentReady = ReadConfigManager.getInstance().isScroll();
        if (chapter != null && !TextUtils.isEmpty(chapter.getChapterName())) {
            // U+3000 ideographic spaces become ASCII spaces so that trim can strip them from the
            // ends of the name.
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
            // Change animations are turned off so partial updates such as notifyItemChanged in
            // onSegments redraw without a cross-fade.
            rvList.getItemAnimator().setChangeDuration(0);
        }

        // The scroll header and recycler container are shown only in scroll mode. Otherwise both
        // are GONE. The page-mode subscribe block is shown only outside it.
        llSubscribe.setVisibility(contentReady ? View.GONE : View.VISIBLE);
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
        // Plays the reward video for the reader hot-start ad dialog.
        showRewardVideoAd(6, result, "阅读器热启动弹框", 6);
    }

    /**
     * 创建段评对话框
     */
    private SegmentDialog createSegmentDialog(int mode, int commentTotal, int chapterId, String startId, int perPage) {
        // Builds the paragraph comment dialog and stores it in segmentDialog so presenter results
        // can reach it. The listener routes expand, like, reply, load-more, delete, new comment
        // and sort changes to the presenter. Second-level comments use type 3 and first-level
        // comments type 2.
        return segmentDialog = new SegmentDialog(this, chapterId, mode, commentTotal, perPage, startId, new SegmentDialog.OnCommentListener() {
            @Override
            public void onExpand(Comment comment, int chapterId) {
                // Second-level comments need both their level id and their reply id to load more
                // replies.
                if (comment.isSecondComment()) {
                    getPresenter().loadSecondReplies(comment.getLevelId(), comment.getReplyId(), chapterId, comment.getRestNum());
                } else {
                    getPresenter().loadReplies(comment.getReplyId(), 1, chapterId, comment.getRestNum());
                }
            }

            @Override
            public void onLike(Comment comment, int chapterId) {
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
                // A long press asks for confirmation before deleting, and uses the night style
                // when the page style is night.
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
                // commentInProgress blocks a second input dialog until the first one is dismissed.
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
                // Reloads comments after a sort change, using the chapter id, the enclosing call's
                // commentTotal, the page size and the segment uid.
                getPresenter().loadSegmentComments(chapterId, commentTotal, pageSize, segmentUid);
            }
        });
    }


    /**
     * 检查语音包后开始听书
     */
    private void applyVoiceSpeed(int currIndex) {
        // If the voice list is missing, resources are requested first; onVoiceTts calls this
        // method again with the stored index. Otherwise the base package URL is built from the
        // server base URL. If that package is not downloaded, the user confirms the download
        // through TtsDownloadConfirmListener; otherwise the chosen voice package is fetched or
        // used directly.
        List<TtsRes> voices = ReadConfigManager.getInstance().getVoiceList();
        if (voices == null || voices.isEmpty()) {
            getPresenter().loadTtsResources();
        } else {
            String mainPackageUrl = ServerConfig.get().getBaseUrl() + "tts/aispeech_tts_zh-cn.zip";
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
        // Reports the current chapter with the reason position picked in ReportDialog. Nothing
        // happens without a chapter.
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
        // Listening is prepared and the panel opened only when the panel is closed, so picking a
        // voice with the panel open just switches the voice.
        if (llListen.getVisibility() == View.GONE) {//关闭的时候
            checkListenReady();
            toggleListenPanel();
        }
    }

    /**
     * 处理功能按钮点击
     */
    private void onActionClick(int viewId) {
        // Handles a ReadOptionsDialog action by view id: book detail, community posting, the
        // paragraph-comment toggle, the auto-update and auto-subscribe switches, sharing, refresh,
        // download and report.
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
            // While comments are shown, hiding them asks for confirmation. When they are hidden,
            // they are turned on in end-of-paragraph mode and the counts for the current chapter
            // are requested.
            if (ReadConfigManager.getInstance().getSegmentMode() != SegmentMode.HIDE) {
                DialogHelper.showCommonDialog(this, "是否关闭段评", "", "取消", "关闭", ReadConfigManager.getInstance().isNight(), new CommonDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.HIDE);
                        if (pageLoader != null) {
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
                    getPresenter().loadSegmentCount(bookId, chapter.getChapterId());
                }
                tvSegment.setText("段尾");
            }
        } else if (viewId == R.id.tv_auto_new) {
            // Sends the inverted state; the field itself is not changed here.
            getPresenter().setAutoUpdate(bookId, !autoNewChapter ? "1" : "0", !autoNewChapter);
        } else if (viewId == R.id.tv_auto_next) {
            getPresenter().setAutoSubscribe("1", bookId, !autoNext ? "1" : "0", !autoNext, true, chapter);
            AdReportHelper.report(bookId, bookName, autoNext ? "0" : "1");
        } else if (viewId == R.id.tv_share) {
            // Sharing and downloading need book detail. Without it, they request the detail and
            // the user has to tap again.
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
                // Refresh reloads the chapter through the presenter and switches the loader to the
                // same chapter.
                getPresenter().refreshChapter(bookId, 0, false, chapter, true);
                if (pageLoader != null) {
                    pageLoader.switchChapter(chapter.getSortNum(), false, true);
                }
            }
        } else if (viewId == R.id.tv_download) {
            if (detail == null) {
                getPresenter().loadNovelDetail(bookId);
            } else {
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
        // Values count down from 10 to 0, so 1 arrives on the ninth second. 0 and the earlier
        // values leave the flag alone.
        if (aLong == 1) {
            countdownFinished = true;
        }
    }
    public static final int MAX_CHAPTER_COUNT = 40;
    private Animation anim;
    private List<Chapter> chapterList;
    private ScrollSubscribeView subscribeView;
    private RewardVideoAD rewardVideoAd;
    private String pageContent;
    private AdShowResult backAdResult;
    private AdShowResult adShowResult2;
    boolean autoBuy = false;
    Double rewardAmount;
    private boolean isTouchMoved;
    private RectF centerRect;
    private boolean adEnabled = true;
    private boolean stateFlag;
    public Runnable insertTask;


    /**
     * Opens the comment dialog for a paragraph tapped in PageView, passing the click fields to
     * jumpToComment in order.
     */
    private void handleSegmentClick(SegmentClick click) {
        jumpToComment(click.getSegmentId(), click.getCommentId(), click.getCommentNum(), click.getSegment(), click.getChapterId());
    }

    /**
     * Advances the iterator until it has returned listenUnit, leaving next() at the unit after it.
     * With units A, B, C and target B, it consumes A and B, so next() yields C. A unit that is not
     * in the list exhausts the iterator. The recursion goes one level deeper for each unit passed.
     */
    private void seekListenUnit(Iterator<ListenUnit> units, ListenUnit listenUnit) {
        if (units.hasNext()) {
            ListenUnit next = units.next();
            if (next.equals(listenUnit)) {
                return;
            }
            seekListenUnit(units, listenUnit);
        }
    }

    /**
     * Shows an in-app confirm dialog for an ad download and passes the user's choice to the SDK
     * callback.
     */
    private void showAdDownloadDialog(Activity activity, int type, String downloadUrl, DownloadConfirmCallBack onConfirm) {
        DialogHelper.showCommonDialog(activity, "是否下载广告应用？", "下载完成后会自动提醒安装", "取消", "下载", new CommonDialog.OnCommonListener() {
            @Override
            public void onCancel() {
                onConfirm.onCancel();
            }

            @Override
            public void onConfirm() {
                onConfirm.onConfirm();
            }
        });
    }

    /**
     * Touch handling for rvList in scroll mode. A move beyond the system touch slop hides the
     * menus, and a tap inside the middle third of the screen toggles them. It always returns false
     * so the list still receives the event and scrolls.
     */
    private boolean handleReaderTouch(View view, MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = eventX;
                downY = eventY;
                isTouchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                if (!isTouchMoved &&
                        (Math.abs(downX - event.getX()) > slop ||
                                Math.abs(downY - event.getY()) > slop)) {
                    isTouchMoved = true;
                }
                if (isTouchMoved) {
                    if (rlTop.getVisibility() == View.VISIBLE) {
                        toggleTopBottomBars(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isTouchMoved) {
                    if (centerRect == null) {
                        // Created once from the screen size with integer division: a 1080 x 2340
                        // screen gives the rectangle 360,780 to 720,1560.
                        centerRect = new RectF(screenWidth / 3, screenHeight / 3, screenWidth / 3 * 2, screenHeight / 3 * 2);
                    }
                    if (centerRect.contains(eventX, eventY)) {
                        toggleTopBottomBars(true);
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Called on back. Before the countdown finishes, it returns false and the reader exits.
     * Afterwards, adEnabled acts as a one-at-a-time flag: when set, the flag is cleared and the
     * method either returns false for a shelved book with no back ad to offer, or shows
     * AddShelfAdDialog, whose dismissal sets the flag again. In every other case after the
     * countdown it returns true, so the back press is consumed.
     */
    private boolean tryShowAddShelfDialog() {
        if (countdownFinished) {
            if (adEnabled) {
                adEnabled = false;
                // The back ad is offered only when onBackAdResult has supplied a result that
                // allows showing.
                boolean showAB = backAdResult != null && backAdResult.shouldShow();
                if (onShelf && !showAB) {
                    return false;
                }
                DialogHelper.showDialog(this, false, new AddShelfAdDialog(this, showAB, onShelf, new AddShelfAdDialog.OnAddShelfListener() {
                    @Override
                    public void onAdd() {
                        // 添加书架
                        getPresenter().addShelf(bookId, true);
                        AdReportHelper.report("阅读器", "阅读10s加入书架", bookId, bookName);
                    }

                    @Override
                    public void onCancel() {
                        // Declining adds nothing to the shelf and exits the reader.
                        exitReader();
                    }

                    @Override
                    public void onReward() {
                        showRewardVideoAd(7, backAdResult, "阅读器返回入口", 7);
                    }
                }), new SimpleCallback() {


                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        adEnabled = true;
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the comment input for replies. Login is required, and the user is sent to login
     * otherwise. commentInProgress blocks a second dialog until dismissal, and the typed text goes
     * to addComment.
     */
    private void showCommentDialog(int segmentId, String segment, int commentNum, String chapterId) {
        if (commentInProgress) return;
        if (!AccountIdManager.getInstance().isLogin()) {
            LoginManager.getInstance().toLogin();
            return;
        }
        commentInProgress = true;
        commentDialog = new CommentDialog(this, true, segmentId, segment, commentNum, chapterId, new CommentDialog.OnInputListener() {
            @Override
            public void onComment(String content, UploadItem uploadItem, int commentType, int commentId1, String segment) {
                getPresenter().addComment(segment, commentId1, content, commentType);
            }

            @Override
            public void upload() {

            }
        });
        DialogHelper.showDialog(this, true, commentDialog, new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                commentInProgress = false;
            }
        });
    }

    /**
     * Stores and applies the tapped colour style: chrome colours, swatch selection, page view and
     * loader style, and the brightness control tint. For a locked chapter, the page-mode subscribe
     * view is rebuilt so it picks up the new colours.
     */
    private void onPageStyleClick(BaseQuickAdapter adapter, View view, int position) {
        ReadConfigManager.getInstance().setPageStyle(pageStyles[position]);
        setPageStyle(pageStyles[position]);
        readButtonAdapter.setSelectedStyle(position);
        if (mPageView != null) {
            mPageView.applyPageStyle(ReadConfigManager.getInstance().getPageStyle());
        }
        pageLoader.applyPageStyle(PageStyle.values()[position]);

        ivLight.setColorFilter(ContextCompat.getColor(this, pageStyles[position].getButtonColor()));
        tvLight.setTextColor(ContextCompat.getColor(this, pageStyles[position].getButtonColor()));
        llSubscribe.removeAllViews();
        if (chapter != null && chapter.isLock()) {
            subscribeView = new ScrollSubscribeView(this, chapter, userAccount, autoNext, autoBuy, 0, rewardAmount, adShowResult2, adConfig3, new ScrollSubscribeView.OnBatchClickListener() {
                @Override
                public void onBatch(Chapter chapter) {
                    showSubscribeDialog(chapter);
                }

                @Override
                public void onReward() {
                    getPresenter().loadReward("10", true);
                }

                @Override
                public void onSingle(Chapter chapter, boolean isBuy) {
                    getPresenter().subscribeChapter("2", "1", bookId, String.valueOf(chapter.getChapterId()), 1, chapter, isBuy);
                }
            });
            llSubscribe.addView(subscribeView);
        }
    }

    /**
     * Uses the dp value for the spacing level as both the left margin of the scroll chapter title
     * and the right margin of rlRight.
     */
    private void applyNotchMargins() {
        int inset = getSpacingDp(ReadConfigManager.getInstance().getSpaceLevel());
        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) tvScrollChapter.getLayoutParams();
        lps.leftMargin = inset;
        tvScrollChapter.setLayoutParams(lps);

        ViewGroup.MarginLayoutParams rightLps = (ViewGroup.MarginLayoutParams) rlRight.getLayoutParams();
        rightLps.rightMargin = inset;
        rlRight.setLayoutParams(rightLps);
    }

    /**
     * Flips following of the system brightness. When on, the slider shows the system value and the
     * window brightness is released with -1. When off, the stored level is applied and shown.
     */
    private void toggleFollowState() {
        ReadConfigManager.getInstance().setFollowSystem(!ReadConfigManager.getInstance().isFollowSystem());
        tvFollow.setSelected(ReadConfigManager.getInstance().isFollowSystem());
        if (ReadConfigManager.getInstance().isFollowSystem()) {
            int light = BrightnessManager.getInstance().getSystemBrightness(getContentResolver());
            pbLight.setValue(light);
            setBrightness(-1);
        } else {
            setBrightness(ReadConfigManager.getInstance().getBrightness());
            pbLight.setValue(ReadConfigManager.getInstance().getBrightness());
        }
    }

    /**
     * Supplies the insert container to PageView through setOnInsertListener.
     */
    private ViewGroup getContentRoot() {
        return contentRoot;
    }

    /**
     * Sends text for the service to read, with what 85 and a "content" string. Failures, including
     * a null messenger, are swallowed.
     */
    private void sendContentMessage(String content) {
        try {
            Message msg = new Message();
            msg.what = 85;
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            msg.setData(bundle);
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends what 130 with an empty bundle.
     */
    private void sendEmptyBundleMessage() {
        try {
            Message msg = new Message();
            msg.what = 130;
            msg.setData(new Bundle());
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends page information when ScreenShotHelper reports a screenshot. Missing values become
     * empty strings or "0".
     */
    private void reportReadInfo(String readType) {
        getPresenter().reportRead(
                UserManager.getInstance().getUserId(),
                bookId,
                TextUtils.isEmpty(bookName) ? "" : bookName,
                chapter == null ? "" : String.valueOf(chapter.getChapterId()),
                chapter == null ? "" : String.valueOf(chapter.getChapterName()),
                TextUtils.isEmpty(pageContent) ? "" : pageContent,
                chapter == null ? "0" : String.valueOf(chapter.getIsFee()),
                chapter == null ? "0" : String.valueOf(chapter.getIsBuy()));
    }

    /**
     * Sends what 86 with an "index" int; selectVoice passes the voice index here.
     */
    private void sendIndexMessage(int currentChapterIndex) {
        try {
            Message msg = new Message();
            msg.what = 86;
            Bundle bundle = new Bundle();
            bundle.putInt("index", currentChapterIndex);
            msg.setData(bundle);
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * The play button passes true when it switches to paused and false when it resumes, giving
     * what 96 and 97.
     */
    private void sendToggleMessage(boolean continuous) {
        Message msg = new Message();
        msg.what = continuous ? 96 : 97;
        try {
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Hides both system bars. It runs 100 ms after the mode 0 bar setup.
     */
    private void hideStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * Sent with what 99 after the speed slider changes while a unit is being read.
     */
    private void sendCommandMessage() {
        try {
            Message msg = new Message();
            msg.what = 99;
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sent with what 131 when new listen units arrive while listening.
     */
    private void sendSignalMessage() {
        Message msg = new Message();
        msg.what = 131;
        try {
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Computes the scroll header height and contentHeight, the distance the volume keys scroll in
     * scroll mode. For example, a 2340 px screen minus 28 dp (84 px), minus the larger of a 90 px
     * notch and an 80 px status bar, minus a 12 sp tip size of 36 px counted twice, gives 2340 -
     * 84 - 90 - 72 = 2094.
     */
    WindowInsetsCompat handleWindowInsets(View v, WindowInsetsCompat insets) {
        insets.getDisplayCutout();
        notchHeight = ImmersionBar.getNotchHeight(this);
        contentHeight = screenHeight - SizeUtils.dp2px(28) - Math.max(notchHeight, ImmersionBar.getStatusBarHeight(this)) - SizeUtils.sp2px(ReadConfigManager.getInstance().getTipSize()) * 2;
        ReadConfigManager.getInstance().setNotchHeight(notchHeight);
        ViewGroup.LayoutParams lps = rlScroll.getLayoutParams();
        // The header grows by the notch height so its text sits below the cutout.
        if (notchHeight > 0) {
            lps.height = notchHeight + SizeUtils.dp2px(28);

        } else {
            lps.height = SizeUtils.dp2px(28);
        }
        rlScroll.setLayoutParams(lps);

        return insets;
    }

    /**
     * Sent with what 129 on chapter changes while listening, on the listen previous and next
     * buttons, and when listening stops.
     */
    private void sendStatusMessage() {
        Message msg = new Message();
        msg.what = 129;
        try {
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    private void refreshListenStatus() {
        updateListenState();
    }

    /**
     * Resets the four bottom icons and labels to the style's font colour, then handles a tab. 0
     * closes every sub-panel, while 1, 2 and 3 toggle the chapter, brightness and settings panels,
     * closing the other two and tinting the open tab with the button colour.
     */
    private void updateBottomBarState(int position) {
        PageStyle pageStyle = ReadConfigManager.getInstance().getPageStyle();
        ivCatalog.clearColorFilter();
        ivProgress.clearColorFilter();
        ivLight.clearColorFilter();
        ivSetting.clearColorFilter();
        ivCatalog.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivProgress.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivLight.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivSetting.setColorFilter(getResources().getColor(pageStyle.getFontColor()));

        tvCatalog.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvProgress.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvLight.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvSetting.setTextColor(getResources().getColor(pageStyle.getFontColor()));

        switch (position) {
            case 0:
                llChapter.setVisibility(View.GONE);
                llLight.setVisibility(View.GONE);
                llSetting.setVisibility(View.GONE);
                break;
            case 1:
                if (llChapter.getVisibility() == View.VISIBLE) {
                    llChapter.setVisibility(View.GONE);
                } else {
                    ivProgress.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    tvProgress.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    llChapter.setVisibility(View.VISIBLE);
                    llLight.setVisibility(View.GONE);
                    llSetting.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (llLight.getVisibility() == View.VISIBLE) {
                    llLight.setVisibility(View.GONE);
                } else {
                    ivLight.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    tvLight.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    llChapter.setVisibility(View.GONE);
                    llLight.setVisibility(View.VISIBLE);
                    llSetting.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (llSetting.getVisibility() == View.VISIBLE) {
                    llSetting.setVisibility(View.GONE);
                } else {
                    ivSetting.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    tvSetting.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    llChapter.setVisibility(View.GONE);
                    llLight.setVisibility(View.GONE);
                    llSetting.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void showSubscribeTip() {
        sendContentMessage("阁下，请先订阅章节哦。开启自动订阅，听书更流畅。");
    }

    /**
     * Stores the text size and re-lays out the loader when one exists.
     */
    private void applyReadingSetting(int textSize) {

        ReadConfigManager.getInstance().setTextSize(textSize);
        if (pageLoader != null) {
            pageLoader.updateTextSize(textSize);
        }
    }

    /**
     * Keeps isListening and the page view's listen flag in step.
     */
    private void setListenMode(boolean listenMode) {
        isListening = listenMode;
        if (mPageView != null) {
            mPageView.setListen(isListening);
        }
    }

    /**
     * Downloads one or both audio files; with both empty, it only shows a toast. The boolean
     * argument marks the second URL.
     */
    private void downloadAudioFiles(String maleUrl, String femaleUrl) {
        if (TextUtils.isEmpty(maleUrl) && TextUtils.isEmpty(femaleUrl)) {
            ToastUtils.showLong("已下载");
            return;
        }
        if (!TextUtils.isEmpty(maleUrl)) {
            getPresenter().downloadListenFile(maleUrl, bookId, false);
        }
        if (!TextUtils.isEmpty(femaleUrl)) {
            getPresenter().downloadListenFile(femaleUrl, bookId, true);
        }
    }

    /**
     * Applies a page-turn mode. Modes 0 (none), 1 (cover), 3 (simulation) and 4 (vertical) leave
     * scroll mode first and jump the loader back to the current chapter, then store the mode and
     * reflow. Mode 2 enters scroll mode unless it is already on, resetting the chapter bounds to
     * the current chapter before the jump so the list is rebuilt from there.
     */
    private void setPageMode(int mode) {
        if (mode == 0) {// 无动画
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollMode(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.jumpToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.NONE);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(0);
        } else if (mode == 1) {// 覆盖
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollMode(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.jumpToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.COVER);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(1);
        } else if (mode == 2) {// 滑动
            if (ReadConfigManager.getInstance().getPageMode() == PageMode.SCROLL) {
                return;
            }
            if (ReadConfigManager.getInstance().isScroll()) {
                return;
            }
            if (!ReadConfigManager.getInstance().isScroll()) {
                setScrollMode(true);
                ReadConfigManager.getInstance().setScroll(true);
                if (pageLoader != null && chapter != null) {
                    prePageIndex = nextChapterIndex = currentChapterIndex;
                    pageLoader.jumpToChapter(chapter.getSortNum(), true);
                }
            }
            setPageTurnText(2);
        } else if (mode == 3) {// 仿真
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollMode(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.jumpToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.SIMULATION);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(3);
        } else if (mode == 4) {// 上下
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollMode(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.jumpToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.VERTICAL);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(4);
        }
    }
    private List<Chapter> chapterListCache;
    //- 广告/上报关键数据
    private long chapterStartTime;
    private String bookIdCache;
    private int colorsWidth;
    private Animation restOutAnimation;
    private boolean pageEnabled;
    private boolean chargeLoaded;
    private boolean popupShowing;

    @Override
    public int getLayoutId() {
        return R.layout.read_activity_reading;
    }

    @Override
    protected void initData() {
        super.initData();
        SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());
        BookSubscribeManager.getInstance().loadBook(bookId);
        AuthorWordManager.getInstance().loadBook(bookId);
        currentChapter = chapter;
        getPresenter().loadNovelDetail(bookId);
        getPresenter().loadShelfState(bookId, false);
        getPresenter().loadUserAccount();
        getPresenter().getDiscount(bookId, null, false);
        getPresenter().loadAdConfig();
        initInsertView();
        initAdSdks();

        chapterList = new ArrayList<>();
        chapterListCache = new ArrayList<>();
        chaptersThird = new ArrayList<>();
        chaptersFourth = new ArrayList<>();
        cachedChapters = new ArrayList<>();
        subscribeBatches = new ArrayList<>();
        lockedChapters20 = new ArrayList<>();
        lockedChapters100 = new ArrayList<>();
        lockedChapters200 = new ArrayList<>();
        lockedChaptersAfter = new ArrayList<>();
        allLockedChapters = new ArrayList<>();
        subscribedChapterIds = new ArrayList<>();
        freeChapterIds = new ArrayList<>();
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
        contentReady = ReadConfigManager.getInstance().isScroll();
        ImmersionBar.with(this).reset().init();

        // The screen width is cached for the tap rectangle. colorsWidth is three fifths of it, 648
        // px on a 1080 px screen.
        colorsWidth = (screenWidth = ScreenUtils.getScreenWidth()) * 3 / 5;
        screenHeight = ScreenUtils.getScreenHeight();
        // The swatch order white, yellow, green, night matches pageStyles, so a clicked position
        // indexes that array.
        List<Drawable> drawables = Arrays.asList(getDrawable(R.drawable.read_button_white),
                getDrawable(R.drawable.read_button_yellow),
                getDrawable(R.drawable.read_button_green),
                getDrawable(R.drawable.read_button_night));
        readButtonAdapter = new ReadButtonAdapter(this);
        rvColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvColors.setAdapter(readButtonAdapter);
        readButtonAdapter.setList(drawables);
        readButtonAdapter.setSelectedStyle(ReadConfigManager.getInstance().getPageStyle().ordinal());
        setPageStyle(ReadConfigManager.getInstance().getPageStyle());
        if (ReadConfigManager.getInstance().isScroll()) {
            setPageTurnText(PageMode.SCROLL.ordinal());
        } else {
            setPageTurnText(ReadConfigManager.getInstance().getPageMode().ordinal());
        }
        setSegmentMode(ReadConfigManager.getInstance().getSegmentMode().ordinal());
        // initReceiver must run first: it assigns batteryReceiver, which would otherwise be null
        // when registered.
        initReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryReceiver, intentFilter);
        // For full-screen popups, the dialog window draws its own navigation bar background, dark
        // for the night style and white otherwise. popupShowing blocks page touches while the
        // popup is shown.
        showCallback = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                popupShowing = true;
                Dialog dialog = ((FullScreenDialog) popupView.getDialog());
                if (dialog != null && dialog.getWindow() != null) {

                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 导航栏颜色跟随阅读背景
                    dialog.getWindow().setNavigationBarColor(ReadConfigManager.getInstance().getPageStyle() == PageStyle.BG_NIGHT ? 0xff1e1e1e : 0xffffffff);
                }
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                if (segmentDialog != null) {
                    segmentDialog.clearComments();
                }
                popupShowing = false;
            }
        };

        // Used for the subscribe dialog. Closing it also allows the next SubscribeDialog to be
        // built.
        dismissCallback = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                popupShowing = true;
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                subscribeDialogShowing = false;
                if (segmentDialog != null) {
                    segmentDialog.clearComments();
                }
                popupShowing = false;
            }
        };
    }

    /**
     * Sets the page-turn label for modes 0 to 4. Any other value leaves the label as it was.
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

    /**
     * Applies the mode chosen in SegmentModeDialog and reflows the pages so the comment markers
     * move.
     */
    private void onSegmentChanged(int value) {
        setSegmentMode(value);
        if (pageLoader != null) {
            pageLoader.reflowPages();
        }
    }

    /**
     * Maps 0, 1 and 2 to HIDE, END and RIGHT, updating both the label and the stored mode. Other
     * values change nothing.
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
     * Puts the page-mode subscribe view into llSubscribe. The view is created once and reused, and
     * it is rebound to the current chapter and account each time. A batch tap without an account
     * reloads chapters instead of opening the dialog.
     */
    private void showSubscribeView() {
        if (subscribeView == null) {
            subscribeView = new ScrollSubscribeView(this, chapter, userAccount, autoNext, autoBuy, 0, chapterPrice, adShowResult2, adConfig3,
                    new ScrollSubscribeView.OnBatchClickListener() {
                        @Override
                        public void onBatch(Chapter chapterSelected) {
                            if (userAccount == null) {
                                getPresenter().loadChapters(bookId, 0, true, chapterSelected, false);
                            } else {
                                showSubscribeDialog(chapterSelected);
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
        llSubscribe.removeAllViews();
        llSubscribe.addView(subscribeView);

    }

    /**
     * -1 hands brightness back to the system and is not stored. Other levels are saved and divided
     * by 255, so 128 gives about 0.502.
     */
    public void setBrightness(int level) {
        if (level != -1) {
            ReadConfigManager.getInstance().setBrightness(level);
        }
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        if (level == -1) {
            localLayoutParams.screenBrightness = -1.0F;
        } else {
            float tempLevel = level;
            localLayoutParams.screenBrightness = (tempLevel / 255.0F);
        }
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * Leaves the reader. When the reader was opened from the welcome screen, it first opens the
     * book detail and finishes on arrival.
     */
    public void exitReader() {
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
     * Called from onResume. It reports reading start for the current chapter and restarts the
     * chapter timer that reportChapterEnd uses.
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

    /**
     * Called from onPause. It reports the end with the whole seconds since chapterStartTime, at
     * least 1, so 400 ms reports 1. It is skipped when no start time exists.
     */
    public void reportChapterEnd() {
        if (chapter != null && chapterStartTime != 0) {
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
        // Marks the book as shelved and hides the button with its animation. With showToast true,
        // the reader also exits.
        onShelf = true;
        if (tvShelf.getVisibility() == View.VISIBLE) {
            tvShelf.startAnimation(shelfHideAnim);
            tvShelf.setVisibility(View.GONE);
        }
        if (showToast) {
            exitReader();
        }
    }
    private int chapterSortNum;
    private boolean isBookEnd;
    private Animation menuShowAnimation;
    private TxtPage currentPage;
    private Animation menuHideAnimation;
    private int readMode;
    private Animation listenAnimation;
    private boolean categoryLoaded;
    private List<Chapter> downloadChapters;
    private List<Chapter> subscribeChapters;
    private boolean autoSubscribe2;
    private String pendingReadId;
    private boolean chapterStartPending;

    private long chapterStartTime2;
    private AdConfig readAdConfig;
    private Chapter targetChapter;

    boolean loaded;
    private double readPercent;
    private int pageStyleIndex;
    private int firstVisiblePosition;
    private int voiceProgress;
    private boolean payAdRequested;
    public Runnable menuRunnable;
    public Runnable listenRunnable;

    /**
     * Wires every listener: scroll paging for rvList, paragraph and subscribe taps, the seek bars,
     * page touches, and the page loader's chapter and page callbacks.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // In scroll mode, this listener detects the list edges, tracks the chapter at the top,
        // saves the reading position, reports chapter reads and prefetches neighbouring chapters.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) rvList.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int verticalScrollExtent =
                        recyclerView.computeVerticalScrollExtent(); // 可视区域高度
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset(); // 滚动条滚动距离
                int verticalScrollRange =
                        recyclerView.computeVerticalScrollRange(); // 内容总高度
                // At the bottom, within 1 px. If the next chapter is already in the list
                // (nextChapterIndex is current + 1), a downward scroll requests more, unless that
                // was the last chapter, in which case the end page opens.
                if (verticalScrollRange - verticalScrollExtent - verticalScrollOffset <= 1) { // 滑到底部
                    if (nextChapterIndex == currentChapterIndex + 1
                            && nextChapterIndex >= 0) {
                        if (dy > 0) {
                            if (nextChapterIndex < chapters.size()) {
                                nextChapterIndex = currentChapterIndex;
                                getPresenter()
                                        .loadNextChapters(currentChapterIndex, nextChapterIndex,
                                                chapters, pageLoader, bookId, false, true);
                            } else {
                                if (isListening) {
                                    stopListenAndRestore();
                                }
                                ARouter.getInstance()
                                        .build("/read/read/end")
                                        .withString("bookId", bookId)
                                        .withString("bookName", bookName)
                                        .withBoolean("isEnd", isBookEnd)
                                        .withString("lastChapter", lastChapterName)
                                        .navigation();
                            }
                        }
                    } else {
                        // With the catalog loaded and the last chapter at the top, scrolling down
                        // at the bottom opens the end page.
                        if (pageEnabled && currentChapterIndex == chapters.size() - 1) {
                            if (dy > 0) {
                                if (isListening) {
                                    stopListenAndRestore();
                                }
                                ARouter.getInstance()
                                        .build("/read/read/end")
                                        .withString("bookId", bookId)
                                        .withString("bookName", bookName)
                                        .withBoolean("isEnd", isBookEnd)
                                        .withString("lastChapter", lastChapterName)
                                        .navigation();
                            }
                        }
                    }
                }
                // At the top, with the previous chapter loaded, an upward scroll requests the
                // chapter before it.
                if (verticalScrollOffset == 0) { // 滑到顶部
                    if (prePageIndex == currentChapterIndex - 1
                            && prePageIndex < chapters.size() && prePageIndex >= 0) {
                        if (dy < 0) {
                            prePageIndex = currentChapterIndex;
                            getPresenter()
                                    .loadPrevChapters(currentChapterIndex, prePageIndex, chapters,
                                            pageLoader, bookId, false, true);
                        }
                    }
                }
                // Runs only when the top item changes.
                if (firstVisiblePosition != firstVisibleItem) {
                    firstVisiblePosition = firstVisibleItem;
                    if (firstVisiblePosition >= 0
                            && firstVisiblePosition < readAdapter.getData().size()) {
                        currentPage = readAdapter.getItem(firstVisiblePosition);
                        if (currentPage != null) {
                            // The header's visibility follows the page type: type 1 pages hide it.
                            if (currentPage.getType() == 1) {
                                rlScroll.setVisibility(View.INVISIBLE);
                            } else {
                                rlScroll.setVisibility(View.VISIBLE);
                            }
                        }
                        if (currentPage != null
                                && currentPage.getLines() != null
                                && !currentPage.getLines().isEmpty()) {
                            List<Line> lines = currentPage.getLines();
                            // The saved position is the book, the page's chapter and the comment
                            // index of the page's first line.
                            readRecord = new ReadRecord(
                                    Integer.parseInt(bookId),
                                    currentPage.getChapter_id(),
                                    lines.get(0).getCommentIndex()
                            );
                            ReadRecordManager.getInstance().saveRecord(readRecord);
                        }
                        // The top page belongs to another chapter. The labels, the seek bar and
                        // the chapter bounds follow it, and comment counts are requested if they
                        // are not loaded and not hidden.
                        if (currentPage != null
                                && currentPage.getChapterSort() != currentChapterIndex) {
                            currentChapterIndex = currentPage.getChapterSort();
                            tvScrollChapter.setText(currentPage.getChapter_name());
                            tvChapter.setText(currentPage.getChapter_name());
                            pbChapter.setValue(currentChapterIndex);
                            if (findPageIndex(currentChapterIndex - 1, readAdapter.getData())
                                    != -1) {
                                prePageIndex = currentChapterIndex - 1;
                            }
                            if (findPageIndex(currentChapterIndex + 1, readAdapter.getData())
                                    != -1) {
                                nextChapterIndex = currentChapterIndex + 1;
                            }
                            if (currentPage.getSegments() == null
                                    && ReadConfigManager.getInstance().getSegmentMode()
                                    != SegmentMode.HIDE) {
                                getPresenter().loadSegments(bookId, currentPage.getChapter_id());
                            }
                            if (currentPage.getChapterSort() >= 0
                                    && currentPage.getChapterSort() < chapters.size()) {
                                currentChapter = chapter;
                                // The sort number is used as the catalog index here.
                                chapter = chapters.get(currentPage.getChapterSort());
                                if (chapter != null && currentChapter != null
                                        && chapter.getChapterId() != currentChapter.getChapterId()) {
                                    // The previous chapter's read is reported once, if its read id
                                    // has arrived. Then a start report goes out for the new
                                    // chapter if the session id is known, no read is pending and
                                    // no start is in flight. chapterStartPending stays true until
                                    // onChapterStart.
                                    if (!TextUtils.isEmpty(pendingReadId)) {
                                        getPresenter().reportChapterRead(pendingReadId, currentChapter.getIsFee(),
                                                currentChapter.getIsBuy(), autoSubscribe2, UserManager.getInstance().getAccount());
                                        int duration = (int) ((System.currentTimeMillis() - chapterStartTime2) / 1000);
                                        AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(),
                                                currentChapter.isFree(), ReadConfigManager.getInstance().getChannel(),
                                                currentChapter.getIsBuy(), ReadConfigManager.getInstance().getSource(),
                                                String.valueOf(ReadConfigManager.getInstance().getSourceId()), bookId, bookName,
                                                Math.max(duration, 1));
                                        pendingReadId = null;
                                    }
                                    if (!TextUtils.isEmpty(bookIdCache)
                                            && TextUtils.isEmpty(pendingReadId)
                                            && !chapterStartPending) {
                                        chapterStartPending = true;
                                        getPresenter().reportChapterStart(bookIdCache,
                                                bookId, String.valueOf(chapter.getChapterId()),
                                                bookName, chapter.getChapterName(), chapter.getIsFee(), chapter.getIsBuy());
                                        chapterStartTime2 = System.currentTimeMillis();
                                        AdReportHelper.report(String.valueOf(chapter.getChapterId()), chapter.getChapterName(),
                                                chapter.isFree(), ReadConfigManager.getInstance().getChannel(),
                                                chapter.getIsBuy(), ReadConfigManager.getInstance().getSource(),
                                                String.valueOf(ReadConfigManager.getInstance().getSourceId()), bookId, bookName);
                                    }
                                }
                                pageLoader.setCurChapter(chapter);
                            }
                        }
                    }
                }
                // Prefetch near the ends. With 40 items, a last visible position of 38 (more than
                // 37) loads forward on a downward scroll, and top positions 0 to 2 load backward
                // on an upward one.
                if (firstVisibleItem <= 2) {
                    if (dy < 0) {
                        getPresenter().loadPrevChapters(currentChapterIndex, prePageIndex, chapters,
                                pageLoader, bookId, false, false);
                    }
                }
                if (lastVisibleItem > linearLayoutManager.getItemCount() - 3) {
                    if (dy > 0) {
                        getPresenter().loadNextChapters(currentChapterIndex, nextChapterIndex,
                                chapters, pageLoader, bookId, false, false);
                    }
                }
            }
        });

        // Paragraph taps in page mode and dot taps in scroll mode both open comments.
        mPageView.setOnSegmentClickListener(clickInfo -> handleSegmentClick(clickInfo));
        readAdapter.setDotClickListener((chapterSort, lineIndex, commentIndex, authorName, likeCount) -> {
            jumpToComment(chapterSort, lineIndex, commentIndex, authorName, likeCount);
        });
        // Subscribe actions from the scroll list: batch opens the dialog, while single and all go
        // straight to the presenter.
        readAdapter.setBatchListener(new ReadAdapter.OnBatchListener() {
            @Override
            public void onBatch(Chapter chapter) {
                showSubscribeDialog(chapter);
            }

            @Override
            public void onSingle(Chapter chapter, boolean isPreChapter) {
                getPresenter()
                        .subscribeSingle(
                                "2", "1",
                                bookId, String.valueOf(chapter.getChapterId()), 1, chapter, isPreChapter);
            }

            @Override
            public void onSubAll(Chapter chapter) {
                getPresenter()
                        .subscribeBatch(
                                "2", "1",
                                bookId, String.valueOf(chapter.getChapterId()), 1, chapter,false, true
                        );
            }
        });
        rvList.setOnTouchListener((v, event) -> handleReaderTouch(v, event));
        readButtonAdapter.setOnItemClickListener(((adapter, view, position) -> onPageStyleClick(adapter, view, position)));
        pbFont.setListener(new FontSeekBar.OnProgressChangeListener() {
            @Override
            public void onStart(int progress) {

            }

            @Override
            public void onMove(int progress) {
                // Shows the size the drag would give, which is progress plus 12.
                pbFont.setIndicator(progress + 12);
            }

            @Override
            public void onEnd(int progress) {
                // Applied only when the drag ends, since every size change re-lays out the
                // chapter.
                fontSize = progress + 12;
                applyReadingSetting(fontSize);
            }
        });
        pbPara.setListener(new LightSeekBar.OnLightChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onMove(int progress) {
                // Progress 0 to 99 splits into five bands of 20; for example, 45 is in the third
                // band. onEnd stores the band number, 0 to 4, through setLightLevel and reflows.
                if (progress <= 19) {
                    pbPara.setIndicator("最窄");
                } else if (progress > 19 && progress <= 39) {
                    pbPara.setIndicator("较窄");
                } else if (progress > 39 && progress <= 59) {
                    pbPara.setIndicator("适中");
                } else if (progress > 59 && progress <= 79) {
                    pbPara.setIndicator("较宽");
                } else if (progress > 79 && progress <= 99) {
                    pbPara.setIndicator("最宽");
                }
            }

            @Override
            public void onEnd(int progress) {
                if (progress <= 19) {
                    ReadConfigManager.getInstance().setLightLevel(0);
                } else if (progress > 19 && progress <= 39) {
                    ReadConfigManager.getInstance().setLightLevel(1);
                } else if (progress > 39 && progress <= 59) {
                    ReadConfigManager.getInstance().setLightLevel(2);
                } else if (progress > 59 && progress <= 79) {
                    ReadConfigManager.getInstance().setLightLevel(3);
                } else if (progress > 79 && progress <= 99) {
                    ReadConfigManager.getInstance().setLightLevel(4);
                }
                if (pageLoader != null) {
                    pageLoader.reflowPages();
                }
            }
        });

        pbChapter.setListener(new StyleSeekBar.OnChapterChangeListener() {
            @Override
            public void onStart(int progress) {

            }

            @Override
            public void onMove(int progress) {
                // While dragging, the tip shows position and name; for example, progress 4 in a
                // 120-chapter catalog gives 5/120 followed by the chapter name.
                if (progress > -1 && progress < chapters.size()) {
                    tvChapter.setVisibility(View.VISIBLE);
                    tvChapter.setText(new StringBuilder()
                            .append(progress + 1)
                            .append("/")
                            .append(chapters.size())
                            .append("\n")
                            .append(chapters.get(progress).getChapterName()));
                    tvScrollChapter.setText(chapters.get(progress).getChapterName());
                }
            }

            @Override
            public void onEnd(int progress) {
                // On release, a locked target first requests account and discount, and then the
                // loader switches chapter either way. The tip hides 1.5 s later.
                if (progress > -1 && progress < chapters.size()) {
                    if (pageLoader != null) {
                        Chapter chapter = chapters.get(progress);
                        if (chapter.isLock()) {
                            handleLockedChapter(chapter);
                        }
                        pageLoader.switchChapter(chapter.getSortNum(), false, true);
                    }
                }
                tvChapter.removeCallbacks(chapterHideRunnable);
                tvChapter.postDelayed(chapterHideRunnable, 1500);
            }
        });

        pbListen.setListener(new VoiceSeekBar.OnProgressChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onMove(int progress) {
            }

            @Override
            public void onEnd(int progress) {
                // The speed is saved at once. If a unit is being read, the service is told to
                // apply it and the button shows pause.
                voiceProgress = progress;
                ReadConfigManager.getInstance().setVoiceSpeed(voiceProgress);
                if (isListening && currentListenUnit != null && !TextUtils.isEmpty(currentListenUnit.getContent())) {
                    sendCommandMessage();
                    isVoicePaused = false;
                    ivListenPlay.setImageResource(R.drawable.read_listen_pause);
                }
            }
        });

        mPageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Page touches are ignored while a popup is showing.
                return !isTouchLocked();
            }

            @Override
            public void center() {
                // A centre tap toggles the listen panel while listening, and the menus otherwise.
                if (isListening) {
                    toggleListenPanel();
                } else {
                    toggleTopBottomBars(true);
                }
            }

            @Override
            public void prePage() {

            }

            @Override
            public void nextPage() {

            }

            @Override
            public void cancel() {

            }
        });

        pageLoader.setChapterChangeListener(new PageLoader.OnChapterChangeListener() {
            @Override
            public void onChapterChange(Chapter chapter, int position) {
                // Null is ignored. A different chapter id restarts the reading timer. Every change
                // increments chapterChangeCount, keeps the old chapter in currentChapter and
                // passes the current pages to loadChapterPages.
                if (chapter == null) {
                    return;
                }
                // Reads the previous chapter's id, so this.chapter must be set before the loader
                // reports changes.
                if (chapter.getChapterId() != ReadingActivity.this.chapter.getChapterId()) {
                    chapterStartTime = System.currentTimeMillis();
                }
                chapterChangeCount++;
                currentChapter = ReadingActivity.this.chapter;
                ReadingActivity.this.chapter = chapter;
                List<TxtPage> currentPages = pageLoader.getCurrentPages();
                if (isListening) {
                    sendStatusMessage();
                }
                getPresenter().loadChapterPages(currentPages, ReadingActivity.this.chapter, bookId, position);
                // The subscribe view is removed for an unlocked chapter; a locked chapter keeps
                // it.
                if (!ReadingActivity.this.chapter.isLock()) {
                    llSubscribe.removeAllViews();
                }

                chapterSortNum = chapter.getSortNum();
                pageLoader.clearSegmentNums();
                // The seek bar moves only for sort numbers inside the catalog.
                if (chapterSortNum < chapters.size()) {
                    pbChapter.setValue(chapterSortNum);
                }
                getPresenter().loadSegments(bookId, ReadingActivity.this.chapter.getChapterId());
                if (ReadingActivity.this.chapter != null && !TextUtils.isEmpty(ReadingActivity.this.chapter.getChapterName())) {
                    tvScrollChapter.setText(ReadingActivity.this.chapter.getChapterName().replace('　', ' ').trim());
                }
                if (ReadingActivity.this.chapter != null && currentChapter != null) {
                    // The same read and start reporting as in the scroll listener.
                    if (ReadingActivity.this.chapter.getChapterId() != currentChapter.getChapterId()
                            && !TextUtils.isEmpty(pendingReadId)) {
                        getPresenter().reportChapterRead(pendingReadId, currentChapter.getIsFee(),
                                currentChapter.getIsBuy(), autoSubscribe2, UserManager.getInstance().getAccount());
                        int duration = (int) ((System.currentTimeMillis() - chapterStartTime2) / 1000);
                        AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), currentChapter.isFree(),
                                ReadConfigManager.getInstance().getChannel(), currentChapter.getIsBuy(), ReadConfigManager.getInstance().getSource(),
                                String.valueOf(ReadConfigManager.getInstance().getSourceId()),
                                bookId, bookName, Math.max(duration, 1));
                        pendingReadId = null;
                    }
                    if (!TextUtils.isEmpty(bookIdCache) && TextUtils.isEmpty(pendingReadId) && !chapterStartPending) {
                        chapterStartPending = true;
                        getPresenter().reportChapterStart(bookIdCache, bookId, String.valueOf(ReadingActivity.this.chapter.getChapterId()),
                                bookName, ReadingActivity.this.chapter.getChapterName(), ReadingActivity.this.chapter.getIsFee(), ReadingActivity.this.chapter.getIsBuy());
                        chapterStartTime2 = System.currentTimeMillis();
                        AdReportHelper.report(String.valueOf(ReadingActivity.this.chapter.getChapterId()), ReadingActivity.this.chapter.getChapterName(),
                                ReadingActivity.this.chapter.isFree(), ReadConfigManager.getInstance().getChannel(),
                                ReadingActivity.this.chapter.getIsBuy(), ReadConfigManager.getInstance().getSource(),
                                String.valueOf(ReadConfigManager.getInstance().getSourceId()), bookId, bookName);
                    }
                }

            }

            @Override
            public void onFirstChapterLoaded() {
                // Loads the catalog once the first chapter is in.
                getPresenter().loadChapters(bookId, false, true, null, 0, false);
            }

            @Override
            public void onNextChapter(Chapter chapter, int count) {
                // The paid-chapter ad is requested only once per activity: the first time the next
                // chapter is paid while the current one is unlocked.
                if (!ReadingActivity.this.chapter.isLock() && chapter.isPay() && !payAdRequested) {
                    payAdRequested = true;
                    getPresenter().requestAd("9", chapterAdConfig);
                }
            }

            @Override
            public void onLastChapter() {
                // At the end, listening stops and the end page opens with the book name, the end
                // flag and the last chapter name.
                if (isListening) {
                    stopListenAndRestore();
                }
                ARouter.getInstance()
                        .build("/read/read/end")
                        .withString("bookId", bookId)
                        .withString("bookName", bookName)
                        .withBoolean("isEnd", isBookEnd)
                        .withString("lastChapter", lastChapterName)
                        .navigation();
            }

            @Override
            public void onCategoryFinish(List<Chapter> chapters) {
                categoryLoaded = true;
            }

            @Override
            public void requestChapters(Chapter chapter, boolean isDialog, boolean parse) {
                if (chapter == null) {
                    return;
                }
                // Preload requests pass 0 for a direct request, 2 for the next chapter and 1 for
                // the previous one. A locked previous chapter is not preloaded.
                getPresenter().preloadChapter(chapter, bookId, 0, -1, isDialog, parse);
            }

            @Override
            public void preloadNext(Chapter chapter, int start) {
                getPresenter().preloadChapter(chapter, bookId, 2, start, false, false);
            }

            @Override
            public void preloadPrev(Chapter chapter, int start) {
                if (!chapter.isLock()) {
                    getPresenter().preloadChapter(chapter, bookId, 1, start, false, false);
                }
            }
        });

        mPageView.setOnInsertListener(this::getContentRoot);
        pageLoader.setPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onPageContent(String content) {
                pageContent = content;
            }

            @Override
            public void onPageChange(int pos, Chapter curChapter, TxtPage curPage) {
                // Clears the insert container on every page change. A null page, or a type 0 page
                // with no draw items, also clears PageView's child views.
                if (contentRoot != null) {
                    contentRoot.removeAllViews();
                }
                if (curPage == null) {
                    mPageView.removeAllViews();
                } else {
                    List<NovelDraw> draws = new ArrayList<>();
                    if (curPage.getPreDraws() != null && curPage.getPreDraws().size() > 0) {
                        draws.add(curPage.getPreDraws().get(0));
                    }
                    if (curPage.getDraws() != null && curPage.getDraws().size() > 0) {
                        draws.addAll(curPage.getDraws());
                    }
                    if (draws.size() == 0 && curPage.getType() == 0) {
                        mPageView.removeAllViews();
                    }
                }
            }

            @Override
            public void onPageDraw(int pos, Chapter curChapter, TxtPage curPage) {
                // When not listening, every unit's skip flag and progress are reset and the
                // current unit is picked again from the first line's comment index, with the
                // iterator placed just past it. Listening later starts from this page.
                if (!isListening && listenUnits != null && !listenUnits.isEmpty() && curPage != null) {
                    for (int i = 0; i < listenUnits.size(); i++) {
                        listenUnits.get(i).setSkip(false);
                        listenUnits.get(i).setProgress(0);
                    }
                    List<Line> lines = curPage.getLines();
                    if (lines != null && !lines.isEmpty()) {
                        int commentIndex = lines.get(0).getCommentIndex();
                        if (commentIndex >= 0 && commentIndex < listenUnits.size()) {
                            currentListenUnit = listenUnits.get(commentIndex);
                            listenIterator = listenUnits.listIterator();
                            seekListenUnit(listenIterator, currentListenUnit);
                            currentListenUnit.findProgressByPage(pos);
                        }
                    }
                }

                // While listening, the current unit is highlighted and a page with no lines is
                // turned past.
                if (isListening) {
                    selectListenUnit(currentListenUnit);
                    if (curPage != null) {
                        List<Line> lines = curPage.getLines();
                        if (lines == null || lines.isEmpty()) {
                            mPageView.turnToNext();
                        }
                    }
                }

            }

            @Override
            public void onPageListChanged(List<TxtPage> lists, int curChapter, String chapterName, int jumpLine) {
                // Only in scroll mode. The list is replaced by the chapter's pages and scrolled to
                // jumpLine, where -1 or an index past the list means the top; for example,
                // jumpLine 5 with 3 pages goes to 0.
                if (contentReady) {
                    currentChapterIndex = curChapter;
                    pbChapter.setValue(currentChapterIndex);
                    if (jumpLine == -1 || jumpLine >= lists.size()) {
                        jumpLine = 0;
                    }
                    if (jumpLine > 0) {
                        readAdapter.setList(lists);
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) rvList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(jumpLine, 0);
                    } else {
                        readAdapter.setList(lists);
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) rvList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    tvScrollChapter.setText(chapterName);
                    // Both bounds restart at the current chapter.
                    prePageIndex = currentChapterIndex;
                    nextChapterIndex = currentChapterIndex;
                    // After 350 ms the neighbours are requested, the previous chapter only if it
                    // exists and is unlocked.
                    rvList.postDelayed(() -> {
                        if (currentChapterIndex - 1 >= 0
                                && currentChapterIndex - 1 < chapters.size()
                                && !chapters.get(currentChapterIndex - 1).isLock()) {
                            getPresenter().loadPrevChapters(currentChapterIndex, prePageIndex, chapters,
                                    pageLoader, bookId, false, false);
                        }
                        getPresenter().loadNextChapters(currentChapterIndex, nextChapterIndex, chapters,
                                pageLoader, bookId, false, false);
                    }, 350);
                }
            }

            @Override
            public void onPageCountChange(int count) {
            }
        });

        pbLight.setListener(new LightSeekBar.OnLightChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onMove(int progress) {
                // Brightness follows the drag live, and setBrightness also stores it.
                setBrightness(progress);
            }

            @Override
            public void onEnd(int progress) {
                // Values 0 to 255 turn off automatic brightness and clear the follow-system
                // button.
                if (progress > -1 && progress < 256) {
                    ReadConfigManager.getInstance().setAutoBrightness(false);
                    tvFollow.setSelected(false);
                    setBrightness(progress);
                }
            }
        });
        // Screenshots report the page content. Listening for them starts in onResume and stops in
        // onPause.
        screenShotHelper = ScreenShotHelper.create(this);
        screenShotHelper.setOnShotListener(this::reportReadInfo);
    }
  private boolean autoSubscribed;
  private boolean lockRefreshPending;
  /**
   * Hides the rest overlay with its exit animation. It is posted 5 s after the overlay appears and
   * cancelled when the overlay is tapped.
   */
  private Runnable restAnimRunnable = () -> {
    llRest.startAnimation(restOutAnimation);
    llRest.setVisibility(View.GONE);
  };

  @Override
  protected void initView() {
    // Needs the routed chapter: the catalog is seeded with it, the page loader is created for it
    // and the chapter timer starts. Then brightness, font, paragraph spacing and the timer labels
    // are set up, the scroll views are initialised and the exit countdown starts.
    adjustLayoutMargins();
    chapters.add(chapter);
    chapterSortNum = chapter.getSortNum();
    tvChapter.setText(chapter.getChapterName());
    tvScrollChapter.setText(chapter.getChapterName());
    pageLoader = mPageView.createPageLoader(bookId, chapter);
    pageLoader.updateTextSize(ReadConfigManager.getInstance().getTextSize());
    chapterStartTime = System.currentTimeMillis();
    if (detail != null) {
      pageLoader.setNovelDetail(detail);
      // A member book turns on auto-buy.
      autoBuy = detail.isMember();
    }

    pbLight.setMax(255);
    BrightnessManager.getInstance().init();
    // When following the system, the window brightness is released and the slider shows the system
    // level; otherwise the stored level applies.
    if (ReadConfigManager.getInstance().isFollowSystem()) {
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
    // Size 27 puts the slider at 15.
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
    // Restricted mode hides listening, rewards, recommendations and downloads.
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
    // Handles app-wide events by code. Codes 2 and 39 mark the book shelved, 71 re-applies reader
    // settings, 73 and 84 reload the chapter, 80 reloads the catalog, 115 checks the timed ad
    // interval, 35 reloads an open gift dialog, 54 shows a floating message and 1 sets
    // lockRefreshPending.
    int eventAction = event.getCode();
    if (eventAction == 1) {
      lockRefreshPending = true;
    } else if (eventAction == 2) {
      // Code 2 marks the shelf state only for this book's id, but hides the shelf button either
      // way.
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
      // A payload that is not a MessageBody is ignored.
      try {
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

      // A PageMode payload also switches the page mode, with SCROLL going through mode 2.
      Object eventData = event.getData();
      if (eventData != null) {
        PageMode pageMode = (PageMode) eventData;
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
        // The event data is the elapsed time in ms. With an interval of 30, 45,000 ms exceeds
        // 30,000, so the ad check runs. A missing or malformed interval is ignored.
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
    // Takes newly loaded content for a chapter. The subscribe area is cleared, a locked chapter
    // gets its subscribe view and a discount request, the catalog entry with the same id is
    // replaced by this object, and the loader reloads.
    llSubscribe.removeAllViews();
    this.chapter = chapter;
    if (chapter.isLock()) {
      showSubscribeView();
      handleLockedChapter(chapter);
    }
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
    // Stores the config and requests the ad it describes.
    this.adConfig = adConfig;
    getPresenter().loadAd(this.adConfig.getAdType(), this.adConfig);
  }

  @Override
  public void onBannerAdResult(AdShowResult adResult) {
    this.adShowResult = adResult;
    // The rest overlay appears only when it is hidden and the result allows showing, and it slides
    // away 5 s later.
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
    // The banner time sets both the minutes in the rest message and the refresh period of
    // scheduleBanner.
    this.bannerAd = adConfig;
    tvRestDesc.setText("你已经盯着屏幕" + bannerAd.getBannerTime() + "分钟啦！");
    scheduleBanner(bannerAd.getBannerTime());
  }

  @Override
  public void onAddComment(Comment comment, int chapterId, int commentNum) {
    // Updates the open dialog and recounts comments for the current chapter.
    if (segmentDialog != null) {
      segmentDialog.updateComment(comment, chapterId + 1, commentNum);
    }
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
    // Marks the state as known, which lets the options button open its dialog directly. The
    // autoNext parameter shadows the field: the field takes autoOrder, and the parameter only
    // decides whether the options dialog opens.
    autoSubscribed = true;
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
    // The field takes autoOrder. The later autoNext test reads that field, so turning
    // auto-subscribe on marks a not-yet-shelved book as shelved locally and reports it.
    this.autoNext = autoOrder;
    if (pageLoader != null) {
      pageLoader.setNightMode(autoOrder);
    }
    if (!onShelf && autoNext) {
      onShelf = true;
      AdReportHelper.report("阅读器", "自动订阅加入书架", bookId, bookName);
    }
    ivAutoNext.setSelected(this.autoNext);
  }

  @Override
  public void onChargeList(List<ChargeItem> chargeItems) {
    // Cleared first, so null or empty input leaves no items.
    this.chargeItems.clear();
    if (chargeItems == null || chargeItems.isEmpty()) return;
    this.chargeItems.addAll(chargeItems);
  }

  @Override
  public void onBuySucc(String chapter, boolean isAutoBuy) {
    // A purchase marks the book as shelved and reloads the current chapter's content.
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
    // Moved to the UI thread before the downloads start.
    runOnUiThread(()-> {
      downloadAudioFiles(title, content);
    });
  }

  @Override
  public void onChapterStart(ChapterStart chapterStart) {
    if (chapterStart != null) {
      // Stores the read id for the later read report and allows the next chapter start report.
      pendingReadId = chapterStart.getReadChapterId();
      chapterStartPending = false;
    }
  }
    private int currentSortNum;

    @OnClick({R2.id.ll_auto_next, R2.id.ll_auto_new, R2.id.ll_page, R2.id.ll_setting_more,
            R2.id.ll_segment, R2.id.iv_listen_last, R2.id.iv_listen_next, R2.id.iv_listen, R2.id.ll_close,
            R2.id.iv_catalog, R2.id.iv_progress, R2.id.iv_light, R2.id.iv_setting, R2.id.iv_chapter_pre,
            R2.id.iv_chapter_next, R2.id.iv_back, R2.id.iv_option, R2.id.iv_recommend, R2.id.iv_reward,
            R2.id.iv_download, R2.id.tv_follow, R2.id.tv_shelf, R2.id.tv_catalog, R2.id.tv_progress,
            R2.id.tv_light, R2.id.tv_setting, R2.id.ll_rest, R2.id.tv_rest_ad, R2.id.ll_emotion, R2.id.ll_count, R2.id.ll_voice, R2.id.iv_listen_play, R2.id.ll_listen})
    public void onClick(View view) {
        // A 500 ms debounce shared by all buttons.
        if (!LoginManager.getInstance().canClick(500)) return;
        if (view.getId() == R.id.ll_auto_next) {
            ReadingPresenter presenter = getPresenter();
            // Sends the inverted auto-subscribe state; the field is not changed here.
            presenter.setAutoNext("1", bookId, autoNext ? "0" : "1", !autoNext, true, this.chapter);
            AdReportHelper.report(this.bookId, this.bookName, autoNext ? "" : "1");
        } else if (view.getId() == R.id.ll_auto_new) {
            getPresenter().setAutoNew(bookId, autoNewChapter ? "" : "1", !autoNewChapter);
        } else if (view.getId() == R.id.ll_segment) {
            DialogHelper.showDialog(this, new SegmentModeDialog(this, mode -> onSegmentChanged(mode)));
        } else if (view.getId() == R.id.ll_page) {
            DialogHelper.showDialog(this, new PageModeDialog(this, pos -> applyStyleIndex(pos)));
        } else if (view.getId() == R.id.ll_setting_more) {
            ARouter.getInstance().build("/read/read_config").navigation();
        } else if (view.getId() == R.id.iv_listen_last) {
            // Going back from the first chapter sends no status message, but the loader is still
            // asked for the previous chapter.
            if (this.chapter.getSortNum() != 0) {
                sendStatusMessage();
            }
            if (pageLoader != null) {
                pageLoader.turnToPrevChapter(true);
            }
        } else if (view.getId() == R.id.iv_listen_next) {
            sendStatusMessage();
            if (pageLoader != null) {
                pageLoader.turnToNextChapter();
            }
        } else if (view.getId() == R.id.iv_listen_play) {
            // The icon shows the next available action: play while paused.
            isVoicePaused = !isVoicePaused;
            if (isVoicePaused) {
                ivListenPlay.setImageResource(R.drawable.read_listen_play);
                sendToggleMessage(true);
            } else {
                ivListenPlay.setImageResource(R.drawable.read_listen_pause);
                sendToggleMessage(false);
            }
        } else if (view.getId() == R.id.iv_listen) {
            //听书
            if (!AccountIdManager.getInstance().isLogin()) {
                // Listening needs a login, and a locked chapter only gets a toast. The speed
                // slider has 14 steps, 0 to 13, the screen stays on and the service is bound;
                // onServiceConnected continues from there.
                LoginManager.getInstance().toLogin();
                return;
            }
            if (this.chapter.isLock()) {
                ToastUtils.showShort("");
                return;
            }
            voiceProgress = ReadConfigManager.getInstance().getVoiceSpeed();
            pbListen.setMax(13);
            pbListen.setValue(voiceProgress);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Intent intent = new Intent(this, TtsService.class);
            isServiceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (view.getId() == R.id.ll_close) {
            tvCount.removeCallbacks(insertTask);
            stopListenAndRestore();
        } else if (view.getId() == R.id.iv_catalog || view.getId() == R.id.tv_catalog) {
            // The catalog opens only once loaded. Before onDirectory it requests the directory,
            // and it also waits for the loader's catalog callback.
            updateBottomBarState(0);
            if (!pageEnabled) {
                getPresenter().loadDirectory(bookId, false, true, null, 0, false);
                return;
            }
            if (!categoryLoaded || chapters == null || chapter == null) {
                return;
            }
            DialogHelper.showDialog(this, chapterDialog = new ChapterDialog(this, chapters, chapter,
                    new ChapterDialog.OnChapterClickListener() {
                        @Override
                        public void onChapterClick(Chapter chapter1) {
                            if (pageLoader == null) return;
                            if (chapter1.isLock()) {
                                handleLockedChapter(chapter1);
                            }
                            // Picking a chapter first reports the chapter being left, if its read
                            // id is known.
                            if (!TextUtils.isEmpty(pendingReadId) && ReadingActivity.this.chapter != null) {
                                getPresenter().reportRead(pendingReadId, ReadingActivity.this.chapter.getIsFee(),
                                        ReadingActivity.this.chapter.getIsBuy(), autoSubscribe2, UserManager.getInstance().getUserType());
                                int read = (int) ((System.currentTimeMillis() - chapterStartTime) / 1000);
                                AdReportHelper.report(String.valueOf(ReadingActivity.this.chapter.getChapterId()), ReadingActivity.this.chapter.getChapterName(), ReadingActivity.this.chapter.isFree()
                                        , ReadConfigManager.getInstance().getPageMode(), ReadingActivity.this.chapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(),
                                        String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName, Math.max(read, 1));
                                pendingReadId = null;
                            }
                            pageLoader.switchChapter(chapter1.getSortNum(), false, true);
                            toggleTopBottomBars(true);
                        }

                        @Override
                        public void onChapterDownload(Chapter chapter, int chapterDown) {
                            getPresenter().downloadChapter(String.valueOf(chapter.getChapterId()), bookId, chapter.isPay());
                        }
                    }, bookName, bookId, lastChapterName, isBookEnd));

        } else if (view.getId() == R.id.iv_progress || view.getId() == R.id.tv_progress) {
            updateBottomBarState(1);
        } else if (view.getId() == R.id.iv_light || view.getId() == R.id.tv_light) {
            updateBottomBarState(2);
        } else if (view.getId() == R.id.iv_setting || view.getId() == R.id.tv_setting) {
            updateBottomBarState(3);
        } else if (view.getId() == R.id.iv_chapter_pre) {
            // The previous and next buttons need the catalog. In page mode, the loader turns
            // chapters. In scroll mode, the list scrolls to the chapter if its pages are present,
            // and otherwise requests it with scrolling on.
            if (!pageEnabled) {
                getPresenter().loadDirectory(bookId, false, true, null, 0, false);
                return;
            }
            if (pageLoader != null) {
                if (!contentReady) {
                    pageLoader.turnToPrevChapter(true);
                    return;
                }
                if (currentChapterIndex == 0) {
                    return;
                }
                int pos = findPageIndex(currentChapterIndex - 1, readAdapter.getData());
                if (pos != -1) {
                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                } else {
                    prePageIndex = currentChapterIndex;
                    getPresenter().loadPrevChapters(currentChapterIndex, prePageIndex,
                            chapters, pageLoader, bookId, true, true);
                }
            }
        } else if (view.getId() == R.id.iv_chapter_next) {
            if (!pageEnabled) {
                getPresenter().loadDirectory(bookId, false, true, null, 0, false);
                return;
            }
            if (pageLoader != null) {
                if (!contentReady) {
                    pageLoader.turnToNextChapter();
                    return;
                }
                // On the last chapter the end page opens instead, after listening stops.
                if (currentChapterIndex == chapters.size() - 1) {
                    if (this.isListening) {
                        stopListenAndRestore();
                    }
                    ARouter.getInstance()
                            .build("/read/read/end")
                            .withString("bookId", bookId)
                            .withString("bookName", bookName)
                            .withBoolean("isEnd", isBookEnd)
                            .withString("lastChapter", lastChapterName)
                            .navigation();
                    return;
                }
                int pos = findPageIndex(currentChapterIndex + 1, readAdapter.getData());
                if (pos != -1) {
                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                } else {
                    nextChapterIndex = currentChapterIndex;
                    getPresenter().loadNextChapters(currentChapterIndex, nextChapterIndex,
                            chapters, pageLoader, bookId, true, true);
                }
            }
        } else if (view.getId() == R.id.iv_back) {
            if (tryShowAddShelfDialog()) return;
            exitReader();
        } else if (view.getId() == R.id.iv_option) {
            // Opens the options dialog once the auto-subscribe state is known, and otherwise asks
            // for the book state.
            if (autoSubscribed) {
                if (detail == null) {
                    getPresenter().loadDetail(bookId);
                }
                showReadOptionsDialog();
            } else {
                getPresenter().checkBookState(bookId, true);
            }
        } else if (view.getId() == R.id.iv_recommend) {
            giftDialog = new GiftDialog(this, 3, bookId);
            DialogHelper.showDialog(this, giftDialog);
        } else if (view.getId() == R.id.iv_reward) {
            giftDialog = new GiftDialog(this, 0, bookId);
            DialogHelper.showDialog(this, giftDialog);
        } else if (view.getId() == R.id.iv_download) {
            if (detail == null) {
                getPresenter().loadDetail(bookId);
                return;
            }
            if (detail.isLimitFree()) {
                ToastUtils.showShort("限免书籍暂不支持下载");
                return;
            }
            // Limit-free books cannot be downloaded. Other books go to the presenter with the
            // current chapter.
            getPresenter().downloadBook(bookId, 1, true, chapter, true);
        } else if (view.getId() == R.id.tv_follow) {
            toggleFollowState();

        } else if (view.getId() == R.id.tv_shelf) {
            // Adds the book to the shelf without exiting.
            getPresenter().addShelf(bookId, false);
            AdReportHelper.report("", "", bookId, bookName);

        } else if (view.getId() == R.id.ll_rest) {
            // Tapping the rest overlay hides it early and cancels the timed hide.
            if (llRest.getVisibility() == View.VISIBLE) {
                llRest.removeCallbacks(restAnimRunnable);
                llRest.startAnimation(restOutAnimation);
                llRest.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.tv_rest_ad) {
            if (adShowResult != null) {
                showRewardVideoAd(8, adShowResult, "", 8);
            }
        } else if (view.getId() == R.id.ll_count) {
            DialogHelper.showDialog(this, new TimingDialog(this, minute -> onTimingSelected(minute)));
        } else if (view.getId() == R.id.ll_emotion) {
            // Only voice 0 offers emotions; other voices clear the label and show a toast.
            if (ReadConfigManager.getInstance().getVoiceIndex() != 0) {
                ToastUtils.showShort("该声音暂不支持多语气");
                tvEmotion.setText("");
                return;
            }
            DialogHelper.showDialog(this, new EmotionDialog(this, emotion -> updateEmotionText(emotion)));
        } else if (view.getId() == R.id.ll_voice) {
            DialogHelper.showDialog(this, new VoiceDialog(this, index -> selectVoice(index)));
        } else if (view.getId() == R.id.ll_listen) {
            // clicks on the listen panel itself are consumed here
        }
    }

    @Override
    public void onCreate(Payment payment, boolean isWeChat) {
        // WeChat orders are JSON whose fields fill a PayReq sent through the WeChat API, and the
        // outcome comes back in onMessageEvent. Other orders go to startAlipay on a new thread
        // because payV2 blocks.
        if (isWeChat) {
            try {
                JSONObject object = new JSONObject(payment.getOrderInfo());
                PayReq request = new PayReq();
                request.appId = object.getString("appid");
                request.partnerId = object.getString("partnerid");
                request.prepayId = object.getString("prepayid");
                request.packageValue = object.getString("package");
                request.nonceStr = object.getString("noncestr");
                request.timeStamp = object.getString("timestamp");
                request.sign = object.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(request);
            } catch (Exception ignored) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        } else {
            Runnable orderRunnable = () -> startAlipay(payment);
            new Thread(orderRunnable).start();
        }
    }

    @Override
    public void onDeleteSucc(int replyParentIndex, int replyChildIndex, Comment comment) {
        // Updates the open dialog and reloads the chapter's comment data.
        if (segmentDialog != null) {
            segmentDialog.toggleReplies(replyParentIndex, replyChildIndex, comment);
        }
        if (chapter != null) {
            getPresenter().refreshChapterComments(bookId, chapter.getChapterId());
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds a bound service, posts a history sync with the current chapter, leaves listen
        // mode, reports the pending chapter read, posts event 3, unregisters the receiver
        // registered in initBase and drops the loader.
        super.onDestroy();
        tvCount.removeCallbacks(insertTask);
        if (isServiceBound) {
            isServiceBound = false;
            unbindService(serviceConnection);
        }
        if (chapter != null) {
            EventBus2.post(new EventMessage<>(40, new SyncHistoryEvent(bookId, chapter.getChapterId(), chapter.getChapterName())));
        }
        setListenMode(false);
        if (chapter != null && currentChapter != null && !TextUtils.isEmpty(pendingReadId) && chapter != null) {
            getPresenter().reportRead(pendingReadId, chapter.getIsFee(), chapter.getIsBuy(), autoSubscribe2, UserManager.getInstance().getUserType());
            int read1 = (int) ((System.currentTimeMillis() - chapterStartTime) / 1000);
            AdReportHelper.report(String.valueOf(chapter.getChapterId()), chapter.getChapterName(), chapter.isFree(),
                    ReadConfigManager.getInstance().getPageMode(), chapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(),
                    String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName,
                    Math.max(read1, 1));
            pendingReadId = null;

        }
        EventBus2.post(new EventMessage<Object>(3));
        this.unregisterReceiver(batteryReceiver);
        pageLoader = null;
    }

    @Override
    public void onDetailError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onDetailSucc(NovelDetail detail) {
        // Caches the author info in Hawk, keyed by the book id. It then passes the detail to the
        // adapter and the loader, and reads the auto-update, member and discount values from it.
        Hawk.put(String.valueOf(detail.getBookId())
                , new AuthorInfo(String.valueOf(detail.getBookId())
                        , detail.getBookName()
                        , detail.getAuthorPhoto(), detail.getAuthorId()
                        , detail.getAuthorName()));
        if (readAdapter != null) {
            readAdapter.setAuthorTalkTitle(detail.getBookName());
        }

        this.detail = detail;
        if (pageLoader != null) {
            pageLoader.setExtraText(detail.getBookName());
            pageLoader.setNovelDetail(this.detail);
            readAdapter.setNovelDetail(this.detail);
        }

        autoNewChapter = detail.isAuto();
        autoBuy = detail.isMember();
        ivAutoNew.setSelected(autoNewChapter);
        readAdapter.setMember(autoBuy);
        autoSubscribe2 = detail.isMember();
        rewardAmount = detail.getDiscount();
        chapterPrice = detail.getDiscount();
        price = detail.getPrice();
        if (chapter != null && chapter.isLock()) {
            showSubscribeView();
        }
    }

    @Override
    public void onDirectory(List<Chapter> list, boolean isPay, boolean localLoadSuccess, String bookName, String lastChapterName, Chapter chapter, boolean isEnd, int payCount, boolean add) {
        // Takes the full catalog: paging is enabled, the list is replaced and the seek bar is
        // resized. For a paid load, the loader switches to the chapter when it is the one on
        // screen, and a newly added book with auto-subscribe off turns it on. Otherwise, scroll
        // mode requests the neighbouring chapters.
        pageEnabled = true;
        isBookEnd = isEnd;
        chapters.clear();
        chapters.addAll(list);

        if (pageLoader != null) {
            pageLoader.onCategoryChapters(chapters);
        }

        updateChapterSeekBar(chapters, chapterSortNum);

        if (isPay) {
            if (pageLoader != null) {
                if (this.chapter.getChapterId() == chapter.getChapterId()) {
                    pageLoader.switchChapter(chapter.getSortNum(), false, true);
                }
                if (add && !autoNext) {
                    getPresenter().setAutoNext("1", bookId, "1", true, true, chapter);
                    AdReportHelper.report(bookId, this.bookName, "1");

                }
            }
        } else {
            if (contentReady) {
                currentChapterIndex = this.chapter.getSortNum();
                prePageIndex = currentChapterIndex;
                nextChapterIndex = currentChapterIndex;
                if (currentChapterIndex - 1 >= 0 && currentChapterIndex - 1 < chapters.size()) {
                    // prePageIndex equals currentChapterIndex here, so this checks the chapter
                    // before the current one.
                    if (!chapters.get(prePageIndex-1).isLock())
                        getPresenter().loadPrevChapters(currentChapterIndex, prePageIndex, chapters, pageLoader, bookId, false, false);

                }
                getPresenter().loadNextChapters(currentChapterIndex, nextChapterIndex, chapters, pageLoader, bookId, false, false);
            }
        }
        if (!TextUtils.isEmpty(bookName)) this.bookName = bookName;
        if (!TextUtils.isEmpty(lastChapterName)) this.lastChapterName = lastChapterName;

        // Refreshes the download button for the new catalog.
        onDownload();
    }

    @Override
    public void onDirectoryError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onDiscount(UserAccount account, int discount, boolean isSucc, Chapter chapter, boolean isMonth) {
        // The new account goes to the adapter and to an open subscribe dialog. isSucc opens the
        // subscribe dialog for the chapter, and a locked current chapter gets a refreshed
        // subscribe view once detail exists.
        this.userAccount = account;
        readAdapter.setUserAccount(account);
        if (subscribeDialog != null && subscribeDialog.isShow()) {
            subscribeDialog.setAccount(this.userAccount);
        }
        if (isSucc) {
            showSubscribeDialog(chapter);
        }
        if (detail != null && this.chapter != null && this.chapter.isLock()) {
            showSubscribeView();
        }
    }

    @Override
    public void onDiscountError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onDownload() {
        // Switches to the UI thread because updateDownloadState touches views.
        runOnUiThread(() -> updateDownloadState());
    }

    @Override
    public void onDownloadDelay(String chapterId, String sort, String bookId, String number, boolean fromBackground,
                                boolean isPayment, long second) {
        // second is passed to postDelayed, which counts milliseconds.
        tvSetting.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().startDownload(chapterId, sort, bookId, number, fromBackground, isPayment);
            }
        }, second);
    }


    @Override
    public void onExpand(List<Comment> commentList, int replyParentIndex, int replyChildIndex) {
        if (segmentDialog != null) {
            segmentDialog.appendReplies(commentList, replyParentIndex, replyChildIndex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back may show the shelf dialog before exiting. Volume and D-pad keys turn pages when key
        // paging is on and nothing is being listened to: page mode returns the page view's result,
        // while scroll mode scrolls by contentHeight and consumes the key. Other cases fall
        // through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (tryShowAddShelfDialog()) return true;
                exitReader();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!this.isListening && ReadConfigManager.getInstance().isKeyTurnPage()) {
                    if (!contentReady) {
                        return mPageView.turnToNext();
                    }
                    rvList.smoothScrollBy(0, contentHeight);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!this.isListening && ReadConfigManager.getInstance().isKeyTurnPage()) {
                    if (!contentReady) {
                        return mPageView.turnToPrev();
                    }
                    rvList.smoothScrollBy(0, -contentHeight);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * False while the launch ad dialog is shown.
     */
    private boolean adShowing = true;

    /**
     * False while the last-free ad dialog is shown. Each ad dialog checks both flags and
     * adEnabled.
     */
    private boolean adAllowed = true;

    @Override
    public void onLastFree(AdShowResult adShowResult) {
        // Shown only when the result allows it and no other ad or shelf dialog is up.
        if (!adShowResult.shouldShow() || !adShowing || !adEnabled || !adAllowed) return;
        DialogHelper.showDialog(this, new ReadingAdDialog(this, 9, chapterAdConfig, adShowResult, result -> showLastFreeResult(result)), new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                adAllowed = true;
            }

            @Override
            public void onShow(BasePopupView popupView) {
                adAllowed = false;
            }
        });
    }

    @Override
    public void onLastFreeAd(AdConfig adShowResult) {
        chapterAdConfig = adShowResult;
    }

    @Override
    public void onReadingBack(AdConfig adConfig) {
        this.adConfig2 = adConfig;
        // Stores the back-ad config and asks whether its ad should show.
        getPresenter().checkAdShow(adConfig.getAdType());
    }

    @Override
    public void onLikeSegment(int commentId) {
        if (segmentDialog != null) segmentDialog.addThumbAt(commentId);
    }

    @Override
    public void onSubAdResult(AdShowResult adShowResult) {
        // The subscribe ad result and config reach both the scroll adapter and the page-mode
        // subscribe view.
        this.adShowResult2 = adShowResult;
        if (readAdapter != null) {
            readAdapter.setAdShowResult(adShowResult);
            readAdapter.setAdConfig(adConfig3);
        }
        if (subscribeView != null) {
            subscribeView.setResult(adShowResult);
            subscribeView.setConfig(adConfig3);
        }
    }

    @Override
    public void onSubscribe(Chapter chapter, int showReward, boolean enough, boolean allowDiscount) {
        // A subscription marks the book as shelved and reloads the chapter.
        onShelf = true;
        if (tvShelf.getVisibility() == View.VISIBLE) {
            tvShelf.startAnimation(shelfHideAnim);
            tvShelf.setVisibility(View.GONE);
        }
        getPresenter().reloadChapterContent(bookId, true, false, chapter, showReward, enough, allowDiscount);
    }

    @Override
    public void onSubAd(AdConfig adConfig) {
        this.adConfig3 = adConfig;
    }

    @Override
    public void onSubAdReward(AdShowResult adShowResult) {
        // A reward video plays only when the result allows it; otherwise a toast is shown.
        this.adShowResult2 = adShowResult;
        if (adShowResult.shouldShow()) {
            showRewardVideoAd(10, adShowResult, "订阅入口", 10);
        } else {
            ToastUtils.showShort("暂时没有广告哦");
        }
    }

    @Override
    public void onSegments(List<SegmentNum> segmentNums, int chapterId, int totalCount) {
        // Page mode stores the counts in the loader and redraws the next page unless comments are
        // hidden. Scroll mode writes them into every page of that chapter with a partial update.
        // The subscribe view gets the total when attached, and a pending commentIndex opens its
        // paragraph once.
        if (!contentReady) {
            if (pageLoader != null) {
                pageLoader.setSegmentNums(chapterId, segmentNums);
                if (ReadConfigManager.getInstance().getSegmentMode() != SegmentMode.HIDE) {
                    pageLoader.drawNextPage();
                }
            }
        } else {
            if (readAdapter != null && !readAdapter.getData().isEmpty()) {
                List<TxtPage> pages = readAdapter.getData();
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i).getChapter_id() == chapterId) {
                        pages.get(i).setSegments(segmentNums);
                        readAdapter.notifyItemChanged(i, 0);
                    }
                }
            }
        }
        if (subscribeView != null && subscribeView.getParent() != null) {
            subscribeView.setCommentNum(totalCount);
        }
        if (commentIndex != 0) {
            // A commentIndex with no matching paragraph stays pending for later chapters.
            for (int i = 0; i < segmentNums.size(); i++) {
                if (commentIndex == segmentNums.get(i).getParagraphIndex()) {
                    if (chapter == null) return;
                    jumpToComment(segmentNums.get(i).getParagraphId(), commentIndex, segmentNums.get(i).getTotal(), "", chapter.getChapterId());
                    commentIndex = 0;
                    return;
                }
            }
        }
    }

    @Override
    public void onSegmentComments(List<Comment> comments, int paragraph_id, int total, int user_count, String nickname) {
        if (segmentDialog != null) {
            segmentDialog.showComments(comments, paragraph_id, total, nickname);
        }
    }

    @Override
    public void onLoadContentError(Chapter chapter) {
        // Keeps the chapter, notifies the loader, and reloads the chapter in refresh mode.
        this.chapter = chapter;
        if (pageLoader != null) {
            pageLoader.notifyFirstChapterLoaded();
        }
        pageLoader.reloadChapter(false, chapter, true);
    }

    @Override
    public void onVoiceTts(List<TtsRes> ttsRes) {
        // Failure to reach the service, including an unset messenger, is ignored so listening
        // still starts with the stored voice.
        try {
            Message msg = new Message();
            msg.what = 100;
            serviceMessenger.send(msg);
        } catch (Exception ignored) {
        }
        // Runs the voice check again with the stored index.
        applyVoiceSpeed(ReadConfigManager.getInstance().getVoiceIndex());
    }

    @Override
    public void onListenUnits(List<ListenUnit> listenUnits, int progressPage, List<TxtPage> pages, boolean onlyLoadFlag) {
        // Any pending hide is cancelled, and the service is signalled first while listening.
        // onlyLoadFlag empties the units and, while listening, posts the hide again after 3 s.
        // Otherwise the units are replaced, and the first one is sent to the service while
        // listening.
        ivListenNext.removeCallbacks(hideRunnable);
        if (isListening) sendSignalMessage();
        if (onlyLoadFlag) {
            this.listenUnits.clear();
            if (isListening) ivListenNext.postDelayed(hideRunnable, 3000);
            return;
        } else {
            this.listenUnits.clear();
            this.listenUnits.addAll(listenUnits);
            if (this.listenUnits.size() > 0) {
                listenIterator = this.listenUnits.listIterator();
                currentListenUnit = listenIterator.next();
                if (isListening) sendContentMessage(currentListenUnit.getContent());
            }
        }
        // Align the listen position with the first line of the current page
        if (!isListening) {
            // When not listening, a page index of 1 or more aligns the units with that page's
            // first line, using the same seek as onPageDraw. Index 0 keeps the first unit.
            if (progressPage != 0 && pages != null && pages.size() > 0 && progressPage < pages.size()) {
                TxtPage currentTxtPage = pages.get(progressPage);
                if (this.listenUnits != null && !this.listenUnits.isEmpty() && currentTxtPage != null) {
                    List<Line> lines = currentTxtPage.getLines();
                    if (lines == null || lines.isEmpty()) return;
                    int index = lines.get(0).getCommentIndex();
                    if (index >= 0 && index < this.listenUnits.size()) {
                        currentListenUnit = this.listenUnits.get(index);
                        listenIterator = this.listenUnits.listIterator();
                        seekListenUnit(listenIterator, currentListenUnit);
                        currentListenUnit.findProgressByPage(progressPage);
                        for (int i = 0; i < this.listenUnits.size(); i++) {
                            this.listenUnits.get(i).findProgressByPage(progressPage);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
        // An errCode of 0 in the WeChat response is success, and the chapter is then reloaded.
        if (resp.errCode == 0) {// 支付成功
            ToastUtils.showShort("支付成功！");
            getPresenter().getChapterContent(bookId, 0, false, chapter, false);
        } else {
            ToastUtils.showShort("支付失败，请重试!");
        }
    }

    @Override
    public void onReadStart(ReadStart readStart) {
        // Stores the session read id. A start report for the current chapter goes out unless one
        // is pending or in flight.
        this.readStart = readStart;
        this.bookIdCache = readStart.getReadId();
        if (!TextUtils.isEmpty(pendingReadId)) return;
        if (chapter != null && !this.chapterStartPending) {
            this.chapterStartPending = true;
            getPresenter().reportChapterStart(bookIdCache, bookId, String.valueOf(chapter.getChapterId()), bookName, chapter.getChapterName(), chapter.getIsFee(), chapter.getIsBuy());
            chapterStartTime2 = System.currentTimeMillis();
            AdReportHelper.report(String.valueOf(chapter.getChapterId()), chapter.getChapterName(), chapter.isFree(), ReadConfigManager.getInstance().getPageMode(), chapter.getIsBuy(), ReadConfigManager.getInstance().getTextSize(), String.valueOf(ReadConfigManager.getInstance().getThemeIndex()), bookId, bookName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing ends the chapter report, the page statistics and the screenshot listener, and
        // cancels the banner timer.
        reportChapterEnd();
        MobclickAgent.onPageEnd("Reading");
        screenShotHelper.stopListen();
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lockRefreshPending && chapter != null && chapter.isLock()) {
            lockRefreshPending = false;
        }
        // Resuming restarts reporting, statistics and screenshot listening and, when a banner
        // config exists, the banner timer.
        refreshReadState();
        MobclickAgent.onPageStart("Reading");
        screenShotHelper.startListen();

        if (bannerAd != null) {
            scheduleBanner(bannerAd.getBannerTime());
        }
    }

    @Override
    public void preloadNext(int chapterId, Chapter chapter) {
        // Passes a downloaded neighbour chapter's fee, purchase and update time on to the loader.
        pageLoader.onNextChapterDownloaded(chapterId, chapter.getIsFee(), chapter.getIsBuy(), chapter.getContentUpdateTime());
    }

    @Override
    public void preloadPrev(int chapterId, Chapter chapter) {
        pageLoader.onPrevChapterDownloaded(chapterId, chapter.getIsFee(), chapter.getIsBuy(), chapter.getContentUpdateTime());
    }

    public void updateChapterSeekBar(List<Chapter> chapters, int curPage) {
        // Runs only for a current position inside a non-empty catalog. The max is size - 1, so 120
        // chapters give 0 to 119.
        if (chapters.size() > 0 && curPage < chapters.size() && curPage > -1) {
            pbChapter.setMax(chapters.size() - 1);
            pbChapter.setValue(curPage);
        }
    }
    public static final String TYPE_THREE = "3";

    /**
     * 设置当前样式
     */
    public void setPageStyle(PageStyle pageStyle) {
        // Repaints the reader chrome for a style. Tool backgrounds use its tool colour, text and
        // icons its font colour, the seek bars recolour themselves, and per-style drawables
        // follow. The rest card is reset to day colours first, and the night case overrides it.
        // Screen mode then picks the bar colours, and the window background takes the tool colour.
        int screenModel = ReadConfigManager.getInstance().getScreenMode();
        navBarColor = pageStyle.getToolColor();
        rlTop.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llLight.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llBottom.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llListen.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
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
        ivRecycler.setImageResource(pageStyle.getBgColor());
        // In scroll mode the list is redrawn so the pages pick up the new colours.
        if (contentReady) {
            if (null != readAdapter) {
                if (!readAdapter.getData().isEmpty()) {
                    readAdapter.notifyDataSetChanged();
                }
            }
        }
        llRestContent.setBackgroundResource(R.drawable.read_reader_rest_bg_day);
        tvRestTitle.setTextColor(ContextCompat.getColor(this, R.color.text_title));
        tvRestDesc.setTextColor(ContextCompat.getColor(this, R.color.text_777));
        tvRestAd.setBackgroundResource(R.drawable.bg_style_gradient_18_day);
        tvRestAd.setTextColor(ContextCompat.getColor(this, R.color.read_reader_text_white));
        ReadConfigManager.getInstance().setStyleChanged(false);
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
                llRestContent.setBackgroundResource(R.drawable.read_reader_rest_bg_night);
                tvRestTitle.setTextColor(ContextCompat.getColor(this, R.color.text_title_night));
                tvRestDesc.setTextColor(ContextCompat.getColor(this, R.color.text_888));
                tvRestAd.setBackgroundResource(R.drawable.bg_style_gradient_18_night);
                tvRestAd.setTextColor(ContextCompat.getColor(this, R.color.text_style_white_night));
                llCount.setBackgroundResource(R.drawable.read_speaker_night);
                tvCount.setTextColor(ContextCompat.getColorStateList(this, R.color.read_speaker_night));
                ivListenCount.setColorFilter(ContextCompat.getColor(this, R.color.read_color_progress_night));
                break;
        }
        // Mode 2 uses black bars. Mode 1 uses the tool colour for the status bar and black for
        // navigation. Any other mode uses the tool colour for both.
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
        getWindow().setBackgroundDrawableResource(navBarColor);
    }

    @Override
    public void scrollNext(List<TxtPage> list, boolean isScroll, int chapter) {
        // Scroll mode only, and only with a non-empty list on both sides. A chapter not yet in the
        // list is appended and the adapter trims; with isScroll, the list scrolls to that chapter
        // after 50 ms and nearby chapters reload after 200 ms. If the chapter is already present,
        // the chapter after nextChapterIndex is requested instead.
        if (contentReady && !readAdapter.getData().isEmpty() && null != list && !list.isEmpty()) {
            if (!containsChapter(readAdapter.getData(), list.get(0))) {
                readAdapter.addData(list);
                readAdapter.trimChapters(true);
                if (isScroll) {
                    int _index = findPageIndex(chapter, readAdapter.getData());
                    if (_index != -1) {
                        ivChapterNext.postDelayed(() -> {
                            scrollToPosition(_index);
                        }, 50);
                        ivChapterNext.postDelayed(() -> {
                            reloadReadData();
                        }, 200);
                    }
                }
            } else {
                int index = nextChapterIndex + 1;
                ((ReadingPresenter) getPresenter()).loadChapter(index, chapters, pageLoader, bookId, false, isLocal, false);
            }
        }
    }

    @Override
    public void scrollPre(List<TxtPage> list, boolean isScroll, int chapter) {
        // The top-end counterpart of scrollNext: pages are inserted at index 0. With isScroll, the
        // list jumps to the top and the labels and chapter bounds follow the new first page;
        // otherwise trimChapters(false) runs.
        if (contentReady && !readAdapter.getData().isEmpty() && null != list && !list.isEmpty()) {
            if (!containsChapter(readAdapter.getData(), list.get(0))) {
                readAdapter.addData(0, list);
                if (isScroll) {
                    ivChapterPre.postDelayed(() -> {
                        scrollToTop();
                    }, 50);
                    firstVisiblePosition = 0;
                    if (readAdapter.getData().size() > 0) {
                        currentPage = readAdapter.getItem(firstVisiblePosition);
                        if (currentPage != null) {
                            if (currentPage.getChapterSort() != currentChapterIndex) {
                                currentChapterIndex = currentPage.getChapterSort();
                                tvScrollChapter.setText(currentPage.getChapter_name());
                                int _indexPre = findPageIndex(currentChapterIndex - 1, readAdapter.getData());
                                if (_indexPre != -1) {
                                    prePageIndex = currentChapterIndex - 1;
                                }
                                int _indexNext = findPageIndex(currentChapterIndex + 1, readAdapter.getData());
                                if (_indexNext != -1) {
                                    nextChapterIndex = currentChapterIndex + 1;
                                }
                            }
                        }
                    }
                } else {
                    readAdapter.trimChapters(false);
                }
            }
        }
    }


    @Override
    public void onScrollNextLocked(Chapter chapter, boolean isScroll) {

    }

    @Override
    public void onScrollPrevLocked(Chapter chapter, boolean isScroll) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }


    @Override
    public void updateNextPage(int nextChapterIndex) {
        this.nextChapterIndex = nextChapterIndex;
    }

    @Override
    public void updatePrePage(int preChapterIndex) {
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
        this.autoNewChapter = autoNewChapter;
        ivAutoNew.setSelected(autoNewChapter);
        ToastUtils.showShort(autoNewChapter ? "开启成功" : "关闭成功");
    }

    /**
     * 显示广告弹窗
     *
     * @param config       广告配置
     * @param adShowResult 广告信息
     */
    @Override
    public void showAd(AdConfig config, AdShowResult adShowResult) {
        // Ad dialogs wait while another ad dialog or the shelf dialog is up.
        if (!adEnabled) return;
        // 其他弹窗正在显示，不显示广告
        if (!adShowing) return;
        if (!adAllowed) return;
        DialogHelper.showDialog(this, new ReadingAdDialog(this, 6, config, adShowResult, this::showLaunchAd),
                new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        adShowing = true;
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        adShowing = false;
                    }
                });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // Delegates to handleWindowInsets and returns the insets unchanged.
        handleWindowInsets(v, insets);
        return insets;
    }

    /**
     * 开始听书：进入听书状态，按当前页切出朗读单元（onListenUnits 收到后把第一段发给听书服务）
     */
    private void checkListenReady() {
        // Enters listen mode in the playing state, then passes the loader's pages, the chapter and
        // the current page position to loadChapterPages. Without a loaded page, no units are
        // requested.
        setListenMode(true);
        isVoicePaused = false;
        updateListenState();
        if (pageLoader != null && pageLoader.getCurPage() != null && chapter != null) {
            getPresenter().loadChapterPages(pageLoader.getCurrentPages(), chapter, bookId, pageLoader.getCurPage().getPosition());
        }
    }

    /**
     * 从单元的进度处继续朗读
     */
    private void playListenUnit(ListenUnit unit) {
        // Sends the text from the unit's progress offset. With 200 characters and progress 50,
        // characters 50 to 199 are sent; progress 0, a negative progress or a progress of 200 or
        // more sends all of it.
        String content = unit.getContent();
        int progress = unit.getProgress();
        sendContentMessage(progress > 0 && progress < content.length() ? content.substring(progress) : content);
    }

    /**
     * 播放/暂停按钮跟随听书状态
     */
    private void updateListenState() {
        ivListenPlay.setImageResource(isVoicePaused ? R.drawable.read_listen_play : R.drawable.read_listen_pause);
    }

    /**
     * 下载状态变化后刷新目录里的已下载标记
     */
    private void refreshChapterState() {
        if (chapterDialog != null && chapterDialog.isShow()) {
            chapterDialog.refreshDownloadState();
        }
    }

    /**
     * 跳到未解锁章节：先取账户余额，订阅视图随后显示价格与余额
     */
    private void handleLockedChapter(Chapter lockedChapter) {
        getPresenter().getDiscount(bookId, lockedChapter, false);
    }

    /**
     * 弹框显示时页面不响应触摸
     */
    private boolean isTouchLocked() {
        return popupShowing;
    }

    /**
     * 电量与时间广播由 systemReceiver 处理
     */
    private void initReceiver() {
        // Points batteryReceiver at systemReceiver, so initBase registers it and onDestroy
        // unregisters the same object.
        batteryReceiver = systemReceiver;
    }

    /**
     * 听书定时到点：停止听书
     */
    private void onTimer() {
        stopListenAndRestore();
    }

    /**
     * 延时收起菜单
     */
    private void onDelay() {
        hideBottomBarIfVisible();
    }

    /**
     * 听书定时：0 关闭定时，其余为分钟数
     */
    private void onTimingSelected(int minute) {
        // Stores the minutes. 0 cancels the pending stop and shows off; any other value starts or
        // restarts the timer.
        ReadConfigManager.getInstance().setListenTimer(minute);
        if (minute == 0) {
            tvCount.removeCallbacks(listenTimerRunnable);
            tvCount.setText("定时·关闭");
        } else {
            startListenTimer(minute);
        }
    }
}
