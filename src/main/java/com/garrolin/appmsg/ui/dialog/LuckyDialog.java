/*
 * Shows a full-screen popup with an item's icon and name taken from a ClickResult and reports the
 * user's choice to a listener. The layout is inflated and bound in addInnerContent and then filled
 * in initPopupContent. Either button calls the listener before the popup closes.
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
import com.garrolin.appmsg.server.entity.ClickResult;
import com.garrolin.libbase.util.image.ImageLoader;

public class LuckyDialog extends FullScreenPopupView {

    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.iv_item)
    ImageView ivItem;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Dereferenced in initPopupContent without a check, so the constructor must receive a non-null
     * result.
     */
    private ClickResult result;
    private OnClickListener listener;
    private boolean showThanks;

    public LuckyDialog(@NonNull Context context, boolean showThanks, ClickResult result, OnClickListener listener) {
        super(context);
        this.result = result;
        this.listener = listener;
        this.showThanks = showThanks;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        // Binding must follow super.addInnerContent, which inflates the getImplLayoutId layout;
        // before that, the ids have no views to find.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.msg_dialog_lucky;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ImageLoader.with(getContext()).load(result.getIcon()).into(ivItem);
        tvItem.setText(result.getName());
        // When false, the confirm button keeps the text the layout gives it.
        if (showThanks) {
            tvConfirm.setText("感谢一下");
        }
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_confirm})
    public void onClick(View view) {
        int id = view.getId();
        // The listener is optional; the popup is dismissed whether or not one is set, after the
        // callback runs.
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
