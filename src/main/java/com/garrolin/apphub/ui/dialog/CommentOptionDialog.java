/*
 * A positioned popup of comment actions (delete, report, pin or unpin) whose box sits at a top
 * offset the caller gives. The constructor stores the comment's context and copies the comment
 * list. applyStyle picks the visible actions from the manage flag, the comment type and whether
 * the current user wrote the comment, then colours them for day or night. onClick passes the
 * chosen action and the stored values to OnOptionClickListener and closes the popup.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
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
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 评论操作
 */
public class CommentOptionDialog extends BasePositionDialog {

    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.rl_item)
    RelativeLayout rlItem;

    private OnOptionClickListener listener;

    /**
     * targetId and groupId are only handed back through the listener; commentType is also read in
     * applyStyle, where the value 3 hides pinning.
     */
    private int topMargin, targetId, groupId, commentType;
    private boolean manage, topped;

    private Comment comment;

    /**
     * A private copy of the caller's list is made in the constructor, so later changes to the
     * caller's list do not reach onTop. A null list makes addAll throw.
     */
    private List<Comment> comments;

    public CommentOptionDialog(@NonNull Context context, int topMargin, boolean manage, boolean topped,
                               int targetId, int groupId, int commentType, Comment comment, List<Comment> list,
                               OnOptionClickListener listener) {
        super(context, null);
        this.topMargin = topMargin;
        this.manage = manage;
        this.topped = topped;
        this.targetId = targetId;
        this.groupId = groupId;
        this.commentType = commentType;
        this.comment = comment;
        this.listener = listener;
        this.comments = new ArrayList<>();
        this.comments.addAll(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_dialog_comment_option;
    }

    @Override
    protected void applyStyle() {
        boolean isNight = ThemeManager.getInstance().isNight();
        // topMargin moves the action box down to line up with the comment that opened it. The cast
        // needs rl_item's parent to give MarginLayoutParams.
        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) rlItem.getLayoutParams();
        itemParams.topMargin = topMargin;
        rlItem.setLayoutParams(itemParams);
        // Managers get delete and never report. For type 3 comments pinning is also hidden and the
        // plain option background is used.
        if (manage) {
            tvDelete.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
            if (commentType == 3) {
                tvTop.setVisibility(View.GONE);
                rlItem.setBackgroundResource(isNight ? R.drawable.community_option_comment_night : R.drawable.community_option_comment);
            } else {
                tvTop.setVisibility(View.VISIBLE);
                rlItem.setBackgroundResource(isNight ? R.drawable.community_comment_manage_night : R.drawable.community_comment_manage);
            }
        } else {
            // The comment's user id is turned into text and compared with the stored user id: the
            // author may delete, anyone else may only report. The comment must be non-null here.
            if (TextUtils.equals(String.valueOf(comment.getCmUserId()), UserManager.getInstance().getUserId())) {
                tvDelete.setVisibility(View.VISIBLE);
                tvReport.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.GONE);
                tvReport.setVisibility(View.VISIBLE);
            }
            tvTop.setVisibility(View.GONE);
            rlItem.setBackgroundResource(isNight ? R.drawable.community_option_comment_night : R.drawable.community_option_comment);
        }
        // The label shows the current pin state. onClick sends !topped, so when topped is true the
        // listener receives isTop false, which asks to unpin.
        if (topped) {
            tvTop.setText("取消置顶");
        } else {
            tvTop.setText("置顶");
        }

        tvReport.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
        tvDelete.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
        tvTop.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
    }

    @OnClick({R2.id.tv_delete, R2.id.tv_report, R2.id.tv_top})
    public void onClick(View v) {
        // Each branch dismisses even when no listener was given.
        if (v.getId() == R.id.tv_delete) {
            if (listener != null) listener.onDelete(targetId, groupId, commentType, comment);
            dismiss();
        } else if (v.getId() == R.id.tv_report) {
            if (listener != null) listener.onReport(targetId, groupId, commentType);
            dismiss();
        } else if (v.getId() == R.id.tv_top) {
            if (listener != null) listener.onTop(targetId, groupId, commentType, !topped, comment, comments);
            dismiss();
        }
    }

    /**
     * Each callback gets the ids and comment given to the constructor, unchanged.
     */
    public interface OnOptionClickListener {
        void onDelete(int targetId, int groupId, int commentType, Comment comment);

        void onReport(int targetId, int groupId, int commentType);

        void onTop(int targetId, int groupId, int commentType, boolean isTop, Comment comment, List<Comment> list);
    }
}
