/*
 * Shows a full-screen popup with a fixed layout and no data of its own. After the base popup
 * inflates the layout, ButterKnife binds the close and confirm views. A click on either view calls
 * the listener's onClose or onClick, and then the popup dismisses itself.
 */
package com.garrolin.appmsg.ui.dialogs;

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
import com.garrolin.appmsg.R2;

public class UnluckyDialog extends FullScreenPopupView {
    @BindView(R2.id.iv_dismiss)
    ImageView ivDismiss;

    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    private OnClickListener listener;

    public UnluckyDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        // Binding runs after super.addInnerContent so that the layout views exist.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.msg_dialog_unlucky;
    }

    @Override
    protected void initPopupContent() {
        // Nothing is filled in here beyond what the base class does.
        super.initPopupContent();
    }


    @OnClick({R2.id.iv_dismiss, R2.id.tv_confirm})
    public void onClick(View v) {
        int id = v.getId();
        // If listener is null, either view still dismisses the popup.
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
        void onClick();
        void onClose();
    }
}
