/*
 * Centered progress dialog with a spinner and one line of text. It sets no click handlers, so the
 * caller keeps the reference and closes it.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libservice.R;

/**
 * 下载进度弹窗：转圈加一行文字，文字由 setText 更新；由调用方关闭。
 */
public class DownloadDialog extends BaseCenterDialog {
    private TextView tvText;
    /**
     * Kept so that text given before the view exists is shown when initView runs.
     */
    private String text;

    public DownloadDialog(@NonNull Context context) {
        this(context, "下载中");
    }

    public DownloadDialog(@NonNull Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public void initView() {
        tvText = findViewById(R.id.tv_text);
        tvText.setText(text);
    }

    public void setText(String text) {
        this.text = text;
        // tvText is null until initView, so an earlier call only stores the text.
        if (tvText != null) {
            tvText.setText(text);
        }
    }
}
