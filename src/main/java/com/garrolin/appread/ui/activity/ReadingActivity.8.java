package com.garrolin.appread.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.component.seekbar.VoiceSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.service.TtsService;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.appread.ui.dialog.EmotionDialog;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.appread.ui.dialog.PageModeDialog;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.appread.ui.dialog.SegmentModeDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.appread.ui.dialog.TimingDialog;
import com.garrolin.appread.ui.dialog.VoiceDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.AuthorInfo;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.event.SyncHistoryEvent;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.report.AdReportHelper;

import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {
    private static final int ESCAPE_KEY_CODE = 27;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.iv_auto_new)
    ImageView ivAutoNew;
    @BindView(R2.id.ll_rest)
    LinearLayout llRest;

    @Autowired(name = "fromWelcome")
    boolean fromWelcome;

    private Runnable restAnimRunnable;

    public Runnable hideRunnable;

    public Runnable insertTask;

    /***
     * 弹窗
     */
    private SegmentDialog segmentDialog;
    private ChapterDialog chapterDialog;
    private GiftDialog giftDialog;
    @BindView(R2.id.tv_emotion)
    TextView tvEmotion;
    @BindView(R2.id.tv_setting)
    TextView tvSetting;
    @BindView(R2.id.pb_listen)
    VoiceSeekBar pbListen;
    @BindView(R2.id.mPageView)
    PageView mPageView;

    private Animation restOutAnimation;
    private Animation addShelfInAnim;
    private Animation hideAnim;
    /**
     * 广告相关
     */
    private AdShowResult adShowResult;
    private AdConfig adConfig2;
    private AdConfig adConfig3;
    private boolean categoryLoaded;
    private boolean contentReady;
    private ReadAdapter readAdapter;
    private int notchHeight;
    private int contentHeight;

    /***
     * 阅读器
     */
    public final PageStyle[] pageStyles = {
            PageStyle.BG_WHITE, PageStyle.BG_YELLOW, PageStyle.BG_GREEN, PageStyle.BG_NIGHT
    };
    private PageLoader pageLoader;
    private List<Chapter> chaptersThird;
    private boolean isVoicePaused;//true：暂停
    private int voiceProgress;
    boolean autoBuy = false;
    Double rewardAmount;


    /***
     * 数据
     */
    private int currentChapterIndex;
    private int prePageIndex;
    private int nextChapterIndex;
    private long chapterStartTime;
    private boolean autoSubscribed;
    private int chapterSortNum;
    private boolean isListening;
    private ReadButtonAdapter readButtonAdapter;
    private UserAccount userAccount;
    boolean autoNext;
    boolean autoNewChapter;
    boolean serviceBound;
    private boolean autoSubscribe2;
    private SubscribeDialog subscribeDialog;
    private List<Chapter> chapterListCache;
    private Double chapterPrice;
    private int currentSortNum;
    private Messenger replyMessenger;
    private Iterator<ListenUnit> listenIterator;
    private String lastChapterName;
    private boolean isBookEnd;
    private Messenger serviceMessenger;
    /***
     * 服务链接者
     */
    ServiceConnection serviceConnection;
    private List<Chapter> chapters;
    private boolean pageEnabled;
    private String pendingReadId;
    private Chapter cachedChapter;

    private Chapter currentChapter;
    private BroadcastReceiver batteryReceiver;
    @Autowired(name = "bookId")
    String bookId;
    @Autowired(name = "bookName")
    String bookName;
    @Autowired(name = "isLocal")
    boolean isLocal;
    @Autowired(name = "onShelf")
    boolean onShelf;
    @Autowired(name = "chapter")
    Chapter chapter;
    @Autowired(name = "detail")
    NovelDetail detail;
    @Autowired(name = "commentIndex")
    int commentIndex;
    @Autowired(name = "price")
    String price;
    @BindView(R2.id.iv_listen_play)
    ImageView ivListenPlay;

    public static final String SCREEN_MODE_KEY = "2";

    @OnClick({R2.id.ll_auto_next, R2.id.ll_auto_new, R2.id.ll_page, R2.id.ll_setting_more,
            R2.id.ll_segment, R2.id.iv_listen_last, R2.id.iv_listen_next, R2.id.iv_listen, R2.id.ll_close,
            R2.id.iv_catalog, R2.id.iv_progress, R2.id.iv_light, R2.id.iv_setting, R2.id.iv_chapter_pre,
            R2.id.iv_chapter_next, R2.id.iv_back, R2.id.iv_option, R2.id.iv_recommend, R2.id.iv_reward,
            R2.id.iv_download, R2.id.tv_follow, R2.id.tv_shelf, R2.id.tv_catalog, R2.id.tv_progress,
            R2.id.tv_light, R2.id.tv_setting, R2.id.ll_rest, R2.id.tv_rest_ad, R2.id.ll_emotion, R2.id.ll_count, R2.id.ll_voice, R2.id.iv_listen_play, R2.id.ll_listen})
    public void onClick(View view) {
        if (!LoginManager.getInstance().canClick(500)) return;
        if (view.getId() == R.id.ll_auto_next) {
            ReadingPresenter presenter = getPresenter();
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
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (view.getId() == R.id.ll_close) {
            tvCount.removeCallbacks(insertTask);
            stopListening();
        } else if (view.getId() == R.id.iv_catalog || view.getId() == R.id.tv_catalog) {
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
                            toggleMenu(true);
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
                int pos = findPagePosition(currentChapterIndex - 1, readAdapter.getData());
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
                if (currentChapterIndex == chapters.size() - 1) {
                    if (this.isListening) {
                        stopListening();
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
                int pos = findPagePosition(currentChapterIndex + 1, readAdapter.getData());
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
            DialogHelper.showDialog(this, true, giftDialog);
        } else if (view.getId() == R.id.iv_reward) {
            giftDialog = new GiftDialog(this, 0, bookId);
            DialogHelper.showDialog(this, true, giftDialog);
        } else if (view.getId() == R.id.iv_download) {
            if (detail == null) {
                getPresenter().loadDetail(bookId);
                return;
            }
            if (detail.isLimitFree()) {
                ToastUtils.showShort("限免书籍暂不支持下载");
                return;
            }
            getPresenter().downloadBook(bookId, 1, true, chapter, true);
        } else if (view.getId() == R.id.tv_follow) {
            toggleFollowState();

        } else if (view.getId() == R.id.tv_shelf) {
            getPresenter().addShelf(bookId, false);
            AdReportHelper.report("", "", bookId, bookName);

        } else if (view.getId() == R.id.ll_rest) {
            if (llRest.getVisibility() == View.VISIBLE) {
                llRest.removeCallbacks(restAnimRunnable);
                llRest.startAnimation(restOutAnimation);
                llRest.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.tv_rest_ad) {
            if (adShowResult != null) {
                showSubAd(UserManager.getInstance().getUserType(), adShowResult, "", 8);
            }
        } else if (view.getId() == R.id.ll_count) {
            DialogHelper.showDialog(this, new TimingDialog(this, minute -> onTimingSelected(minute)));
        } else if (view.getId() == R.id.ll_emotion) {
            if (ReadConfigManager.getInstance().getVoiceIndex() != 0) {
                ToastUtils.showShort("该声音暂不支持多语气");
                tvEmotion.setText("");
                return;
            }
            DialogHelper.showDialog(this, new EmotionDialog(this, emotion -> onEmotionSelected(emotion)));
        } else if (view.getId() == R.id.ll_voice) {
            DialogHelper.showDialog(this, new VoiceDialog(this, index -> onVoiceSelected(index)));
        } else if (view.getId() == R.id.ll_listen) {
            // clicks on the listen panel itself are consumed here
        }
    }

    @Override
    public void onCreate(Payment payment, boolean isWeChat) {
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

            }
        } else {
            Runnable orderRunnable = () -> requestPayment(payment);
            new Thread(orderRunnable).start();
        }
    }

    @Override
    public void onDeleteSucc(int replyParentIndex, int replyChildIndex, Comment comment) {
        if (segmentDialog != null) {
            segmentDialog.deleteComment(replyParentIndex, replyChildIndex, comment);
        }
        if (chapter != null) {
            getPresenter().refreshChapterComments(bookId, chapter.getChapterId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tvCount.removeCallbacks(insertTask);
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
                    if (!chapters.get(prePageIndex-1).isLock())
                        getPresenter().loadPrevChapters(currentChapterIndex, prePageIndex, chapters, pageLoader, bookId, false, false);

                }
                getPresenter().loadNextChapters(currentChapterIndex, nextChapterIndex, chapters, pageLoader, bookId, false, false);
            }
        }
        if (!TextUtils.isEmpty(bookName)) this.bookName = bookName;
        if (!TextUtils.isEmpty(lastChapterName)) this.lastChapterName = lastChapterName;

        onDownload();
    }

    @Override
    public void onDirectoryError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onDiscount(UserAccount account, int discount, boolean isSucc, Chapter chapter, boolean isMonth) {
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
        runOnUiThread(() -> updateDownloadState());
    }

    @Override
    public void onDownloadDelay(String chapterId, String sort, String bookId, String number, boolean fromBackground,
                                boolean isPayment, long second) {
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
            segmentDialog.expandReplies(commentList, replyParentIndex, replyChildIndex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (tryShowAddShelfDialog()) return true;
                exitReader();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!this.isListening && ReadConfigManager.getInstance().isKeyTurnPage()) {
                    if (!contentReady) {
                        return mPageView.nextPage();
                    }
                    rvList.smoothScrollBy(0, contentHeight);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!this.isListening && ReadConfigManager.getInstance().isKeyTurnPage()) {
                    if (!contentReady) {
                        return mPageView.prevPage();
                    }
                    rvList.smoothScrollBy(0, -contentHeight);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
