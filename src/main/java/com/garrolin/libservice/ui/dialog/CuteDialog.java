/*
 * Centered dialog showing a title and message with confirm and cancel buttons. Each button calls
 * the matching listener method first and then dismisses.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libservice.R;

/**
 * 居中提示弹窗：标题、内容、取消与确定。任一按钮都会关闭弹窗。
 */
public class CuteDialog extends BaseCenterDialog {
    private final String title, content;
    private final OnCommonListener listener;

    public CuteDialog(@NonNull Context context, String title, String content, OnCommonListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cute;
    }

    /**
     * Title and content are set as given; unlike CommonDialog, empty values do not hide their
     * views.
     */
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The callback runs before dismiss, the reverse of CommonDialog's order, and with a
            // null listener the button only dismisses.
            if (listener != null) listener.onConfirm();
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
    }
}
