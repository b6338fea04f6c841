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
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.util.dialog.DialogHelper;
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
    /**
     * The default must lie within FONT_SIZE_MIN to FONT_SIZE_MAX: 27 lies in 12 to 40.
     */
    private static final int DEFAULT_FONT_SIZE = 27;
    public static final int FONT_SIZE_MIN = 12;
    public static final int FONT_SIZE_MAX = 40;
    /**
     * Matches case 1 in handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Positions here are the voice index used by selectVoice and sendIndexMessage.
     */
    public static final String[] VOICE_NAMES = {"校园女神", "成熟大叔", "冰清御姐", "快乐男孩", "温柔淑女", "沧桑二叔", "邻家姐姐", "开朗青年"};
    /**
     * Indexed by the stored emotion index, which only voice 0 uses.
     */
    public static final String[] EMOTION_NAMES = {"通用", "绿茶", "傲娇", "娇媚", "故事", "电台"}; // 情感类型名称列表

    @Autowired(name = "bookId")
    String bookId;

    @Autowired(name = "bookName")
    String bookName;
    @Autowired(name = "chapter")
    Chapter chapter;
    @Autowired(name = "isLocal")
    boolean isLocal;
    @Autowired(name = "onShelf")
    boolean onShelf;

    @Autowired(name = "fromWelcome")
    boolean fromWelcome;

    @Autowired(name = "commentIndex")
    int commentIndex;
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

    private ReadButtonAdapter readButtonAdapter;

    /**
     * autoNext and autoNewChapter are handed to ReadOptionsDialog when the dialog is built.
     */
    boolean autoNext;
    boolean autoNewChapter;

    int downX = 0, downY = 0;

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
    private List<Chapter> chapters = new ArrayList<>();
    private List<ChargeItem> chargeItems = new ArrayList<>();
    private List<ListenUnit> listenUnits = new ArrayList<>();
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
    private boolean isListening;
    private boolean isAutoRead;
    private boolean isChapterLoaded;
    private boolean canTurnPage = true;
    private boolean canShowAd = true;
    private boolean canShowTip = true;
    private boolean isAdLoaded;
    private boolean isSubscribing;
    private boolean reloadPending;
    private UserAccount userAccount;
    private long startReadTime;
    private ReadStart readStart;
    private boolean isRecordSynced;
    private SimpleCallback popupCallback;
    private SimpleCallback subscribeCallback;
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
    private boolean isVoicePaused = false;
    /**
     * Starts at 2, independent of voiceSpeed.
     */
    private int listenSpeedLevel = 2;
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
    private Messenger serviceMessenger;
    private Messenger replyMessenger;
    private List<Chapter> catalogChapters;
    private List<Chapter> unlockedChapters;
    private List<Chapter> lockedChapters;
    private List<Chapter> selectedChapters;
    private List<Chapter> batchChapters;
    private List<String> chapterIds;
    private List<String> segmentTexts;
    private List<SubscribeBatch> subscribeBatches;
    /**
     * Copied once at construction, so it starts at 1.0 and does not follow later changes to
     * voiceSpeed.
     */
    private Double lastSpeed = voiceSpeed;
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
        @Override
        public void onReceive(Context context, Intent intent) {
            // Needs pageLoader to exist for as long as this receiver is registered.
            if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                // A missing level reads as 0.
                int level = intent.getIntExtra("level", 0);
                pageLoader.updateBattery(level);
            } else if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
                // The system sends TIME_TICK once a minute, so both clocks update at minute steps.
                pageLoader.updateTime();
                String time = TimeFormatter.format(System.currentTimeMillis(), "HH:mm");
                tvScrollTime.setText(time);
            }
        }
    };

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The first message carries only replyTo, which lets the service answer on
            // listenHandler.
            serviceMessenger = new Messenger(service);
            Message message = Message.obtain();
            replyMessenger = new Messenger(listenHandler);
            message.replyTo = replyMessenger;
            // A failed send is ignored, and then no replies arrive on listenHandler.
            try {
                serviceMessenger.send(message);
            } catch (Exception e) {
                //ignore
            }
            // With no voice list cached, read data is loaded; otherwise the stored speed is
            // applied to the new connection.
            if (ReadConfigManager.getInstance().getVoiceList() == null || ReadConfigManager.getInstance().getVoiceList().isEmpty()) {
                getPresenter().loadReadData();
            } else {
                applyVoiceSpeed(ReadConfigManager.getInstance().getVoiceSpeed());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Code that sends to the service must check for null after a disconnect.
            serviceMessenger = null;
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj must be a Map of String to String; the cast is unchecked and only
                    // fails when the map is read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功！");
                        // Reloads the current chapter after a successful payment.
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
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 98:
                    isVoicePaused = false;
                    if (currentListenUnit != null) {
                        // A skipping unit keeps its progress, so the skip can still catch up; any
                        // other unit restarts from 0.
                        if (!currentListenUnit.isSkip()) {
                            currentListenUnit.findProgress(0);
                        }
                        playListenUnit(currentListenUnit);
                    }
                    break;
                case 101:
                    handleTtsStop();
                    break;
                case 132:
                    // Clicks only while playing, so an already paused session is not switched back
                    // on.
                    if (!isVoicePaused) {
                        ivListenPlay.performClick();
                    }
                    break;
                case 88:
                    ToastUtils.showLong("请前往设置页面，清除听书缓存~");
                    // Marks the session paused and shows the play icon, so the next tap on it
                    // resumes.
                    isVoicePaused = true;
                    ivListenPlay.setImageResource(R.drawable.read_listen_play);
                    break;
                case 89:
                    // While skipping, each arg1 is compared with the unit's stored progress.
                    // Nothing happens until arg1 reaches it; for example with progress 40, arg1 37
                    // is ignored and arg1 40 ends the skip and turns the page.
                    if (currentListenUnit != null && currentListenUnit.isSkip()) {
                        int index = message.arg1;
                        int preIndex = currentListenUnit.getProgress();
                        if (index >= preIndex) {
                            currentListenUnit.setSkip(false);
                            mPageView.turnToNext();
                            // Resets the unit's progress to the value it had before the skip was
                            // cleared.
                            currentListenUnit.findProgress(preIndex);
                        }
                    }
                    break;
                case 87:
                    if (listenIterator != null) {
                        if (listenIterator.hasNext()) {
                            // Assumes currentListenUnit is set whenever the iterator still has
                            // units.
                            int preIndex = currentListenUnit.getLastPageIndex();
                            currentListenUnit = listenIterator.next();
                            sendContentMessage(currentListenUnit.getContent());
                            int curIndex = currentListenUnit.getFirstPageIndex();
                            // The page turns only when the next unit starts on another page. For
                            // example, last page 3 and first page 3 stays put, while first page 4
                            // turns.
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
        // The view is set to GONE in the same step as the hide animation starts.
        llRest.startAnimation(restHideAnimation);
        llRest.setVisibility(View.GONE);
    };

    public Runnable delayRunnable = () -> onDelay();

    public Runnable hideChapterRunnable = () -> tvChapter.setVisibility(View.GONE);

    private void selectVoice(int index) {
        // An open download dialog is closed before the voice is switched.
        if (downloadDialog != null && downloadDialog.isShow()) {
            downloadDialog.dismiss();
        }
        // Clears the flag before reloading, so the page is rebuilt once per voice change; it jumps
        // to the current chapter and then reflows its pages.
        if (ReadConfigManager.getInstance().isVoiceChanged()) {
            ReadConfigManager.getInstance().setVoiceChanged(false);
            //重置当前页
            reloadPending = true;
            refreshPageContent(false);
            // Guarded separately because the flag may be set before pageLoader or chapter exists.
            if (pageLoader != null && chapter != null) {
                pageLoader.jumpToChapter(chapter.getSortNum(), true);
            }
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
        }
        ReadConfigManager.getInstance().setVoiceIndex(index);
        // Voices 0 to 3 show the tip; 4 to 7 hide it.
        tvTip.setVisibility(index > 3 ? View.GONE : View.VISIBLE);
        // index must be 0 to 7, since it indexes VOICE_NAMES directly.
        tvVoice.setText(VOICE_NAMES[index]);

        // Only voice 0 takes an emotion; getEmotionIndex must stay within 0 to 5 to index
        // EMOTION_NAMES.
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
        setListenMode(true);
        isVoicePaused = false;
        ivListenPlay.setImageResource(R.drawable.read_listen_pause);
        if (index == 0) {
            // 更新情感选择组件的显示
            tvEmotion.setVisibility(View.VISIBLE);
            tvEmotion.setText(EMOTION_NAMES[ReadConfigManager.getInstance().getEmotionIndex()]);
        }
        // Restarts speech from the current unit. A page whose type is not 0, or a type 0 page with
        // no lines, is turned before reading; a type 0 page with lines is read in place.
        if (currentListenUnit != null && pageLoader.getCurPage() != null && currentListenUnit.getLines() != null && !currentListenUnit.getLines().isEmpty()) {
            // On this branch the page is turned and the content is still sent.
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
        // A null list or a sort past the end returns without any download, toast or dialog.
        if (res == null) return;
        if (sort >= res.size()) return;
        // An already downloaded package skips selectVoice and the download dialog and goes
        // straight to handleListenToggle.
        if (!DownloadManager.getInstance().isDownloaded(res.get(sort).getUrl())) {
            DownloadManager.getInstance().downloadAndUnzip(res.get(sort).getUrl(), new DownloadManager.OnDownLoadListener() {

                @Override
                public void onError(Throwable e) {
                    // Dialog and toast work is moved onto the UI thread here and in the other
                    // callbacks.
                    runOnUiThread(() -> {
                        ToastUtils.showLong("下载异常，请重试");
                        if (downloadDialog != null && downloadDialog.isShow()) {
                            downloadDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFinish() {
                    runOnUiThread(() -> {
                        // The voice is applied first; the listen panel is only prepared when it is
                        // still hidden.
                        selectVoice(sort);
                        if (llListen.getVisibility() == View.GONE) {
                            isVoiceReady();
                            refreshVoiceUi();
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    // Progress of 99 or more shows as 100, so the dialog can read "100%" before
                    // unzipping ends; for example 98 shows "98%" and 99 shows "100%".
                    final String text = "下载人声包：" + (progress >= 99 ? 100 : progress) + "%";
                    // Compares against the last text posted, so the UI thread gets one update per
                    // change of percentage, not one per callback.
                    if (!TextUtils.equals(text, downloadProgressText)) {
                        downloadProgressText = text;
                        runOnUiThread(() -> {
                            if (downloadDialog != null && downloadDialog.isShow()) {
                                downloadDialog.setText(text);
                            } else {
                                // The first progress that finds no dialog showing only opens the
                                // dialog without setting its text; the percentage appears from the
                                // next change onward.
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
}
