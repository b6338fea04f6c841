/*
 * Shows a positioned popup that offers update, manage and delete actions for a group. The layout
 * is picked by theme, and ButterKnife then fills the fields and routes taps to onClick. Each
 * action button notifies the optional listener and then closes the popup. A tap on rl_content only
 * closes it.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.PositionPopupView;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.manager.ThemeManager;

public class GroupOptionDialog extends PositionPopupView {
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.tv_manage)
    TextView tvManage;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    private OnGroupListener listener;

    public GroupOptionDialog(@NonNull Context context, OnGroupListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // Both layout variants must contain every id bound here, because a missing required view
        // fails at bind time.
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_group_option_night : R.layout.user_dialog_group_option;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Until this binding runs, the @BindView fields are null and no click reaches onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.tv_update, R2.id.tv_manage, R2.id.tv_delete, R2.id.rl_content})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_update) {
            // A null listener is allowed, and the popup still dismisses.
            if (listener != null) listener.onUpdate();
            dismiss();
        } else if (id == R.id.tv_manage) {
            if (listener != null) listener.onManage();
            dismiss();
        } else if (id == R.id.tv_delete) {
            if (listener != null) listener.onDelete();
            dismiss();
        } else if (id == R.id.rl_content) {
            // The rl_content area only dismisses and sends nothing to the listener.
            dismiss();
        }
    }

    /**
     * Receives the action the user picked, and each callback runs just before the popup dismisses.
     */
    public interface OnGroupListener {
        void onUpdate();

        void onManage();

        void onDelete();
    }
}
