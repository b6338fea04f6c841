/*
 * Renders one channel tab: it loads a list of frames, from a cached JSON string for the first tab
 * or otherwise from the presenter, and turns each frame into a section view chosen by its style
 * type, appended to a vertical container and followed by a shared end view. When a new result has
 * the same style types in the same order, the existing views are rebound instead of rebuilt.
 * Scroll and touch callbacks track whether the content is past a threshold and whether scrolling
 * is active, and announce each change as a numbered event on EventBus2; incoming events trigger
 * reloads, a scroll to top, a state reply or a theme refresh.
 */
package com.garrolin.apphome.ui.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.component.library.BaseLibraryView;
import com.garrolin.apphome.component.library.LibraryBannerSimpleView;
import com.garrolin.apphome.component.library.LibraryBannerView;
import com.garrolin.apphome.component.library.LibraryDoubleView;
import com.garrolin.apphome.component.library.LibraryEndView;
import com.garrolin.apphome.component.library.LibraryGalleryView;
import com.garrolin.apphome.component.library.LibraryGridView;
import com.garrolin.apphome.component.library.LibraryLineView;
import com.garrolin.apphome.component.library.LibraryLinearView;
import com.garrolin.apphome.component.library.LibraryMangaView;
import com.garrolin.apphome.component.library.LibraryNineView;
import com.garrolin.apphome.component.library.LibraryPlusOneView;
import com.garrolin.apphome.component.library.LibraryRecView;
import com.garrolin.apphome.component.library.LibrarySixView;
import com.garrolin.apphome.component.library.LibraryTabView;
import com.garrolin.apphome.component.library.LibraryThreeView;
import com.garrolin.apphome.mvp.presenter.LibraryChildPresenter;
import com.garrolin.apphome.ui.contract.LibraryChildContract;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.apphome.ui.widget.MyNestedScrollView;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryItem;
import com.garrolin.libservice.server.entity.home.LibraryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 书城子tab
 */
@Route(path = "/home/fragment/libraryChild")
public class LibraryChildFragment extends BasePresenterFragment<LibraryChildPresenter> implements LibraryChildContract.IView {
    /**
     * Injected from the route argument "channel" and passed to every loadLibrary call.
     */
    @Autowired(name = "channel")
    int channelId;
    /**
     * Position of this tab; events 18, 52 and 17 act only when their data equals it, and only
     * index 0 reads the cache.
     */
    @Autowired(name = "index")
    int index;
    @Autowired(name = "channelName")
    String channelName;
    /**
     * Passed to the section views that take it and to JumpManager.
     */
    @Autowired(name = "page")
    String pageName;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.sc_content)
    MyNestedScrollView scContent;
    @BindView(R2.id.stateView)
    StateView stateView;
    /**
     * One end view shared across rebuilds; it is re-added after each rebuild, and only its night
     * flag changes on a theme refresh.
     */
    private LibraryEndView endView;
    /**
     * Style types of the last full rebuild, in frame order; sameStyleTypes uses them to decide
     * whether rebinding is enough.
     */
    private final List<String> renderedStyleTypes = new ArrayList<>();
    /**
     * True while the scroll offset is at or below scrollThreshold; it starts true, so the first
     * upward crossing posts event 5.
     */
    private boolean isAtTop = true;
    private int scrollState = SCROLL_STATE_IDLE;
    private static final int SCROLL_STATE_IDLE = 1;
    private static final int SCROLL_STATE_ACTIVE = 2;
    /**
     * Pixel offset, set in initParams, past which the content counts as scrolled away from the
     * top.
     */
    private int scrollThreshold;
    // Switches back to the idle state once no scrolling happened for 100 ms
    private CountDownTimer idleTimer = new CountDownTimer(100, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            scrollState = SCROLL_STATE_IDLE;
            // Event 69 marks the return to idle; the scroll and touch handlers post event 70 when
            // activity starts.
            EventBus2.post(new EventMessage<>(69));
        }
    };

    @Override
    protected void initView() {
        super.initView();
        scContent.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_bg));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_library_child;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the first tab tries the cached result; any other tab always loads from the
        // presenter.
        if (index == 0) {
            String content = AppConfigManager.getInstance().getLibraryCache();
            if (TextUtils.isEmpty(content)) {
                getPresenter().loadLibrary(channelId);
            } else {
                try {
                    LibraryResult result = GsonHelper.fromJson(content, LibraryResult.class);
                    // A null result or a missing or empty frame list falls back to loadLibrary,
                    // and the catch does the same when parsing fails.
                    if (result != null && result.getRecommendRegionList() != null && !result.getRecommendRegionList().isEmpty()) {
                        onLibraryResult(result.getRecommendRegionList());
                    } else {
                        getPresenter().loadLibrary(channelId);
                    }
                } catch (Exception e) {
                    getPresenter().loadLibrary(channelId);
                }
            }
        } else {
            getPresenter().loadLibrary(channelId);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Scroll callbacks and raw touches both feed the same active/idle state.
        scContent.setOnScrollListener(this::onScrollChanged);
        scContent.setOnTouchListener(this::onTouchScroll);
        // The retry action on the state view reloads the same channel.
        stateView.setOnStateListener(this::reloadData);
    }

    @Override
    protected void initParams() {
        // Integer math in pixels: on a 1080 px wide screen where dp2px(18) is 54 and dp2px(10) is
        // 30, (1080 - 54) * 126 / 357 = 362, so the threshold is 392.
        scrollThreshold = SizeUtils.dp2px(10) + (ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(18))) * 126 / 357;
        // Created once here; renderFrames re-adds this same instance after each rebuild.
        endView = new LibraryEndView(getActivity());
    }

    @Override
    protected void onEvent(EventMessage event) {
        int code = event.getCode();
        switch (code) {
            case 18:
                try {
                    // The cast throws when data is null or not an Integer, and the empty catch
                    // then ignores the event.
                    if ((int) event.getData() == index) {
                        getPresenter().loadLibrary(channelId);
                    }
                } catch (Exception ignored) {
                }
                break;
            case 52:
                try {
                    if ((int) event.getData() == index) {
                        // Event 52 differs from 18 only by scrolling to the top before reloading.
                        scContent.smoothScrollTo(0, 0);
                        getPresenter().loadLibrary(channelId);
                    }
                } catch (Exception ignored) {
                }
                break;
            case 17:
                try {
                    if ((int) event.getData() == index) {
                        // Replies with 4 when at the top and 5 otherwise, the same codes
                        // onScrollChanged posts on each crossing.
                        EventBus2.post(new EventMessage<>(isAtTop ? 4 : 5));
                    }
                } catch (Exception ignored) {
                }
                break;
            case 72:
                // Re-reads the theme and refreshes even if the night flag did not change, unlike
                // onResume.
                isNight = ThemeManager.getInstance().isNight();
                refreshTheme();
                break;
        }
    }

    @Override
    public void onLibraryError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
        // Sections already shown stay after a failed reload; the full error view appears only when
        // nothing has been rendered.
        if (llContent.getChildCount() == 0) {
            stateView.showError(e);
        }
    }

    @Override
    public void onLibraryResult(List<LibraryFrame> frames) {
        // Hides the state view before rendering; a null or empty list then leaves the previous
        // sections unchanged.
        stateView.hide();
        renderFrames(frames);
    }

    private void renderFrames(List<LibraryFrame> frames) {
        if (frames != null && frames.size() > 0) {
            int count = llContent.getChildCount();
            // Same layout as before (frames plus the end view): only rebind the data
            if (count == frames.size() + 1 && sameStyleTypes(frames)) {
                // The child count and the style types in order decide this path. The existing views keep their types and
                // just get new frames. The loop stops before the last child, which is the end
                // view.
                for (int i = 0; i < count - 1; i++) {
                    View view = llContent.getChildAt(i);
                    // Children that are not BaseLibraryView are skipped, so the frame at that
                    // index is not bound.
                    if (view instanceof BaseLibraryView) {
                        if (i < frames.size()) {
                            ((BaseLibraryView) view).bindFrame(frames.get(i));
                        }
                    }
                }
            } else {
                // Clearing also detaches endView, which lets it be added again below; adding a
                // view that still has a parent throws.
                llContent.removeAllViews();
                renderedStyleTypes.clear();
                for (int i = 0; i < frames.size(); i++) {
                    LibraryFrame frame = frames.get(i);
                    // The type is recorded even when no branch below matches; such a frame adds no
                    // view, so the child count then differs from frames.size() + 1 and the next
                    // result rebuilds again.
                    renderedStyleTypes.add(frame.getStyleType());
                    if (TextUtils.equals(frame.getStyleType(), "0")) {
                        // Type "0" uses the full banner only as the first frame; later banner
                        // frames use the simple banner.
                        if (i == 0) {
                            LibraryBannerView libraryBannerView = new LibraryBannerView(getActivity(), frame, jumpListener);
                            llContent.addView(libraryBannerView);
                        } else {
                            LibraryBannerSimpleView bannerView = new LibraryBannerSimpleView(getActivity(), frame, jumpListener);
                            llContent.addView(bannerView);
                        }
                    } else if (TextUtils.equals(frame.getStyleType(), "1")) {
                        LibraryTabView libraryTabView = new LibraryTabView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryTabView);
                    } else if (TextUtils.equals(frame.getStyleType(), "2")) {
                        LibraryNineView libraryNineView = new LibraryNineView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryNineView);
                    } else if (TextUtils.equals(frame.getStyleType(), "3")) {
                        LibraryDoubleView libraryDoubleView = new LibraryDoubleView(getActivity(), frame, jumpListener);
                        llContent.addView(libraryDoubleView);
                    } else if (TextUtils.equals(frame.getStyleType(), "4")) {
                        // Types "2" and "4" both build a LibraryNineView.
                        LibraryNineView libraryNineView = new LibraryNineView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryNineView);
                    } else if (TextUtils.equals(frame.getStyleType(), "5")) {
                        LibraryPlusOneView libraryPlusOneView = new LibraryPlusOneView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryPlusOneView);
                    } else if (TextUtils.equals(frame.getStyleType(), "6")) {
                        LibraryGridView libraryGridView = new LibraryGridView(getActivity(), frame, jumpListener);
                        llContent.addView(libraryGridView);
                    } else if (TextUtils.equals(frame.getStyleType(), "7")) {
                        LibraryLinearView linearView = new LibraryLinearView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(linearView);
                    } else if (TextUtils.equals(frame.getStyleType(), "8")) {
                        LibrarySixView librarySixView = new LibrarySixView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(librarySixView);
                    } else if (TextUtils.equals(frame.getStyleType(), "9")) {
                        LibraryRecView libraryRecView = new LibraryRecView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryRecView);
                    } else if (TextUtils.equals(frame.getStyleType(), "10")) {
                        LibraryThreeView libraryThreeView = new LibraryThreeView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryThreeView);
                    } else if (TextUtils.equals(frame.getStyleType(), "11")
                            || TextUtils.equals(frame.getStyleType(), "12")) {
                        LibraryLineView libraryLineView = new LibraryLineView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryLineView);
                    } else if (TextUtils.equals(frame.getStyleType(), "13")) {
                        // The gallery takes the frame's content list, name and region id as
                        // separate arguments besides the frame itself.
                        LibraryGalleryView libraryGalleryView = new LibraryGalleryView(getActivity(), frame.getRecommendContentList(),getActivity(),pageName,frame.getName(),frame.getRegionId(), frame, jumpListener);
                        llContent.addView(libraryGalleryView);
                    } else if (TextUtils.equals(frame.getStyleType(), "15")){
                        LibraryMangaView libraryMangaView = new LibraryMangaView(getActivity(), pageName, frame, jumpListener);
                        llContent.addView(libraryMangaView);
                    }
                }
                if (!frames.isEmpty()) {
                    llContent.addView(endView);
                }
            }
        }
    }

    /**
     * Compares against the last rebuild element by element; for example, rendered "0", "2", "6"
     * against new "0", "2", "7" returns false at index 2 and forces a rebuild.
     */
    private boolean sameStyleTypes(List<LibraryFrame> frames) {
        if (renderedStyleTypes.size() != frames.size()) {
            return false;
        }
        for (int i = 0; i < frames.size(); i++) {
            if (!TextUtils.equals(renderedStyleTypes.get(i), frames.get(i).getStyleType())) {
                return false;
            }
        }
        return true;
    }

    private void onScrollChanged(MyNestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Posts 5 only when crossing from at-or-below to above the threshold and 4 only on the way
        // back, not on every scroll step.
        if (scrollY > scrollThreshold) {
            if (isAtTop) {
                isAtTop = false;
                EventBus2.post(new EventMessage<>(5));
            }
        } else {
            if (!isAtTop) {
                isAtTop = true;
                EventBus2.post(new EventMessage<>(4));
            }
        }

        // Cancel then start restarts the countdown, so a fling that keeps scrolling after the
        // finger lifts holds off the idle event.
        idleTimer.cancel();
        // Event 70 is posted only on the idle-to-active change.
        if (scrollState != SCROLL_STATE_ACTIVE) {
            scrollState = SCROLL_STATE_ACTIVE;
            EventBus2.post(new EventMessage<>(70));
        }
        idleTimer.start();
    }

    private boolean onTouchScroll(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                idleTimer.cancel();
                if (scrollState != SCROLL_STATE_ACTIVE) {
                    scrollState = SCROLL_STATE_ACTIVE;
                    EventBus2.post(new EventMessage<>(70));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger starts the countdown without posting anything; a following
                // fling restarts it through onScrollChanged.
                idleTimer.start();
                break;
        }
        // Returning false leaves the touch to the scroll view, so scrolling still works.
        return false;
    }

    private void reloadData() {
        getPresenter().loadLibrary(channelId);
    }

    /**
     * Handed to every section view built in renderFrames; taps come back through onItemJump.
     */
    public OnJumpListener jumpListener = (libraryItem, frame) -> {
        onItemJump(libraryItem, frame);
    };

    private void onItemJump(LibraryItem libraryItem, LibraryFrame frame) {
        // Items whose canJump is false are ignored. The last argument joins channel and frame
        // names, e.g. "A" and "Hot" give "A_Hot"; a null channelName becomes "null_Hot" under
        // string concatenation.
        if (libraryItem.canJump()) {
            JumpManager.getInstance().jump(libraryItem.getConnType(), libraryItem.getJumpParam(), libraryItem.getConnUrl(),
                    pageName, channelName + "_" + frame.getName());
        }
    }

    private void refreshTheme() {
        // Guards against being called while scContent is unbound.
        if (scContent == null) {
            return;
        }
        scContent.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_bg));
        // An empty container fails the child-count check in renderFrames, so the next result
        // rebuilds every section with the new theme.
        llContent.removeAllViews();
        if(endView !=null)
            endView.setNight(isNight);
        getPresenter().loadLibrary(channelId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the current theme differs from the one last applied here.
        if (ThemeManager.getInstance().isNight() != isNight) {
            isNight = ThemeManager.getInstance().isNight();
            refreshTheme();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
