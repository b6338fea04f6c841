/*
 * Centered confirm dialog with an optional title and message and two buttons whose texts are
 * passed in. Either button dismisses the dialog and then calls the listener: the left one calls
 * onCancel and the right one calls onConfirm. The night flag switches the background and text
 * colors.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libservice.R;

/**
 * 通用提示框：标题、内容、左（取消）右（确定）两个按钮，点任一按钮关闭
 */
public class CommonDialog extends BaseCenterDialog {
    /**
     * left and right are the button texts, set exactly as given, with no default in this class.
     */
    private final String title, content, left, right;
    private final boolean night;
    private final OnCommonListener listener;

    public CommonDialog(@NonNull Context context, String title, String content, String left, String right,
                        boolean night, OnCommonListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
        this.night = night;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        // An empty or null title or content hides its view, so a dialog with only a message shows
        // no blank title line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvCancel.setText(left);
        tvConfirm.setText(right);
        // Night mode recolors the title, content and cancel texts; the confirm text keeps its
        // layout color.
        if (night) {
            findViewById(R.id.ll_dialog).setBackgroundResource(R.drawable.bg_dialog_night);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_night));
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_night));
            tvCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_night));
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Dismiss is requested before the callback, so the listener runs while the dialog is
            // already closing.
            dismiss();
            // With a null listener, either button still closes the dialog.
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public interface OnCommonListener {
        void onConfirm();

        void onCancel();
    }
}
