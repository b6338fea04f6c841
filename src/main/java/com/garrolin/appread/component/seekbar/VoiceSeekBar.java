/*
 * A horizontal slider whose fill view width encodes a value from 0 to maxValue (default 13), with
 * a text thumb that sits at the fill's right end and two side labels. setValue places the fill and
 * thumb from a value, and onTouch turns a drag back into integers reported to
 * OnProgressChangeListener at start, move and end. trackWidth is set in two places: from the
 * screen width in setValue, and from backView's measured width on each touch down. Children are
 * clipped to a rounded rectangle rebuilt on size changes, and colours, including label text,
 * follow the current PageStyle.
 */
package com.garrolin.appread.component.seekbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;

public class VoiceSeekBar extends RelativeLayout implements View.OnTouchListener {

  float cornerRadius = SizeUtils.dp2px(16); // 圆角弧度
  /**
   * Upper end of the value range; positions map linearly between 0 and this.
   */
  private int maxValue = 13; // 最大范围
  private int value; // 当前值

  private Drawable progressDrawable, progressBgDrawable;
  private View frontView, backView;
  private TextView indicatorView, leftTextView, rightTextView;

  /**
   * Set on ACTION_DOWN as finger x minus thumbSize and fill width minus thumbSize; in ACTION_MOVE
   * the offsets cancel, giving the down width plus the finger's travel.
   */
  private float startX, startWidth;

  /**
   * Not set at construction; setValue and ACTION_DOWN assign it, and the span that maps to values
   * is trackWidth - 2 * thumbSize.
   */
  private int trackWidth; // 有效轨道宽度
  private int thumbSize = SizeUtils.dp2px(16);

  private Path clipPath;

  private OnProgressChangeListener listener;

  public VoiceSeekBar(Context context) {
    super(context);
    initView(null);
  }

  public VoiceSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public VoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public VoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(attrs);
  }

  private void initView(@Nullable AttributeSet attrs) {
    // Children are inflated before setColor, which needs all five views.
    inflate(getContext(), R.layout.read_seekbar_voice, this);
    frontView = findViewById(R.id.ivFront);
    backView = findViewById(R.id.ivBack);
    indicatorView = findViewById(R.id.iv_indicator);
    leftTextView = findViewById(R.id.tv_voice_left);
    rightTextView = findViewById(R.id.tv_voice_right);
    setColor(ReadConfigManager.getInstance().getPageStyle());
    setOnTouchListener(this);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    if (clipPath != null) {
      canvas.clipPath(clipPath);
    }
    super.dispatchDraw(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    clipPath = new Path();
    clipPath.addRoundRect(new RectF(0, 0, w, h), new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) (indicatorView.getLayoutParams());
    int indicatorLeft = marginLayoutParams.leftMargin;
    // 按下时只响应落在滑块上的触摸
    if (!(event.getX() < indicatorLeft || event.getX() > indicatorLeft + (thumbSize *2)) || event.getAction() != MotionEvent.ACTION_DOWN) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Taken from the measured background, so drags use the laid-out width and replace the
          // value setValue derived from the screen width.
          trackWidth = backView.getWidth();
          startX = event.getX() - thumbSize;
          startWidth = frontView.getLayoutParams().width - thumbSize;

          if (listener != null) {
            // Float maths, then truncated; skipped when there is no listener, which leaves value
            // unchanged.
            value = (int) (maxValue * startWidth / (trackWidth - 2f * thumbSize));
            listener.onStart(value);
          }
          break;
        case MotionEvent.ACTION_MOVE:
          int width = (int) (startWidth + (event.getX() - startX));
          frontView.getLayoutParams().width = width;
          frontView.requestLayout();

          // These clamps change the params before the layout pass scheduled by requestLayout runs,
          // so the fill stays between thumbSize and trackWidth - thumbSize.
          if (frontView.getLayoutParams().width > trackWidth - thumbSize) {
            frontView.getLayoutParams().width = trackWidth - thumbSize;
          }
          if (frontView.getLayoutParams().width < thumbSize) {
            frontView.getLayoutParams().width = thumbSize;
          }
          // Tests the unclamped width, so when the finger passes either end the thumb stays at its
          // last in-range position while the fill is clamped.
          if (width - thumbSize >= 0 && width - thumbSize <= trackWidth - thumbSize * 2) {
            marginLayoutParams.leftMargin = width - thumbSize;
          }
          // Example with thumbSize 48, trackWidth 1000 and maxValue 13: a fill of 500 gives 452 *
          // 13 / 904 = 6.
          value = maxValue * (frontView.getLayoutParams().width - thumbSize) / (trackWidth - thumbSize * 2);
          if (listener != null) {
            listener.onMove(value);
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // The same formula on the last fill width, passed to onEnd on lift or cancel.
          value = maxValue * (frontView.getLayoutParams().width - thumbSize) / (trackWidth - thumbSize * 2);
          if (listener != null) {
            listener.onEnd(value);
          }
          break;
      }
      return true;
    }
    return false;
  }

  public void setColor(PageStyle style) {
    progressDrawable = getResources().getDrawable(style.getProgressColor());
    progressBgDrawable = getResources().getDrawable(style.getProgressBgColor());
    // Set as the background because the thumb is a TextView that also shows text.
    indicatorView.setBackgroundResource(style.getThumbDrawable());

    if (progressDrawable != null) frontView.setBackground(progressDrawable);
    if (progressBgDrawable != null) backView.setBackground(progressBgDrawable);

    rightTextView.setTextColor(ContextCompat.getColor(getContext(), style.getFontColor()));
    leftTextView.setTextColor(ContextCompat.getColor(getContext(), style.getFontColor()));
    // The night style gives the thumb text a fixed colour; other styles use the style's font
    // colour, like the side labels.
    indicatorView.setTextColor(ContextCompat.getColor(getContext(), style == PageStyle.BG_NIGHT ? R.color.color_line_ef : style.getFontColor()));
  }

  public void setIndicator(int value) {
    // Only sets the text; dragging does not call it, so callers choose what the thumb shows.
    if (indicatorView != null) indicatorView.setText(String.valueOf(value));
  }

  public void setListener(OnProgressChangeListener listener) {
    this.listener = listener;
  }

  public void setMax(int maxValue) {
    this.maxValue = maxValue;
  }

  public void setValue(int value) {
    // Posted, so it runs later on the UI thread; value is stored at once, so the field changes
    // before the views move.
    post(new Runnable() {
      @Override
      public void run() {
        // Screen width minus a fixed dp margin, not backView's width; the next ACTION_DOWN
        // replaces it.
        trackWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(42);
        float factor = (float) value / maxValue;
        frontView.getLayoutParams().width = ((int) ((VoiceSeekBar.this.trackWidth - 2 * VoiceSeekBar.this.thumbSize) * factor)) + VoiceSeekBar.this.thumbSize;
        frontView.requestLayout();
        // Example with thumbSize 48, trackWidth 1000 and maxValue 13: setValue(7) gives factor
        // 0.538, margin 486 and fill width 534.
        int targetLeftX = (int) ((VoiceSeekBar.this.trackWidth - 2 * VoiceSeekBar.this.thumbSize) * factor);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) (indicatorView.getLayoutParams());
        marginLayoutParams.leftMargin = Math.max(targetLeftX, 0);
      }
    });
    this.value = value;
  }

  /**
   * Fired only from touch handling, never from setValue.
   */
  public interface OnProgressChangeListener {
    // 开始滑动标签
    void onStart(int newValue);

    // 正在滑动
    void onMove(int newValue);

    // 滑动标签结束
    void onEnd(int newValue);

  }
}
