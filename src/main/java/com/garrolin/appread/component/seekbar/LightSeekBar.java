/*
 * Brightness slider with a back bar, a front fill whose width encodes the value, and an image
 * thumb whose left margin equals the fill width minus thumbOffset. The track width is fixed once
 * from the screen size and a landscape attribute, and both dragging and setValue map between that
 * width and a value from 0 to max. Dragging starts only from a press on the thumb and reports
 * through OnLightChangeListener; setColor restyles the children from a PageStyle, and drawing is
 * clipped to a rounded rectangle rebuilt on each size change.
 */
package com.garrolin.appread.component.seekbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;

public class LightSeekBar extends RelativeLayout implements View.OnTouchListener {

    private View frontView;
    private View backView;
    private ImageView indicator;
    private ImageView darkIcon;
    private ImageView lighterIcon;
    private Drawable progressDrawable;
    private Drawable backgroundDrawable;
    private int width;
    private float startWidth;
    private int longSide;
    private int shortSide;
    private int value;
    /**
     * Top of the value range; 0 to 255 over the track width minus 2 * thumbOffset.
     */
    private int max = 255;
    private int thumbOffset = SizeUtils.dp2px(16);
    private float touchStartX;
    private boolean dragging;

    private OnLightChangeListener listener;
    private Path clipPath;
    //圆角半径
    float cornerRadius = SizeUtils.dp2px(16);

    public LightSeekBar(Context context) {
        super(context);
        initView(null);
    }

    public LightSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LightSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(21)
    public LightSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 路径不为空
        if (clipPath != null) {
            // 超出path的区域都不展示
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * With null attrs it returns before inflating or finding children, so the view fields and
     * width are set only when the bar is built from XML attributes.
     */
    public void initView(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.readLightSeekBar);
        // 是否是横屏
        boolean isLand = array.getBoolean(R.styleable.readLightSeekBar_readLand, false);
        array.recycle();
        // Taken as the larger and smaller screen dimension, so the result does not depend on the
        // current orientation.
        longSide = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        shortSide = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

        if (isLand) {
            // Landscape uses the long side minus 340 dp and 115 dp; portrait uses the short side
            // minus 136 dp, e.g. 1080 px at density 3 gives 1080 - 408 = 672.
            width = longSide - SizeUtils.dp2px(340) - SizeUtils.dp2px(115);
        } else {
            width = shortSide - SizeUtils.dp2px(136);
        }
        // Inflated after width is known; width is not read from backView later, so touch and
        // setValue both use this fixed figure.
        inflate(getContext(), R.layout.read_seekbar_light, this);
        frontView = findViewById(R.id.ivFront);
        backView = findViewById(R.id.ivBack);
        indicator = findViewById(R.id.iv_indicator);
        darkIcon = findViewById(R.id.iv_dark);
        lighterIcon = findViewById(R.id.iv_lighter);

        setColor(ReadConfigManager.getInstance().getPageStyle());
        setOnTouchListener(this);
    }

    public OnLightChangeListener getListener() {
        return listener;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change so the rounded clip matches the new bounds.
        clipPath = new Path();
        // 添加一个圆角矩形
        clipPath.addRoundRect(
                new RectF(0, 0, w, h),
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                Path.Direction.CW
        );
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int left = ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin;
        // Only a press on the thumb is handled below; a press outside is consumed. Later events
        // are not filtered by position; those of a press that began outside are consumed and
        // ignored.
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
                // Same offsets as the move math below: startWidth + (x - touchStartX) equals the
                // fill at press plus the finger's travel.
                touchStartX = event.getX() - thumbOffset;
                startWidth = frontView.getLayoutParams().width - thumbOffset;
                // With width 672 and thumbOffset 48 the track is 576; a fill of 336 gives
                // startWidth 288 and value 255 * 288 / 576 = 127.
                value = (int) (max * startWidth / (width - 2 * thumbOffset));
                if (listener != null) {
                    listener.onStart(value);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveWidth = event.getX() - touchStartX;
                int frontWidth = (int) (startWidth + moveWidth);
                frontView.getLayoutParams().width = frontWidth;
                // Only schedules a layout pass, so the clamps below on the same params object are
                // what gets laid out.
                frontView.requestLayout();
                if (frontView.getLayoutParams().width > width - thumbOffset) {
                    frontView.getLayoutParams().width = width - thumbOffset;
                }

                if (frontView.getLayoutParams().width < thumbOffset) {
                    frontView.getLayoutParams().width = thumbOffset;
                }

                // Tests the unclamped width, so past either end the thumb keeps its last in-range
                // margin while the fill is clamped.
                if (frontWidth - thumbOffset >= 0 && frontWidth - thumbOffset <= width - 2 * thumbOffset) {
                    ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = frontWidth - thumbOffset;
                }

                // Integer division floors; the clamped fill keeps the value within 0 to max.
                value = max * (frontView.getLayoutParams().width - thumbOffset) / (width - 2 * thumbOffset);
                if (listener != null) {
                    listener.onMove(value);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Recomputed from the final clamped fill so onEnd matches what is shown.
                value = max * (frontView.getLayoutParams().width - thumbOffset) / (width - 2 * thumbOffset);
                if (listener != null) {
                    listener.onEnd(value);
                }
                break;
        }
        return true;
    }

    public void setColor(PageStyle style) {
        progressDrawable = getResources().getDrawable(style.getProgressColor());
        backgroundDrawable = getResources().getDrawable(style.getProgressBgColor());
        // The thumb is an image here, so the style sets its image and no text color.
        indicator.setImageResource(style.getThumbDrawable());
        if (progressDrawable != null) frontView.setBackground(progressDrawable);
        if (backgroundDrawable != null) backView.setBackground(backgroundDrawable);
        darkIcon.setColorFilter(ContextCompat.getColor(getContext(), style.getFontColor()));
        lighterIcon.setColorFilter(ContextCompat.getColor(getContext(), style.getFontColor()));
    }

    public void setListener(OnLightChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValue(int value) {
        post(new Runnable() {
            @Override
            public void run() {
                // Uses the width fixed in initView; value 127 with max 255 gives percent about
                // 0.498 and a margin of (int) 286.9 = 286, two pixels short of the 288 a drag
                // would leave, because both directions truncate.
                float percent = (float) value / max;
                int frontWidth = (int) (percent * (width - 2 * thumbOffset)) + thumbOffset;
                frontView.getLayoutParams().width = frontWidth;
                frontView.requestLayout();
                ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = Math.max((int) (percent * (width - 2 * thumbOffset)), 0);
            }
        });
        // Stored at once, while the views move only when the posted task runs.
        this.value = value;
    }

    public interface OnLightChangeListener {

        void onStart(int progress);

        void onMove(int progress);

        void onEnd(int progress);
    }
}
