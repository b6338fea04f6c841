/*
 * Bottom confirmation dialog with a title, a confirm button and a cancel button, whose texts are
 * passed to the constructor and written into the views by initView. A click on either button calls
 * the matching callback on the listener, if one is set, and then dismisses the dialog.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class CommonBottomDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    private String title, confirmText, cancelText;

    /**
     * The constructor only stores the values; initView copies the texts into the views.
     */
    public CommonBottomDialog(@NonNull Context context, String title, String confirmText, String cancelText, OnCommonListener listener) {
        super(context);
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.commonListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_bottom;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
    }

    @OnClick({R2.id.tv_confirm, R2.id.tv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        // The dialog closes on either button even when no listener was given.
        if (id == R.id.tv_confirm) {
            if (commonListener != null) {
                commonListener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (commonListener != null) {
                commonListener.onCancel();
            }
            dismiss();
        }
    }
}
