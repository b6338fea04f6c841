/*
 * A two-option sort switch, hot or new, where exactly one label is selected at a time. setSortHot
 * is the only place that sets the selection. A click notifies the listener when the choice
 * changes, then calls it. initView sets the starting choice: from ThemeManager when the inSegment
 * attribute is true, and hot otherwise. setNight swaps the container drawable, label drawables and
 * text color lists between the day and night sets.
 */
package com.garrolin.libservice.component.community;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class SortView extends BaseView {
    @BindView(R2.id.tv_hot)
    TextView tvHot;
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.ll_sort)
    LinearLayout llSort;
    /**
     * Set from the inSegment layout attribute; it decides whether initView takes the starting
     * choice from ThemeManager.
     */
    private boolean inSegment = false;
    private OnViewSortClickListener listener;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SortView);
        inSegment = typedArray.getBoolean(R.styleable.SortView_inSegment, false);
        typedArray.recycle();
    }

    @Override
    protected void initView() {
        if (inSegment) {
            setSortHot(ThemeManager.getInstance().isSortHot());
        } else {
            setSortHot(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_view_sort;
    }

    @OnClick({R2.id.tv_hot, R2.id.tv_new})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_hot) {
            // The listener fires only when the choice really changes. A tap on hot while new is
            // selected reports true; a tap on hot when hot is already selected reports nothing.
            if (tvNew.isSelected()) {
                if (listener != null) {
                    listener.onSortHot(true);
                }
            }
            // The selection is applied after the callback, so during onSortHot the labels still
            // show the old choice.
            setSortHot(true);
        } else if (id == R.id.tv_new) {
            if (tvHot.isSelected()) {
                if (listener != null) {
                    listener.onSortHot(false);
                }
            }
            setSortHot(false);
        }
    }

    public void setNight(boolean isNight) {
        // The view's own background is made transparent in both modes, leaving llSort's drawable
        // as the visible background.
        setBackgroundColor(getResources().getColor(R.color.color_trans));
        if (isNight) {
            llSort.setBackgroundResource(R.drawable.bg_f3_16_night);
            // Colors are given as state lists, which are resolved against each label's current
            // state, such as the selected flag set by setSortHot.
            tvHot.setTextColor(getResources().getColorStateList(R.color.community_text_sort_selector_night));
            tvNew.setTextColor(getResources().getColorStateList(R.color.community_text_sort_selector_night));
            tvHot.setBackgroundResource(R.drawable.community_sort_selector_night);
            tvNew.setBackgroundResource(R.drawable.community_sort_selector_night);
        } else {
            llSort.setBackgroundResource(R.drawable.bg_f3_16_day);
            tvHot.setTextColor(getResources().getColorStateList(R.color.community_text_sort_selector_day));
            tvNew.setTextColor(getResources().getColorStateList(R.color.community_text_sort_selector_day));
            tvHot.setBackgroundResource(R.drawable.community_sort_selector_day);
            tvNew.setBackgroundResource(R.drawable.community_sort_selector_day);
        }
    }

    public void setOnViewSortClickListener(OnViewSortClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the two labels mutually exclusive. It never calls the listener, so changes made from
     * code are silent.
     */
    public void setSortHot(boolean hot) {
        tvHot.setSelected(hot);
        tvNew.setSelected(!hot);
    }

    public interface OnViewSortClickListener {
        /**
         * isHot is true when the user switched to hot and false when the user switched to new.
         */
        void onSortHot(boolean isHot);
    }

}
