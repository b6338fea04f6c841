/*
 * Pop-up of actions for a whole collection. Share is always offered, while delete appears for the
 * user's own collection and report for others'. The layout itself is chosen by night mode, and
 * applyStyle only toggles delete and report. onClick calls the optional listener's matching
 * method, which takes no arguments, before dismissing; tapping rl_content just dismisses.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.dialog.BasePositionDialog;
import com.garrolin.libbase.manager.ThemeManager;

public class CollectionOptionDialog extends BasePositionDialog {
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    private OnOptionClickListener listener;

    private boolean isOwn;

    public CollectionOptionDialog(@NonNull Context context, boolean isOwn, OnOptionClickListener listener) {
        super(context, null);
        this.listener = listener;
        this.isOwn = isOwn;
    }

    @Override
    protected void applyStyle() {
        // Own collections can be deleted, others can only be reported
        if (isOwn) {
            tvDelete.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Day and night use separate layouts rather than recoloured views, so both layouts must
        // declare every bound id.
        return ThemeManager.getInstance().isNight() ? R.layout.community_collection_option_night : R.layout.community_collection_option;
    }

    @OnClick({R2.id.tv_share, R2.id.tv_report, R2.id.tv_delete, R2.id.rl_content})
    public void onClick(View view) {
        // The listener methods carry no id, so the caller must keep track of which collection the
        // dialog was opened for.
        int id = view.getId();
        if (id == R.id.tv_share) {
            if (listener != null)
                listener.onShare();
            dismiss();
        } else if (id == R.id.tv_report) {
            if (listener != null)
                listener.onReport();
            dismiss();
        } else if (id == R.id.tv_delete) {
            if (listener != null)
                listener.onDelete();
            dismiss();
        } else if (id == R.id.rl_content) {
            dismiss();
        }
    }

    public interface OnOptionClickListener {
        void onShare();

        void onReport();

        void onDelete();
    }
}
