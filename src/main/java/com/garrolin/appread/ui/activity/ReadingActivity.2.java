package com.garrolin.appread.ui.activity;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.manager.ScreenShotHelper;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.ui.dialog.DownloadDialog;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * <p>Title: ReadingActivity</p>
 * <p>Description: 阅读界面</p>
 */
@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {

    @BindView(R2.id.page_view)
    PageView mPageView;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_chapter)
    TextView tvChapter;
    @BindView(R2.id.tv_shelf)
    TextView tvShelf;
    @BindView(R2.id.iv_listen_play)
    ImageView ivListenPlay;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.ll_listen)
    LinearLayout llListen;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.rl_scroll)
    RelativeLayout rlScroll;
    @BindView(R2.id.rl_recycler)
    RelativeLayout rlRecycler;
    @BindView(R2.id.iv_download)
    ImageView ivDownload;
    @BindView(R2.id.tv_emotion)
    TextView tvEmotion;
    /**
     * Order matters: the position of each name is the emotion index stored in ReadConfigManager.
     */
    public static final String[] EMOTION_NAMES = new String[]{
            "通用", "绿茶", "傲娇", "娇媚", "故事", "电台"
    };

    @Autowired(name = "bookId")
    String bookId;
    @Autowired(name = "chapter")
    Chapter chapter;
    @Autowired(name = "commentIndex")
    int commentIndex;
    @Autowired(name = "detail")
    NovelDetail detail;
    @Autowired(name = "onShelf")
    boolean onShelf;
    @Autowired(name = "isLocal")
    boolean isLocal;

    private UserAccount userAccount;
    private List<Chapter> chapters;
    /**
     * These lists are refilled each time the subscribe dialog is built and are passed into its
     * batches.
     */
    private List<Chapter> lockedChapters20;//当前章起前20章未解锁
    private List<Chapter> lockedChapters100;//当前章起前100章未解锁
    private List<Chapter> lockedChapters200;//当前章起前200章未解锁
    private List<Chapter> lockedChaptersAfter;//当前章起全部未解锁
    private List<Chapter> allLockedChapters;//全部未解锁
    private List<ChargeItem> chargeItems;
    private List<SubscribeBatch> subscribeBatches;
    private List<String> subscribedChapterIds;
    private List<String> freeChapterIds;

    private PageLoader pageLoader;
    public final PageStyle[] pageStyles = new PageStyle[]{
            PageStyle.BG_WHITE,
            PageStyle.BG_YELLOW,
            PageStyle.BG_GREEN,
            PageStyle.BG_NIGHT
    };
    private boolean subscribeDialogShowing;
    private ReadButtonAdapter readButtonAdapter;

    private ScreenShotHelper screenShotHelper;

    private int navBarColor;

    private int notchHeight;

    //top
    private Animation slideTopInAnim;
    private Animation slideTopOutAnim;

    private Animation fadeInAnimation;
    private Animation hideAnim;

    private RewardVideoAD rewardVideoAd;
    private int currentChapterIndex;
    private int prePageIndex;
    private int nextChapterIndex;
    private AdConfig adConfig;
    private String lastChapterName;
    private boolean rewardPending;

    private boolean scrollRestorePending;
    private int chapterChangeCount;
    //听书
    boolean autoSubscribe;
    boolean autoNext;
    boolean autoNewChapter;
    ServiceConnection serviceConnection;
    private boolean isListening;
    private boolean isVoicePaused;
    private Messenger serviceMessenger;
    private Messenger replyMessenger;
    private Animation shelfHideAnim;
    private Animation addShelfInAnim;
    private Animation rotateAnimation;

    private SegmentDialog segmentDialog;
    private ChapterDialog chapterDialog;
    DownloadDialog downloadDialog;
    private SubscribeDialog subscribeDialog;
    private Chapter cachedChapter;
    private AdConfig adConfig2;
    private SimpleCallback showCallback;
    private SimpleCallback dismissCallback;
    private Handler listenHandler;
    private Handler handler;
    private boolean contentReady;
    private double scrollProgress;
    public Runnable refreshRunnable;
    public Runnable listenTimerRunnable;
    public Runnable chapterHideRunnable;

    /**
     * @description: 激励视频，穿山甲与广点通轮流展示
     **/
    private void showRewardVideoAd(int position, AdShowResult result, String adPosition, int value) {
        JSONObject jsonObject = new JSONObject();
        // Putting ints under non-null keys does not throw here. The catch only satisfies
        // JSONException being a checked exception.
        try {
            jsonObject.put("platForm", 1);
            jsonObject.put("videoTaskType", 10);
        } catch (Exception ignored) {
        }
        if (ThemeManager.getInstance().isUseTtAd()) {
            AdReportHelper.report("穿山甲", adPosition, adConfig != null ? adConfig.getIsRule() : "0", result.getLevelName());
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
            rewardVideoAd = new RewardVideoAD(this, ServerConfig.get().getTxSlot(),
                    new RewardVideoADListener() {
                        @Override
                        public void onADLoad() {
                            // This reads the field when the callback fires, so it refers to the
                            // most recently created ad object.
                            if (rewardVideoAd != null) {
                                rewardVideoAd.showAD();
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
                            // A granted reward reloads the current chapter so the unlocked content
                            // is fetched again.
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
            rewardVideoAd.setDownloadConfirmListener((activity, adType, name, callback) -> showAdDownloadDialog(activity, adType, name, callback));
            // The same JSON and user ID are sent as custom data for server-side reward
            // verification.
            rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setCustomData(jsonObject.toString())
                    .setUserId(UserManager.getInstance().getUserId())
                    .build());
            rewardVideoAd.loadAD();
        }
        // The flag flips after every request, so consecutive calls alternate between the two ad
        // networks, whichever one this call used.
        ThemeManager.getInstance().setUseTtAd(!ThemeManager.getInstance().isUseTtAd());
    }

    /**
     * @description: 开启听书定时
     **/
    private void startListenTimer(int minutes) {
        tvCount.setText("定时·开启");
        // Removing the pending runnable first means restarting the timer replaces the old
        // countdown instead of adding a second one.
        tvCount.removeCallbacks(listenTimerRunnable);
        // The 1000L promotes the product to long, so 30 minutes gives 1,800,000 ms.
        tvCount.postDelayed(listenTimerRunnable, minutes * 60 * 1000L);
    }

    /**
     * @description 打开段评弹框，有评论时拉取评论
     **/
    private void jumpToComment(int chapterId, int paragraphId, int cmtNum, String chapterName, int commentIndex) {
        // Without a login, or with no current chapter, the dialog is never opened, and nothing
        // tells the user.
        if (!LoginManager.getInstance().isLogin()) {//判断有没有登录
            return;
        }
        if (chapter == null) {
            return;
        }
        DialogHelper.showDialog(this, false, createSegmentDialog(chapterId, paragraphId, commentIndex, chapterName, cmtNum), showCallback);
        // Comments are fetched only when the paragraph has some and the chapter ID is non-zero.
        // Otherwise the already shown dialog gets an empty first page, with no request made.
        if (cmtNum != 0 && chapterId != 0) {
            getPresenter().getSegmentComments(chapterId, paragraphId, 1, chapterName);
        } else if (segmentDialog != null) {
            segmentDialog.setComments(new ArrayList<>(), 1, chapterId, chapterName);
        }
    }

    /**
     * @description: 统计可订阅、可下载的章节，后台生成订阅弹框
     **/
    private void showSubscribeDialog(Chapter current) {
        // This stops a second dialog being built while one is already in progress or showing.
        if (subscribeDialogShowing) {
            return;
        }
        subscribeDialogShowing = true;
        if (detail == null) {
            getPresenter().getNovelDetail(bookId);
            ToastUtils.showShort("正在获取作品信息");
            return;
        }
        downloadDialog = new DownloadDialog(this, "章节获取中");
        // The loading dialog is shown only for books with more than 500 chapters, where the scan
        // below can take noticeable time.
        if (chapters.size() > 500) {
            DialogHelper.showDialog(this, true, false, true, downloadDialog);
        }
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<SubscribeDialog>() {
            private void dismissLoading() {
                if (downloadDialog != null && downloadDialog.isShow()) {
                    downloadDialog.dismiss();
                }
            }

            @Override
            public SubscribeDialog doInBackground() throws Throwable {
                // These shared field lists are cleared and refilled on a background thread each
                // time the dialog is built, so they are not stable while this task runs.
                subscribedChapterIds.clear();
                freeChapterIds.clear();
                lockedChapters20.clear();
                lockedChapters100.clear();
                lockedChapters200.clear();
                lockedChaptersAfter.clear();
                allLockedChapters.clear();
                int lockedCount = 0;
                for (int idx = 0; idx < chapters.size(); idx++) {
                    Chapter item = chapters.get(idx);
                    if (item.isLock()) {
                        if (chapter != null && item.getSortNum() >= chapter.getSortNum()) {
                            lockedChaptersAfter.add(chapters.get(idx));
                            // lockedCount only counts locked chapters at or after the current one,
                            // so the limits 19, 99 and 199 cap these lists at the first 20, 100
                            // and 200 such chapters. For example, the 21st locked chapter
                            // (lockedCount 20) goes into the 100 and 200 lists but not the 20
                            // list.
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
                        // This list also takes locked chapters before the current one, so it can
                        // be longer than lockedChaptersAfter.
                        allLockedChapters.add(chapters.get(idx));
                    }
                    //未缓存的章节
                    if (!ChapterManager.getInstance().isDownloaded(item, bookId)) {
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
                subscribeBatches.add(new SubscribeBatch(lockedChapters20, 0, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(lockedChapters100, 1, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(lockedChapters200, 2, userAccount.getDiscountDouble(), false));
                subscribeBatches.add(new SubscribeBatch(lockedChaptersAfter, 3, userAccount.getDiscountDouble(), false));
                // Only the all-chapters batch uses the book's full discount and passes true. The
                // four ranged batches use the user's discount.
                subscribeBatches.add(new SubscribeBatch(allLockedChapters, 4, detail.getFullDiscount(), true));
                // The last batch has no chapter list. Batch types run 0 to 5 in this order.
                subscribeBatches.add(new SubscribeBatch(null, 5));
                return new SubscribeDialog(ReadingActivity.this, current, userAccount, chapters, bookId,
                        chargeItems, true, true, detail.getDiscount(), detail.getFullDiscount(),
                        subscribeBatches, subscribedChapterIds, freeChapterIds,
                        lockedChaptersAfter.isEmpty() ? "" : lockedChaptersAfter.get(0).getChapterName(),
                        new SubscribeDialog.OnSubscribeListener() {
                            @Override
                            public void onBatch(Chapter chapter, int count, String nextId, boolean isAll) {
                                // Batches of more than 300 chapters get a progress dialog while
                                // the subscribe request runs.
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
                                // In teen mode charging is refused before any request is made.
                                if (ThemeManager.getInstance().isRestricted()) {
                                    ToastUtils.showShort("青少年模式下无法操作");
                                    return;
                                }
                                getPresenter().charge(chargeItem.getGearId(), "2", bookId, isAuto);
                            }

                            @Override
                            public void onDownloadAll(String chapterId, boolean isAll) {
                                // A new progress dialog is created only when a previous one exists
                                // and is hidden. When the field is null, no dialog is shown here.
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
                DialogHelper.showDialog(ReadingActivity.this, false, subscribeDialog, dismissCallback);
                // The loading dialog is closed 300 ms after the popup is shown. Posting through a
                // view keeps the dismissal on the main thread.
                ivDownload.postDelayed(() -> dismissLoading(), 300L);
            }
        });
    }

    private boolean containsChapter(List<TxtPage> list, TxtPage txtPage) {
        // A null or empty list, or a null page, counts as not contained.
        if (list == null || list.isEmpty() || txtPage == null)
            return false;
        for (int idx = 0; idx < list.size(); idx++) {
            if (list.get(idx).getChapter_id() == txtPage.getChapter_id())
                return true;
        }
        return false;
    }

    private void updateEmotionText(String emotion) {
        // The stored emotion index must be in 0..5 to match EMOTION_NAMES, or this throws
        // ArrayIndexOutOfBoundsException.
        tvEmotion.setText("" + EMOTION_NAMES[ReadConfigManager.getInstance().getEmotionIndex()]);
        refreshListen();
    }

    private void applyStatusBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(ReadConfigManager.getInstance().getNightMode() == 0 ? navBarColor : R.color.black)
                .init();
    }

    private void deleteChapterCache(Chapter chapter1) {
        // A chapter can be cached under three names: per user, shared, and clip. All three are
        // removed so no stale copy remains.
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

    private void selectListenUnit(ListenUnit unit) {
        if (unit != null) { //设置位置
            int position = unit.getIndex();
            mPageView.highlightListenIndex(position);
        }

    }

    private void setVoiceSpeed(int speed) {
        applyVoiceSpeed(speed);
    }

    private void toggleListenPanel() {
        initAnimations();
        if (llListen.getVisibility() == View.VISIBLE) {
            llListen.startAnimation(hideAnim);
            llListen.setVisibility(View.GONE);
            applyImmersionMode();
        } else {
            // The listening tip is shown only while its shown count is 3 or less.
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
        // Animations are created lazily, so they must exist before the start calls below.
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
            // The add-to-shelf button only animates when the book is not on the shelf. Otherwise
            // it stays hidden.
            if (!onShelf) {
                tvShelf.startAnimation(shelfHideAnim);
                tvShelf.setVisibility(View.GONE);
            }
            // Any pending auto-hide of the chapter label is cancelled so it cannot fire after the
            // bars are gone.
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

    private void setScrollMode(boolean scroll) {
        // contentReady always mirrors the scroll-mode flag.
        contentReady = scroll;
        if (scroll) {
            rlScroll.setVisibility(View.VISIBLE);
            rlRecycler.setVisibility(View.VISIBLE);
        } else {
            rlScroll.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.GONE);
        }
    }

    private void startAlipay(Payment payment) {
        PayTask alipay = new PayTask(this);
        // payV2 blocks until the payment flow returns, so calling this on the main thread would
        // stall the UI. The result map reaches the UI through handler as message what 1.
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
        // The keep-screen-on flag is cleared only when the user's setting does not ask for it.
        // Otherwise listening leaves it as the user chose.
        if (!ReadConfigManager.getInstance().isKeepScreen()) {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
        sendStatusMessage();
        if (serviceConnection != null) {
            // The flag is cleared before unbinding, so a repeated call does not unbind the same
            // connection twice; a second unbind would throw IllegalArgumentException.
            if (autoSubscribe) {
                autoSubscribe = false;
                unbindService(serviceConnection);
            }
        }
        // A timer value of 0 means no listen timer is set.
        ReadConfigManager.getInstance().setListenTimer(0);
        tvCount.setText("定时·关闭");
        if (llListen.getVisibility() == View.VISIBLE) {
            toggleListenPanel();
        }
        setListenMode(false);
        isListening = false;
        isVoicePaused = true;
        ivListenPlay.setImageResource(R.drawable.read_listen_play);
        mPageView.setListenState(false, true);
        // When scroll mode was suspended for listening, it is restored here. Both chapter indexes
        // are reset to the current chapter before jumping, so the scroll view starts from it.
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

    private int getSpacingDp(int ordinal) {

        // Ordinals 0 to 4 step by 3 dp from 24 to 36. For example, ordinal 2 gives 30 dp. Any
        // other value falls back to 27 dp, the same as ordinal 1.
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
        // Returns the first page whose chapter sort equals sort. A null or empty list, or no
        // match, gives -1.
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
     * Returns true when a visible bottom bar was hidden, with immersive mode restored, so the
     * caller can treat the event as consumed.
     */
    private boolean hideBottomBarIfVisible() {
        if (llBottom.getVisibility() == View.VISIBLE) {
            toggleTopBottomBars(true);
            return true;
        }
        return false;
    }

}
