/*
 * A horizontal slider built from inflated children: a background view, a fill view whose layout
 * width encodes the value, and a thumb image whose left margin follows the fill's right end.
 * setValue maps a value in 0..maxValue onto those sizes, and onTouch does the reverse while
 * dragging, reporting integers through OnChapterChangeListener at start, move and end. The usable
 * track width comes from the screen size at construction, not from the measured view. Children are
 * drawn clipped to a rounded rectangle rebuilt on each size change, and colours come from the
 * current PageStyle and can be swapped later with setColor.
 */
package com.garrolin.appread.component.seekbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;

/**
 * 屏幕亮度调节 滑动条
 */
public class StyleSeekBar extends RelativeLayout implements View.OnTouchListener {

  /**
   * Used as both the x and y radius of all four corners of the clip path.
   */
  float cornerRadius = SizeUtils.dp2px(16); // 圆角弧度
  /**
   * Upper end of the value range; touch results scale from 0 at the left stop to this at the right
   * stop.
   */
  private int maxValue = 255; // 最大范围
  private int value; // 当前值

  private Drawable progressDrawable, progressBgDrawable;
  private View frontView, backView;
  private ImageView indicatorView;

  /**
   * Captured on ACTION_DOWN as finger x minus thumbSize and fill width minus thumbSize; in
   * ACTION_MOVE the offsets cancel, so the new fill width is the down width plus the finger's
   * horizontal travel.
   */
  private float startX, startWidth;
  /**
   * Decided only on ACTION_DOWN and kept for the rest of that gesture.
   */
  private boolean dragging;

  /**
   * Fill width runs from thumbSize at value 0 to trackWidth - thumbSize at the maximum, so the
   * span that maps to values is trackWidth - 2 * thumbSize.
   */
  private int trackWidth; // 有效轨道宽度
  /**
   * Inset at each end of the track and half the width of the thumb's touch zone.
   */
  private int thumbSize = SizeUtils.dp2px(16);

  private Path clipPath;

  private int screenMinSize, screenMaxSize; // 屏幕宽高的较小值和较大值

  private OnChapterChangeListener listener;

  public StyleSeekBar(Context context) {
    super(context);
    initView(null);
  }

  public StyleSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public StyleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public StyleSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(attrs);
  }

  private void initView(AttributeSet attr) {
    // With no attributes, as from the one-argument constructor, it returns before inflating, so
    // the child views and trackWidth stay unset.
    if (attr == null) return;

    TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.readLightSeekBar);
    boolean readLand = ta.getBoolean(R.styleable.readLightSeekBar_readLand, false);
    ta.recycle();

    screenMaxSize = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    screenMinSize = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

    // Landscape subtracts two fixed dp amounts from the longer screen side and portrait subtracts
    // one from the shorter side; the measured view width is not used.
    if (readLand) {
      trackWidth = screenMaxSize - SizeUtils.dp2px(340) - SizeUtils.dp2px(98);
    } else {
      trackWidth = screenMinSize - SizeUtils.dp2px(98);
    }

    // Children must be inflated and found before setColor, which sets their backgrounds and thumb
    // image.
    inflate(getContext(), R.layout.read_seekbar_style, this);
    frontView = findViewById(R.id.ivFront);
    backView = findViewById(R.id.ivBack);
    indicatorView = findViewById(R.id.iv_indicator);
    setColor(ReadConfigManager.getInstance().getPageStyle());
    setOnTouchListener(this);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Null until onSizeChanged has run; after that, children are clipped to the rounded outline.
    if (clipPath != null) {
      canvas.clipPath(clipPath);
    }
    super.dispatchDraw(canvas);
  }

  public OnChapterChangeListener getListener() {
    return listener;
  }

  public int getMax() {
    return maxValue;
  }

  public int getValue() {
    return value;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    clipPath = new Path();
    // Eight radii, an x and y pair per corner, all equal to cornerRadius, so every corner is
    // rounded the same.
    clipPath.addRoundRect(new RectF(0, 0, w, h), new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) (indicatorView.getLayoutParams());
    // The thumb's left edge, which equals the fill width minus thumbSize after any drag or
    // setValue.
    int indicatorLeft = marginLayoutParams.leftMargin;
    // 按下时只响应落在滑块上的触摸
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // The hit zone spans indicatorLeft to indicatorLeft + 2 * thumbSize; a press outside it
      // leaves dragging false, so the gesture is ignored, though it is still consumed because the
      // method returns true.
      dragging = !(event.getX() < indicatorLeft || event.getX() > indicatorLeft + (thumbSize *2));
    }
    if (dragging) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          startX = event.getX() - thumbSize;
          startWidth = frontView.getLayoutParams().width - thumbSize;

          if (listener != null) {
            // Float division, then truncated; only computed when a listener exists, so otherwise
            // value keeps its old content.
            value = (int) (maxValue * startWidth / (trackWidth - 2f * thumbSize));
            listener.onStart(value);
          }
          break;
        case MotionEvent.ACTION_MOVE:
          // Example: a fill of 300 at down and a finger moved +50 gives 350, because the thumbSize
          // offsets in startX and startWidth cancel.
          int width = (int) (startWidth + (event.getX() - startX));
          frontView.getLayoutParams().width = width;
          frontView.requestLayout();

          // The clamps edit the same params object after requestLayout but before the scheduled
          // layout pass runs, so the clamped width is what gets laid out.
          if (frontView.getLayoutParams().width > trackWidth - thumbSize) {
            frontView.getLayoutParams().width = trackWidth - thumbSize;
          }
          if (frontView.getLayoutParams().width < thumbSize) {
            frontView.getLayoutParams().width = thumbSize;
          }
          // Uses the clamped width, so the thumb follows the bar to the track end when the finger
          // overshoots.
          if (frontView.getLayoutParams().width - thumbSize >= 0 && frontView.getLayoutParams().width - thumbSize <= trackWidth - thumbSize * 2) {
            marginLayoutParams.leftMargin = frontView.getLayoutParams().width - thumbSize;
          }
          // Integer division truncates. Example with thumbSize 48, trackWidth 1000 and maxValue
          // 255: a width of 500 gives 452 * 255 / 904 = 127.
          value = maxValue * (frontView.getLayoutParams().width - thumbSize) / (trackWidth - thumbSize * 2);
          if (listener != null) {
            listener.onMove(value);
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // The same formula applied to the last fill width, passed to onEnd on lift or cancel.
          value = maxValue * (frontView.getLayoutParams().width - thumbSize) / (trackWidth - thumbSize * 2);
          if (listener != null) {
            listener.onEnd(value);
          }
          break;
      }
      return true;
    }
    return true;
  }

  public void setColor(PageStyle style) {
    // Resource ids come from the style; a null drawable leaves the previous background in place.
    progressDrawable = getResources().getDrawable(style.getProgressColor());
    progressBgDrawable = getResources().getDrawable(style.getProgressBgColor());
    indicatorView.setImageResource(style.getThumbDrawable());

    if (progressDrawable != null) frontView.setBackground(progressDrawable);
    if (progressBgDrawable != null) backView.setBackground(progressBgDrawable);
  }

  public void setListener(OnChapterChangeListener listener) {
    this.listener = listener;
  }

  public void setMax(int maxValue) {
    this.maxValue = maxValue;
  }

  public void setValue(int value) {
    // Posted, so it runs later on the UI thread; value below is stored at once, so getValue
    // returns the new value before the views move.
    post(new Runnable() {
      @Override
      public void run() {
        // Example with thumbSize 48, trackWidth 1000 and maxValue 255: setValue(128) gives factor
        // 0.502, margin 453 and fill width 501.
        float factor = (float) value / maxValue;
        frontView.getLayoutParams().width = ((int) ((StyleSeekBar.this.trackWidth - 2 * StyleSeekBar.this.thumbSize) * factor)) + StyleSeekBar.this.thumbSize;
        frontView.requestLayout();
        int targetLeftX = (int) ((StyleSeekBar.this.trackWidth - 2 * StyleSeekBar.this.thumbSize) * factor);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) (indicatorView.getLayoutParams());
        // Floored at 0, so the thumb's margin is never negative.
        marginLayoutParams.leftMargin = Math.max(targetLeftX, 0);
      }
    });
    this.value = value;
  }

  /**
   * Callbacks come only from touch handling; setValue does not call them.
   */
  public interface OnChapterChangeListener {
    // 开始滑动标签
    void onStart(int newValue);

    // 正在滑动
    void onMove(int newValue);

    // 滑动标签结束
    void onEnd(int newValue);

  }
}
