/*
 * Shows a bottom dialog with five page-turn options, each a row holding a check icon and a label.
 * Opening it marks the mode stored in ReadConfigManager. Tapping a row marks that option, reports
 * its index to the listener and closes the dialog. The rows and the two view lists share one index
 * order (none 0, cover 1, scroll 2, simulate 3, vertical 4), and setCurrent, onClick and the
 * restore in initView all depend on it.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

import java.util.List;

/**
 * 翻页模式弹窗
 */
public class PageModeDialog extends BaseBottomDialog {
    @BindView(R2.id.iv_none)
    ImageView ivNone;
    @BindView(R2.id.rl_none)
    RelativeLayout rlNone;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R2.id.iv_vertical)
    ImageView ivVertical;
    @BindView(R2.id.rl_vertical)
    RelativeLayout rlVertical;
    @BindView(R2.id.iv_simulate)
    ImageView ivSimulate;
    @BindView(R2.id.rl_simulate)
    RelativeLayout rlSimulate;
    @BindView(R2.id.iv_scroll)
    ImageView ivScroll;
    @BindView(R2.id.rl_scroll)
    RelativeLayout rlScroll;
    /**
     * The order of this list fixes each option's index in setCurrent. It must stay parallel to
     * selectsTvs below.
     */
    @BindViews({R2.id.iv_none, R2.id.iv_cover, R2.id.iv_scroll, R2.id.iv_simulate, R2.id.iv_vertical})
    List<ImageView> selects;
    @BindViews({R2.id.tv_none, R2.id.tv_cover, R2.id.tv_scroll, R2.id.tv_simulate, R2.id.tv_vertical})
    List<TextView> selectsTvs;

    /**
     * 翻页监听
     */
    public interface OnPageModeListener {
        void onPageMode(int mode);
    }

    private OnPageModeListener listener;

    public PageModeDialog(@NonNull Context context, OnPageModeListener monPageModeListener) {
        super(context);
        this.listener = monPageModeListener;
    }

    @Override
    public int getLayoutId() {
        // The layout follows the current page style, so every style's layout must contain each id
        // bound in this class.
        return ReadConfigManager.getInstance().getPageStyle().getPageModeLayout();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        final PageMode pageMode = ReadConfigManager.getInstance().getPageMode();
        // Scroll reading is restored as index 2 whatever PageMode is stored. Otherwise the enum
        // ordinal is used directly, which only lines up while PageMode's declaration order matches
        // the list order above.
        if (ReadConfigManager.getInstance().isScroll()) {
            setCurrent(2);
        } else {
            setCurrent(pageMode.ordinal());
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R2.id.rl_none, R2.id.rl_cover, R2.id.rl_vertical, R2.id.rl_simulate, R2.id.rl_scroll})
    public void onClick(View v) {
        int id = v.getId();
        // Each branch passes the row's position in selects, e.g. rl_simulate gives 3, and then
        // closes the dialog.
        if (id == R.id.rl_none) {
            setCurrent(0);
            dismiss();
        } else if (id == R.id.rl_cover) {
            setCurrent(1);
            dismiss();
        } else if (id == R.id.rl_scroll) {
            setCurrent(2);
            dismiss();
        } else if (id == R.id.rl_simulate) {
            setCurrent(3);
            dismiss();
        } else if (id == R.id.rl_vertical) {
            setCurrent(4);
            dismiss();
        }
    }

    /**
     * Hides every check icon and deselects every label, then shows and selects only the entry at
     * current, so exactly one option looks chosen; an index outside 0–4 throws. It then reports
     * the index to the listener, which also happens from initView when the dialog opens.
     */
    private void setCurrent(int current) {
        for (int i = 0; i < selects.size(); i++) {
            selects.get(i).setVisibility(View.GONE);
            selectsTvs.get(i).setSelected(false);
        }
        selects.get(current).setVisibility(View.VISIBLE);
        selectsTvs.get(current).setSelected(true);
        if (listener != null)
            listener.onPageMode(current);
    }
}
