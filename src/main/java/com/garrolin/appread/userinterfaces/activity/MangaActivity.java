/*
 * Runs a manga reader that shows a book's pages as the items of one RecyclerView. Pages are either
 * paged horizontally (mode 0 left to right, mode 1 right to left on a reversed layout, both
 * snapped by PagerSnapHelper over a JapMangaAdapter) or scrolled vertically (mode 2,
 * ScrollMangaAdapter). As the MangaContract view it sends each load to MangaPresenter and gets
 * results back through loadCurrent, onMangaPageChanged, scrollPre, scrollNext, onDirectory and the
 * account and payment callbacks. The scroll listener keeps shared position state in step: index is
 * the chapter sort of the first visible page, and preIndex or nextIndex is index minus or plus one
 * when that neighbouring chapter's pages are already in the adapter, which decides whether
 * reaching an edge jumps or preloads. chapterList holds only the opening chapter until the first
 * directory arrives and sets isLoadEnd, and most chapter navigation waits for that.
 */
package com.garrolin.appread.userinterfaces.activity;

import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.MangaPresenter;
import com.garrolin.appread.component.seekbar.LightSeekBar;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.ChapterStart;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.ReadStart;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.BaseMangaAdapter;
import com.garrolin.appread.ui.adapter.JapMangaAdapter;
import com.garrolin.appread.ui.adapter.ScrollMangaAdapter;
import com.garrolin.appread.ui.contract.MangaContract;
import com.garrolin.appread.userinterfaces.dialogs.BatchMangaDialog;
import com.garrolin.appread.userinterfaces.dialogs.ChapterDrawerDialog;
import com.garrolin.appread.userinterfaces.dialogs.ChapterMangaDialog;
import com.garrolin.appread.userinterfaces.dialogs.MangaOptionDialog;
import com.garrolin.appread.userinterfaces.dialogs.ShareNovelDialog;
import com.garrolin.appread.userinterfaces.dialogs.SingleMangaDialog;
import com.garrolin.libbase.base.activity.BasicPresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.tools.DeviceInfo;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.helper.manager.BrightnessManager;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.server.event.SyncHistoryEvent;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 漫画阅读界面 Activity。
 * <p>
 * 阅读模式：0 普通（从左到右翻页）、1 日漫（从右到左翻页）、2 竖向滚动。
 */
@Route(path = "/read/manga")
public class MangaActivity extends BasicPresenterActivity<MangaPresenter> implements MangaContract.IView {

    /**
     * Message code for the Alipay result map that startAlipayPay hands from its worker thread to
     * payHandler; handleMessage ignores any other code.
     */
    private static final int PAY_MSG_WHAT = 1;
    /**
     * ARouter fills these fields from the route extras. currentChapter must be non-null, because
     * initData reads it at once. bookId must be numeric text, because saving a read record passes
     * it to Integer.parseInt, which throws otherwise.
     */
    @Autowired(name = "bookId") String bookId;
    @Autowired(name = "bookName") String bookName;
    @Autowired(name = "isJap") boolean isJap;
    @Autowired(name = "isLocal") boolean isLocal;
    @Autowired(name = "onShelf") boolean onShelf;
    @Autowired(name = "fromWelcome") boolean fromWelcome;
    /**
     * Starts as the chapter the reader was opened with. Later it is replaced by the chapter of the
     * first visible page (scroll listener and updateChapterInfo) and by loadContent. The session
     * reports and the download and report actions use whatever it holds at the time.
     */
    @Autowired(name = "chapter") Chapter currentChapter;
    @Autowired(name = "detail") NovelDetail novelDetail;

    @BindView(R2.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R2.id.rl_plat)
    RelativeLayout rlPlat;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.rl_top)
    LinearLayout rlTop;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_download)
    ImageView ivDownload;
    @BindView(R2.id.iv_option)
    ImageView ivOption;

    /**
     * Most controls come in _port and _land pairs. Both tool bars are inflated and only one pair
     * is visible at a time (updateOrientationTabs), so the code updates both members of a pair to
     * keep the hidden one current for the next orientation switch.
     */
    @BindView(R2.id.tv_manga_chapter)
    TextView tvMangaChapter;
    @BindView(R2.id.tv_manga_progress)
    TextView tvMangaProgress;
    @BindView(R2.id.iv_chapter_pre_port)
    ImageView ivChapterPrePort;
    @BindView(R2.id.pb_chapter_port)
    StyleSeekBar pbChapterPort;
    @BindView(R2.id.tv_progress_port)
    TextView tvProgressPort;
    @BindView(R2.id.iv_chapter_next_port)
    ImageView ivChapterNextPort;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.iv_catalog_port)
    ImageView ivCatalogPort;
    @BindView(R2.id.tv_catalog_port)
    TextView tvCatalogPort;
    @BindView(R2.id.iv_progress_port)
    ImageView ivProgressPort;
    @BindView(R2.id.iv_light_port)
    ImageView ivLightPort;
    @BindView(R2.id.tv_light_port)
    TextView tvLightPort;
    @BindView(R2.id.iv_setting_port)
    ImageView ivSettingPort;
    @BindView(R2.id.tv_setting_port)
    TextView tvSettingPort;
    @BindView(R2.id.tv_chapter_bottom)
    TextView tvChapterBottom;
    @BindView(R2.id.tv_progress_bottom)
    TextView tvProgressBottom;

    @BindView(R2.id.ll_light)
    LinearLayout llLight;
    @BindView(R2.id.tv_land_port)
    TextView tvLandPort;
    @BindView(R2.id.tv_port_port)
    TextView tvPortPort;
    @BindView(R2.id.tv_follow_port)
    TextView tvFollowPort;
    @BindView(R2.id.iv_chapter_pre_land)
    ImageView ivChapterPreLand;
    @BindView(R2.id.pb_chapter_land)
    StyleSeekBar pbChapterLand;
    @BindView(R2.id.tv_progress_land)
    TextView tvProgressLand;
    @BindView(R2.id.iv_chapter_next_land)
    ImageView ivChapterNextLand;
    @BindView(R2.id.ll_tools_port)
    LinearLayout llToolsPort;
    @BindView(R2.id.iv_catalog_land)
    ImageView ivCatalogLand;
    @BindView(R2.id.tv_catalog_land)
    TextView tvCatalogLand;
    @BindView(R2.id.iv_progress_land)
    ImageView ivProgressLand;
    @BindView(R2.id.iv_light_land)
    ImageView ivLightLand;
    @BindView(R2.id.tv_light_land)
    TextView tvLightLand;
    @BindView(R2.id.iv_setting_land)
    ImageView ivSettingLand;
    @BindView(R2.id.tv_setting_land)
    TextView tvSettingLand;
    @BindView(R2.id.ll_tools_land)
    LinearLayout llToolsLand;

    @BindView(R2.id.tv_shelf)
    TextView tvShelf;

    @BindView(R2.id.tv_land_land)
    TextView tvLandLand;
    @BindView(R2.id.tv_port_land)
    TextView tvPortLand;
    @BindView(R2.id.tv_follow_land)
    TextView tvFollowLand;

    @BindView(R2.id.ll_auto_next_port)
    LinearLayout llAutoNextPort;
    @BindView(R2.id.iv_auto_next_port)
    ImageView ivAutoNextPort;
    @BindView(R2.id.tv_auto_next_port)
    TextView tvAutoNextPort;
    @BindView(R2.id.ll_auto_next_land)
    LinearLayout llAutoNextLand;
    @BindView(R2.id.iv_auto_next_land)
    ImageView ivAutoNextLand;
    @BindView(R2.id.tv_auto_next_land)
    TextView tvAutoNextLand;
    @BindView(R2.id.tv_screen_land)
    TextView tvScreenLand;
    @BindView(R2.id.tv_screen_port)
    TextView tvScreenPort;
    @BindView(R2.id.ll_auto_new_land)
    LinearLayout llAutoNewLand;
    @BindView(R2.id.iv_auto_new_land)
    ImageView ivAutoNewLand;
    @BindView(R2.id.tv_auto_new_land)
    TextView tvAutoNewLand;
    @BindView(R2.id.ll_auto_new_port)
    LinearLayout llAutoNewPort;
    @BindView(R2.id.iv_auto_new_port)
    ImageView ivAutoNewPort;
    @BindView(R2.id.tv_auto_new_port)
    TextView tvAutoNewPort;
    @BindView(R2.id.tv_page_land)
    TextView tvPageLand;
    @BindView(R2.id.tv_page_port)
    TextView tvPagePort;
    @BindView(R2.id.tv_normal_land)
    TextView tvNormalLand;
    @BindView(R2.id.tv_normal_port)
    TextView tvNormalPort;
    @BindView(R2.id.tv_jap_land)
    TextView tvJapLand;
    @BindView(R2.id.tv_jap_port)
    TextView tvJapPort;
    @BindView(R2.id.tv_scroll_land)
    TextView tvScrollLand;
    @BindView(R2.id.tv_scroll_port)
    TextView tvScrollPort;
    @BindView(R2.id.ll_chapter)
    LinearLayout llChapter;
    @BindView(R2.id.pb_light_land)
    LightSeekBar pbLightLand;
    @BindView(R2.id.pb_light_port)
    LightSeekBar pbLightPort;
    @BindView(R2.id.ll_setting_port)
    LinearLayout llSettingPort;
    @BindView(R2.id.ll_setting_land)
    LinearLayout llSettingLand;
    @BindView(R2.id.ll_subscribe)
    LinearLayout llSubscribe;

    /**
     * Tap zones in portrait coordinates, built on the first tap from the screen size: pixH, pixC
     * and pixF are the top, middle and bottom thirds across the full width, and pixL and pixR are
     * the left and right thirds across the full height. They overlap, so handleTouch's test order
     * decides which one wins.
     */
    private RectF pixC = null;
    private RectF pixH = null;
    private RectF pixF = null;
    private RectF pixL = null;
    private RectF pixR = null;
    /**
     * Position of the last ACTION_DOWN, used to measure how far the finger moved before deciding
     * between a tap and a drag.
     */
    int pixDownX = 0;
    int pixDownY = 0;
    /**
     * Short and long screen sides in pixels, set in initBar whatever the orientation. Horizontal
     * tap scrolls move by minPix, and the volume and D-pad keys move by maxPix.
     */
    private int maxPix;
    private int minPix;

    private int toolColor = 0;
    /**
     * Distance of one vertical tap scroll: the long side less 100 dp, so part of the previous
     * screen stays in view. Example: 2340 px with 100 dp = 300 px gives 2040 px.
     */
    private int scrollPx;
    /**
     * Mirror the server's auto-buy-new and auto-subscribe switches. They change only when a
     * presenter callback reports back (onDetailSucc, onAutoSubscribe and the reset callbacks),
     * which is why each toggle sends the inverse of the current value.
     */
    private boolean autoNewEnabled;
    private boolean autoSubscribeEnabled;
    private ChapterMangaDialog popupContent;
    private ChapterDrawerDialog directoryDrawer;
    private BatchMangaDialog dia;
    private MangaOptionDialog optionDialog;
    private PagerSnapHelper snapHelper;
    private BaseMangaAdapter adapter;
    private LinearLayoutManager lm;
    /**
     * Set once the current gesture moves beyond the touch slop, so the following ACTION_UP is
     * treated as a drag and not a tap; cleared on every ACTION_DOWN.
     */
    private boolean tapHide = false;
    private ReadStart readStart;
    private String readId;
    private long startTime;
    /**
     * 0 paged left to right, 1 paged right to left, 2 vertical scroll. The default 2 is
     * overwritten in initView. Direction checks in the scroll listener and tap zones in
     * handleTouch branch on it.
     */
    private int readMode = 2;
    /**
     * Adapter position last seen as first visible. The scroll listener reacts to page changes only
     * when this differs, so each new first page is handled once.
     */
    private int lastFirstPosition = -1;
    private int enterTime;
    /**
     * Number of chapter changes the scroll listener has seen in this activity; sent with endRead
     * when the reading session is closed.
     */
    private int chapterViewCount;
    /**
     * Id the server returned for the open per-chapter read session. It is empty while no session
     * is open, and is cleared after endChapterRead is sent.
     */
    private String readChapterId;
    private boolean isMember;
    /**
     * True while a purchase dialog (single or batch) is showing. It keeps onChapterLocked and
     * showBatchDialog from stacking a second one. It is set before showing and cleared by
     * callBack's onDismiss.
     */
    private boolean dialogShow;
    /**
     * Pending flag for startChapterRead. It is set when the request is sent and cleared in
     * onChapterStart, so neither the scroll listener nor onReadStart starts a second chapter
     * session before the first reply.
     */
    private boolean canSubscribe;
    /**
     * Full directory in sort order once onDirectory has run. Positions are used as chapter sort
     * numbers, so chapterList.get(index) is the chapter on screen. Before that it holds only the
     * opening chapter.
     */
    private List<Chapter> chapterList = new ArrayList<>();
    private List<ChargeItem> chargeItems;
    /**
     * isLoadEnd turns true on the first onDirectory and gates the seek bars, catalog and
     * next/previous chapter actions. isEnd is the book's finished flag, passed on to the end page.
     */
    private boolean isLoadEnd;
    private boolean isEnd;
    private String lastChapter;
    /**
     * Chapter sort of the first visible page; it doubles as the position in chapterList.
     */
    private int index;
    /**
     * Neighbour markers. A value of index plus or minus one means that neighbour's pages are
     * loaded. Setting it back to index before a request stops the scroll listener from sending the
     * same request on every frame.
     */
    private int preIndex;
    private int nextIndex;
    /**
     * Loaded together on the first call to loadAnimations. handleEvent, addShelf and onSubscribe
     * use shelfOutAnim, which is null before the toolbars have first been toggled.
     */
    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;
    /**
     * Shared by the single and batch purchase dialogs so that dialogShow follows their real
     * visibility and the system bars show while one is open.
     */
    private SimpleCallback callBack;
    private Animation shelfInAnim;
    private Animation shelfOutAnim;
    private UserAccount userAccount;
    private SingleMangaDialog singleDialog;
    /**
     * Start time of the current chapter session, used to compute the seconds reported when that
     * session ends.
     */
    private long delayTime;
    /**
     * Set by startCountdown about nine seconds after start; until then leaving the reader never
     * shows the add-to-shelf prompt.
     */
    private boolean finished;
    /**
     * False while the add-to-shelf prompt is showing, so repeated back presses do not open a
     * second prompt.
     */
    private boolean canCloseDialog = true;
    /**
     * Chapter whose session is being closed when the scroll listener moves currentChapter on to
     * the next one.
     */
    private Chapter tempChapter;
    private MangaPage currentPage;
    /**
     * Last position saved to ReadRecordManager, made from the first visible page's chapter id and
     * page sort.
     */
    private ReadRecord record;

    /**
     * Hides both status and navigation bars. setupStatusBar runs it 100 ms later in bar mode 0,
     * after the first ImmersionBar setup has been applied.
     */
    private void hideBars() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * When brightness follows the system, the window is set to -1 so the system level applies, and
     * the sliders show the system value read from settings. Otherwise the stored value is applied
     * and shown.
     */
    private void applyBrightness() {
        if (ReadConfigManager.getInstance().isFollowSystem()) {
            int brightness = BrightnessManager.getInstance().getSystemBrightness(getContentResolver());
            setBrightness(-1);
            pbLightLand.setValue(brightness);
            pbLightPort.setValue(brightness);
        } else {
            setBrightness(ReadConfigManager.getInstance().getBrightness());
            pbLightLand.setValue(ReadConfigManager.getInstance().getBrightness());
            pbLightPort.setValue(ReadConfigManager.getInstance().getBrightness());
        }
    }

    /**
     * Shows the mode a tap would switch to: in night mode the button reads 日间 with the day icon,
     * and in day mode it reads 夜间 with the night icon.
     */
    private void updateDayNightIcon(boolean isNight) {
        if (isNight) {
            ivLightPort.setImageResource(R.drawable.read_manga_day);
            ivLightLand.setImageResource(R.drawable.read_manga_day);
            tvLightPort.setText("日间");
            tvLightLand.setText("日间");
        } else {
            ivLightPort.setImageResource(R.drawable.read_manga_night);
            ivLightLand.setImageResource(R.drawable.read_manga_night);
            tvLightPort.setText("夜间");
            tvLightLand.setText("夜间");
        }
    }

    /**
     * Clears every mode tab first so that exactly one pair ends up selected.
     */
    private void setReadMode(int mode) {
        tvNormalLand.setSelected(false);
        tvNormalPort.setSelected(false);
        tvJapPort.setSelected(false);
        tvJapLand.setSelected(false);
        tvScrollPort.setSelected(false);
        tvScrollLand.setSelected(false);

        // Modes 0 and 1 share a JapMangaAdapter with the snap helper already attached. When
        // switching between them only the layout manager changes, and readMode still holds the old
        // mode here, so the test skips recreating the adapter. Coming from mode 2 it attaches the
        // snap helper and builds a fresh adapter.
        if (mode == 0) {
            tvNormalLand.setSelected(true);
            tvNormalPort.setSelected(true);
            ReadConfigManager.getInstance().setRightToLeft(false);
            lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            lm.setStackFromEnd(false);
            rvList.setLayoutManager(lm);
            if (readMode != 1) {
                snapHelper.attachToRecyclerView(rvList);
                adapter = new JapMangaAdapter(this);
                rvList.setAdapter(adapter);
            }
        } else if (mode == 1) {
            tvJapPort.setSelected(true);
            tvJapLand.setSelected(true);
            ReadConfigManager.getInstance().setRightToLeft(true);
            // Reverse layout with stack-from-end puts position 0 on the right, so paging forward
            // moves leftwards; the scroll listener therefore treats dx < 0 as forward in mode 1.
            lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
            lm.setStackFromEnd(true);
            rvList.setLayoutManager(lm);
            if (readMode != 0) {
                snapHelper.attachToRecyclerView(rvList);
                adapter = new JapMangaAdapter(this);
                rvList.setAdapter(adapter);
            }
        } else if (mode == 2) {
            tvScrollPort.setSelected(true);
            tvScrollLand.setSelected(true);
            // Detaching the snap helper lets the vertical list scroll freely instead of stopping
            // page by page.
            snapHelper.attachToRecyclerView(null);
            rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new ScrollMangaAdapter(this);
            rvList.setAdapter(adapter);
        }

        // Set only after the branches, because they compare against the previous mode. The current
        // chapter is then reloaded from page 0 so that the new adapter is filled.
        readMode = mode;
        getPresenter().loadChapter(currentChapter, bookId, 0, false, false, 0);
    }

    /**
     * A new dialog is built on every call so it receives the current auto switches and book
     * detail.
     */
    private void showOptionDialog() {
        optionDialog = new MangaOptionDialog(this, novelDetail, autoNewEnabled, autoSubscribeEnabled, id -> onOptionClick(id));
        if (!optionDialog.isShow()) {
            DialogHelper.showDialog(this, optionDialog);
        }
    }

    /**
     * Dispatches the option dialog's taps. The auto toggles only send a request, and the check
     * marks update when the presenter reports back. Share needs the book detail: when it is
     * missing, the detail is fetched and the tap does nothing, so the user must tap again after
     * onDetailSucc.
     */
    private void onOptionClick(int viewId) {
        if (viewId == R.id.iv_poster) {
            ARouter.getInstance().build("/read/manga/detail")
                    .withString("novel_id", bookId).withString("page_from", "阅读器")
                    .withString("title_from", "阅读器阅读详情").navigation();
        } else if (viewId == R.id.tv_comment) {
            ARouter.getInstance().build("/community/tag/circle")
                    .withString("novel_id", bookId)
                    .withBoolean("is_post", true).navigation();
        } else if (viewId == R.id.tv_auto_new) {
            getPresenter().switchAutoNew(bookId, autoNewEnabled ? "0" : "1", !autoNewEnabled);
        } else if (viewId == R.id.tv_auto_next) {
            getPresenter().switchAutoSubscribe("1", bookId, autoSubscribeEnabled ? "0" : "1", !autoSubscribeEnabled);
        } else if (viewId == R.id.tv_share) {
            if (novelDetail == null) {
                getPresenter().getNovelDetail(bookId);
                return;
            }
            ShareNovelDialog dialog = new ShareNovelDialog(this, novelDetail, this, true, new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {}

                @Override
                public void onCancel() {}
            });
            DialogHelper.showDialog(this, dialog);
        } else if (viewId == R.id.tv_report) {
            DialogHelper.showDialog(this, new ReportDialog(this, reason -> submitReport(reason)));
        }
    }

    /**
     * Reports against the chapter on screen; ignored when none is set.
     */
    private void submitReport(int reason) {
        if (currentChapter != null) {
            getPresenter().reportChapter(currentChapter.getChapterId(), reason);
        }
    }

    /**
     * Scrolls to the first adapter item. scrollPre uses it after inserting an earlier chapter at
     * the front.
     */
    private void scrollToTop() {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Requests the previous chapter only when it exists in chapterList and is not locked. The next
     * chapter is always requested, and the presenter receives index and nextIndex to decide
     * whether anything is needed. Example: at index 0 the test index - 1 >= 0 fails, so only the
     * next chapter is asked for.
     */
    private void loadAdjacentChapters() {
        if (index - 1 >= 0 && index - 1 < chapterList.size()
                && !chapterList.get(index - 1).isLock()) {
            getPresenter().requestPreChapter(index, preIndex, chapterList, bookId, false, false);
        }
        getPresenter().requestNextChapter(index, nextIndex, chapterList, bookId, false, false);
    }

    /**
     * Scrolls so that the given adapter position is flush with the start edge; used by scrollNext
     * after a jump.
     */
    private void scrollToPosition(int position) {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * Non-jump request for the chapter after index, run by scrollNext 200 ms after a jump so the
     * following chapter is also preloaded.
     */
    private void loadNextChapter() {
        getPresenter().requestNextChapter(index, nextIndex, chapterList, bookId, false, false);
    }

    /**
     * payV2 blocks until the Alipay flow finishes, so this runs on the worker thread started in
     * onCreate. The result map is posted to payHandler, whose handler code runs on the main thread
     * and may show toasts and call the presenter.
     */
    private void startAlipayPay(Payment payment) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(payment.getOrderInfo(), true);
        Message msg = new Message();
        msg.what = PAY_MSG_WHAT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Horizontal tap paging moves by minPix, the short side, which is the screen width in
     * portrait.
     */
    private void scrollLeft() {
        rvList.smoothScrollBy(-minPix, 0);
    }

    private void scrollRight() {
        rvList.smoothScrollBy(minPix, 0);
    }

    /**
     * Vertical tap scrolling moves by scrollPx in either direction.
     */
    private void scrollUp() {
        rvList.smoothScrollBy(0, -scrollPx);
    }

    private void scrollDown() {
        rvList.smoothScrollBy(0, scrollPx);
    }

    /**
     * Always returns false, so the RecyclerView still receives every event and drags scroll
     * normally; this listener only watches for taps.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            // Each gesture starts as a possible tap.
            case MotionEvent.ACTION_DOWN:
                pixDownX = x;
                pixDownY = y;
                tapHide = false;
                break;
            // A tap is an ACTION_UP with no preceding slop-sized move. The zones are built lazily
            // because minPix and maxPix are only set in initBar. Integer division runs first: with
            // maxPix 2340, maxPix / 3 * 2 is 780 * 2 = 1560.
            case MotionEvent.ACTION_UP:
                if (!tapHide) {
                    if (pixC == null) {
                        pixC = new RectF(0, maxPix / 3, minPix, maxPix / 3 * 2);
                    }
                    if (pixH == null) {
                        pixH = new RectF(0, 0, minPix, maxPix / 3);
                    }
                    if (pixL == null) {
                        pixL = new RectF(0, 0, minPix / 3, maxPix);
                    }
                    if (pixF == null) {
                        pixF = new RectF(0, maxPix / 3 * 2, minPix, maxPix);
                    }
                    if (pixR == null) {
                        pixR = new RectF(minPix / 3 * 2, 0, minPix, maxPix);
                    }
                    // In landscape only the centre band toggles the tool bars; a tap elsewhere
                    // closes the settings panel by clicking its button when one is open. Example:
                    // landscape 2340x1080, tap at x 1170, y 500 checks pixC.contains(500, 1170):
                    // 500 lies in 0..1080 and 1170 in 780..1560, so the bars toggle.
                    if (ReadConfigManager.getInstance().isLandscape()) {
                        // 横屏时触摸坐标与区域的横纵轴互换
                        if (pixC.contains(y, x)) {
                            applyFullscreen(true);
                        } else {
                            if (llSettingPort.getVisibility() == View.VISIBLE || llSettingLand.getVisibility() == View.VISIBLE) {
                                ivSettingPort.performClick();
                                break;
                            }
                        }
                    } else {
                        // Portrait. Order matters because the zones overlap. In scroll mode the
                        // top and bottom thirds scroll by scrollPx; in paged mode the full-height
                        // left and right thirds page by minPix and win over the centre. Example:
                        // 1080x2340 paged, a tap at (540, 1170) misses pixL (x < 360) and pixR (x
                        // >= 720) and hits pixC, so the bars toggle.
                        if (readMode == 2 && pixH.contains(x, y)) {
                            // A visible tool bar is hidden first, so a tap zone scroll never
                            // leaves the menus open over the new page.
                            if (rlTop.getVisibility() == View.VISIBLE) {
                                applyFullscreen(true);
                            }
                            // The 50 ms delay lets the current touch sequence end before the
                            // smooth scroll starts.
                            rvList.postDelayed(() -> scrollUp(), 50);
                        } else if (readMode == 2 && pixF.contains(x, y)) {
                            if (rlTop.getVisibility() == View.VISIBLE) {
                                applyFullscreen(true);
                            }
                            rvList.postDelayed(() -> scrollDown(), 50);
                        } else if (readMode != 2 && pixL.contains(x, y)) {
                            if (rlTop.getVisibility() == View.VISIBLE) {
                                applyFullscreen(true);
                            }
                            rvList.postDelayed(() -> scrollLeft(), 50);
                        } else if (readMode != 2 && pixR.contains(x, y)) {
                            if (rlTop.getVisibility() == View.VISIBLE) {
                                applyFullscreen(true);
                            }
                            rvList.postDelayed(() -> scrollRight(), 50);
                        } else if (pixC.contains(x, y)) {
                            applyFullscreen(true);
                        }
                    }
                }
                break;
            // Once the finger moves more than the platform touch slop from the down point, the
            // gesture counts as a drag, and a drag hides any visible tool bar.
            case MotionEvent.ACTION_MOVE:
                ViewConfiguration vc = ViewConfiguration.get(this);
                int slop = vc.getScaledTouchSlop();
                if (!tapHide) {
                    if (Math.abs(pixDownX - event.getX()) > slop || Math.abs(pixDownY - event.getY()) > slop) {
                        tapHide = true;
                    }
                }
                if (tapHide && rlTop.getVisibility() == View.VISIBLE) {
                    applyFullscreen(true);
                }
                break;
        }
        return false;
    }

    /**
     * Acts as a toggle whatever the argument: it hides the bars when the top bar is visible and
     * shows them otherwise. isFullscreen only decides whether the system bars are hidden as well.
     * Hiding also closes every sub-panel through switchToolPanel(0).
     */
    private void applyFullscreen(boolean isFullscreen) {
        loadAnimations();
        if (rlTop.getVisibility() == View.VISIBLE) {
            rlTop.startAnimation(topOutAnim);
            llBottom.startAnimation(bottomOutAnim);
            rlTop.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            switchToolPanel(0);
            if (isFullscreen) {
                applyFullscreenBars();
            }
            // The add-to-shelf button travels with the tool bars only for books not yet on the
            // shelf.
            if (!onShelf) {
                tvShelf.startAnimation(shelfOutAnim);
                tvShelf.setVisibility(View.GONE);
            }
        } else {
            rlTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (!onShelf) {
                tvShelf.setVisibility(View.VISIBLE);
                tvShelf.startAnimation(shelfInAnim);
            } else {
                tvShelf.setVisibility(View.GONE);
            }
            rlTop.startAnimation(topInAnim);
            llBottom.startAnimation(bottomInAnim);
            showBars();
        }
    }

    /**
     * Emits 10 down to 0, one value per second starting at once. Value 1 arrives at second 9 (t =
     * 9 gives 10 - 9), so finished is set about nine seconds after start. bindToLifecycle ends the
     * stream with the activity.
     */
    private void startCountdown() {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11)
                .map(t -> 10 - t)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (t == 1L) {
                        finished = true;
                    }
                });
    }

    /**
     * Returns true whenever the prompt applies, including while one is already open
     * (canCloseDialog false), so the caller does not exit. Cancel leaves the reader. Confirm calls
     * addToShelf with exitAfter true, and addShelf then leaves through exitReader.
     */
    private boolean showShelfPromptIfNeeded() {
        if (!onShelf && finished) {
            if (canCloseDialog) {
                canCloseDialog = false;
                DialogHelper.showDialog(this, new CommonDialog(this, "喜欢漫画就加入书架慢慢看吧", "",
                        "取消", "加入书架", ReadConfigManager.getInstance().isNight(),
                        new CommonDialog.OnCommonListener() {
                            @Override
                            public void onCancel() {
                                exitReader();
                            }

                            @Override
                            public void onConfirm() {
                                getPresenter().addToShelf(bookId, true);
                            }
                        }),
                        new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                canCloseDialog = true;
                            }
                        });
            }
            return true;
        }
        return false;
    }

    /**
     * Recolours every tool control for the style, then stores whether it is the night style. Bar
     * mode 2 uses black bars, mode 1 a tool-coloured status bar with a black navigation bar, and
     * mode 0 tool colour for both. The window background is set to the tool colour last.
     */
    public void applyPageStyle(PageStyle pageStyle) {
        int statusMode = ReadConfigManager.getInstance().getBarMode();
        this.toolColor = pageStyle.getToolColor();
        rlTop.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llLight.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        llBottom.setBackgroundColor(ContextCompat.getColor(this, pageStyle.getToolColor()));
        ivBack.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivDownload.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivOption.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvAutoNextPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvAutoNextLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvAutoNewLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvAutoNewPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvScreenLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvScreenPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvPageLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvPagePort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvProgressBottom.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvChapterBottom.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvMangaChapter.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvMangaProgress.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvCatalogLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvCatalogPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvProgressLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvProgressPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvLightLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvLightPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvSettingPort.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        tvSettingLand.setTextColor(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivCatalogLand.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivCatalogPort.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivProgressPort.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivProgressLand.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivSettingLand.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));
        ivSettingPort.setColorFilter(ContextCompat.getColor(this, pageStyle.getFontColor()));

        // The seek bars take the whole style and pick their own colours from it.
        pbChapterLand.setColor(pageStyle);
        pbChapterPort.setColor(pageStyle);
        pbLightLand.setColor(pageStyle);
        pbLightPort.setColor(pageStyle);
        ReadConfigManager.getInstance().setNightMode(false);

        // Only BG_YELLOW and BG_NIGHT change the arrows, tabs, switches and list background; any
        // other style keeps them as they were and leaves night mode off.
        switch (pageStyle) {
            case BG_YELLOW:
                tvShelf.setBackgroundResource(R.drawable.bg_read_add_shelf_yellow);
                ivChapterPreLand.setImageResource(R.drawable.read_arrow_pre_yellow);
                ivChapterPrePort.setImageResource(R.drawable.read_arrow_pre_yellow);
                ivChapterNextLand.setImageResource(R.drawable.read_arrow_next_yellow);
                ivChapterNextPort.setImageResource(R.drawable.read_arrow_next_yellow);
                tvFollowLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvFollowPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvLandLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvLandPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvPortLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvPortPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvNormalLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvNormalPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvJapLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvJapPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvScrollPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvScrollLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_yellow_selector));
                tvFollowPort.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvFollowLand.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvLandLand.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvLandPort.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvPortLand.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvPortPort.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvNormalLand.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvNormalPort.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvJapLand.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvJapPort.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvScrollPort.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                tvScrollLand.setBackgroundResource(R.drawable.read_button_follow_selector_yellow);
                ivAutoNextLand.setImageResource(R.drawable.read_switch_yellow_selector);
                ivAutoNextPort.setImageResource(R.drawable.read_switch_yellow_selector);
                ivAutoNewLand.setImageResource(R.drawable.read_switch_yellow_selector);
                ivAutoNewPort.setImageResource(R.drawable.read_switch_yellow_selector);
                rvList.setBackgroundColor(ContextCompat.getColor(this, R.color.colors_white));
                ReadConfigManager.getInstance().setNightMode(false);
                break;
            case BG_NIGHT:
                tvShelf.setBackgroundResource(R.drawable.bg_read_add_shelf_night);
                ivChapterPreLand.setImageResource(R.drawable.read_arrow_pre_night);
                ivChapterPrePort.setImageResource(R.drawable.read_arrow_pre_night);
                ivChapterNextLand.setImageResource(R.drawable.read_arrow_next_night);
                ivChapterNextPort.setImageResource(R.drawable.read_arrow_next_night);
                tvFollowLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvFollowPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvLandLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvLandPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvPortLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvPortPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvNormalPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvNormalLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvJapPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvJapLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvScrollLand.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvScrollPort.setTextColor(ContextCompat.getColorStateList(this, R.color.read_follow_text_night_selector));
                tvFollowLand.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvFollowPort.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvPortLand.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvPortPort.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvLandLand.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvLandPort.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvNormalPort.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvNormalLand.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvJapPort.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvJapLand.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvScrollLand.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                tvScrollPort.setBackgroundResource(R.drawable.read_button_follow_selector_night);
                ivAutoNextLand.setImageResource(R.drawable.read_switch_night_selector);
                ivAutoNextPort.setImageResource(R.drawable.read_switch_night_selector);
                ivAutoNewLand.setImageResource(R.drawable.read_switch_night_selector);
                ivAutoNewPort.setImageResource(R.drawable.read_switch_night_selector);
                rvList.setBackgroundColor(ContextCompat.getColor(this, R.color.read_color_bg_night));
                ReadConfigManager.getInstance().setNightMode(true);
                break;
            default:
                break;
        }

        if (statusMode == 2) {
            ImmersionBar.with(this).statusBarColor(R.color.black)
                    .statusBarDarkFont(pageStyle != PageStyle.BG_NIGHT)
                    .navigationBarColor(R.color.black).init();
        } else if (statusMode == 1) {
            ImmersionBar.with(this).statusBarDarkFont(pageStyle != PageStyle.BG_NIGHT)
                    .statusBarColor(toolColor).navigationBarColor(R.color.black).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(pageStyle != PageStyle.BG_NIGHT)
                    .statusBarColor(toolColor).navigationBarColor(toolColor).init();
        }

        getWindow().setBackgroundDrawableResource(toolColor);
    }

    /**
     * Bar mode 0 is full screen, with the title bar padded under the status area and both bars
     * hidden 100 ms later. Mode 1 hides only the status bar. Mode 2 shows both bars in black.
     * Other values change nothing here.
     */
    private void setupStatusBar() {
        int statusMode = ReadConfigManager.getInstance().getBarMode();
        if (statusMode == 0) {
            ImmersionBar.with(this).titleBar(rlTop).fullScreen(true)
                    .statusBarDarkFont(!ThemeManager.getInstance().isNight())
                    .navigationBarColor(toolColor).init();
            llBottom.postDelayed(() -> hideBars(), 100);
        } else if (statusMode == 1) {
            ImmersionBar.with(this).titleBar(rlTop).fullScreen(false)
                    .statusBarDarkFont(!ThemeManager.getInstance().isNight())
                    .navigationBarColor(R.color.black).statusBarColor(toolColor)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else if (statusMode == 2) {
            ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(false)
                    .navigationBarColor(R.color.black).statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    /**
     * Tells whether any loaded page belongs to the same chapter as page, matching on chapter id.
     * scrollPre and scrollNext use it to avoid inserting a chapter twice. Null or empty input
     * gives false.
     */
    private boolean containsChapter(List<MangaPage> list, MangaPage page) {
        if (list == null || list.isEmpty() || page == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChapterId() == page.getChapterId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first adapter position whose page has the given chapter sort, or -1 when none
     * does or the list is null or empty. Example: pages sorted [3,3,3,4,4], sort 4 gives 3.
     * Callers use it both to test presence and as the scroll target.
     */
    private int indexOfChapterSort(int chapterSort, List<MangaPage> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChapterSort() == chapterSort) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Re-hides the system bars when the tool bars close; bar mode 2 keeps its bars, so it has no
     * branch.
     */
    private void applyFullscreenBars() {
        int statusMode = ReadConfigManager.getInstance().getBarMode();
        if (statusMode == 0) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else if (statusMode == 1) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    /**
     * The landscape and portrait tab pairs always show opposite selections, and only the tool row
     * for the current orientation is visible.
     */
    private void updateOrientationTabs(boolean isLandscape) {
        tvLandLand.setSelected(isLandscape);
        tvLandPort.setSelected(isLandscape);
        tvPortPort.setSelected(!isLandscape);
        tvPortLand.setSelected(!isLandscape);
        if (isLandscape) {
            llToolsPort.setVisibility(View.GONE);
            llToolsLand.setVisibility(View.VISIBLE);
        } else {
            llToolsPort.setVisibility(View.VISIBLE);
            llToolsLand.setVisibility(View.GONE);
        }
    }

    /**
     * Loads all six animations once; topInAnim doubles as the loaded flag.
     */
    private void loadAnimations() {
        if (topInAnim != null) return;
        topInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        shelfInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_addbookshelf_in);
        shelfOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_addbookshelf_out);
    }

    /**
     * Does nothing before the directory is loaded or when the index is past its end. Otherwise it
     * shows the chapter's name and a 1-based count on both bars. Example: index 4 of 20 chapters
     * shows 5/20, and the seek bars are set to 4.
     */
    private void updateChapterInfo(int chapterIndex) {
        if (!isLoadEnd || chapterIndex >= chapterList.size()) {
            return;
        }
        currentChapter = chapterList.get(chapterIndex);
        tvMangaChapter.setText(currentChapter.getChapterName());
        tvChapterBottom.setText(currentChapter.getChapterName());
        tvMangaProgress.setText((chapterIndex + 1) + "/" + chapterList.size());
        tvProgressBottom.setText((chapterIndex + 1) + "/" + chapterList.size());
        pbChapterLand.setValue(chapterIndex);
        pbChapterPort.setValue(chapterIndex);
    }

    /**
     * -1 means follow the system: screenBrightness -1 lets the system level apply, and the stored
     * value is kept. Any other value is stored and mapped from 0..255 to 0..1. Example: 128 gives
     * 128 / 255 = 0.502.
     */
    public void setBrightness(int brightness) {
        if (brightness != -1) {
            ReadConfigManager.getInstance().setBrightness(brightness);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (brightness == -1) {
            params.screenBrightness = -1.0F;
        } else {
            float value = brightness / 255.0F;
            params.screenBrightness = value;
        }
        window.setAttributes(params);
    }

    /**
     * The bottom bar is lifted by the navigation bar height in bar mode 0. The top bar moves below
     * the status bar only in mode 2. The shelf button sits 85 dp below the status bar in every
     * mode.
     */
    private void applyInsets() {
        int statusMode = ReadConfigManager.getInstance().getBarMode();
        int navHeight = DeviceInfo.getNavigationBarHeight(this);
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
        if (statusMode == 0) {
            bottomParams.bottomMargin = navHeight;
        } else {
            bottomParams.bottomMargin = 0;
        }
        llBottom.setLayoutParams(bottomParams);

        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) rlTop.getLayoutParams();
        if (statusMode == 2) {
            topParams.topMargin = DeviceInfo.getStatusBarHeight();
        } else {
            topParams.topMargin = 0;
        }
        rlTop.setLayoutParams(topParams);

        ViewGroup.MarginLayoutParams shelfParams = (ViewGroup.MarginLayoutParams) tvShelf.getLayoutParams();
        shelfParams.topMargin = SizeUtils.dp2px(85) + ImmersionBar.getStatusBarHeight(this);
        tvShelf.setLayoutParams(shelfParams);
    }

    /**
     * Starts by resetting all six tool icons and four labels to the font colour of the current day
     * or night style, so only the panel opened here ends up highlighted. 0 closes all panels. 1
     * and 3 toggle the chapter and settings panels. 2 is not a panel but the day/night switch.
     */
    private void switchToolPanel(int panelType) {
        PageStyle pageStyle;
        if (ReadConfigManager.getInstance().isNight()) {
            pageStyle = PageStyle.BG_NIGHT;
        } else {
            pageStyle = PageStyle.BG_YELLOW;
        }
        ivCatalogLand.clearColorFilter();
        ivCatalogPort.clearColorFilter();
        ivProgressLand.clearColorFilter();
        ivProgressPort.clearColorFilter();
        ivSettingLand.clearColorFilter();
        ivSettingPort.clearColorFilter();
        ivCatalogLand.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivCatalogPort.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivProgressLand.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivProgressPort.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivSettingLand.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        ivSettingPort.setColorFilter(getResources().getColor(pageStyle.getFontColor()));
        tvCatalogPort.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvCatalogLand.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvProgressLand.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvProgressPort.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvLightPort.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvLightLand.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvSettingLand.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvSettingPort.setTextColor(getResources().getColor(pageStyle.getFontColor()));

        switch (panelType) {
            case 0:
                llLight.setVisibility(View.GONE);
                llChapter.setVisibility(View.GONE);
                llSettingPort.setVisibility(View.GONE);
                llSettingLand.setVisibility(View.GONE);
                break;
            // Toggle: when the chapter panel is open the tap only closes it; otherwise it opens
            // it, highlights the progress button and closes the others.
            case 1:
                if (llChapter.getVisibility() == View.VISIBLE) {
                    llChapter.setVisibility(View.GONE);
                } else {
                    ivProgressLand.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    ivProgressPort.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    tvProgressLand.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    tvProgressPort.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    llLight.setVisibility(View.GONE);
                    llChapter.setVisibility(View.VISIBLE);
                    llSettingLand.setVisibility(View.GONE);
                    llSettingPort.setVisibility(View.GONE);
                }
                break;
            // pageStyle above was chosen from the old mode. After switching, applyPageStyle
            // recolours the tools in the new font colour, so an open settings panel has its
            // highlight re-applied from the new style.
            case 2:
                boolean nextNight = !ReadConfigManager.getInstance().isNight();
                ReadConfigManager.getInstance().setNightMode(nextNight);
                if (nextNight) {
                    applyPageStyle(PageStyle.BG_NIGHT);
                } else {
                    applyPageStyle(PageStyle.BG_YELLOW);
                }
                updateDayNightIcon(nextNight);
                if (llSettingPort.getVisibility() == View.VISIBLE || llSettingLand.getVisibility() == View.VISIBLE) {
                    PageStyle rightStyle;
                    if (nextNight) {
                        rightStyle = PageStyle.BG_NIGHT;
                    } else {
                        rightStyle = PageStyle.BG_YELLOW;
                    }
                    ivSettingLand.setColorFilter(getResources().getColor(rightStyle.getButtonColor()));
                    ivSettingPort.setColorFilter(getResources().getColor(rightStyle.getButtonColor()));
                    tvSettingLand.setTextColor(getResources().getColor(rightStyle.getButtonColor()));
                    tvSettingPort.setTextColor(getResources().getColor(rightStyle.getButtonColor()));
                }
                break;
            // The settings panel for the current orientation opens; in landscape that is
            // llSettingLand.
            case 3:
                if (llSettingLand.getVisibility() == View.VISIBLE || llSettingPort.getVisibility() == View.VISIBLE) {
                    llSettingLand.setVisibility(View.GONE);
                    llSettingPort.setVisibility(View.GONE);
                } else {
                    ivSettingLand.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    ivSettingPort.setColorFilter(getResources().getColor(pageStyle.getButtonColor()));
                    tvSettingLand.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    tvSettingPort.setTextColor(getResources().getColor(pageStyle.getButtonColor()));
                    llLight.setVisibility(View.GONE);
                    llChapter.setVisibility(View.GONE);
                    if (ReadConfigManager.getInstance().isLandscape()) {
                        llSettingLand.setVisibility(View.VISIBLE);
                    } else {
                        llSettingPort.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Copies the hidden bar's position to the bar for the new orientation. Only values from 0 up
     * to, but not including, the target bar's max are copied.
     */
    private void syncChapterSeekBar(boolean isLandscape) {
        if (isLandscape) {
            int value = pbChapterPort.getValue();
            if (value < 0 || value >= pbChapterLand.getMax()) {
                return;
            }
            pbChapterLand.setValue(value);
        } else {
            int value = pbChapterLand.getValue();
            if (value < 0 || value >= pbChapterPort.getMax()) {
                return;
            }
            pbChapterPort.setValue(value);
        }
    }

    /**
     * Flips following the system brightness, marks both tabs and re-applies brightness, so turning
     * follow off restores the stored level.
     */
    private void toggleFollowBrightness() {
        ReadConfigManager.getInstance().setFollowSystem(!ReadConfigManager.getInstance().isFollowSystem());
        tvFollowLand.setSelected(ReadConfigManager.getInstance().isFollowSystem());
        tvFollowPort.setSelected(ReadConfigManager.getInstance().isFollowSystem());
        applyBrightness();
    }

    /**
     * Shows the bars; the navigation bar takes the tool colour only in bar mode 0, matching
     * applyPageStyle and setupStatusBar.
     */
    private void showBars() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(ReadConfigManager.getInstance().getBarMode() == 0 ? toolColor : R.color.black)
                .init();
    }

    /**
     * Returns at once while any purchase dialog is open. dialogShow is set here before showing,
     * and callBack's onDismiss clears it. The listener turns batch buy, recharge and download-all
     * actions into presenter calls that carry bookId.
     */
    private void showBatchDialog(Chapter chapter) {
        if (dialogShow) {
            return;
        }
        dialogShow = true;
        dia = new BatchMangaDialog(this, chapter, userAccount, chapterList, bookId, chargeItems, false, new BatchMangaDialog.OnSubscribeListener() {
            @Override
            public void onBatch(Chapter startChapter, int amount, String discountId) {
                getPresenter().subscribeChapters(bookId, String.valueOf(startChapter.getChapterId()), amount, startChapter);
            }

            @Override
            public void onCharge(ChargeItem chargeItem, boolean isPointEnough) {
                getPresenter().createOrder(chargeItem.getGearId(), "2", bookId, isPointEnough);
            }

            @Override
            public void onDownloadAll(String orderId, boolean forceDownload) {
                getPresenter().downloadChapters(orderId, bookId, forceDownload);
            }
        });
        showBars();
        DialogHelper.showDialog(this, false, dia, callBack);
    }

    /**
     * Closes the book-level reading session opened in onResumeRecord. Seconds are truncated and
     * reported as at least 1. Example: 2500 ms gives 2, and 400 ms gives 0, which is reported as
     * 1. Nothing is sent when there is no chapter or no start time.
     */
    public void recordReadTime() {
        if (currentChapter != null && startTime != 0L) {
            int readDuration = (int) ((System.currentTimeMillis() - startTime) / 1000L);
            getPresenter().endRead(bookId, readId, String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), String.valueOf(chapterViewCount));
            AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), currentChapter.isFree(), ReadConfigManager.getInstance().getPageMode(), currentChapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(), String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName, Math.max(1, readDuration));
        }
    }

    /**
     * Opened from the welcome flow, the reader first routes to the book page and finishes only
     * after arrival; otherwise it just finishes.
     */
    public void exitReader() {
        if (fromWelcome) {
            ARouter.getInstance().build("/read/novel")
                    .withString("novel_id", bookId)
                    .withString("page_from", "阅读器").withString("title_from", "阅读器")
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
     * Opens a book-level reading session on every resume and records the time that recordReadTime
     * measures from on the next pause.
     */
    public void onResumeRecord() {
        if (currentChapter != null) {
            getPresenter().startRead(bookId, bookName, String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName());
            startTime = System.currentTimeMillis();
            AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), currentChapter.isFree(), ReadConfigManager.getInstance().getPageMode(), currentChapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(), String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // chapterList is seeded with the opening chapter so that index lookups work before the
        // directory arrives; onDirectory then replaces it.
        chapterList.add(currentChapter);
        index = currentChapter.getSortNum();
        tvMangaChapter.setText(currentChapter.getChapterName());
        tvChapterBottom.setText(currentChapter.getChapterName());
        tempChapter = currentChapter;
        chargeItems = new ArrayList<>();
        // Account, detail, auto-subscribe state, charge list and directory are requested together;
        // each reply arrives through its own callback in no fixed order.
        getPresenter().getUserAccount(bookId, null);
        getPresenter().getNovelDetail(bookId);
        getPresenter().getAutoSubscribe(bookId);
        getPresenter().getChargeList();
        getPresenter().getDirectory(bookId, null, false);
        // Loads the opening chapter from page 0. The countdown starts here, so the shelf prompt
        // cannot appear in the first nine seconds.
        getPresenter().loadChapter(currentChapter, bookId, 0, false, false, 0);
        startCountdown();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // handleTouch returns false, so taps are classified without blocking the list's own
        // scrolling.
        rvList.setOnTouchListener((v, event) -> handleTouch(v, event));

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll frame. It triggers chapter jumps at the list ends, follows
                // the current chapter, rotates the chapter reading sessions and preloads
                // neighbours near the ends.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int visibleExtent = readMode == 2 ?
                        recyclerView.computeVerticalScrollExtent() : recyclerView.computeHorizontalScrollExtent();
                int scrollOffset = readMode == 2 ?
                        recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
                int scrollRange = readMode == 2 ?
                        recyclerView.computeVerticalScrollRange() : recyclerView.computeHorizontalScrollRange();

                // Distance left to the forward end. In the reversed mode 1 the forward end is
                // offset 0. Example: range 10000, extent 2000, offset 7999 gives 10000 - 2000 -
                // 7999 = 1, which counts as reached.
                int remaining = readMode == 1
                        ? scrollOffset
                        : scrollRange - visibleExtent - scrollOffset;

                if (remaining <= 1) {
                    // At the forward end and moving forward. When nextIndex marks the next chapter
                    // as loaded and that chapter is in chapterList, nextIndex is reset to index so
                    // later frames skip this, and a jump request is sent. When the next chapter is
                    // past the directory, the end page opens.
                    if (nextIndex == index + 1 && nextIndex >= 0
                            && (readMode == 2 ? dy > 0 : readMode == 1 ? dx < 0 : dx > 0)) {
                        if (nextIndex < chapterList.size()) {
                            nextIndex = index;
                            getPresenter().requestNextChapter(index, nextIndex, chapterList, bookId, false, true);
                        } else {
                            ARouter.getInstance().build("/read/read/end")
                                    .withString("bookId", bookId)
                                    .withString("bookName", bookName)
                                    .withBoolean("isEnd", isEnd)
                                    .withBoolean("isManga", true)
                                    .withString("lastChapter", lastChapter)
                                    .navigation();
                        }
                    } else if (isLoadEnd && index == chapterList.size() - 1
                            && (readMode == 2 ? dy > 0 : readMode == 1 ? dx < 0 : dx > 0)) {
                        ARouter.getInstance().build("/read/read/end")
                                .withString("bookId", bookId)
                                .withString("bookName", bookName)
                                .withBoolean("isEnd", isEnd)
                                .withBoolean("isManga", true)
                                .withString("lastChapter", lastChapter)
                                .navigation();
                    }
                }

                // Fires at the backward end of the list (offset 0, or in the reversed mode 1 the
                // far end of the range) while moving backward and preIndex == index - 1, which
                // marks the previous chapter as present. Setting preIndex to index keeps this
                // branch from firing again on the next frames.
                if ((readMode == 1 ? scrollRange - visibleExtent - scrollOffset : scrollOffset) == 0
                        && preIndex == index - 1 && preIndex < chapterList.size() && preIndex >= 0
                        && (readMode == 2 ? dy < 0 : readMode == 1 ? dx > 0 : dx < 0)) {
                    preIndex = index;
                    getPresenter().requestPreChapter(index, preIndex, chapterList, bookId, false, true);
                }

                // Runs once per new first visible page. When its chapter differs from index, it
                // updates index and the labels, re-marks which neighbours are loaded and makes
                // that chapter current.
                if (lastFirstPosition != firstVisiblePosition) {
                    lastFirstPosition = firstVisiblePosition;
                    if (lastFirstPosition >= 0 && lastFirstPosition < adapter.getData().size()) {
                        currentPage = (MangaPage) adapter.getItem(lastFirstPosition);
                        if (currentPage != null && currentPage.getChapterSort() != index) {
                            index = currentPage.getChapterSort();
                            updateChapterInfo(index);
                            if (indexOfChapterSort(index - 1, adapter.getData()) != -1) {
                                preIndex = index - 1;
                            }
                            if (indexOfChapterSort(index + 1, adapter.getData()) != -1) {
                                nextIndex = index + 1;
                            }
                            if (currentPage.getChapterSort() >= 0 && currentPage.getChapterSort() < chapterList.size()) {
                                tempChapter = currentChapter;
                                currentChapter = chapterList.get(currentPage.getChapterSort());
                                chapterViewCount++;
                                // Closes the previous chapter's session, reporting at least one
                                // second since delayTime, and clears readChapterId.
                                if (!TextUtils.isEmpty(readChapterId)) {
                                    getPresenter().endChapterRead(readChapterId, tempChapter.getIsFee(), tempChapter.getIsBuy(), isMember, UserManager.getInstance().getUserType());
                                    int readSeconds = (int) ((System.currentTimeMillis() - delayTime) / 1000L);
                                    AdReportHelper.report(String.valueOf(tempChapter.getChapterId()), tempChapter.getChapterName(), tempChapter.isFree(), ReadConfigManager.getInstance().getPageMode(), tempChapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(), String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName, Math.max(readSeconds, 1));
                                    readChapterId = null;
                                }
                                // Opens a session for the new chapter only once the book session
                                // id is known, no chapter session is open and no start request is
                                // pending; canSubscribe stays set until onChapterStart.
                                if (!TextUtils.isEmpty(readId) && TextUtils.isEmpty(readChapterId) && !canSubscribe) {
                                    canSubscribe = true;
                                    getPresenter().startChapterRead(readId, bookId, String.valueOf(currentChapter.getChapterId()), bookName, currentChapter.getChapterName(), currentChapter.getIsFee(), currentChapter.getIsBuy());
                                    delayTime = System.currentTimeMillis();
                                    AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), currentChapter.isFree(), ReadConfigManager.getInstance().getPageMode(), currentChapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(), String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName);
                                }
                            }
                        }
                    }
                }

                // Preloads near either end: within the first three items while moving backward, or
                // past the third-from-last item while moving forward. These are non-jump requests.
                if (firstVisiblePosition <= 2 && (readMode == 2 ? dy < 0 : readMode == 1 ? dx > 0 : dx < 0)) {
                    getPresenter().requestPreChapter(index, preIndex, chapterList, bookId, false, false);
                }
                if (lastVisiblePosition > layoutManager.getItemCount() - 3 && (readMode == 2 ? dy > 0 : readMode == 1 ? dx < 0 : dx > 0)) {
                    getPresenter().requestNextChapter(index, nextIndex, chapterList, bookId, false, false);
                }
            }
        });

        // A second listener kept apart from the one above. When scrolling stops it saves the first
        // visible page as the read position, gated by LoginManager's canClick(1000).
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPage != null && LoginManager.getInstance().canClick(1000)) {
                    record = new ReadRecord(Integer.parseInt(bookId), currentPage.getChapterId(), currentPage.getPageSort());
                    ReadRecordManager.getInstance().saveRecord(record);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // onMove previews and stores each level without touching the follow flag. onEnd accepts
        // only 0..255 and also turns following the system off on both tabs.
        pbLightLand.setListener(new LightSeekBar.OnLightChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onEnd(int progress) {
                if (progress > -1 && progress < 256) {
                    ReadConfigManager.getInstance().setFollowSystem(false);
                    tvFollowLand.setSelected(false);
                    tvFollowPort.setSelected(false);
                    setBrightness(progress);
                    pbLightLand.setValue(progress);
                }
            }

            @Override
            public void onMove(int progress) {
                setBrightness(progress);
            }
        });

        pbLightPort.setListener(new LightSeekBar.OnLightChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onEnd(int progress) {
                if (progress > -1 && progress < 256) {
                    ReadConfigManager.getInstance().setFollowSystem(false);
                    tvFollowLand.setSelected(false);
                    tvFollowPort.setSelected(false);
                    setBrightness(progress);
                    pbLightPort.setValue(progress);
                }
            }

            @Override
            public void onMove(int progress) {
                setBrightness(progress);
            }
        });

        // Dragging only previews the chapter number and name. Release loads the chapter at that
        // directory position from page 0 and mirrors the other orientation's bar.
        pbChapterPort.setListener(new StyleSeekBar.OnChapterChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onEnd(int progress) {
                if (progress > -1 && progress < chapterList.size()) {
                    Chapter chapter = chapterList.get(progress);
                    getPresenter().loadChapter(chapter, bookId, 0, false, false, progress);
                    pbChapterLand.setValue(progress);
                }
            }

            @Override
            public void onMove(int progress) {
                if (progress > -1 && progress < chapterList.size()) {
                    tvProgressBottom.setText((progress + 1) + "/" + chapterList.size() + "\n" + chapterList.get(progress).getChapterName());
                    tvChapterBottom.setText(chapterList.get(progress).getChapterName());
                }
            }
        });

        pbChapterLand.setListener(new StyleSeekBar.OnChapterChangeListener() {
            @Override
            public void onStart(int progress) {
            }

            @Override
            public void onEnd(int progress) {
                if (progress > -1 && progress < chapterList.size()) {
                    Chapter chapter = chapterList.get(progress);
                    getPresenter().loadChapter(chapter, bookId, 0, false, false, progress);
                    pbChapterPort.setValue(progress);
                }
            }

            @Override
            public void onMove(int progress) {
                if (progress > -1 && progress < chapterList.size()) {
                    tvProgressBottom.setText((progress + 1) + "/" + chapterList.size() + "\n" + chapterList.get(progress).getChapterName());
                    tvChapterBottom.setText(chapterList.get(progress).getChapterName());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The starting style follows the app-wide theme, not the reader's stored night flag.
        PageStyle pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_YELLOW;
        applyPageStyle(pageStyle);
        setupStatusBar();
        updateDayNightIcon(ThemeManager.getInstance().isNight());
        applyInsets();

        pbLightLand.setMax(255);
        pbLightPort.setMax(255);
        applyBrightness();
        tvFollowLand.setSelected(ReadConfigManager.getInstance().isFollowSystem());
        tvFollowPort.setSelected(ReadConfigManager.getInstance().isFollowSystem());

        // A zero change duration stops item updates from cross-fading page images.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0);
        }

        // Tracks the purchase dialogs: showing sets dialogShow and reveals the bars, and
        // dismissing clears dialogShow so the next locked chapter can prompt.
        callBack = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                dialogShow = true;
                showBars();
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                dialogShow = false;
            }
        };

        snapHelper = new PagerSnapHelper();
        updateOrientationTabs(ReadConfigManager.getInstance().isLandscape());

        // Books with isJap set open paged unless the user chose scrolling, with the direction
        // taken from the stored right-to-left flag. All other books scroll vertically, and for
        // non-isJap books the two paging tabs are disabled and dimmed to 0.4 alpha so they cannot
        // be chosen.
        if (isJap && !ReadConfigManager.getInstance().isMangaScroll()) {
            int japReadMode = ReadConfigManager.getInstance().isRightToLeft() ? 1 : 0;
            if (japReadMode != 0) {
                tvJapPort.setSelected(true);
                tvJapLand.setSelected(true);
                tvNormalLand.setSelected(false);
                tvNormalPort.setSelected(false);
            } else {
                tvJapPort.setSelected(false);
                tvJapLand.setSelected(false);
                tvNormalLand.setSelected(true);
                tvNormalPort.setSelected(true);
            }
            tvScrollPort.setSelected(false);
            tvScrollLand.setSelected(false);
            lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, japReadMode != 0);
            lm.setStackFromEnd(japReadMode != 0);
            rvList.setLayoutManager(lm);
            snapHelper.attachToRecyclerView(rvList);
            readMode = japReadMode;
            adapter = new JapMangaAdapter(this);
        } else {
            if (!isJap) {
                tvNormalLand.setEnabled(false);
                tvNormalPort.setEnabled(false);
                tvJapLand.setEnabled(false);
                tvJapPort.setEnabled(false);
                tvNormalLand.setAlpha(0.4F);
                tvNormalPort.setAlpha(0.4F);
                tvJapLand.setAlpha(0.4F);
                tvJapPort.setAlpha(0.4F);
            }
            tvScrollLand.setSelected(true);
            tvScrollPort.setSelected(true);
            rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new ScrollMangaAdapter(this);
            readMode = 2;
        }
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initBar() {
        // Orientation is fixed from the stored preference. The screen stays on. Screen sides are
        // measured once for tap zones and scroll distances. The brightness observer registered
        // here is unregistered in onDestroy.
        super.initBar();
        ImmersionBar.with(this).reset().init();
        setRequestedOrientation(ReadConfigManager.getInstance().isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        minPix = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        maxPix = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        scrollPx = maxPix - SizeUtils.dp2px(100);
        enterTime = (int) (System.currentTimeMillis() / 1000);
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, brightnessObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_manga;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventMessage event) {
        super.handleEvent(event);
        switch (event.getCode()) {
            // Marks the book as on the shelf only when the event's data equals bookId, but hides
            // the shelf button whatever the data.
            case 2:
                if (TextUtils.equals((CharSequence) event.getData(), bookId)) {
                    onShelf = true;
                }
                if (tvShelf.getVisibility() == View.VISIBLE) {
                    tvShelf.startAnimation(shelfOutAnim);
                    tvShelf.setVisibility(View.GONE);
                }
                break;
            // These codes only re-request data: 73 the account and 80 the directory.
            case 73:
                getPresenter().getUserAccount(bookId, null);
                break;
            case 80:
                getPresenter().getDirectory(bookId, null, false);
                break;
            // Marks the book as on the shelf with no book check and hides the button.
            case 39:
                onShelf = true;
                if (tvShelf.getVisibility() == View.VISIBLE) {
                    tvShelf.startAnimation(shelfOutAnim);
                    tvShelf.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_download, R2.id.iv_option, R2.id.tv_shelf,
            R2.id.iv_progress_land, R2.id.tv_progress_land, R2.id.iv_progress_port, R2.id.tv_progress_port,
            R2.id.iv_light_land, R2.id.tv_light_land, R2.id.iv_light_port, R2.id.tv_light_port,
            R2.id.iv_setting_land, R2.id.tv_setting_land, R2.id.iv_setting_port, R2.id.tv_setting_port,
            R2.id.iv_catalog_land, R2.id.tv_catalog_land, R2.id.iv_catalog_port, R2.id.tv_catalog_port,
            R2.id.tv_follow_land, R2.id.tv_follow_port, R2.id.ll_auto_new_land, R2.id.ll_auto_new_port,
            R2.id.ll_auto_next_land, R2.id.ll_auto_next_port, R2.id.iv_chapter_next_land,
            R2.id.iv_chapter_pre_land, R2.id.iv_chapter_next_port, R2.id.iv_chapter_pre_port,
            R2.id.tv_land_land, R2.id.tv_port_land, R2.id.tv_land_port, R2.id.tv_port_port,
            R2.id.tv_normal_land, R2.id.tv_normal_port, R2.id.tv_jap_land, R2.id.tv_jap_port,
            R2.id.tv_scroll_land, R2.id.tv_scroll_port})
    public void onClick(View v) {
        // Back shows the shelf prompt when it applies; otherwise it leaves.
        if (v.getId() == R.id.iv_back) {
            if (!showShelfPromptIfNeeded()) {
                exitReader();
            }
        } else if (v.getId() == R.id.iv_download) {
            // Without a loaded account it requests one and passes the current chapter along; once
            // an account is held, the batch dialog opens directly.
            if (userAccount == null) {
                getPresenter().getUserAccount(bookId, currentChapter);
            } else {
                showBatchDialog(currentChapter);
            }
        } else if (v.getId() == R.id.iv_option) {
            showOptionDialog();
        } else if (v.getId() == R.id.tv_shelf) {
            getPresenter().addToShelf(bookId, false);
        } else if (v.getId() == R.id.iv_catalog_port
                || v.getId() == R.id.tv_catalog_port
                || v.getId() == R.id.iv_catalog_land
                || v.getId() == R.id.tv_catalog_land) {
            // Panels close first. Without the directory a tap only requests it, so the catalog
            // opens on a later tap. Landscape uses a drawer from the right and portrait a dialog,
            // and both load a picked chapter with the jump flag set.
            switchToolPanel(0);

            if (!isLoadEnd) {
                getPresenter().getDirectory(bookId, null, false);
                return;
            }

            if (chapterList == null || currentChapter == null) {
                return;
            }

            if (ReadConfigManager.getInstance().isLandscape()) {
                directoryDrawer = new ChapterDrawerDialog(this, chapterList, currentChapter, new ChapterDrawerDialog.OnChapterClickListener() {
                    @Override
                    public void onChapterClick(Chapter chapter) {
                        getPresenter().loadChapter(chapter, bookId, 0, true, false, chapter.getSortNum());
                    }

                    @Override
                    public void onChapterDownload(Chapter chapter, int currentIndex) {
                        getPresenter().downloadChapter(chapter, bookId);
                        ToastUtils.showShort("开始下载");
                    }
                }, bookName, bookId, lastChapter, isEnd);
                new XPopup.Builder(this).popupPosition(PopupPosition.Right)
                        .hasStatusBarShadow(false).hasNavigationBar(false)
                        .asCustom(directoryDrawer).show();
            } else {
                popupContent = new ChapterMangaDialog(this, chapterList, currentChapter, new ChapterMangaDialog.OnChapterClickListener() {
                    @Override
                    public void onChapterClick(Chapter chapter) {
                        getPresenter().loadChapter(chapter, bookId, 0, true, false, chapter.getSortNum());
                    }

                    @Override
                    public void onChapterDownload(Chapter chapter, int currentIndex) {
                        getPresenter().downloadChapter(chapter, bookId);
                        ToastUtils.showShort("开始下载");
                    }
                }, bookName, bookId, lastChapter, isEnd);
                DialogHelper.showDialog(this, popupContent);
            }
        } else if (v.getId() == R.id.iv_progress_land
                || v.getId() == R.id.tv_progress_land
                || v.getId() == R.id.iv_progress_port
                || v.getId() == R.id.tv_progress_port) {
            switchToolPanel(1);
        } else if (v.getId() == R.id.iv_light_land
                || v.getId() == R.id.tv_light_land
                || v.getId() == R.id.iv_light_port
                || v.getId() == R.id.tv_light_port) {
            switchToolPanel(2);
        } else if (v.getId() == R.id.iv_setting_land
                || v.getId() == R.id.tv_setting_land
                || v.getId() == R.id.iv_setting_port
                || v.getId() == R.id.tv_setting_port) {
            switchToolPanel(3);
        } else if (v.getId() == R.id.tv_follow) {
            toggleFollowBrightness();
        } else if (v.getId() == R.id.ll_auto_next_land || v.getId() == R.id.ll_auto_next_port) {
            getPresenter().switchAutoSubscribe("1", bookId, autoSubscribeEnabled ? "0" : "1", !autoSubscribeEnabled);
        } else if (v.getId() == R.id.ll_auto_new_land || v.getId() == R.id.ll_auto_new_port) {
            getPresenter().switchAutoNew(bookId, autoNewEnabled ? "0" : "1", !autoNewEnabled);
        } else if (v.getId() == R.id.iv_chapter_pre_land || v.getId() == R.id.iv_chapter_pre_port) {
            // Without the directory only a directory request is sent. At chapter 0 there is
            // nothing before. When the previous chapter's pages are loaded the list scrolls to its
            // first page; otherwise preIndex is set to index and a request with both flags set
            // goes out.
            if (!isLoadEnd) {
                getPresenter().getDirectory(bookId, null, false);
                return;
            }
            if (index == 0) {
                return;
            }
            int chapterPosition = indexOfChapterSort(index - 1, adapter.getData());
            if (chapterPosition != -1) {
                ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(chapterPosition, 0);
            } else {
                preIndex = index;
                getPresenter().requestPreChapter(index, preIndex, chapterList, bookId, true, true);
            }
        } else if (v.getId() == R.id.iv_chapter_next_port || v.getId() == R.id.iv_chapter_next_land) {
            if (!isLoadEnd) {
                getPresenter().getDirectory(bookId, null, false);
                return;
            }
            // On the last chapter the next button opens the end page. Otherwise the list scrolls
            // to the loaded next chapter, or nextIndex is set to index and a request with both
            // flags set goes out.
            if (index == chapterList.size() - 1) {
                ARouter.getInstance().build("/read/read/end")
                        .withString("bookId", bookId)
                        .withString("bookName", bookName)
                        .withBoolean("isEnd", isEnd)
                        .withBoolean("isManga", true)
                        .withString("lastChapter", lastChapter)
                        .navigation();
                return;
            }
            int chapterPosition = indexOfChapterSort(index + 1, adapter.getData());
            if (chapterPosition != -1) {
                ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(chapterPosition, 0);
            } else {
                nextIndex = index;
                getPresenter().requestNextChapter(index, nextIndex, chapterList, bookId, true, true);
            }
        } else if (v.getId() == R.id.tv_land_land || v.getId() == R.id.tv_land_port) {
            // Acts only on a real change. Pages are resized for the new orientation, the settings
            // panel moves to the new tool bar, brightness is re-applied and the chapter seek bar
            // is copied across.
            if (!ReadConfigManager.getInstance().isLandscape()) {
                updateOrientationTabs(true);
                ReadConfigManager.getInstance().setLandscape(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                adapter.refreshPageSize();
                llSettingLand.setVisibility(View.VISIBLE);
                llSettingPort.setVisibility(View.GONE);
                applyBrightness();
                syncChapterSeekBar(true);
            }
        } else if (v.getId() == R.id.tv_port_land || v.getId() == R.id.tv_port_port) {
            if (ReadConfigManager.getInstance().isLandscape()) {
                updateOrientationTabs(false);
                ReadConfigManager.getInstance().setLandscape(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                adapter.refreshPageSize();
                llSettingLand.setVisibility(View.GONE);
                llSettingPort.setVisibility(View.VISIBLE);
                applyBrightness();
                syncChapterSeekBar(false);
            }
        } else if (v.getId() == R.id.tv_follow_land || v.getId() == R.id.tv_follow_port) {
            toggleFollowBrightness();
        } else if (v.getId() == R.id.tv_normal_land || v.getId() == R.id.tv_normal_port) {
            if (readMode == 0) {
                return;
            }
            setReadMode(0);
            if (isJap) {
                ReadConfigManager.getInstance().setMangaScroll(false);
            }
        } else if (v.getId() == R.id.tv_jap_land || v.getId() == R.id.tv_jap_port) {
            if (readMode == 1) {
                return;
            }
            setReadMode(1);
            if (isJap) {
                ReadConfigManager.getInstance().setMangaScroll(false);
            }
        } else if (v.getId() == R.id.tv_scroll_land || v.getId() == R.id.tv_scroll_port) {
            if (readMode == 2) {
                return;
            }
            setReadMode(2);
            if (isJap) {
                ReadConfigManager.getInstance().setMangaScroll(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the shelf prompt applies; otherwise the reader exits and the
        // default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showShelfPromptIfNeeded()) {
                return true;
            }
            exitReader();
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            rvList.smoothScrollBy(0, -maxPix);
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            rvList.smoothScrollBy(0, maxPix);
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            rvList.smoothScrollBy(0, -maxPix);
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            rvList.smoothScrollBy(0, maxPix);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeRecord();
    }

    @Override
    protected void onPause() {
        // Each pause closes the session opened by the matching onResume.
        super.onPause();
        recordReadTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the chapter on screen for history sync, closes any open chapter session with its
        // elapsed seconds (at least 1), then posts a second event and unregisters the brightness
        // observer.
        if (currentChapter != null) {
            EventBus2.post(new EventMessage<>(40,
                    new SyncHistoryEvent(bookId, currentChapter.getChapterId(), currentChapter.getChapterName())));
        }
        if (currentChapter != null && !TextUtils.isEmpty(readChapterId) && currentChapter != null) {
            getPresenter().endChapterRead(readChapterId, currentChapter.getIsFee(), currentChapter.getIsBuy(), isMember, UserManager.getInstance().getUserType());
            int readSeconds = (int) ((System.currentTimeMillis() - delayTime) / 1000L);
            AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), currentChapter.isFree(), ReadConfigManager.getInstance().getPageMode(), currentChapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(), String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName, Math.max(readSeconds, 1));
            readChapterId = null;
        }
        EventBus2.post(new EventMessage<>(3));
        getContentResolver().unregisterContentObserver(brightnessObserver);
    }

    /**
     * Called after a shelf add succeeds. The button slides out if it is visible, and exitAfter
     * (true when the shelf prompt was confirmed) then leaves the reader.
     */
    @Override
    public void addShelf(boolean exitAfter) {
        onShelf = true;
        if (tvShelf.getVisibility() == View.VISIBLE) {
            tvShelf.startAnimation(shelfOutAnim);
            tvShelf.setVisibility(View.GONE);
        }
        if (exitAfter) {
            exitReader();
        }
    }

    @Override
    public void loadCurrent(List<MangaPage> pageList) {
        // Right-to-left mode gets a reversed copy so the caller's list keeps its order; the check
        // reads the selected tab, not readMode.
        if (tvJapLand.isSelected() || tvJapPort.isSelected()) {
            List<MangaPage> reversed = new ArrayList<>();
            reversed.addAll(pageList);
            Collections.reverse(reversed);
            adapter.setList(reversed);
        } else {
            adapter.setList(pageList);
        }
    }

    @Override
    public void onMangaPageChanged(List<MangaPage> pages, int chapterIndex, String lastChapterName) {
        index = chapterIndex;
        updateChapterInfo(chapterIndex);
        adapter.setList(pages);
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        preIndex = index;
        nextIndex = index;
        rvList.postDelayed(() -> loadAdjacentChapters(), 350);
    }

    @Override
    public void scrollPre(List<MangaPage> pages, boolean scrollToTop, int sort) {
        // Skips empty batches and chapters that are already loaded.
        if (pages == null || pages.size() <= 0 || containsChapter(adapter.getData(), pages.get(0))) {
            return;
        }
        adapter.addData(0, pages);
        // On a jump the list scrolls to the new first item after 50 ms, and position 0 is treated
        // as current at once, updating index and the markers without waiting for the scroll
        // listener. Otherwise removeEdgeChapter(false) is called on the adapter.
        if (scrollToTop) {
            ivChapterPreLand.postDelayed(() -> scrollToTop(), 50);
            lastFirstPosition = 0;
            if (adapter.getData().size() > 0) {
                currentPage = (MangaPage) adapter.getItem(lastFirstPosition);
                if (currentPage != null && currentPage.getChapterSort() != index) {
                    index = currentPage.getChapterSort();
                    if (indexOfChapterSort(index - 1, adapter.getData()) != -1) {
                        preIndex = index - 1;
                    }
                    if (indexOfChapterSort(index + 1, adapter.getData()) != -1) {
                        nextIndex = index + 1;
                    }
                }
            }
        } else {
            adapter.removeEdgeChapter(false);
        }
    }

    @Override
    public void scrollNext(List<MangaPage> pages, boolean scrollToTarget, int sort) {
        // Drops the batch when it is empty or when no pages are loaded yet. A chapter already
        // present (a preload came first) is not added again, but the jump asked for still happens.
        if (pages == null || pages.size() <= 0 || adapter.getData().isEmpty()) {
            return;
        }
        // A new chapter goes at the end, then removeEdgeChapter(true) is called on the adapter.
        if (!containsChapter(adapter.getData(), pages.get(0))) {
            adapter.addData(pages);
            adapter.removeEdgeChapter(true);
        }
        // The jump goes to the first page whose sort equals sort; the following chapter is
        // preloaded 200 ms later, after the 50 ms scroll. Nothing happens when no page has that
        // sort.
        if (scrollToTarget) {
            int nextPosition = indexOfChapterSort(sort, adapter.getData());
            if (nextPosition != -1) {
                ivChapterNextLand.postDelayed(() -> scrollToPosition(nextPosition), 50);
                ivChapterNextLand.postDelayed(() -> loadNextChapter(), 200);
            }
        }
    }

    /**
     * The presenter sets the markers directly after its own requests.
     */
    @Override
    public void updatePrePage(int prePage) {
        preIndex = prePage;
    }

    @Override
    public void updateNextPage(int nextPage) {
        nextIndex = nextPage;
        String msg = "test tryNextChapter updateNextPage mNextPage = " + nextIndex;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onDetailSucc(NovelDetail novelDetail) {
        this.novelDetail = novelDetail;
        autoNewEnabled = novelDetail.isAuto();
        ivAutoNewLand.setSelected(autoNewEnabled);
        ivAutoNewPort.setSelected(autoNewEnabled);
        isMember = novelDetail.isMember();
    }

    @Override
    public void onDirectory(List<Chapter> chapters, String bookName, String lastChapter, boolean isEnd, Chapter loadChapter, boolean manual) {
        // The seek bar max is set from the first directory only, as the last position (size - 1);
        // later directories keep it. chapters must be non-null, because addAll throws on null.
        if (!this.isLoadEnd && chapters != null && chapters.size() > 0) {
            pbChapterLand.setMax(chapters.size() - 1);
            pbChapterPort.setMax(chapters.size() - 1);
        }
        this.isEnd = isEnd;
        this.isLoadEnd = true;
        this.chapterList.clear();
        chapterList.addAll(chapters);
        // The end marker and book name are replaced only by non-empty values.
        if (!TextUtils.isEmpty(lastChapter)) {
            this.lastChapter = lastChapter;
        }
        updateChapterInfo(index);
        if (!TextUtils.isEmpty(bookName)) {
            this.bookName = bookName;
        }
        // A chapter handed in (after a subscription) is reloaded from page 0 at its sort position.
        if (loadChapter != null) {
            getPresenter().loadChapter(loadChapter, bookId, 0, false, false, loadChapter.getSortNum());
        }
        // For a directory requested through onSubscribe, every chapter is downloaded: ids of
        // chapters whose isPay is false go in one joined request, the rest in a second one with
        // the force flag set.
        if (manual && chapterList != null && chapterList.size() > 0) {
            List<String> normalList = new ArrayList<>();
            List<String> lockList = new ArrayList<>();
            for (int i = 0; i < chapterList.size(); i++) {
                Chapter c = chapterList.get(i);
                if (!c.isPay()) {
                    normalList.add(String.valueOf(c.getChapterId()));
                } else {
                    lockList.add(String.valueOf(c.getChapterId()));
                }
            }
            String normalOrders = IdJoiner.join(normalList);
            String lockOrders = IdJoiner.join(lockList);
            getPresenter().downloadChapters(normalOrders, bookId, false);
            getPresenter().downloadChapters(lockOrders, bookId, true);
        }
    }

    @Override
    public void onSubscribe(Chapter chapter, int chapterIdx) {
        onShelf = true;
        if (tvShelf.getVisibility() == View.VISIBLE) {
            tvShelf.startAnimation(shelfOutAnim);
            tvShelf.setVisibility(View.GONE);
        }
        getPresenter().getDirectory(bookId, chapter, true);
    }

    @Override
    public void onDiscount(UserAccount account, Chapter chapter) {
        userAccount = account;
        if (chapter != null) {
            onChapterLocked(chapter);
        }
    }

    @Override
    public void onAutoSubscribe(boolean learned) {
        autoSubscribeEnabled = learned;
        ivAutoNextLand.setSelected(learned);
        ivAutoNextPort.setSelected(autoSubscribeEnabled);
    }

    /**
     * Enabling auto-subscribe also marks the book as on the shelf, which turns off the exit
     * prompt; the shelf button is left as it is.
     */
    @Override
    public void onAutoSubscribeReset(boolean isLearned) {
        autoSubscribeEnabled = isLearned;
        if (!onShelf && isLearned) {
            onShelf = true;
        }
        ivAutoNextLand.setSelected(isLearned);
        ivAutoNextPort.setSelected(autoSubscribeEnabled);
    }

    @Override
    public void onAutoNewReset(boolean isSubscribed) {
        autoNewEnabled = isSubscribed;
        ivAutoNewLand.setSelected(isSubscribed);
        ivAutoNewPort.setSelected(autoNewEnabled);
        ToastUtils.showShort(autoNewEnabled ? "开启成功" : "关闭成功");
    }

    @Override
    public void onChargeList(List<ChargeItem> list) {
        // Cleared first so that a repeated reply replaces the items instead of adding to them.
        chargeItems.clear();
        if (list != null && !list.isEmpty()) {
            chargeItems.addAll(list);
        }
    }

    @Override
    public void onChapterLocked(Chapter chapter) {
        // Only one purchase dialog at a time. Choosing batch clears dialogShow first so that
        // showBatchDialog's own check passes. Choosing single buys one chapter and brings the
        // auto-subscribe switch in line with the dialog's checkbox.
        if (dialogShow) {
            return;
        }
        dialogShow = true;
        singleDialog = new SingleMangaDialog(this, chapter, userAccount, autoSubscribeEnabled, true, new SingleMangaDialog.OnBatchClickListener() {
            @Override
            public void onBatch(Chapter chapter) {
                dialogShow = false;
                showBatchDialog(chapter);
            }

            @Override
            public void onSingle(Chapter chapter, boolean toggleSubscribe) {
                getPresenter().subscribeChapters(bookId, String.valueOf(chapter.getChapterId()), 1, chapter);
                if (toggleSubscribe && !autoSubscribeEnabled) {
                    getPresenter().switchAutoSubscribe("1", bookId, "1", true);
                } else if (!toggleSubscribe && autoSubscribeEnabled) {
                    getPresenter().switchAutoSubscribe("1", bookId, "0", false);
                }
            }
        });
        showBars();
        DialogHelper.showDialog(this, false, singleDialog, callBack);
    }

    @Override
    public void onChapterStart(ChapterStart chapterStart) {
        if (chapterStart != null) {
            readChapterId = chapterStart.getReadChapterId();
            canSubscribe = false;
        }
    }

    @Override
    public void onReadStart(ReadStart readStart) {
        this.readStart = readStart;
        readId = this.readStart.getReadId();
        if (TextUtils.isEmpty(readChapterId) && currentChapter != null && !canSubscribe) {
            canSubscribe = true;
            getPresenter().startChapterRead(readId, bookId, String.valueOf(currentChapter.getChapterId()), bookName, currentChapter.getChapterName(), currentChapter.getIsFee(), currentChapter.getIsBuy());
            delayTime = System.currentTimeMillis();
            AdReportHelper.report(String.valueOf(currentChapter.getChapterId()), currentChapter.getChapterName(), currentChapter.isFree(), ReadConfigManager.getInstance().getPageMode(), currentChapter.getIsBuy(), ReadConfigManager.getInstance().getStyleName(), String.valueOf(ReadConfigManager.getInstance().getTextSize()), bookId, bookName);
        }
    }

    @Override
    public void loadContent(Chapter chapter) {
        currentChapter = chapter;
    }

    @Override
    public void onDownloadSucc() {
    }

    @Override
    public void onCreate(Payment payment, boolean isWechat) {
        // The WeChat order info is a JSON object. A missing field or bad JSON throws, no request
        // is sent, and the failure toast is shown.
        if (isWechat) {
            try {
                JSONObject jsonObject = new JSONObject(payment.getOrderInfo());
                PayReq req = new PayReq();
                req.appId = jsonObject.getString("appid");
                req.partnerId = jsonObject.getString("partnerid");
                req.prepayId = jsonObject.getString("prepayid");
                req.packageValue = jsonObject.getString("package");
                req.nonceStr = jsonObject.getString("noncestr");
                req.timeStamp = jsonObject.getString("timestamp");
                req.sign = jsonObject.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(req);
            } catch (Exception ignored) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        } else {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    startAlipayPay(payment);
                }
            };
            new Thread(payRunnable).start();
        }
    }

    /**
     * Built without a Looper argument, so it belongs to the thread that creates the activity. Only
     * status 9000 counts as success, and on success the account is re-read so the new balance is
     * shown.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_MSG_WHAT) {
                PayResult payResult = new PayResult((Map) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功！");
                    getPresenter().getUserAccount(bookId, null);
                } else {
                    ToastUtils.showShort("支付失败，请重试!");
                }
            }
        }
    };

    /**
     * Runs when the system brightness setting changes. It shows the stored level, or the new
     * system level while following the system, and applies that value through setBrightness as an
     * explicit window level, which also stores it.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int brightness = ReadConfigManager.getInstance().getBrightness();
            if (ReadConfigManager.getInstance().isFollowSystem()) {
                brightness = BrightnessManager.getInstance().getSystemBrightness(getContentResolver());
            }
            pbLightLand.setValue(brightness);
            pbLightPort.setValue(brightness);
            setBrightness(brightness);
        }
    };
}
