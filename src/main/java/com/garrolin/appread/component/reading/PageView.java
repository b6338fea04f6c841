/*
 * A reading surface that passes touch gestures to a swappable page-turn animation and asks a page
 * loader for the next or previous page whenever that animation needs one. onSizeChanged records
 * the size and marks the view ready; createAnimation then builds an animation for the configured
 * page mode, and createPageLoader binds a single ChapterPageLoader to this view. onDraw hands all
 * painting to the animation, while extra child views such as author words, scroll draws or a novel
 * frame sit in an insert layout and are drawn into a supplied page bitmap. A tap is resolved in a
 * fixed order: listening mode, then a segment hit, then the centre third, and only then the
 * animation.
 */
package com.garrolin.appread.component.reading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.component.NovelFrameView;
import com.garrolin.appread.component.ScrollDraws;
import com.garrolin.appread.component.WordView;
import com.garrolin.appread.component.reading.animation.CoverAnimation;
import com.garrolin.appread.component.reading.animation.NoneAnimation;
import com.garrolin.appread.component.reading.animation.PageAnimation;
import com.garrolin.appread.component.reading.animation.ScrollAnimation;
import com.garrolin.appread.component.reading.animation.SimulationAnimation;
import com.garrolin.appread.component.reading.animation.SlideAnimation;
import com.garrolin.appread.component.reading.animation.VerticalAnimation;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.ParaRect;
import com.garrolin.appread.server.entity.reading.SegmentClick;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.libservice.server.entity.read.AuthorWord;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.List;

/**
 * 绘制页面显示内容的类
 */
public class PageView extends FrameLayout {
    public static final String TAG = PageView.class.getSimpleName();
    /**
     * When set, dispatchDraw renders the child views into this bitmap instead of the view's own
     * canvas; each add method replaces it with the bitmap it receives.
     */
    public Bitmap pageBitmap;
    // 初始化参数
    private int viewWidth;
    private int viewHeight;
    // 是否准备完成
    private boolean ready;

    // 动画类
    private PageAnimation pageAnimation;
    // 动画监听类
    private PageAnimation.OnPageChangeListener pageChangeListener = new PageAnimation.OnPageChangeListener() {
        // The animation calls these hooks while turning: hasNext and hasPrev report whether the
        // loader could actually move, and pageCancel rolls the loader and the insert layout back
        // to the current page.
        @Override
        public boolean hasNext() {
            return requestNextPage();
        }

        @Override
        public boolean hasPrev() {
            return requestPrePage();
        }

        @Override
        public void pageCancel() {
            cancelPageTurn();
        }
    };

    /**
     * Set from touchListener.onTouch() on every ACTION_DOWN; while it is false, the rest of that
     * gesture is swallowed.
     */
    private boolean touchEnabled = true;
    // 点击监听
    private TouchListener touchListener;
    // 划线点击
    private OnSegmentClickListener segmentClickListener;
    // 插入布局
    private ViewGroup insertLayout;
    private OnInsertListener insertListener;

    /**
     * Down position in view coordinates, measured against the touch slop to tell a tap from a
     * swipe.
     */
    private int downX;
    private int downY;
    private int downRawX;
    private int downRawY;
    /**
     * Reset on each down and latched true once the pointer leaves the slop; at up it decides
     * between tap handling and handing the gesture to the animation.
     */
    private boolean moved;

    /**
     * Built lazily on the first tap and cleared in onSizeChanged, so it always matches the current
     * size.
     */
    private RectF centerRect = null;
    /**
     * While true, no touch reaches the animation and any tap goes straight to
     * touchListener.center().
     */
    private boolean listening = false;
    // 书籍加载類
    private PageLoader pageLoader;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; this makes onDraw run so the animation can paint
        // the page.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Dropped so the next tap rebuilds the centre area from the new width and height.
        centerRect = null;
        ready = true;

        // The loader may exist before the first size is known; createPageLoader covers the
        // opposite order.
        if (pageLoader != null) {
            pageLoader.onSizeChanged(w, h);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pageAnimation must already exist here, and it is only built by createAnimation once the
        // view has a non-zero size.
        pageAnimation.draw(canvas);
    }

    /**
     * 子视图绘制到页面位图上
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            if (pageBitmap != null) {
                // Drawing children into pageBitmap makes them part of the page image the animation
                // shows, not a layer over it.
                canvas = new Canvas(pageBitmap);
            }
            // With no current page the children are not drawn at all.
            if (pageLoader != null && pageLoader.getCurPage() != null) {
                super.dispatchDraw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新添加插入布局
     */
    private void resetInsertLayout() {
        // The insert layout is re-added only when it holds children; an empty one leaves the
        // current children in place.
        if (pageLoader != null && pageLoader.getCurPage() != null) {
            if (insertLayout != null && insertLayout.getChildCount() > 0) {
                removeAllViews();
                addView(insertLayout);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // ACTION_DOWN is always processed, so a new gesture can turn touch back on.
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                moved = false;
                // touchListener is not checked for null here, so it must be set before the first
                // touch.
                touchEnabled = touchListener.onTouch();
                if (!listening)
                    pageAnimation.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!moved) {
                    moved = Math.abs(downX - event.getX()) > slop || Math.abs(downY - event.getY()) > slop;
                }
                if (moved && !listening) {
                    pageAnimation.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 如果滑动了，则进行翻页。
                if (!moved) {
                    boolean isCenter = false;
                    if (centerRect == null) {
                        // Middle third of the view, computed from the current size. For
                        // example, 1080x1920 gives (360,640)-(720,1280).
                        centerRect = new RectF(viewWidth / 3, viewHeight / 3, viewWidth * 2 / 3, viewHeight * 2 / 3);
                    }
                    if (listening) {
                        if (touchListener != null) {
                            touchListener.center();
                        }
                        return true;
                    }
                    //获取划线跳转
                    SegmentClick click = findSegmentClick((int) event.getRawX(), (int) event.getRawY());
                    if (null != click && ReadConfigManager.getInstance()
                        .getSegmentMode() != SegmentMode.HIDE && segmentClickListener != null) {
                        segmentClickListener.onDialogClick(click);
                        return true;
                    }
                    isCenter = centerRect.contains(x, y);
                    if (isCenter) {
                        if (touchListener != null) {
                            touchListener.center();
                        }
                        return true;
                    }
                }
                // A swipe, or a tap outside both segments and the centre, is handed to the
                // animation.
                if (!listening)
                    pageAnimation.onTouchEvent(event);
                break;
            default:
        }
        return true;
    }

    /**
     * 按行划线需要跳转逻辑
     */
    private SegmentClick findSegmentClick(int x, int y) {
        // Each segment rect is widened by 8dp on every side and the first match in list order
        // wins; at density 3, 8dp is 24px, so a rect with left 100 accepts x above 76. The bounds
        // are strict, so a point exactly on the widened edge misses.
        if (!pageLoader.getSegmentClicks().isEmpty()) {
            List<SegmentClick> list = pageLoader.getSegmentClicks();
            for (int i = 0; i < list.size(); i++) {
                Rect rect = list.get(i).getRect();
                if (x > rect.left - SizeUtils.dp2px(8) &&
                    x < rect.right + SizeUtils.dp2px(8) &&
                    y > rect.top - SizeUtils.dp2px(8) &&
                    y < rect.bottom + SizeUtils.dp2px(8)) {
                    return pageLoader.getSegmentClicks().get(i);
                }
            }
        }
        return null;
    }

    /**
     * 取消翻页
     */
    private void cancelPageTurn() {
        // The listener is told first, then the loader redraws its current page; pages that have
        // draws or are of type 1 keep the insert layout, and every other case clears the children.
        touchListener.cancel();
        pageLoader.refreshCurPage();
        if (pageLoader != null && pageLoader.getCurPage() != null) {
            if (pageLoader.getCurPage().getDraws() != null || pageLoader.getCurPage().getType() == 1) {
                resetInsertLayout();
            } else {
                removeAllViews();
            }
        } else {
            removeAllViews();
        }
    }

    /**
     * The listener is notified before the loader is asked, and the result is whatever the loader's
     * turn returns.
     */
    private boolean requestNextPage() {
        touchListener.nextPage();
        return pageLoader.turnToNextPage();
    }

    private boolean requestPrePage() {
        touchListener.prePage();
        return pageLoader.turnToPrevPage();
    }

    /**
     * 翻页
     */
    private void startPageTurn(PageAnimation.Direction direction) {
        // A programmatic turn imitates a touch at the bottom-right corner for next and the
        // bottom-left for previous, after stopping any running animation.
        if (touchListener == null) return;
        abortAnimation();
        if (direction == PageAnimation.Direction.NEXT) {
            int x = viewWidth;
            int y = viewHeight;
            pageAnimation.setStartPoint(x, y);
            pageAnimation.setTouchPoint(x, y);
            Boolean canTurn = requestNextPage();
            pageAnimation.setDirection(direction);
            // When the loader cannot move, the animation is not started and nothing is
            // invalidated.
            if (!canTurn) {
                return;
            }
        } else {
            int y = viewHeight;
            pageAnimation.setStartPoint(0, y);
            pageAnimation.setTouchPoint(0, y);
            pageAnimation.setDirection(direction);
            Boolean canTurn = requestPrePage();
            if (!canTurn) {
                return;
            }
        }
        pageAnimation.start();
        postInvalidate();
    }

    /**
     * 停止动画
     */
    public void abortAnimation() {
        if (pageAnimation != null) {
            pageAnimation.abortAnimation();
        }
    }

    /**
     * The framework calls this during drawing, so each frame advances the running animation.
     */
    @Override
    public void computeScroll() {
        //进行滑动
        pageAnimation.startAnimation();
        super.computeScroll();
    }

    /**
     * 布局展示
     */
    public void addWordView(int index, List<AuthorWord> words, boolean isSample, String userId, Bitmap bitmap, String sampleCode) {
        // pageBitmap is replaced before the insert layout is fetched, so it changes even when no
        // layout is returned. Each call adds another WordView to that layout without clearing it.
        if (!ready) {
            return;
        }
        if (insertListener == null) {
            return;
        }
        pageBitmap = bitmap;
        insertLayout = insertListener.getInsertLayout();
        if (insertLayout == null) {
            removeAllViews();
            return;
        }
        WordView wordView = new WordView(getContext(), words, isSample, userId, index, sampleCode);
        insertLayout.addView(wordView);
        resetInsertLayout();
    }

    /**
     * 布局展示
     */
    public void addScrollDraws(int index, Bitmap bitmap, NovelDraw draw, int margin) {
        // Same flow as addWordView: it needs a ready view and an insert listener, then adds a
        // ScrollDraws view to the insert layout.
        if (!ready) {
            return;
        }
        if (insertListener == null) {
            return;
        }
        pageBitmap = bitmap;
        insertLayout = insertListener.getInsertLayout();
        if (insertLayout == null) {
            removeAllViews();
            return;
        }
        ScrollDraws v = new ScrollDraws(getContext(), index, draw, margin);
        insertLayout.addView(v);
        resetInsertLayout();
    }

    /**
     * 布局展示
     */
    public void addNovelFrame(Bitmap bitmap, NovelDetail novelDetail) {
        // Same flow as addWordView, adding a NovelFrameView for the given detail.
        if (!ready) {
            return;
        }
        if (insertListener == null) {
            return;
        }
        pageBitmap = bitmap;
        insertLayout = insertListener.getInsertLayout();
        if (insertLayout == null) {
            removeAllViews();
            return;
        }
        NovelFrameView v = new NovelFrameView(getContext(), novelDetail);
        insertLayout.addView(v);
        resetInsertLayout();
    }

    /**
     * 获取背景bitmap
     */
    public Bitmap getBgBitmap() {
        // Returns the animation's previous-page bitmap, or null when no animation exists.
        if (pageAnimation == null) {
            return null;
        } else {
            return pageAnimation.getPrevBitmap();
        }
    }

    /**
     * 获取下一页bitmap
     */
    public Bitmap getNextBitmap() {
        // The bitmap the loader draws into in updatePage, updatePageBitmap and resetAnimation.
        if (pageAnimation == null) {
            return null;
        } else {
            return pageAnimation.getNextBitmap();
        }
    }

    /**
     * 翻到下一页
     */
    public boolean turnToNext() {
        // Returns true whether or not the page actually turned.
        startPageTurn(PageAnimation.Direction.NEXT);
        return true;
    }

    /**
     * 翻到上一页
     */
    public boolean turnToPrev() {
        startPageTurn(PageAnimation.Direction.PRE);
        return true;
    }

    /**
     * 移除布局
     */
    public void removeInsertViews() {
        removeAllViews();
    }

    /**
     * 更新当前页内容
     */
    public void updatePage(boolean isUpdate) {
        // Redraws the page into the animation's next bitmap; nothing happens until the first size
        // has arrived.
        if (!ready) {
            return;
        }
        pageLoader.drawPage(getNextBitmap(), isUpdate);
    }

    /**
     * 刷新章节
     */
    public void updatePageBitmap(boolean isUpdateContent, boolean isUpdate) {
        if (!ready) {
            return;
        }
        pageLoader.drawAll(getNextBitmap(), isUpdateContent, isUpdate);
    }

    /**
     * 刷新动画
     */
    public void resetAnimation() {
        if (!ready) {
            return;
        }
        // Only slide and scroll animations get refreshed; every other mode just has its page
        // redrawn.
        if (pageAnimation instanceof SlideAnimation) {
            ((SlideAnimation) pageAnimation).refresh();
        } else if (pageAnimation instanceof ScrollAnimation) {
            ((ScrollAnimation) pageAnimation).refresh();
        }
        pageLoader.drawPage(getNextBitmap(), false);
    }

    /**
     * 选择评论标记。
     */
    public void selectCommentRect(int index) {
        // Draws the selection for the first ParaRect whose comment index matches; with no match,
        // or no rects, nothing is drawn.
        List<ParaRect> list = pageLoader.getParaRects();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ParaRect pr = list.get(i);
                if (index == pr.getCommentIndex()) {
                    pageLoader.drawSelection(pr);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is stopped before it is detached, then the loader and the animation are
        // dropped. createAnimation must run again before the next draw, and createPageLoader would
        // then build a fresh loader.
        pageAnimation.abortAnimation();
        pageAnimation.detachView();
        pageLoader = null;
        pageAnimation = null;
    }

    public PageLoader createPageLoader(String novelId, Chapter chapter) {
        // An existing loader is returned as is, and the new novel id and chapter are ignored.
        if (pageLoader != null) {
            return pageLoader;
        }
        pageLoader = new ChapterPageLoader(this, novelId, chapter);
        // When the size is already known, it is passed on at once, since onSizeChanged may already
        // have run.
        if (viewWidth != 0 || viewHeight != 0) {
            pageLoader.onSizeChanged(viewWidth, viewHeight);
        }
        return pageLoader;
    }

    public void setListen(boolean b) {
        this.listening = b;
    }

    public void setOnInsertListener(OnInsertListener listener) {
        this.insertListener = listener;
    }

    public void setOnSegmentClickListener(OnSegmentClickListener listener) {
        this.segmentClickListener = listener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isAnimationRunning() {
        if (pageAnimation == null) {
            return false;
        }
        return pageAnimation.isRunning();
    }

    /**
     * 设置翻页的模式
     */
    void createAnimation() {
        // Nothing is built until the view has both dimensions. A mode that is not listed leaves
        // the current animation in place.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        PageMode mPageMode = ReadConfigManager.getInstance().getPageMode();
        switch (mPageMode) {
            case SIMULATION:
                pageAnimation = new SimulationAnimation(viewWidth, viewHeight, this, pageChangeListener);
                break;
            case COVER:
                pageAnimation = new CoverAnimation(viewWidth, viewHeight, this, pageChangeListener);
                break;
            case VERTICAL:
                pageAnimation = new VerticalAnimation(viewWidth, viewHeight, this, pageChangeListener);
                break;
            case SCROLL:
                pageAnimation = new ScrollAnimation(viewWidth, viewHeight, this, pageChangeListener);
                break;
            case NONE:
                pageAnimation = new NoneAnimation(viewWidth, viewHeight, this, pageChangeListener);
                break;
            default:
                break;
        }
    }

    public void applyPageStyle(PageStyle mPageStyle) {
        // getBgColor is read as a color resource id and resolved through the context's resources.
        this.setBackgroundColor(getContext().getResources().getColor(mPageStyle.getBgColor()));
    }

    public interface OnInsertListener {

        ViewGroup getInsertLayout();
    }

    public interface OnSegmentClickListener {

        void onDialogClick(SegmentClick click);
    }

    /**
     * onTouch's return value decides whether the rest of a gesture is handled; center fires on a
     * centre tap or on any tap while listening; prePage and nextPage fire before the loader is
     * asked; cancel fires when a turn is abandoned.
     */
    public interface TouchListener {
        public boolean onTouch();

        public void center();

        public void prePage();

        public void nextPage();

        public void cancel();
    }
}
