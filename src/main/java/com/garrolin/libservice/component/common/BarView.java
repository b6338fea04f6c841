/*
 * Fixed-height title bar with a back icon, a title, a right icon or text, and a bottom line. The
 * constructor inflates the layout into itself, reads the BarView XML attributes into fields, then
 * binds the child views and applies those fields; the setters later change both the field and the
 * view. Night mode comes from the Hawk key "modeNight" for the back icon and line color, and from
 * ThemeManager for the right icon tint.
 */
package com.garrolin.libservice.component.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.hawk.Hawk;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class BarView extends RelativeLayout {

    /**
     * 控件高度
     */
    public static final int BAR_HEIGHT = SizeUtils.dp2px(44);

    @BindView(R2.id.iv_left)
    ImageView mIvLeft;
    @BindView(R2.id.iv_right)
    ImageView mIvRight;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.line)
    View mVLine;
    @BindView(R2.id.tv_right)
    TextView tvRight;

    private String title;
    private String rightText;
    private int titleColor;
    private int rightTextColor;
    private int leftImageRes;
    private int rightImageRes;
    private boolean leftVisible;
    private boolean whiteBar;
    private boolean rightVisible;
    private int lineColor;
    private boolean lineVisible;
    private OnClickListener leftListener;

    public BarView(Context context) {
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: updateViews binds children that initLayout inflated and applies the values
     * that readAttributes stored.
     */
    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
        readAttributes(attrs);
        updateViews();
    }

    /**
     * 显示布局XML
     */
    private void initLayout() {
        setClickable(true);
        RelativeLayout.inflate(getContext(), R.layout.layout_bar, this);
    }

    /**
     * 读取属性
     */
    private void readAttributes(AttributeSet attrs) {
        // Without attributes each field keeps its Java default, so a BarView built in code gets a
        // hidden back icon, a hidden line, no right icon and a transparent background.
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BarView);
        title = typedArray.getString(R.styleable.BarView_title);
        titleColor = typedArray.getColor(R.styleable.BarView_titleColor, 0);
        leftImageRes = typedArray.getResourceId(R.styleable.BarView_leftSrc, 0);
        rightImageRes = typedArray.getResourceId(R.styleable.BarView_rightSrc, 0);
        leftVisible = typedArray.getBoolean(R.styleable.BarView_leftVisible, true);
        whiteBar = typedArray.getBoolean(R.styleable.BarView_whiteBar, true);
        // The right icon defaults to visible only when rightSrc is set.
        rightVisible = typedArray.getBoolean(R.styleable.BarView_rightVisible, rightImageRes != 0);
        // The default line color follows the Hawk night flag; an explicit lineColor of 0 hides the
        // line in updateViews.
        lineColor = typedArray.getColor(R.styleable.BarView_lineColor, ContextCompat.getColor(getContext(),(Boolean) Hawk.get("modeNight",
                false) ? R.color.color_line_night : R.color.color_line));
        lineVisible = typedArray.getBoolean(R.styleable.BarView_lineVisible, true);
        rightText = typedArray.getString(R.styleable.BarView_rightText);
        rightTextColor = typedArray.getColor(R.styleable.BarView_rightTextColor, ContextCompat.getColor(getContext(),R.color.text_title));
        typedArray.recycle();
    }

    /**
     * 更新视图显示
     */
    private void updateViews() {
        // Binding happens here, after inflation; until this call the view fields are null.
        ButterKnife.bind(this);
        mTvTitle.setText(title);
        // A color of 0 means unset and keeps the layout's text color.
        if (titleColor != 0) {
            mTvTitle.setTextColor(titleColor);
        }
        // With no leftSrc the back arrow follows the Hawk night flag, e.g. modeNight true gives
        // icon_bar_back_night.
        if (leftVisible && leftImageRes == 0) {
            leftImageRes = (Boolean) Hawk.get("modeNight", false) ? R.drawable.icon_bar_back_night : R.drawable.icon_bar_back;
        }
        // A hidden back icon is INVISIBLE, not GONE, so it still takes its space.
        mIvLeft.setVisibility(leftVisible ? VISIBLE : INVISIBLE);
        if (leftImageRes != 0) {
            mIvLeft.setImageResource(leftImageRes);
        }
        // This only shows the icon; with rightVisible false it keeps the visibility from the
        // layout.
        if (rightVisible && rightImageRes != 0) {
            mIvRight.setVisibility(VISIBLE);
        }
        if (rightImageRes != 0) {
            mIvRight.setImageResource(rightImageRes);
            // The tint comes from ThemeManager rather than from the Hawk flag used for the back
            // icon.
            if (ThemeManager.getInstance().isNight()) {
                mIvRight.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_white_night));
            }
        }
        // onLeftClick reads leftListener at click time, so setLeftListener still works after
        // construction.
        mIvLeft.setOnClickListener(this::onLeftClick);
        if (lineVisible && lineColor != 0) {
            mVLine.setBackgroundColor(lineColor);
            mVLine.setVisibility(VISIBLE);
        } else {
            mVLine.setVisibility(INVISIBLE);
        }
        // The right text view is changed only when text is set.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
            if (rightTextColor != 0) {
                tvRight.setTextColor(rightTextColor);
            }
            tvRight.setVisibility(VISIBLE);
        }
        setBackgroundColor(getResources().getColor(whiteBar ? R.color.white : R.color.color_trans));
    }

    private void onLeftClick(View view) {
        // A set listener replaces the default of finishing the host Activity; with neither, the
        // click does nothing.
        if (leftListener != null) {
            leftListener.onClick(mIvLeft);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void hideLeftImage() {
        mIvLeft.setVisibility(INVISIBLE);
    }

    /** 隐藏底部线条 */
    public void hideLine() {
        lineVisible = false;
        mVLine.setVisibility(INVISIBLE);
    }

    public void hideRightImage() {
        mIvRight.setVisibility(INVISIBLE);
    }

    public ImageView getRightImage() {
        return mIvRight;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    /** 显示底部线条 */
    public void showLine() {
        lineVisible = true;
        mVLine.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an exact BAR_HEIGHT, so layout_height has no
        // effect; the width spec passes through.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(BAR_HEIGHT, MeasureSpec.EXACTLY));
    }

    /** 设置左边按钮图标 */
    public void setLeftImage(@DrawableRes int res) {
        leftImageRes = res;
        mIvLeft.setImageResource(res);
        // Shows the icon even if leftVisible was false.
        mIvLeft.setVisibility(VISIBLE);
    }

    public void setLeftListener(OnClickListener listener) {
        leftListener = listener;
    }

    /** 设置右边按钮图标 */
    public void setRightImage(@DrawableRes int res) {
        rightImageRes = res;
        mIvRight.setImageResource(res);
        mIvRight.setVisibility(VISIBLE);
    }

    public void setRightListener(OnClickListener listener) {
        // One listener serves both the right icon and the right text.
        mIvRight.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText = text;
        tvRight.setText(text);
        // Showing the text does not hide the right icon.
        tvRight.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }
}
