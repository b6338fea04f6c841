/*
 * Paragraph-spacing slider with a back bar, a front fill whose width encodes the value, and a text
 * thumb whose left margin equals the fill width minus thumbOffset. A press on the thumb starts a
 * drag that resizes the fill by the finger's travel, clamps it to the track and reports a value
 * from 0 to max through a LightSeekBar.OnLightChangeListener. setValue maps a value back to a fill
 * in a posted task using half the screen width less a margin as the track. setColor restyles the
 * children from a PageStyle, and drawing is clipped to a rounded rectangle.
 */
package com.garrolin.appread.component.seekbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;

public class ParaSeekBar extends RelativeLayout implements View.OnTouchListener {

    private View frontView;
    private View backView;
    private TextView indicator;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private Drawable progressDrawable;
    private Drawable backgroundDrawable;
    private int width;
    private float startWidth;
    private int progress;
    /**
     * Top of the value range; 0 to 99 over the track width minus 2 * thumbOffset.
     */
    private int max = 99;
    private int thumbOffset = SizeUtils.dp2px(16);
    private float touchStartX;
    private boolean dragging;

    private LightSeekBar.OnLightChangeListener listener;
    private Path clipPath;
    float cornerRadius = SizeUtils.dp2px(16);

    public ParaSeekBar(Context context) {
        super(context);
        initView(null);
    }

    public ParaSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ParaSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(21)
    public ParaSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.read_seekbar_para, this);
        frontView = findViewById(R.id.ivFront);
        backView = findViewById(R.id.ivBack);
        indicator = findViewById(R.id.tv_para);
        leftIcon = findViewById(R.id.iv_para_left);
        rightIcon = findViewById(R.id.iv_para_right);

        setColor(ReadConfigManager.getInstance().getPageStyle());
        setOnTouchListener(this);
        // Starts with a fixed label instead of a number; setIndicator can replace it with a number
        // or other text.
        indicator.setText("间距");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before the first size change clipPath is null and children draw unclipped.
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    public LightSeekBar.OnLightChangeListener getListener() {
        return listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change; all eight radii are equal, so every corner is rounded the
        // same.
        clipPath = new Path();
        clipPath.addRoundRect(
                new RectF(0, 0, w, h),
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                Path.Direction.CW
        );
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int left = ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin;
        // Only a press within 2 * thumbOffset of the thumb's left margin is handled below; an
        // outside press is consumed. Later events are not filtered by position; those of a press
        // that began outside are consumed and ignored.
        if (event.getX() < left || event.getX() > left + 2 * thumbOffset) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragging = false;
                return true;
            }
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN && !dragging) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Read from backView on each press, overwriting the width setValue computed; it
                // must exceed 2 * thumbOffset for the division below to have a positive divisor.
                width = backView.getWidth();
                // Both offsets cancel in the move math, so startWidth + (x - touchStartX) is the
                // fill at press plus the finger's travel.
                touchStartX = event.getX() - thumbOffset;
                startWidth = frontView.getLayoutParams().width - thumbOffset;
                // With width 500 and thumbOffset 48 the track is 404; a fill of 250 gives
                // startWidth 202 and progress 99 * 202 / 404 = 49.
                progress = (int) (max * startWidth / (width - 2 * thumbOffset));
                if (listener != null) {
                    listener.onStart(progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveWidth = event.getX() - touchStartX;
                int frontWidth = (int) (startWidth + moveWidth);
                frontView.getLayoutParams().width = frontWidth;
                // requestLayout only schedules a pass, so the clamps below on the same params
                // object decide the laid-out width.
                frontView.requestLayout();
                if (frontView.getLayoutParams().width > width - thumbOffset) {
                    frontView.getLayoutParams().width = width - thumbOffset;
                }

                if (frontView.getLayoutParams().width < thumbOffset) {
                    frontView.getLayoutParams().width = thumbOffset;
                }

                // Tests the unclamped width, so past either end the thumb stays at its last
                // in-range margin.
                if (frontWidth - thumbOffset >= 0 && frontWidth - thumbOffset <= width - 2 * thumbOffset) {
                    ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = frontWidth - thumbOffset;
                }

                // Integer division floors; the clamped fill keeps progress within 0 to max.
                progress = max * (frontView.getLayoutParams().width - thumbOffset) / (width - 2 * thumbOffset);
                if (listener != null) {
                    listener.onMove(progress);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Recomputed from the final clamped fill so onEnd reports the width shown.
                progress = max * (frontView.getLayoutParams().width - thumbOffset) / (width - 2 * thumbOffset);
                if (listener != null) {
                    listener.onEnd(progress);
                }
                break;
        }
        return true;
    }

    public void setColor(PageStyle style) {
        progressDrawable = getResources().getDrawable(style.getProgressColor());
        backgroundDrawable = getResources().getDrawable(style.getProgressBgColor());
        indicator.setBackgroundResource(style.getThumbDrawable());
        if (progressDrawable != null) frontView.setBackground(progressDrawable);
        if (backgroundDrawable != null) backView.setBackground(backgroundDrawable);
        rightIcon.setColorFilter(ContextCompat.getColor(getContext(), style.getFontColor()));
        leftIcon.setColorFilter(ContextCompat.getColor(getContext(), style.getFontColor()));
        // The night style gets a fixed thumb text color; other styles reuse the font color.
        indicator.setTextColor(ContextCompat.getColor(getContext(), style == PageStyle.BG_NIGHT ? R.color.color_line_ef : style.getFontColor()));
    }

    public void setIndicator(int value) {
        if (indicator != null) indicator.setText(String.valueOf(value));
    }

    public void setIndicator(String text) {
        if (indicator != null) indicator.setText(text);
    }

    public void setListener(LightSeekBar.OnLightChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValue(int value) {
        post(new Runnable() {
            @Override
            public void run() {
                // Track width is half of the screen width minus 63 dp, e.g. (1080 - 189) / 2 = 445
                // with integer division at density 3.
                width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(63)) / 2;
                float percent = (float) value / max;
                // Inverse of the touch mapping: value 49 of 99 over a 349-pixel track gives a
                // margin of (int) 172.7 = 172 and a fill of 220.
                int frontWidth = (int) (percent * (width - 2 * thumbOffset)) + thumbOffset;
                frontView.getLayoutParams().width = frontWidth;
                frontView.requestLayout();
                ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = Math.max((int) (percent * (width - 2 * thumbOffset)), 0);
            }
        });
        // Stored at once, while the views change only when the posted task runs.
        progress = value;
    }

    /**
     * Same three callbacks as LightSeekBar.OnLightChangeListener but a distinct type; setListener
     * accepts only the LightSeekBar one.
     */
    public interface OnLightChangeListener {

        void onStart(int progress);

        void onMove(int progress);

        void onEnd(int progress);
    }
}
