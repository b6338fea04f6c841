/*
 * Shows a full-screen popup with the icon and name of the item in a ClickResult. The base popup
 * calls addInnerContent, where ButterKnife binds the views, and then initPopupContent, which loads
 * the icon through Glide and fills the name. Clicks on the dismiss icon or the confirm text call
 * the listener's onClose or onClick, and the popup then dismisses itself.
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
import com.garrolin.appmsg.server.entity.ClickResult;
import com.garrolin.libbase.util.image.GlideApp;

public class LuckyDialog extends FullScreenPopupView {
    @BindView(R2.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R2.id.iv_item)
    ImageView ivItem;
    @BindView(R2.id.tv_item)
    TextView tvItem;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    private boolean showThanks;
    private ClickResult result;
    private OnClickListener listener;
    public LuckyDialog(@NonNull Context context,boolean showThanks, ClickResult result,OnClickListener listener) {
        super(context);
        this.result = result;
        this.listener = listener;
        this.showThanks = showThanks;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        // Binding runs after super.addInnerContent so that the views from getImplLayoutId are in
        // place to be found.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.msg_dialog_lucky;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // result must not be null, because its getters are called here without a check.
        GlideApp.with(getContext())
                .load(result.getIcon())
                .into(ivItem);
        tvItem.setText(result.getName());
        // When showThanks is false, the confirm text keeps whatever the layout sets.
        if (showThanks) {
            tvConfirm.setText("感谢一下");
        }
    }

    @OnClick({R2.id.iv_dismiss, R2.id.tv_confirm})
    public void onClick(View v) {
        int id = v.getId();
        // The listener is optional: it is called before dismiss, and with a null listener either
        // view just closes the popup.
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
