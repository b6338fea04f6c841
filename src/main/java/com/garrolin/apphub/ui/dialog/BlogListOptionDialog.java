/*
 * Shows a small positioned pop-up for one comment in a list. It offers delete when the comment is
 * the user's own and report otherwise. The caller supplies a pixel offset, the comment id, the
 * ownership flag and a listener. applyStyle places the bound rlItem below that offset and picks
 * day or night colours from ThemeManager. onClick hands the stored id to the listener and then
 * closes the dialog. It differs from BlogOptionDialog in using its own layout and in adding 6 dp
 * to the offset.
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

import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.dialog.BasePositionDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.community.Comment;

public class BlogListOptionDialog extends BasePositionDialog {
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
     * topMargin is in pixels because it is written straight into the layout params; listener may
     * be null, in which case taps only close the dialog.
     */
    public BlogListOptionDialog(@NonNull Context context, int topMargin, int commentId, boolean isOwn, OnOptionClickListener listener) {
        super(context, null);
        this.topMargin = topMargin;
        this.commentId = commentId;
        this.isOwn = isOwn;
        this.listener = listener;
    }

    @Override
    protected void applyStyle() {
        // rlItem must already be bound here, and the cast needs its parent to supply
        // MarginLayoutParams, otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlItem.getLayoutParams();
        // Pushes the item 6 dp below the given offset; for example, with topMargin 300 on a screen
        // of density 2.0, dp2px(6) gives 12, so the margin becomes 312 px.
        params.topMargin = topMargin + SizeUtils.dp2px(6);
        rlItem.setLayoutParams(params);
        // Own comments can be deleted, others can only be reported
        if (isOwn) {
            tvDelete.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
        boolean isNight = ThemeManager.getInstance().isNight();
        rlItem.setBackgroundResource(isNight ? R.drawable.community_option_comment_night : R.drawable.community_option_comment);
        tvReport.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
        tvDelete.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_dialog_blog_list_option;
    }

    @OnClick({R2.id.tv_delete, R2.id.tv_report})
    public void onClick(View view) {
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

    public interface OnOptionClickListener {
        void onDelete(int id);

        void onReport(int id);
    }
}
