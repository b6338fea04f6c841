/*
 * Shows a full-screen popup with a dismiss icon and a confirm button, and tells an optional
 * listener which one was pressed before closing. Views are bound right after the layout is
 * inflated in addInnerContent. Unlike LuckyDialog, it shows no item data, so initPopupContent only
 * defers to the superclass.
 */
package com.garrolin.appmsg.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.garrolin.appmsg.R;

public class UnluckyDialog extends FullScreenPopupView {

    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private OnClickListener listener;

    public UnluckyDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        // Must come after super.addInnerContent, which inflates the layout whose ids are bound
        // here.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.msg_dialog_unlucky;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_confirm})
    public void onClick(View view) {
        int id = view.getId();
        // Either button closes the popup; a null listener only skips the callback.
        if (id == R.id.iv_dismiss) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        }
    }

    public interface OnClickListener {

        void onClose();

        void onClick();
    }
}
