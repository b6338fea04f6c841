/*
 * A row of four filter tabs above a tag's novel list, with exactly one tab shown as selected at a
 * time. The type string given to the constructor picks the starting tab in initView. Each tap
 * reports a type value to an OnTagNovelSortListener and moves the selection. Tab positions follow
 * the order of mViews: all, boy, girl, manga.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;

import java.util.List;

public class TagNovelHeader extends BaseView {

    @BindViews({R2.id.tv_all, R2.id.tv_boy, R2.id.tv_girl, R2.id.tv_manga})
    List<TextView> mViews;

    private String sortType;
    private OnTagNovelSortListener sortListener;

    public TagNovelHeader(@NonNull Context context, String type) {
        this(context, null, 0);
        // This is assigned only after the chained constructor returns, so anything the superclass
        // constructor runs still sees sortType as null.
        sortType = type;
    }

    public TagNovelHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.community_header_tag_novel_night : R.layout.community_header_tag_novel;
    }

    /**
     * Clears every tab and then selects one. Position must be 0 to 3, or the list lookup throws.
     */
    private void setCurrent(int position) {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setSelected(false);
        }
        mViews.get(position).setSelected(true);
    }

    @Override
    protected void initView() {
        // Maps type to tab position: "1" gives 1, "4" gives 2, "2" gives 3, and null or any other
        // value gives 0.
        if (TextUtils.equals(sortType, "1")) {
            setCurrent(1);
        } else if (TextUtils.equals(sortType, "2")) {
            setCurrent(3);
        } else if (TextUtils.equals(sortType, "4")) {
            setCurrent(2);
        } else {
            setCurrent(0);
        }
    }

    @OnClick({R2.id.tv_all, R2.id.tv_boy, R2.id.tv_girl, R2.id.tv_manga})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_all) {
            if (sortListener != null) {
                // The all tab reports null rather than a type string. The listener is told before
                // the selection moves.
                sortListener.onSort(null);
            }
            setCurrent(0);
        } else if (id == R.id.tv_boy) {
            if (sortListener != null) {
                sortListener.onSort("1");
            }
            setCurrent(1);
        } else if (id == R.id.tv_girl) {
            if (sortListener != null) {
                sortListener.onSort("4");
            }
            setCurrent(2);
        } else if (id == R.id.tv_manga) {
            if (sortListener != null) {
                sortListener.onSort("2");
            }
            setCurrent(3);
        }
    }

    /**
     * 设置类型切换监听
     */
    public void setOnTagNovelSortListener(OnTagNovelSortListener listener) {
        this.sortListener = listener;
    }

    public interface OnTagNovelSortListener {
        void onSort(String type);
    }
}
