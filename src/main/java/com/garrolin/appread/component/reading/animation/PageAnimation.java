/*
 * Holds the state that page-turn animations share: screen and visible-area sizes, the press, last
 * and current touch points, the turn direction, a running flag, a listener and a Scroller.
 * Subclasses supply touch handling, drawing, starting and aborting, and the previous, current and
 * next bitmaps, and read the protected fields directly. Callers feed touches through setStartPoint
 * once per press and then setTouchPoint per move.
 */
package com.garrolin.appread.component.reading.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 动画基类
 */
public abstract class PageAnimation {

    protected float touchX;
    protected float touchY;
    // 上一次触摸的点
    protected float lastTouchX;
    protected float lastTouchY;
    // 起始点
    protected float touchDownX;
    protected float touchDownY;
    // 屏幕的尺寸
    protected int screenWidth;
    protected int screenHeight;
    protected int marginX;
    protected int marginY;
    protected int visibleWidth;
    protected int visibleHeight;

    protected View view;
    protected Direction direction = Direction.NONE;
    protected boolean isRunning = false;
    // 动画的监听
    protected OnPageChangeListener listener;
    // 动画滚动器
    protected Scroller scroller;

    /**
     * @param view:    动画执行的视图。
     * @param listener： 动画执行过程的事件监听。
     * @param screenWidth :屏幕宽
     * @param screenHeight : 屏幕高
     */
    public PageAnimation(int screenWidth, int screenHeight,
                         View view, OnPageChangeListener listener) {
        // Delegates with both margins at 0, so the visible area equals the screen size.
        this(screenWidth, screenHeight, 0, 0, view, listener);
    }

    public PageAnimation(int screenWidth, int screenHeight,
                         int marginX, int marginY,
                         View view, OnPageChangeListener listener
    ) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.marginX = marginX;
        this.marginY = marginY;

        // Margins come off both sides; a 1080-pixel width with marginX 30 gives visibleWidth 1020.
        this.visibleWidth = screenWidth - marginX * 2;
        this.visibleHeight = screenHeight - marginY * 2;
        this.view = view;
        this.listener = listener;
        // Reads the context from view, so view must be non-null here; the LinearInterpolator makes
        // the scroller advance at a constant rate.
        scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    /**
     * 触摸事件
     */
    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * 绘制动画
     */
    public abstract void draw(Canvas canvas);

    /**
     * 开始动画
     */
    public abstract void startAnimation();

    /**
     * 停止动画
     */
    public abstract void abortAnimation();


    public void detachView() {
        // Drops only the view reference; the scroller built from its context is kept.
        this.view = null;
    }

    /**
     * 获取Bitmap
     */
    public abstract Bitmap getPrevBitmap();

    public abstract Bitmap getCurrentBitmap();

    public abstract Bitmap getNextBitmap();

    /**
     * 翻页方向
     */
    public Direction getDirection() {
        return direction;
    }

    /**
     * 动画是否进行中
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 设置翻页方向
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * 设置起始拖拽的点
     */
    public void setStartPoint(float x, float y) {
        // Seeds the last point with the press point; touchX and touchY are left as they were.
        touchDownX = x;
        touchDownY = y;

        lastTouchX = touchDownX;
        lastTouchY = touchDownY;
    }


    /**
     * 设置拖拽的点
     */
    public void setTouchPoint(float x, float y) {
        // Shifts the old current point into the last point before storing the new one, so after
        // each call the pair spans one step of movement.
        lastTouchX = touchX;
        lastTouchY = touchY;

        touchX = x;
        touchY = y;
    }

    /**
     * 标记动画进行中
     */
    public void start() {
        // Only raises the flag; repeated calls leave it true, and nothing in this class clears it.
        if (isRunning) {
            return;
        }
        isRunning = true;
    }

    /**
     * 翻页方向
     */
    public enum Direction {
        NONE(true),
        NEXT(true),// 下一页
        PRE(true),// 上一页
        UP(false),
        DOWN(false);

        /**
         * True for NONE, NEXT and PRE, false for UP and DOWN.
         */
        public final boolean isHorizontal;

        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }

    public interface OnPageChangeListener {
        boolean hasPrev();

        boolean hasNext();

        void pageCancel();
    }

}
