/*
 * Shows a positioned pop-up for a single comment, offering delete for the user's own comment and
 * report for anyone else's. The constructor stores a pixel offset, the comment id, the ownership
 * flag and an optional listener. applyStyle then places rlItem exactly at that offset and applies
 * day or night colours. onClick passes the stored comment id to the matching listener method and
 * closes the dialog.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.dialog.BasePositionDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.community.Comment;

public class BlogOptionDialog extends BasePositionDialog {
    @BindView(R2.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    private int commentId;
    private int topMargin;
    private OnOptionClickListener listener;
    private Comment comment;
    private boolean isOwn;

    /**
     * listener may be null; taps then only dismiss the dialog.
     */
    public BlogOptionDialog(@NonNull Context context, int topMargin, int commentId, boolean isOwn, OnOptionClickListener listener) {
        super(context, null);
        this.topMargin = topMargin;
        this.commentId = commentId;
        this.isOwn = isOwn;
        this.listener = listener;
    }

    @Override
    protected void applyStyle() {
        boolean isNight = ThemeManager.getInstance().isNight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlItem.getLayoutParams();
        // Unlike the list variant, no extra spacing is added, so a topMargin of 300 places the
        // item exactly 300 px down.
        params.topMargin = topMargin;
        rlItem.setLayoutParams(params);
        // Own comments can be deleted, others can only be reported
        if (isOwn) {
            tvDelete.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
        rlItem.setBackgroundResource(ThemeManager.getInstance().isNight() ? R.drawable.community_option_comment_night : R.drawable.community_option_comment);
        tvReport.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
        tvDelete.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_dialog_blog_option;
    }

    @OnClick({R2.id.tv_delete, R2.id.tv_report})
    public void onClick(View view) {
        // Only the two bound ids are handled; each branch notifies the listener if there is one
        // and then dismisses.
        if (view.getId() == R.id.tv_delete) {
            if (listener != null) {
                listener.onDelete(commentId);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_report) {
            if (listener != null) {
                listener.onReport(commentId);
            }
            dismiss();
        }
    }

    /**
     * The caller implements this; both methods receive the comment id given to the constructor.
     */
    public interface OnOptionClickListener {
        void onDelete(int id);

        void onReport(int id);
    }
}
