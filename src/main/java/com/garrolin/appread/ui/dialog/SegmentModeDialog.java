/*
 * Lets the reader pick one of three segment-comment display modes in a bottom sheet. initView
 * marks the stored mode using its enum ordinal. A tap on a row moves the single visible check
 * mark, reports that row's index 0, 1 or 2 to the listener and closes the sheet. The dialog itself
 * stores nothing, so keeping the choice is up to the listener.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

import java.util.List;

public class SegmentModeDialog extends BaseBottomDialog {
    @BindView(R2.id.iv_hide)
    ImageView ivHide;
    @BindView(R2.id.iv_end)
    ImageView ivEnd;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    /**
     * Order matters: indexes 0, 1 and 2 here match the indexes sent by onClick and the ordinal
     * passed from initView.
     */
    @BindViews({R2.id.iv_hide, R2.id.iv_end, R2.id.iv_right})
    List<ImageView> selects;
    @BindView(R2.id.rl_hide)
    RelativeLayout rlHide;
    @BindView(R2.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R2.id.rl_end)
    RelativeLayout rlEnd;
    private OnSegmentModeListener modeListener;

    public SegmentModeDialog(@NonNull Context context,OnSegmentModeListener modeListener) {
        super(context);
        this.modeListener = modeListener;
    }

    @Override
    public void initView() {
        // The mode's ordinal is used as a list index, so it must be 0 to 2.
        setCurrent(ReadConfigManager.getInstance().getSegmentMode().ordinal());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // The layout comes from the page style, and each one must contain the six IDs bound above.
        return ReadConfigManager.getInstance().getPageStyle().getSegmentModeLayout();
    }

    private void setCurrent(int index) {
        // Hides every mark first so exactly one stays visible, e.g. index 1 leaves only the end
        // mark shown.
        for (int i = 0; i < selects.size(); i++) {
            selects.get(i).setVisibility(View.GONE);
        }
        selects.get(index).setVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.rl_hide, R2.id.rl_right, R2.id.rl_end})
    public void onClick(View v) {
        int i = v.getId();
        // rl_end maps to 1 and rl_right to 2, following the order of selects rather than the order
        // of the OnClick IDs.
        if (i == R.id.rl_hide) {
            setCurrent(0);
            if (modeListener != null) {
                modeListener.onModeIndex(0);
            }
            dismiss();
        } else if (i == R.id.rl_end) {
            setCurrent(1);
            if (modeListener != null) {
                modeListener.onModeIndex(1);
            }
            dismiss();
        } else if (i == R.id.rl_right) {
            setCurrent(2);
            if (modeListener != null) {
                modeListener.onModeIndex(2);
            }
            dismiss();
        }
    }

    public interface OnSegmentModeListener {
        void onModeIndex(int index);
    }
}
