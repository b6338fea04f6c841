package com.garrolin.appread.ui.activity;

import android.app.Activity;
import android.content.ServiceConnection;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.garrolin.appread.mvp.presenter.ReadingPresenter;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.ListenUnit;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentClick;
import com.garrolin.appread.ui.adapter.ReadButtonAdapter;
import com.garrolin.appread.ui.contract.ReadingContract;
import com.garrolin.appread.ui.dialog.AddShelfAdDialog;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.BrightnessManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.ui.dialog.CommonDialog;

import java.util.Iterator;
import java.util.List;

@Route(path = "/read/read")
public class ReadingActivity extends BasePresenterActivity<ReadingPresenter> implements ReadingContract.IView {
    public static final String TTS_ZIP_URL = "https://img.reader.example/tts/aispeech_tts_zh-cn.zip";
    public static final int MODE_DEFAULT = 1;
    public static final String SCREEN_MODE_KEY = "2";
    private static final int ESCAPE_KEY_CODE = 27;
    public static final int MAX_CHAPTER_COUNT = 40;
    public static final String[] EMOTION_NAMES = new String[]{"通用", "绿茶", "傲娇", "娇媚", "故事", "电台"};

    private int currentChapterIndex;
    private int nextChapterIndex;
    private int prePageIndex;
    private Animation anim;
    private Animation fadeInAnimation;
    private int notchHeight;
    private int screenWidth;
    private int screenHeight;
    private int contentHeight;
    private Messenger serviceMessenger, replyMessenger;
    private List<Chapter> chapterList;
    private boolean countdownFinished;
    private UserAccount userAccount;
    private CommentDialog commentDialog;
    private ScrollSubscribeView subscribeView;
    private ChapterDialog chapterDialog;
    private RewardVideoAD rewardVideoAd;
    TTRewardVideoAd ttRewardVideoAd;
    @Autowired(name = "bookId")
    String bookId;
    private ReadButtonAdapter readButtonAdapter;
    @Autowired(name = "chapter")
    Chapter chapter;
    private ViewGroup contentRoot;
    @BindView(4764)
    ImageView ivCatalog;
    @BindView(4818)
    ImageView ivLight;
    @BindView(4855)
    ImageView ivProgress;
    @BindView(4869)
    ImageView ivSetting;
    @Autowired(name = "commentIndex")
    int commentIndex;
    private boolean isListening;
    @Autowired(name = "isLocal")
    boolean isLocal;//是本地书籍
    @Autowired(name = "bookName")
    String bookName;
    @BindView(4924)
    LinearLayout llChapter;
    @BindView(4943)
    LinearLayout llLight;
    @BindView(4958)
    LinearLayout llSetting;
    @BindView(4965)
    LinearLayout llSubscribe;
    @Autowired(name = "onShelf")
    boolean onShelf;
    @BindView(4984)
    PageView mPageView;
    private String pageContent;
    @Autowired(name = "price")
    String price;
    @BindView(5079)
    LightSeekBar pbLight;
    @BindView(5191)
    RelativeLayout rlRight;
    @BindView(5193)
    RelativeLayout rlScroll;
    @BindView(5203)
    RelativeLayout rlTop;
    private AdShowResult backAdResult;
    @BindView(5410)
    TextView tvCatalog;
    @BindView(5447)
    TextView tvFollow;
    @BindView(5468)
    TextView tvLight;
    @BindView(5521)
    TextView tvProgress;
    @BindView(5551)
    TextView tvScrollChapter;
    @BindView(5562)
    TextView tvSetting;
    boolean autoNext;
    private AdShowResult adShowResult2;
    private PageLoader pageLoader;
    private AdConfig adConfig3;
    public final PageStyle[] pageStyles = {PageStyle.BG_WHITE, PageStyle.BG_YELLOW, PageStyle.BG_GREEN, PageStyle.BG_NIGHT};
    boolean autoBuy = false;
    Double rewardAmount;
    private List<ChargeItem> chargeItems;
    private boolean isTouchMoved;
    /**
     * Built lazily on the first tap and then reused, so a later change to screenWidth or
     * screenHeight does not resize it.
     */
    private RectF centerRect;
    int downX, downY;
    private boolean adEnabled;
    private boolean commentInProgress;
    private boolean stateFlag;
    ServiceConnection serviceConnection;
    public Runnable hideRunnable;
    public Runnable insertTask;


    private void handleSegmentClick(SegmentClick click) {
        jumpToComment(click.getSegmentId(), click.getCommentId(), click.getCommentNum(), click.getSegment(), click.getChapterId());
    }

    /**
     * Advances the shared iterator until it has just returned a unit equal to listenUnit, so the
     * caller's next call to next() yields the unit after it. If no unit matches, the iterator ends
     * up exhausted.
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
     * Bridges the ad SDK's download confirmation to a common dialog. "取消" is forwarded to onCancel
     * and "下载" to onConfirm, and nothing else happens on either button.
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
     * Always returns false, so the event still reaches the page view for turning pages. This
     * handler only watches the gesture to open or close the menu.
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
                // Once the finger passes the system touch slop on either axis, the gesture counts
                // as moved until the next ACTION_DOWN, even if the finger comes back.
                if (!isTouchMoved &&
                        (Math.abs(downX - event.getX()) > slop ||
                                Math.abs(downY - event.getY()) > slop)) {
                    isTouchMoved = true;
                }
                if (isTouchMoved) {
                    if (rlTop.getVisibility() == View.VISIBLE) {
                        toggleMenu(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an UP with no move. Only taps inside the middle third of the screen
                // toggle the menu.
                if (!isTouchMoved) {
                    if (centerRect == null) {
                        // Middle third, using integer division. For a 1080x2340 screen this is x
                        // 360..720 and y 780..1560. For a width of 1000 it is 333..666, not 667.
                        centerRect = new RectF(screenWidth / 3, screenHeight / 3, screenWidth / 3 * 2, screenHeight / 3 * 2);
                    }
                    if (centerRect.contains(eventX, eventY)) {
                        toggleMenu(true);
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
     * Returns true whenever countdownFinished is set, including when the dialog is already up.
     * adEnabled keeps a second dialog from stacking on top and is restored only when the popup is
     * dismissed.
     */
    private boolean tryShowAddShelfDialog() {
        if (countdownFinished) {
            if (adEnabled) {
                adEnabled = false;
                boolean showAB = backAdResult != null && backAdResult.shouldShow();
                // adEnabled has already been cleared at this point. After this early return, later
                // calls return true without showing anything.
                if (onShelf && !showAB) {
                    return false;
                }
                DialogHelper.showDialog(this, false, false, true, new AddShelfAdDialog(this, showAB, onShelf, new AddShelfAdDialog.OnAddShelfListener() {
                    @Override
                    public void onAdd() {
                        // 添加书架
                        getPresenter().addShelf(bookId, true);
                        AdReportHelper.report("阅读器", "阅读10s加入书架", bookId, bookName);
                    }

                    @Override
                    public void onCancel() {
                        exitReader();
                    }

                    @Override
                    public void onReward() {
                        showSubAd(UserManager.getInstance().getUserType(), backAdResult, "阅读器返回入口", 7);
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
     * commentInProgress stops a second input popup from opening, and only the popup's dismiss
     * clears it. A user who is not logged in is sent to login without the flag being set.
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
     * position indexes pageStyles, so it must be 0 to 3. The choice is stored in ReadConfigManager
     * before the page view reads it back.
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
        // The subscribe block is always cleared. It is rebuilt, after the new style has been
        // saved, only when the current chapter is locked.
        llSubscribe.removeAllViews();
        if (chapter != null && chapter.isLock()) {
            subscribeView = new ScrollSubscribeView(this, chapter, userAccount, autoNext, autoBuy, 0, rewardAmount, adShowResult2, adConfig3, new ScrollSubscribeView.OnBatchClickListener() {
                @Override
                public void onBatch(Chapter chapter) {
                    showBatchSubscribe(chapter);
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
     * The same padding-based inset goes on the left of the scroll chapter title and on the right
     * of rlRight, so both edges line up with the text.
     */
    private void applyNotchMargins() {
        int inset = getPaddingPx(ReadConfigManager.getInstance().getSpaceLevel());
        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) tvScrollChapter.getLayoutParams();
        lps.leftMargin = inset;
        tvScrollChapter.setLayoutParams(lps);

        ViewGroup.MarginLayoutParams rightLps = (ViewGroup.MarginLayoutParams) rlRight.getLayoutParams();
        rightLps.rightMargin = inset;
        rlRight.setLayoutParams(rightLps);
    }

    private void toggleFollowState() {
        ReadConfigManager.getInstance().setFollowSystem(!ReadConfigManager.getInstance().isFollowSystem());
        tvFollow.setSelected(ReadConfigManager.getInstance().isFollowSystem());
        if (ReadConfigManager.getInstance().isFollowSystem()) {
            int light = BrightnessManager.getInstance().getSystemBrightness(getContentResolver());
            pbLight.setValue(light);
            setBrightness(-1);
        }
    }

    private ViewGroup getContentRoot() {
        return contentRoot;
    }

    /**
     * Every sender to serviceMessenger catches all exceptions. A failed send, including one made
     * while serviceMessenger is still null, is dropped without notice.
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
     * A missing chapter, name or page text is sent as "", and fee and buy flags are sent as "0".
     * bookId is passed through unchanged.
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

    private void sendToggleMessage(boolean continuous) {
        Message msg = new Message();
        msg.what = continuous ? 96 : 97;
        try {
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    private void hideStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void sendCommandMessage() {
        try {
            Message msg = new Message();
            msg.what = 99;
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    private void sendSignalMessage() {
        Message msg = new Message();
        msg.what = 131;
        try {
            serviceMessenger.send(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Content height = screen height − 28dp − max(notch, status bar) − two tip lines. Example:
     * 2340px, density 3 with 28dp = 84, status bar 72, notch 0, tip 12sp = 36 doubled to 72,
     * giving 2340 − 84 − 72 − 72 = 2112.
     */
    private WindowInsetsCompat handleWindowInsets(View v, WindowInsetsCompat insets) {
        insets.getDisplayCutout();
        notchHeight = ImmersionBar.getNotchHeight(this);
        contentHeight = screenHeight - SizeUtils.dp2px(28) - Math.max(notchHeight, ImmersionBar.getStatusBarHeight(this)) - SizeUtils.sp2px(ReadConfigManager.getInstance().getTipSize()) * 2;
        ReadConfigManager.getInstance().setNotchHeight(notchHeight);
        ViewGroup.LayoutParams lps = rlScroll.getLayoutParams();
        // The scroll header is 28dp tall, plus the notch height when there is a notch, so its text
        // sits below the cutout.
        if (notchHeight > 0) {
            lps.height = notchHeight + SizeUtils.dp2px(28);

        } else {
            lps.height = SizeUtils.dp2px(28);
        }
        rlScroll.setLayoutParams(lps);

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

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
     * Every icon and label is first reset to the font colour. Only the panel being opened is then
     * tinted with the button colour.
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
            // Position 0 closes all three panels. Positions 1 to 3 toggle their own panel and hide
            // the other two. Closing a panel leaves all icons in the font colour.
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
     * The size is saved even when pageLoader is null, so a loader created later still finds it in
     * ReadConfigManager.
     */
    private void applyReadingSetting(int textSize) {

        ReadConfigManager.getInstance().setTextSize(textSize);
        if (pageLoader != null) {
            pageLoader.updateTextSize(textSize);
        }
    }

    private void setListenMode(boolean listenMode) {
        isListening = listenMode;
        if (mPageView != null) {
            mPageView.setListen(isListening);
        }
    }

    /**
     * When both URLs are empty, the user is told the files are already downloaded. Otherwise each
     * non-empty URL is fetched on its own, with false for the male file and true for the female
     * file.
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
     * mode is 0 none, 1 cover, 2 scroll, 3 simulation or 4 vertical. Any other value does nothing.
     */
    private void setPageMode(int mode) {
        if (mode == 0) {// 无动画
            // When leaving the scroll layout, the layout is switched and the reader jumps back to
            // the current chapter before the new page mode is stored and the pages are reflowed.
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollLayout(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.skipToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.NONE);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(0);
        } else if (mode == 1) {// 覆盖
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollLayout(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.skipToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.COVER);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(1);
        } else if (mode == 2) {// 滑动
            // Scroll mode returns early if scrolling is already on. It only switches the layout
            // and the isScroll flag; it never stores a PageMode.
            if (ReadConfigManager.getInstance().getPageMode() == PageMode.SCROLL) {
                return;
            }
            if (ReadConfigManager.getInstance().isScroll()) {
                return;
            }
            if (!ReadConfigManager.getInstance().isScroll()) {
                setScrollLayout(true);
                ReadConfigManager.getInstance().setScroll(true);
                if (pageLoader != null && chapter != null) {
                    // All three chapter index trackers are reset to the current chapter, so the
                    // scroll view starts from one common position.
                    prePageIndex = nextChapterIndex = currentChapterIndex;
                    pageLoader.skipToChapter(chapter.getSortNum(), true);
                }
            }
            setPageTurnText(2);
        } else if (mode == 3) {// 仿真
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollLayout(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.skipToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.SIMULATION);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(3);
        } else if (mode == 4) {// 上下
            if (ReadConfigManager.getInstance().isScroll()) {
                setScrollLayout(false);
                ReadConfigManager.getInstance().setScroll(false);
                if (pageLoader != null && chapter != null) {
                    pageLoader.skipToChapter(chapter.getSortNum(), true);
                }
            }
            ReadConfigManager.getInstance().setPageMode(PageMode.VERTICAL);
            if (pageLoader != null) {
                pageLoader.reflowPages();
            }
            setPageTurnText(4);
        }
    }
}
