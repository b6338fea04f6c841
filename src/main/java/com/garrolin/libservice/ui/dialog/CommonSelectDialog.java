/*
 * Bottom sheet offering two text options and a cancel button. Selecting either option passes the
 * clicked view's id to the listener and then dismisses; cancel only dismisses and never calls the
 * listener.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.R;

/**
 * 两项选择底部弹窗：tv_option、tv_other 与取消。点选项时把该项的 view id 交给监听，然后关闭。
 */
public class CommonSelectDialog extends BaseBottomDialog {
    private final String option, other;
    /** 为 true 时只显示第一项 */
    private final boolean hideOther;
    private final OnSelectListener selectListener;

    /**
     * option and other are the two labels; hideOther only hides the second one, and its label is
     * still set.
     */
    public CommonSelectDialog(@NonNull Context context, String option, String other, boolean hideOther, OnSelectListener listener) {
        super(context);
        this.option = option;
        this.other = other;
        this.hideOther = hideOther;
        this.selectListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_select;
    }

    @Override
    public void initView() {
        TextView tvOption = findViewById(R.id.tv_option);
        TextView tvOther = findViewById(R.id.tv_other);
        tvOption.setText(option);
        tvOther.setText(other);
        // Hidden with GONE, so the remaining option and the cancel button close up instead of
        // leaving a gap.
        tvOther.setVisibility(hideOther ? GONE : VISIBLE);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_option).setOnClickListener(this::onSelect);
        findViewById(R.id.tv_other).setOnClickListener(this::onSelect);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void onSelect(View view) {
        if (selectListener != null) {
            // The listener tells the options apart by comparing this id with R.id.tv_option or
            // R.id.tv_other.
            selectListener.onSelect(view.getId());
        }
        dismiss();
    }

    public interface OnSelectListener {
        void onSelect(int id);
    }
}
