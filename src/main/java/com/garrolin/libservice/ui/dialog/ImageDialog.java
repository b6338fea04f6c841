/*
 * Bottom menu for an image with save and cancel. Save calls onConfirm and cancel calls onCancel,
 * each before dismissing.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.R;

/**
 * 图片长按菜单：保存图片（onConfirm）或取消（onCancel）。
 */
public class ImageDialog extends BaseBottomDialog {

    public ImageDialog(@NonNull Context context, OnCommonListener listener) {
        super(context);
        // The listener goes into the inherited commonListener field, which both click handlers
        // read; with a null listener, each button only dismisses.
        this.commonListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image;
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (commonListener != null) commonListener.onConfirm();
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (commonListener != null) commonListener.onCancel();
            dismiss();
        });
    }
}
