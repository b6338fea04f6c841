package com.garrolin.appread.ui.activity;

import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.component.seekbar.FontSeekBar;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.ParaSeekBar;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.component.seekbar.VoiceSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.manager.ScreenShotHelper;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelDraw;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.ui.dialog.DownloadDialog;
import com.garrolin.libservice.helper.report.AdReportHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reading screen of a book.
 */
@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {

    private static final int ESCAPE_KEY_CODE = 27;

    public static final String TTS_ZIP_URL =
            "https://img.reader.example/tts/aispeech_tts_zh-cn.zip";

    private String lastChapterName;
    private int currentChapterIndex;
    private int chapterSortNum;
    private int prePageIndex;
    private boolean isBookEnd;
    private int nextChapterIndex;
    private Animation menuShowAnimation;
    private boolean pageEnabled;
    private TxtPage currentPage;
    private ReadAdapter readAdapter;
    private Animation menuHideAnimation;
    private int readMode;
    private Animation listenAnimation;
    private Messenger serviceMessenger;
    private int fontSize;
    private boolean categoryLoaded;
    private List<Chapter> downloadChapters;
    private List<Chapter> subscribeChapters;
    private Iterator<ListenUnit> listenIterator;
    private long chapterStartTime;
    private boolean autoSubscribe2;
    private ScreenShotHelper screenShotHelper;
    DownloadDialog downloadDialog;
    private SubscribeDialog subscribeDialog;
    private String bookIdCache;
    private String pendingReadId;
    private ReadRecord readRecord;
    private ChapterDialog chapterDialog;
    private boolean chapterStartPending;
    TTRewardVideoAd rewardVideoAd;

    @Autowired(name = "bookId")
    String bookId;

    private ReadButtonAdapter readButtonAdapter;

    @Autowired(name = "chapter")
    Chapter chapter;

    private ViewGroup contentRoot;

    @BindView(4830)
    ImageView ivListenPlay;

    @Autowired(name = "commentIndex")
    int commentIndex;

    private boolean isListening;

    @Autowired(name = "isLocal")
    boolean isLocal;

    @Autowired(name = "bookName")
    String bookName;

    @BindView(4965)
    LinearLayout llSubscribe;

    @Autowired(name = "onShelf")
    boolean onShelf;

    private ListenUnit currentListenUnit;

    @BindView(R2.id.pageView)
    PageView mPageView;

    @Autowired(name = "fromWelcome")
    boolean fromWelcome;

    private String pageContent;

    @Autowired(name = "subscribeAll")
    boolean subscribeAll;

    private long chapterStartTime2;

    @BindView(5076)
    StyleSeekBar pbChapter;
    @BindView(5074)
    FontSeekBar pbFont;
    @BindView(5079)
    LightSeekBar pbLight;
    @BindView(5082)
    VoiceSeekBar pbListen;
    @BindView(5083)
    ParaSeekBar pbPara;
    @BindView(5193)
    RelativeLayout rlScroll;
    @BindView(5214)
    MyRecyclerView rvList;

    private Chapter currentChapter;
    private AdConfig readAdConfig;
    private Chapter targetChapter;

    @BindView(5413)
    TextView tvChapter;
    @BindView(5447)
    TextView tvFollow;
    @BindView(5551)
    TextView tvScrollChapter;

    boolean loaded;
    private AdConfig chapterAdConfig;
    private PageLoader pageLoader;
    private int chapterChangeCount;
    private boolean contentReady;
    public final PageStyle[] pageStyles = {PageStyle.BG_WHITE, PageStyle.BG_YELLOW, PageStyle.BG_GREEN, PageStyle.BG_NIGHT};
    private double readPercent;
    private int pageStyleIndex;
    private List<Chapter> chapters;
    private List<ListenUnit> listenUnits;
    private int firstVisiblePosition;
    private boolean isVoicePaused;
    private int voiceProgress;
    private boolean payAdRequested;
    public Runnable menuRunnable;
    public Runnable listenRunnable;
    public Runnable chapterHideRunnable;

    /**
     * Wires every reader listener: the scroll-mode list, seek bars, page view taps, chapter and
     * page callbacks from the page loader, and screenshots. It dereferences rvList, readAdapter,
     * readButtonAdapter, the seek bars and pageLoader, so all of them must exist before this runs.
     */
    @Override
    protected void initListener() {
        super.initListener();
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
                // Bottom test with a 1 px tolerance. For example, range 5000, extent 1800 and
                // offset 3199 leave 1, which still counts as the bottom.
                if (verticalScrollRange - verticalScrollExtent - verticalScrollOffset <= 1) { // 滑到底部
                    // nextChapterIndex equals currentChapterIndex + 1 only after a page of the
                    // following chapter is in the adapter (set further down when the first visible
                    // chapter changes).
                    if (nextChapterIndex == currentChapterIndex + 1
                            && nextChapterIndex >= 0) {
                        if (dy > 0) {
                            if (nextChapterIndex < chapters.size()) {
                                // Pulling nextChapterIndex back to the current chapter makes the
                                // check above fail on the next bottom event, so one load is
                                // requested instead of one per scroll callback.
                                nextChapterIndex = currentChapterIndex;
                                getPresenter()
                                        .loadNextChapters(currentChapterIndex, nextChapterIndex,
                                                chapters, pageLoader, bookId, false, true);
                            } else {
                                // Past the last chapter: end any listening before opening the end
                                // screen.
                                if (isListening) {
                                    stopListening();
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
                        // Bottom reached while the next index is not armed: the end screen opens
                        // only if paging is enabled and the current chapter is the last one.
                        if (pageEnabled && currentChapterIndex == chapters.size() - 1) {
                            if (dy > 0) {
                                if (isListening) {
                                    stopListening();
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
                if (verticalScrollOffset == 0) { // 滑到顶部
                    // Mirror of the bottom case. The previous chapter loads only while
                    // prePageIndex points one chapter back and is inside the list, and only on an
                    // upward scroll.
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
                // The rest runs only when the first visible item changes, so record saving,
                // chapter switching and reporting happen once per page rather than on every
                // scrolled pixel.
                if (firstVisiblePosition != firstVisibleItem) {
                    firstVisiblePosition = firstVisibleItem;
                    if (firstVisiblePosition >= 0
                            && firstVisiblePosition < readAdapter.getData().size()) {
                        currentPage = readAdapter.getItem(firstVisiblePosition);
                        if (currentPage != null) {
                            // Type 1 pages hide the scroll header; every other type shows it.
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
                            // Integer.parseInt throws NumberFormatException if bookId is null or
                            // not numeric. The record keeps the first line's comment index as the
                            // reading position.
                            readRecord = new ReadRecord(
                                    Integer.parseInt(bookId),
                                    currentPage.getChapter_id(),
                                    lines.get(0).getCommentIndex()
                            );
                            ReadRecordManager.getInstance().saveRecord(readRecord);
                        }
                        if (currentPage != null
                                && currentPage.getChapterSort() != currentChapterIndex) {
                            currentChapterIndex = currentPage.getChapterSort();
                            tvScrollChapter.setText(currentPage.getChapter_name());
                            tvChapter.setText(currentPage.getChapter_name());
                            pbChapter.setValue(currentChapterIndex);
                            // The neighbour indexes are armed only when findPageIndex finds that
                            // chapter in the adapter, which means it returns something other than
                            // -1.
                            if (findPageIndex(currentChapterIndex - 1, readAdapter.getData())
                                    != -1) {
                                prePageIndex = currentChapterIndex - 1;
                            }
                            if (findPageIndex(currentChapterIndex + 1, readAdapter.getData())
                                    != -1) {
                                nextChapterIndex = currentChapterIndex + 1;
                            }
                            // Segments are fetched only for pages that have none yet, and never
                            // while the segment mode is HIDE.
                            if (currentPage.getSegments() == null
                                    && ReadConfigManager.getInstance().getSegmentMode()
                                    != SegmentMode.HIDE) {
                                getPresenter().loadSegments(bookId, currentPage.getChapter_id());
                            }
                            if (currentPage.getChapterSort() >= 0
                                    && currentPage.getChapterSort() < chapters.size()) {
                                // Order matters here. The outgoing chapter is kept in
                                // currentChapter before chapter is replaced, because the read-end
                                // report below describes the outgoing chapter.
                                currentChapter = chapter;
                                chapter = chapters.get(currentPage.getChapterSort());
                                if (chapter != null && currentChapter != null
                                        && chapter.getChapterId() != currentChapter.getChapterId()) {
                                    // A non-empty pendingReadId means a start report is still
                                    // waiting for its matching read report. That report is sent
                                    // for the chapter being left, and the id is then cleared so a
                                    // start report can follow.
                                    if (!TextUtils.isEmpty(pendingReadId)) {
                                        getPresenter().reportChapterRead(pendingReadId, currentChapter.getIsFee(),
                                                currentChapter.getIsBuy(), autoSubscribe2, UserManager.getInstance().getAccount());
                                        // Reading time in whole seconds, floored at 1. For
                                        // example, 400 ms truncates to 0 and is sent as 1.
                                        int duration = (int) ((System.currentTimeMillis() - chapterStartTime2) / 1000);
                                        AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(),
                                                currentChapter.isFree(), ReadConfigManager.getInstance().getChannel(),
                                                currentChapter.getIsBuy(), ReadConfigManager.getInstance().getSource(),
                                                String.valueOf(ReadConfigManager.getInstance().getSourceId()), bookId, bookName,
                                                Math.max(duration, 1));
                                        pendingReadId = null;
                                    }
                                    // A start report needs bookIdCache, no pending read id, and no
                                    // start already in flight. chapterStartPending is set before
                                    // the call so repeated scroll events do not send duplicates.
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
                // Preloads the previous chapter while one of the first three items (positions 0 to
                // 2) is visible during an upward scroll.
                if (firstVisibleItem <= 2) {
                    if (dy < 0) {
                        getPresenter().loadPrevChapters(currentChapterIndex, prePageIndex, chapters,
                                pageLoader, bookId, false, false);
                    }
                }
                // Preloads the next chapter while one of the last two items is visible during a
                // downward scroll. For example, with 20 items a last visible position of 18 or 19
                // triggers it.
                if (lastVisibleItem > linearLayoutManager.getItemCount() - 3) {
                    if (dy > 0) {
                        getPresenter().loadNextChapters(currentChapterIndex, nextChapterIndex,
                                chapters, pageLoader, bookId, false, false);
                    }
                }
            }
        });

        mPageView.setOnSegmentClickListener(clickInfo -> handleSegmentClick(clickInfo));
        readAdapter.setDotClickListener((chapterSort, lineIndex, commentIndex, authorName, likeCount) -> {
            jumpToComment(chapterSort, lineIndex, commentIndex, authorName, likeCount);
        });
        readAdapter.setBatchListener(new ReadAdapter.OnBatchListener() {
            @Override
            public void onBatch(Chapter chapter) {
                openBatchSubscribe(chapter);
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
                // Seek bar progress is offset by 12 to get the font size. For example, progress 4
                // shows 16.
                pbFont.setIndicator(progress + 12);
            }

            @Override
            public void onEnd(int progress) {
                // The same +12 offset is used for the size that gets applied, so the indicator and
                // the result always agree.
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
                // Five buckets, each 20 wide (0-19, 20-39, 40-59, 60-79, 80-99). Progress above 99
                // matches no bucket and leaves the indicator as it was.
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
                // Uses the same buckets as the labels, stored as a level from 0 to 4. For example,
                // 45 becomes 2. Pages are reflowed afterwards so the new level takes effect on the
                // visible text.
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
                // Progress can fall outside the chapter list, so the label updates only for a
                // valid index. It shows a one-based position, such as "1/120" for progress 0 of
                // 120 chapters.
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
                if (progress > -1 && progress < chapters.size()) {
                    if (pageLoader != null) {
                        Chapter chapter = chapters.get(progress);
                        // A locked chapter gets its locked handling first, but the switch below
                        // still happens for it.
                        if (chapter.isLock()) {
                            handleLockedChapter(chapter);
                        }
                        pageLoader.switchChapter(chapter.getSortNum(), false, true);
                    }
                }
                // Removing the pending hide before posting a new one keeps a single timer, so the
                // label disappears 1.5 s after the last release.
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
                // The speed is always saved. Speech is resent only while listening with a current
                // unit that has text, which also resumes playback and shows the pause icon.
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
                // Touches on the page view are allowed only while isTouchLocked() is false.
                return !isTouchLocked();
            }

            @Override
            public void center() {
                // While listening, a centre tap toggles the listen panel instead of the reading
                // menu.
                if (isListening) {
                    toggleListenPanel();
                } else {
                    toggleMenu(true);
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
                if (chapter == null) {
                    return;
                }
                // ReadingActivity.this.chapter is dereferenced here without a check, so it must be
                // set before the first chapter change. The chapter timer restarts only when the id
                // actually changes.
                if (chapter.getChapterId() != ReadingActivity.this.chapter.getChapterId()) {
                    chapterStartTime = System.currentTimeMillis();
                }
                chapterChangeCount++;
                // Same ordering rule as in scroll mode: keep the outgoing chapter before
                // overwriting, because the reports below read both.
                currentChapter = ReadingActivity.this.chapter;
                ReadingActivity.this.chapter = chapter;
                List<TxtPage> currentPages = pageLoader.getCurrentPages();
                if (isListening) {
                    sendStatusMessage();
                }
                getPresenter().loadChapterPages(currentPages, ReadingActivity.this.chapter, bookId, position);
                if (!ReadingActivity.this.chapter.isLock()) {
                    llSubscribe.removeAllViews();
                }

                chapterSortNum = chapter.getSortNum();
                pageLoader.clearSegmentNums();
                // The chapter bar is moved only for a sort number below the list size.
                if (chapterSortNum < chapters.size()) {
                    pbChapter.setValue(chapterSortNum);
                }
                getPresenter().loadSegments(bookId, ReadingActivity.this.chapter.getChapterId());
                if (ReadingActivity.this.chapter != null && !TextUtils.isEmpty(ReadingActivity.this.chapter.getChapterName())) {
                    // String.trim only strips characters at or below U+0020. The ideographic space
                    // is turned into a plain space first so it gets trimmed as well.
                    tvScrollChapter.setText(ReadingActivity.this.chapter.getChapterName().replace('　', ' ').trim());
                }
                if (ReadingActivity.this.chapter != null && currentChapter != null) {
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
                getPresenter().loadChapters(bookId, false, true, null, 0, false);
            }

            @Override
            public void onNextChapter(Chapter chapter, int count) {
                // payAdRequested is set before the request, so only the first paid next chapter
                // seen while the flag is false asks for an ad.
                if (!ReadingActivity.this.chapter.isLock() && chapter.isPay() && !payAdRequested) {
                    payAdRequested = true;
                    getPresenter().requestAd("9", chapterAdConfig);
                }
            }

            @Override
            public void onLastChapter() {
                if (isListening) {
                    stopListening();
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
                getPresenter().preloadChapter(chapter, bookId, 0, -1, isDialog, parse);
            }

            @Override
            public void preloadNext(Chapter chapter, int start) {
                getPresenter().preloadChapter(chapter, bookId, 2, start, false, false);
            }

            @Override
            public void preloadPrev(Chapter chapter, int start) {
                // Previous-chapter preloads are skipped for locked chapters, while next-chapter
                // preloads are always sent.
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
                if (contentRoot != null) {
                    contentRoot.removeAllViews();
                }
                if (curPage == null) {
                    mPageView.removeAllViews();
                } else {
                    List<NovelDraw> draws = new ArrayList<>();
                    // Only the first pre-draw is kept, followed by all of the page's own draws.
                    // The page view is cleared only when there are none and the page is type 0.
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
                // When not listening, manual page turns reset every unit's skip flag and progress.
                // The listen position is then re-pointed at the unit matching the first line's
                // comment index, so it follows the visible page.
                if (!isListening && listenUnits != null && !listenUnits.isEmpty() && curPage != null) {
                    for (int i = 0; i < listenUnits.size(); i++) {
                        listenUnits.get(i).setSkip(false);
                        listenUnits.get(i).setProgress(0);
                    }
                    List<Line> lines = curPage.getLines();
                    if (lines != null && !lines.isEmpty()) {
                        int commentIndex = lines.get(0).getCommentIndex();
                        // Guards the lookup, because a comment index outside listenUnits would
                        // throw.
                        if (commentIndex >= 0 && commentIndex < listenUnits.size()) {
                            currentListenUnit = listenUnits.get(commentIndex);
                            listenIterator = listenUnits.listIterator();
                            seekListenUnit(listenIterator, currentListenUnit);
                            currentListenUnit.findProgressByPage(pos);
                        }
                    }
                }

                if (isListening) {
                    syncListenUnit(currentListenUnit);
                    if (curPage != null) {
                        List<Line> lines = curPage.getLines();
                        // While listening, pages without lines are turned past automatically so
                        // the speech position keeps moving.
                        if (lines == null || lines.isEmpty()) {
                            mPageView.turnToNext();
                        }
                    }
                }

            }

            @Override
            public void onPageListChanged(List<TxtPage> lists, int curChapter, String chapterName, int jumpLine) {
                // Scroll-mode page lists are applied only once contentReady is true.
                if (contentReady) {
                    currentChapterIndex = curChapter;
                    pbChapter.setValue(currentChapterIndex);
                    // A jumpLine of -1 or past the end falls back to the top. For example,
                    // jumpLine 60 on 50 pages scrolls to 0.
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
                    // Both neighbour indexes restart at the loaded chapter. The scroll listener's
                    // load checks therefore start fresh for the new list.
                    prePageIndex = currentChapterIndex;
                    nextChapterIndex = currentChapterIndex;
                    // Neighbour loading waits 350 ms after the list is set. The previous chapter
                    // is skipped when it is locked or out of range.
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
                setBrightness(progress);
            }

            @Override
            public void onEnd(int progress) {
                // Brightness is applied only in the 0-255 range. A manual choice turns off
                // automatic brightness and deselects the follow-system toggle.
                if (progress > -1 && progress < 256) {
                    ReadConfigManager.getInstance().setAutoBrightness(false);
                    tvFollow.setSelected(false);
                    setBrightness(progress);
                }
            }
        });
        screenShotHelper = ScreenShotHelper.create(this);
        // Taking a screenshot in this screen triggers reportReadInfo.
        screenShotHelper.setOnShotListener(this::reportReadInfo);
    }

}
