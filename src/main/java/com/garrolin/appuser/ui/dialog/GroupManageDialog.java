/*
 * Shows a bottom menu for one group with top toggle, remove, update, dismiss, delete and cancel
 * actions, and forwards each action to an OnGroupManageListener before closing. The top row's icon
 * and label come from the isTop state given at construction, and a tap on that row requests the
 * opposite state. The layout is chosen by the ThemeManager night flag, so both layouts must hold
 * every id bound in GroupManageDialog_ViewBinding.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;

public class GroupManageDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.iv_top_cancel)
    ImageView ivTopCancel;
    @BindView(R2.id.tv_remove)
    TextView tvRemove;
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.tv_dismiss)
    TextView tvDismiss;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    /**
     * Holds the current top state, read once in initView and again on each tap; nothing in this
     * class changes it.
     */
    private boolean isTop;

    private OnGroupManageListener listener;

    public interface OnGroupManageListener {
        void onSetTop(boolean isTop);

        void onRemove();

        void onUpdate();

        void onDismiss();

        void onDelete();
    }


    public GroupManageDialog(@NonNull Context context, boolean isTop, OnGroupManageListener listener) {
        super(context);
        this.listener = listener;
        this.isTop = isTop;
    }

    @Override
    public int getLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_group_manage_night : R.layout.user_dialog_group_manage;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The two icons are mutually exclusive: isTop true shows ivTopCancel and hides ivTop, and
        // false does the reverse. The label chooses between its two texts the same way.
        ivTopCancel.setVisibility(isTop ? View.VISIBLE : View.GONE);
        ivTop.setVisibility(isTop ? View.GONE : View.VISIBLE);
        tvTop.setText(isTop ? "取消置顶" : "置顶");
    }

    @OnClick({R2.id.ll_top, R2.id.tv_remove, R2.id.tv_update, R2.id.tv_dismiss, R2.id.tv_delete, R2.id.tv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_top) {
            if (listener != null) {
                // Passes the inverted state: with isTop true the listener receives
                // onSetTop(false), and with false it receives onSetTop(true).
                listener.onSetTop(!isTop);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_remove) {
            if (listener != null) {
                listener.onRemove();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_update) {
            if (listener != null) {
                listener.onUpdate();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_dismiss) {
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_delete) {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

}
