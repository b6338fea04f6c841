/*
 * Centered first-launch dialog for the user agreement and the privacy policy. Two links open the
 * web route with the page name as url, and the cancel and confirm buttons dismiss the dialog and
 * then call the listener.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libservice.R;

/**
 * 首次启动的用户协议与隐私政策：同意 onConfirm，不同意 onCancel
 */
public class WelcomeDialog extends BaseCenterDialog {
    private final OnCommonListener listener;

    public WelcomeDialog(@NonNull Context context, OnCommonListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_welcome;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_agreement).setOnClickListener(v ->
                ARouter.getInstance().build("/service/web").withString("url", "agreement.html").navigation());
        findViewById(R.id.tv_privacy).setOnClickListener(v ->
                ARouter.getInstance().build("/service/web").withString("url", "privacy.html").withBoolean("show", true).navigation());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // The listener is called without a null check, so the constructor must be given a
            // non-null one.
            dismiss();
            listener.onCancel();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
