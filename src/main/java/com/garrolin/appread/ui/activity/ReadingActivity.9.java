package com.garrolin.appread.ui.activity;

import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.manager.ScreenShotHelper;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.ReadStart;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.SegmentNum;
import com.garrolin.appread.server.entity.reading.TtsRes;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ReadingAdDialog;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.server.entity.read.Chapter;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {

    /**
     * ARouter fills these fields from route extras of the same names.
     */
    @Autowired(name = "bookId")
    String bookId;

    @Autowired(name = "bookName")
    String bookName;

    @Autowired(name = "chapter")
    Chapter chapter;

    @Autowired(name = "onShelf")
    boolean onShelf;

    @Autowired(name = "commentIndex")
    int commentIndex;

    private ReadStart readStart;

    private Messenger serviceMessenger;

    @BindView(R2.id.pb_chapter)
    StyleSeekBar pbChapter;
    @BindView(R2.id.iv_listen_next)
    ImageView ivListenNext;
    @BindView(R2.id.tv_shelf)
    TextView tvShelf;

    private PageLoader pageLoader;
    private boolean isListening;
    private List<ListenUnit> listenUnits;
    private ListenUnit currentListenUnit;
    private Iterator<ListenUnit> listenIterator;
    private Animation shelfHideAnim;

    private boolean adShowing;
    private AdConfig chapterAdConfig;
    private boolean adEnabled;
    private List<String> chapterIds;

    private ScrollSubscribeView subscribeView;

    private AdConfig bannerAd;

    private ReadAdapter readAdapter;

    private AdShowResult adShowResult2;
    private AdConfig adConfig2;
    private AdConfig adConfig3;
    private long chapterStartTime2;

    private boolean adAllowed;

    private boolean lockRefreshPending;
    private boolean contentReady;

    private ScreenShotHelper screenShotHelper;
    private String bookIdCache;

    private SegmentDialog segmentDialog;
    private String pendingReadId;
    private boolean chapterStartPending;
    private Animation restOutAnimation;
    private Disposable disposable;

    public Runnable hideRunnable;

    @Override
    public void onLastFree(AdShowResult adShowResult) {
        // The popup appears only when the result, the showing flag, the enabled flag and adAllowed
        // all agree; adAllowed stays false while a popup is open, which keeps a second one from
        // stacking.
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
        // The config is kept so the ad check result can refer back to it.
        getPresenter().checkAdShow(adConfig.getAdType());
    }

    @Override
    public void onLikeSegment(int commentId) {
        if (segmentDialog != null) segmentDialog.addThumbAt(commentId);
    }

    @Override
    public void onSubAdResult(AdShowResult adShowResult) {
        // adConfig3 is whatever onSubAd last delivered; both the adapter and the subscribe view
        // receive the same pair.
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
        // Subscribing implies the book is on the shelf, so the add-to-shelf label is animated out
        // and removed before the chapter reloads.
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
        this.adShowResult2 = adShowResult;
        if (adShowResult.shouldShow()) {
            showSubAd(UserManager.getInstance().getUserType(), adShowResult, "订阅入口", 10);
        } else {
            ToastUtils.showShort("暂时没有广告哦");
        }
    }

    @Override
    public void onSegments(List<SegmentNum> segmentNums, int chapterId, int totalCount) {
        // Before content is ready, segments go to the page loader; afterwards they are written
        // into the adapter's pages.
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
                // No break: one chapter can span many pages, and every page of that chapter
                // receives the segment counts and is rebound with payload 0.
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
        // A commentIndex of 0 means no jump was requested; resetting it after the jump makes the
        // jump happen once.
        if (commentIndex != 0) {
            for (int i = 0; i < segmentNums.size(); i++) {
                if (commentIndex == segmentNums.get(i).getParagraphIndex()) {
                    // Returning here leaves commentIndex set, so a later call can still perform
                    // the jump.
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
        this.chapter = chapter;
        if (pageLoader != null) {
            pageLoader.notifyFirstChapterLoaded();
        }
        pageLoader.reloadChapter(false, chapter, true);
    }

    @Override
    public void onVoiceTts(List<TtsRes> ttsRes) {
        // Failure to reach the service, including an unset messenger, is ignored so the voice
        // speed is still applied.
        try {
            Message msg = new Message();
            msg.what = 100;
            serviceMessenger.send(msg);
        } catch (Exception ignored) {
        }
        int speed = ReadConfigManager.getInstance().getVoiceSpeed();
        applyVoiceSpeed(speed);
    }

    @Override
    public void onListenUnits(List<ListenUnit> listenUnits, int progressPage, List<TxtPage> pages, boolean onlyLoadFlag) {
        // Any pending hide is cancelled first so at most one delayed hide is queued; it is
        // reposted for 3000 ms only while listening.
        ivListenNext.removeCallbacks(hideRunnable);
        if (isListening) sendSignalMessage();
        // A load-only call empties the units and returns, skipping the realignment below.
        if (onlyLoadFlag) {
            this.listenUnits.clear();
            if (isListening) ivListenNext.postDelayed(hideRunnable, 3000);
            return;
        } else {
            this.listenUnits.clear();
            this.listenUnits.addAll(listenUnits);
            if (this.listenUnits.size() > 0) {
                // next() consumes the first unit, so the iterator already points past
                // currentListenUnit when playback continues.
                listenIterator = this.listenUnits.listIterator();
                currentListenUnit = listenIterator.next();
                if (isListening) sendContentMessage(currentListenUnit.getContent());
            }
        }
        // Align the listen position with the first line of the current page
        if (!isListening) {
            // Page 0 needs no realignment; other values must fall inside pages or nothing moves.
            if (progressPage != 0 && pages != null && pages.size() > 0 && progressPage < pages.size()) {
                TxtPage currentTxtPage = pages.get(progressPage);
                if (this.listenUnits != null && !this.listenUnits.isEmpty() && currentTxtPage != null) {
                    List<Line> lines = currentTxtPage.getLines();
                    if (lines == null || lines.isEmpty()) return;
                    // The first line's comment index doubles as the index into listenUnits, so a
                    // page starting at paragraph 5 selects the sixth unit; values outside
                    // 0..size-1 leave the listen position unchanged.
                    int index = lines.get(0).getCommentIndex();
                    if (index >= 0 && index < this.listenUnits.size()) {
                        currentListenUnit = this.listenUnits.get(index);
                        listenIterator = this.listenUnits.listIterator();
                        // The fresh iterator must be advanced to the chosen unit so that later
                        // next() calls continue after it rather than from the start.
                        seekListenUnit(listenIterator, currentListenUnit);
                        currentListenUnit.findProgressByPage(progressPage);
                        // Every unit, not only the current one, is given the page so each can work
                        // out its own progress offset.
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
        // An errCode of 0 is the success code of the payment response; on success the chapter
        // content is fetched again so purchased text replaces the locked page.
        if (resp.errCode == 0) {// 支付成功
            ToastUtils.showShort("支付成功！");
            getPresenter().getChapterContent(bookId, 0, false, chapter, false);
        } else {
            ToastUtils.showShort("支付失败，请重试!");
        }
    }

    @Override
    public void onReadStart(ReadStart readStart) {
        this.readStart = readStart;
        this.bookIdCache = readStart.getReadId();
        // A non-empty pendingReadId suppresses the start report; only the read id is stored.
        if (!TextUtils.isEmpty(pendingReadId)) return;
        // chapterStartPending lets the start report and its timestamp be sent once; the timestamp
        // is the base for the chapter read duration.
        if (chapter != null && !this.chapterStartPending) {
            this.chapterStartPending = true;
            getPresenter().reportChapterStart(bookIdCache, bookId, String.valueOf(chapter.getChapterId()), bookName, chapter.getChapterName(), chapter.getIsFee(), chapter.getIsBuy());
            chapterStartTime2 = System.currentTimeMillis();
            AdReportHelper.report(String.valueOf(chapter.getChapterId()), chapter.getChapterName(), chapter.isFree(), ReadConfigManager.getInstance().getPageMode(), chapter.getIsBuy(), ReadConfigManager.getInstance().getTextSize(), String.valueOf(ReadConfigManager.getInstance().getThemeIndex()), bookId, bookName);
        }
    }

    /**
     * The chapter end is reported and the screenshot listener stopped on every pause, mirroring
     * what onResume starts again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        reportChapterEnd();
        MobclickAgent.onPageEnd("Reading");
        screenShotHelper.stopListen();
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending flag is cleared only when the current chapter is still locked.
        if (lockRefreshPending && chapter != null && chapter.isLock()) {
            lockRefreshPending = false;
        }
        refreshReadState();
        MobclickAgent.onPageStart("Reading");
        screenShotHelper.startListen();

        // The banner timer is rescheduled on every resume from the configured interval.
        if (bannerAd != null) {
            scheduleBanner(bannerAd.getBannerTime());
        }
    }

    @Override
    public void preloadNext(int chapterId, Chapter chapter) {
        pageLoader.preloadNextChapter(chapterId, chapter.getIsFee(), chapter.getIsBuy(), chapter.getContentUpdateTime());
    }

    @Override
    public void preloadPrev(int chapterId, Chapter chapter) {
        pageLoader.preloadPrevChapter(chapterId, chapter.getIsFee(), chapter.getIsBuy(), chapter.getContentUpdateTime());
    }

    public void updateChapterSeekBar(List<Chapter> chapters, int curPage) {
        // An empty list or an out-of-range page leaves the bar untouched; with 10 chapters the max
        // is 9 so values map to indices 0..9.
        if (chapters.size() > 0 && curPage < chapters.size() && curPage > -1) {
            pbChapter.setMax(chapters.size() - 1);
            pbChapter.setValue(curPage);
        }
    }


    public final PageStyle[] pageStyles = new PageStyle[]{
            PageStyle.BG_WHITE,
            PageStyle.BG_YELLOW,
            PageStyle.BG_GREEN,
            PageStyle.BG_NIGHT
    };
}
