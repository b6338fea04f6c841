/*
 * Prompts for a new version, showing UpdateInfo's version and passing both choices to
 * OnCommonListener. Cancel notifies and dismisses. Confirm only notifies, so the dialog stays open
 * and the caller drives it through setProgress while downloading. setProgress does nothing until
 * initView has stored the confirm button.
 */
package com.garrolin.libservice.component.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libservice.R;
import com.garrolin.libservice.server.entity.common.UpdateInfo;

/**
 * 新版本提示：以后再说（onCancel，关闭）或立即更新（onConfirm）。更新后弹窗留着，由 setProgress 显示下载进度。
 */
public class UpdateDialog extends BaseCenterDialog {
    /**
     * Assigned in initView and null before that, which is why setProgress checks it.
     */
    private TextView tvConfirm;
    private final UpdateInfo updateInfo;
    private final OnCommonListener listener;

    public UpdateDialog(@NonNull Context context, UpdateInfo updateInfo, OnCommonListener listener) {
        super(context);
        this.updateInfo = updateInfo;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 v" + updateInfo.getVersion());
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
    }

    /**
     * 下载进度，0 到 100。
     */
    public void setProgress(int progress) {
        if (tvConfirm != null) {
            // A disabled view performs no click, so further taps cannot call onConfirm again;
            // progress 42 shows the label followed by " 42%".
            tvConfirm.setEnabled(false);
            tvConfirm.setText("下载中 " + progress + "%");
        }
    }
}
