/*
 * A positioned popup with one report action for a profile page. Tapping the outer content area
 * only closes it; tapping report first calls the listener, if any, and then closes it.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.PositionPopupView;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;

/**
 * <p>
 * 个人主页举报
 */
public class HomePageOptionDialog extends PositionPopupView {

    private OnOptionClickListener listener;

    public HomePageOptionDialog(@NonNull Context context, OnOptionClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.community_dialog_homepage_option;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Binding runs after the popup content has been set up, so the ids it looks up exist.
        // Binding must happen before any click can reach onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.rl_content, R2.id.tv_report})
    public void onClick(View v) {
        // rl_content closes the popup without telling the listener.
        if (v.getId() == R.id.rl_content) {
            dismiss();
        } else if (v.getId() == R.id.tv_report) {
            if (listener != null) listener.onOptionClick();
            dismiss();
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick();
    }
}
