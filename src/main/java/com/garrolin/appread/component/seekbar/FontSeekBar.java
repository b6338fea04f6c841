/*
 * Font-size slider built from a back bar, a front fill whose width encodes the value, and a text
 * thumb whose left margin equals the fill width minus thumbOffset. A press must land on the thumb
 * to start a drag; moves resize the fill by the finger's travel, clamp it to the track and map it
 * to a progress from 0 to max, passed to the listener's onStart, onMove and onEnd. setValue
 * applies the reverse mapping in a posted task, and setColor restyles every child from a
 * PageStyle. Children are clipped to a rounded rectangle rebuilt on each size change.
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

public class FontSeekBar extends RelativeLayout implements View.OnTouchListener {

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
     * Top of the progress range; progress spans 0 to max over the track width minus 2 *
     * thumbOffset.
     */
    private int max = 28;
    /**
     * Pixel inset at each track end: the fill width is kept between thumbOffset and width -
     * thumbOffset.
     */
    private int thumbOffset = SizeUtils.dp2px(16);
    private float touchStartX;
    private boolean dragging;

    private FontSeekBar.OnProgressChangeListener listener;
    private Path clipPath;
    //圆角半径
    float cornerRadius = SizeUtils.dp2px(16);

    public FontSeekBar(Context context) {
        super(context);
        initView(null);
    }

    public FontSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public FontSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(21)
    public FontSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.read_seekbar_font, this);
        frontView = findViewById(R.id.ivFront);
        backView = findViewById(R.id.ivBack);
        indicator = findViewById(R.id.iv_indicator);
        leftIcon = findViewById(R.id.iv_font_left);
        rightIcon = findViewById(R.id.iv_font_right);

        // Styles the bar from the stored page style and shows the stored text size on the thumb,
        // so a new bar matches the current reading settings.
        setColor(ReadConfigManager.getInstance().getPageStyle());
        setOnTouchListener(this);
        indicator.setText(String.valueOf(ReadConfigManager.getInstance().getTextSize()));
    }

    /**
     * Until onSizeChanged has run, clipPath is null and children draw unclipped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        //路径不为空
        if (clipPath != null) {
            //超出path的区域都不展示
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    public OnProgressChangeListener getListener() {
        return listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change so the clip follows the new bounds; all eight radii are
        // equal, so the four corners are rounded the same.
        clipPath = new Path();
        //添加一个圆角矩形
        clipPath.addRoundRect(
                new RectF(0, 0, w, h),
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                Path.Direction.CW
        );
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int left = ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin;
        // Only a press inside the thumb, from its left margin to 2 * thumbOffset past it, is
        // handled below; a press outside is still consumed. Only ACTION_DOWN is filtered by
        // position; the later events of a press that began outside are consumed and ignored.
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
                // The track width is read from backView on each press, so the bar must be laid out
                // before a drag; width must exceed 2 * thumbOffset for the progress division to
                // have a positive divisor.
                width = backView.getWidth();
                // touchStartX is moved left by thumbOffset and startWidth is the fill minus
                // thumbOffset, so in a move startWidth + (x - touchStartX) is the fill width at
                // press plus the finger's travel.
                touchStartX = event.getX() - thumbOffset;
                startWidth = frontView.getLayoutParams().width - thumbOffset;
                // With thumbOffset 48, width 1000 and a fill of 500: startWidth 452, track 904,
                // progress 28 * 452 / 904 = 14.
                progress = (int) (max * startWidth / (width - 2 * thumbOffset));
                if (listener != null) {
                    listener.onStart(progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveWidth = event.getX() - touchStartX;
                int frontWidth = (int) (startWidth + moveWidth);
                frontView.getLayoutParams().width = frontWidth;
                // requestLayout only schedules a pass, so the clamps below, written to the same
                // params object, are what that pass lays out.
                frontView.requestLayout();
                if (frontView.getLayoutParams().width > width - thumbOffset) {
                    frontView.getLayoutParams().width = width - thumbOffset;
                }

                if (frontView.getLayoutParams().width < thumbOffset) {
                    frontView.getLayoutParams().width = thumbOffset;
                }

                // Tests the unclamped width, so once the finger passes either end the thumb stays
                // at its last in-range position.
                if (frontWidth - thumbOffset >= 0 && frontWidth - thumbOffset <= width - 2 * thumbOffset) {
                    ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = frontWidth - thumbOffset;
                }

                // Integer division floors; with the clamped fill the result stays within 0 to max,
                // e.g. a fill of 952 gives 28 * 904 / 904 = 28.
                progress = max * (frontView.getLayoutParams().width - thumbOffset) / (width - 2 * thumbOffset);
                if (listener != null) {
                    listener.onMove(progress);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Recomputed from the final clamped fill, so onEnd reports the width the bar
                // shows.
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

    public void setListener(FontSeekBar.OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValue(int value) {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs when the posted task executes; the track width here is the screen width
                // minus 42 dp, not backView's measured width, and it stays in width until the next
                // press re-reads it.
                width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(42);
                float percent = (float) value / max;
                // Inverse of the touch mapping: value 14 with max 28 gives percent 0.5, so with
                // width 1000 and thumbOffset 48 the fill is 452 + 48 = 500 and the thumb margin
                // 452.
                int frontWidth = (int) (percent * (width - 2 * thumbOffset)) + thumbOffset;
                frontView.getLayoutParams().width = frontWidth;
                frontView.requestLayout();
                ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = Math.max((int) (percent * (width - 2 * thumbOffset)), 0);
            }
        });
        // Stored at once, while the views change only when the posted task runs.
        progress = value;
    }

    public interface OnProgressChangeListener {

        void onStart(int progress);

        void onMove(int progress);

        void onEnd(int progress);
    }
}
