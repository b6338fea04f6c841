/*
 * Shows a positioned popup with four bookshelf options: manage, reading record, layout mode and
 * sort order. During setup it binds its views and shows the current layout and sort settings from
 * ThemeManager. A click on manage or record notifies the OnOptionClickListener. A click on layout
 * or sort first flips the stored setting and then reports its new value. Each of these closes the
 * popup.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.PositionPopupView;
import com.garrolin.appuser.R;
import com.garrolin.libbase.manager.ThemeManager;

public class ShelfOptionDialog extends PositionPopupView {
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    private OnOptionClickListener listener;

    public ShelfOptionDialog(@NonNull Context context, OnOptionClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_shell_manage_night : R.layout.user_dialog_shell_manage;
    }

    /**
     * The views are bound here, before they are read. The selected state of tvLayout mirrors the
     * grid flag, and the sort label reflects the read-time flag.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ButterKnife.bind(this);
        if (ThemeManager.getInstance().isGrid()) {
            tvLayout.setText("宫格模式");
            tvLayout.setSelected(true);
        } else {
            tvLayout.setText("列表模式");
            tvLayout.setSelected(false);
        }
        tvSort.setText(ThemeManager.getInstance().isSortByRead() ? "按阅读时间排" : "按更新时间排");
    }

    @OnClick({R.id.tv_manage, R.id.tv_record, R.id.tv_layout, R.id.rl_content, R.id.tv_sort})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_manage) {
            if (listener != null) {
                listener.onMangeClick();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_record) {
            if (listener != null) {
                listener.onRecordClick();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_layout) {
            if (listener != null) {
                // The setting is flipped and reported only when a listener exists; with a null
                // listener the tap just closes the popup. For example, from list mode
                // setGrid(true) runs, followed by onLayoutClick(true).
                ThemeManager.getInstance().setGrid(!ThemeManager.getInstance().isGrid());
                listener.onLayoutClick(ThemeManager.getInstance().isGrid());
            }
            dismiss();
        } else if (view.getId() == R.id.rl_content) {
            dismiss();
        } else if (view.getId() == R.id.tv_sort) {
            if (listener != null) {
                // When sorting by update time, setSortByRead(true) runs, followed by onSort(true).
                ThemeManager.getInstance().setSortByRead(!ThemeManager.getInstance().isSortByRead());
                listener.onSort(ThemeManager.getInstance().isSortByRead());
            }
            dismiss();
        }
    }


    public interface OnOptionClickListener {
        void onMangeClick();

        void onRecordClick();

        void onLayoutClick(boolean isGrid);

        void onSort(boolean byReadTime);
    }
}
