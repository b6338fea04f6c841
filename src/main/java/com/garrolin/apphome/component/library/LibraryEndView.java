/*
 * Footer that closes the library list, made of a caption between two divider lines on a
 * background. initView applies the day or night colors current at creation, and setNight can be
 * called again to recolor the footer after the theme changes.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;

/**
 * 没有更多了
 */
public class LibraryEndView extends BaseView {
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.line_left)
    View lineLeft;
    @BindView(R2.id.line_right)
    View lineRight;

    public LibraryEndView(Context context) {
        this(context, null);
    }

    public LibraryEndView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibraryEndView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        setNight(ThemeManager.getInstance().isNight());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_end;
    }

    /**
     * Night mode uses color_white_night for the background and text_999_night for both lines and
     * the text. Day mode uses color_bg and text_999. The lines and the text always share one
     * color. All four views must already be bound, because they are used without null checks.
     */
    public void setNight(boolean night) {
        rlContent.setBackgroundColor(ContextCompat.getColor(getContext(), night ? R.color.color_white_night : R.color.color_bg));
        lineRight.setBackgroundColor(ContextCompat.getColor(getContext(), night ? R.color.text_999_night : R.color.text_999));
        lineLeft.setBackgroundColor(ContextCompat.getColor(getContext(), night ? R.color.text_999_night : R.color.text_999));
        tv_empty.setTextColor(ContextCompat.getColor(getContext(), night ? R.color.text_999_night : R.color.text_999));
    }
}
