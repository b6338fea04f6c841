/*
 * Sort bar for the book-list library with three tabs, only one of which is shown selected at a
 * time. Tapping a tab selects it and reports a sort type to the listener. The night theme decides
 * which layout is inflated.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;

import java.util.List;

/**
 * @Description 书单库 header
 */
public class CollectionRepoHeader extends BaseView {

    @BindView(R2.id.tv_hot)
    TextView tvHot;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.tv_latest)
    TextView tvLatest;
    /**
     * Holds the same three views as the single fields, in tab order; setCurrent indexes this list,
     * so the order defines the position-to-tab mapping.
     */
    @BindViews({R2.id.tv_hot, R2.id.tv_collect, R2.id.tv_latest})
    List<TextView> views;

    private OnSortListener sortListener;

    public CollectionRepoHeader(@NonNull Context context) {
        this(context, null);
    }

    public CollectionRepoHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionRepoHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Both the night and day layouts must define all three tab ids, because the binding
        // requires them.
        return ThemeManager.getInstance().isNight() ? R.layout.community_collection_repo_header_night : R.layout.community_collection_repo_header;
    }

    @Override
    protected void initView() {
        // The first tab starts selected, matching sort type 1, and the listener is not notified.
        setCurrent(0);
    }

    /**
     * Clears every tab and then selects one; position must be from 0 to 2.
     */
    private void setCurrent(int position) {
        for (int i=0; i<views.size(); i++) {
            views.get(i).setSelected(false);
        }
        views.get(position).setSelected(true);
    }

    @OnClick({R2.id.tv_hot, R2.id.tv_collect, R2.id.tv_latest})
    public void onClick(View view) {
        int vId = view.getId();
        // Tab index and sort type differ by one, so tapping latest selects index 2 and sends type
        // 3; the listener fires even when the tab is already selected.
        if (vId == R.id.tv_hot) {
            setCurrent(0);
            if (sortListener != null) sortListener.onSortType(1);
        } else if (vId == R.id.tv_collect) {
            setCurrent(1);
            if (sortListener != null) sortListener.onSortType(2);
        } else if (vId == R.id.tv_latest) {
            setCurrent(2);
            if (sortListener != null) sortListener.onSortType(3);
        }
    }

    public void setOnSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }

    public interface OnSortListener {
        void onSortType(int type);
    }

}
