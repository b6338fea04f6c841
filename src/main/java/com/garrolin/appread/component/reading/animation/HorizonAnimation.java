/*
 * Holds the gesture logic shared by the page-turn animations. Touch events set the direction,
 * decide whether the turn is cancelled, and move the touch point. On release, startAnimation runs
 * a Scroller from the touch point to the finished or cancelled position. draw shows either the
 * subclass's drawMove or, when idle, the resting page. Subclasses turn on the y axis by overriding
 * isVertical, which also switches distance, slop, scroll and size. Page loaders reach the two
 * bitmaps through the three getters.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 拖动翻页动画的公共部分。两张位图：nextBitmap 是静止时显示的页（加载器总画在这里），
 * curBitmap 是按下那一刻的快照（旧页）。拖动或点击决定方向，松手后滚动到翻完或取消的位置。
 * 子类只负责拖动中两页的绘制（drawMove）。竖向动画把坐标轴换成 y（isVertical）。
 */
public abstract class HorizonAnimation extends PageAnimation {
    protected Bitmap curBitmap;
    protected Bitmap nextBitmap;
    /**
     * Set when the latest accepted move went against the turn direction. drawMove implementations
     * read it, and on release it sends the scroll back to the touch-down point.
     */
    protected boolean isCancel;
    /**
     * Stays false while the finger has moved no more than the touch slop along the axis, so a
     * release in that state counts as a tap.
     */
    private boolean isMove;
    /**
     * Set when the first real move points to a page the listener says does not exist; the rest of
     * the gesture, release included, is then ignored.
     */
    private boolean noNext;
    /**
     * True from the start of a release scroll until it finishes, so repeated startAnimation calls
     * start the scroller only once per release.
     */
    private boolean scrolling;
    /**
     * NaN means no move has been accepted yet in this gesture; that is how the first move, which
     * picks the direction, is detected.
     */
    private float lastMove = Float.NaN;

    public HorizonAnimation(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        // Both bitmaps cover the full screen in RGB_565, which has no alpha and uses half the
        // memory of ARGB_8888.
        curBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
    }

    protected boolean isVertical() {
        return false;
    }

    private float axis(float x, float y) {
        return isVertical() ? y : x;
    }

    protected int size() {
        return isVertical() ? screenHeight : screenWidth;
    }

    /**
     * 拖动距离，按方向夹在 [-size, 0]（下一页）或 [0, size]（上一页）
     */
    protected int distance() {
        // Example: down at x 800 and now at 500 gives d = -300. NEXT returns -300, while PRE
        // clamps it to 0. A +1500 drag on a 1080-wide screen in PRE returns 1080.
        float d = axis(touchX, touchY) - axis(touchDownX, touchDownY);
        if (direction == Direction.PRE) {
            return (int) Math.max(0, Math.min(size(), d));
        }
        return (int) Math.max(-size(), Math.min(0, d));
    }

    /**
     * 每次翻页开始时把当前显示的页存为旧页
     */
    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        // This runs on every ACTION_DOWN, before any move is drawn, so curBitmap holds exactly the
        // page that was showing when the finger touched.
        new Canvas(curBitmap).drawBitmap(nextBitmap, 0, 0, null);
    }

    public abstract void drawMove(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch first stops any running scroll, then resets every per-gesture flag
                // before taking the new start point.
                abortAnimation();
                noNext = false;
                isCancel = false;
                isMove = false;
                lastMove = Float.NaN;
                setStartPoint(x, y);
                setTouchPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // Slop is measured along the turning axis only, and once exceeded it is not
                    // checked again for this gesture.
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    isMove = Math.abs(axis(touchDownX, touchDownY) - axis(x, y)) > slop;
                }
                if (isMove && !noNext) {
                    float pos = axis(x, y);
                    if (Float.isNaN(lastMove)) {
                        // 首次移动决定方向
                        setDirection(pos > axis(touchDownX, touchDownY) ? Direction.PRE : Direction.NEXT);
                        // If no page exists in the chosen direction, noNext turns every later move
                        // and the release into no-ops, and isRunning stays false.
                        boolean ok = direction == Direction.PRE ? listener.hasPrev() : listener.hasNext();
                        if (!ok) {
                            noNext = true;
                            return true;
                        }
                    } else {
                        // Only the last step matters. Dragging left for NEXT and then moving right
                        // by any amount sets cancel; moving left again clears it.
                        isCancel = direction == Direction.NEXT ? pos - lastMove > 0 : pos - lastMove < 0;
                    }
                    lastMove = pos;
                    setTouchPoint(x, y);
                    // From here on draw switches to drawMove, and invalidate repaints with the new
                    // touch point.
                    isRunning = true;
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                setTouchPoint(x, y);
                if (!isMove) {
                    // 点击：右（下）半屏下一页，左（上）半屏上一页
                    setDirection(x >= screenWidth / 2f ? Direction.NEXT : Direction.PRE);
                    boolean ok = direction == Direction.PRE ? listener.hasPrev() : listener.hasNext();
                    if (!ok) {
                        // With no page in the tapped direction, the method returns before
                        // isRunning is set, so nothing animates.
                        return true;
                    }
                }
                if (noNext) {
                    return true;
                }
                // pageCancel is reported before the scroll back starts, so the listener can
                // restore its state while the pages slide back.
                if (isCancel) {
                    listener.pageCancel();
                }
                isRunning = true;
                view.invalidate();
                break;
            default:
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }

    /**
     * 由 PageView.computeScroll 每帧调用：首次调用开始滚动，之后推进到结束
     */
    @Override
    public void startAnimation() {
        // Nothing happens unless a move or a release has set isRunning.
        if (!isRunning || view == null) {
            return;
        }
        if (!scrolling) {
            scrolling = true;
            float from = axis(touchX, touchY);
            float down = axis(touchDownX, touchDownY);
            float target;
            if (isCancel) {
                target = down;
            } else {
                // Example for NEXT on a 1080-wide screen: down 800, release 500. The target is
                // -280, so d = -780 and the duration is 400 * 780 / 1080 = 288 ms; a cancel would
                // target 800 instead.
                target = direction == Direction.PRE ? down + size() : down - size();
            }
            int d = (int) (target - from);
            // Both max calls keep the duration at least 1 ms and avoid dividing by zero when size
            // is 0.
            int duration = Math.max(1, 400 * Math.abs(d) / Math.max(1, size()));
            if (isVertical()) {
                scroller.startScroll((int) touchX, (int) from, 0, d, duration);
            } else {
                scroller.startScroll((int) from, (int) touchY, d, 0, duration);
            }
        }
        if (scroller.computeScrollOffset()) {
            // Moving the touch point along the scroller's path makes distance, and so drawMove,
            // follow the scroll.
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
        }
        // Once the scroll ends, both flags are cleared so draw falls back to the resting bitmap
        // and later calls return early.
        if (scroller.isFinished()) {
            isRunning = false;
            scrolling = false;
        }
        view.postInvalidate();
    }

    @Override
    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // The view is repainted only when something was actually running, so it stops showing a
        // half-turned frame.
        if (isRunning || scrolling) {
            isRunning = false;
            scrolling = false;
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    /**
     * PageView 的背景位图：加载器先在显示的页上画背景与页眉页脚，正文随后画在其上
     */
    @Override
    public Bitmap getPrevBitmap() {
        return nextBitmap;
    }

    /**
     * Returns the snapshot taken at touch-down, not the page the loader is drawing into.
     */
    @Override
    public Bitmap getCurrentBitmap() {
        return curBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }
}
