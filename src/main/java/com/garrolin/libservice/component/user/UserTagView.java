/*
 * Shows at most one label next to a user, either the owner tag or a styled user-type tag. Both
 * setters first hide both TextViews. For the codes "2", "4" and "3" they then set text, background
 * and text color on the user tag and show it. The theme's night flag is read once per call; it
 * picks the night backgrounds and, for "2", the night text color. Any other code leaves both tags
 * hidden, and a theme change only shows up after another setter call.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class UserTagView extends BaseView {

    @BindView(R2.id.tv_tag_owner)
    TextView tvTagOwner;
    @BindView(R2.id.tv_tag_user)
    TextView tvTagUser;

    public UserTagView(Context context) {
        this(context, null);
    }

    public UserTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_user_tag;
    }

    /**
     * This is a separate overload from View's setTag(Object), because the parameter lists differ.
     * When isOwner is true the user tag is styled and then hidden, so the owner tag wins.
     */
    public void setTag(String tagType, boolean isOwner) {
        boolean night = ThemeManager.getInstance().isNight();
        // Resetting both tags to GONE first keeps a reused view from showing a label left by an
        // earlier call.
        tvTagOwner.setVisibility(GONE);
        tvTagUser.setVisibility(GONE);
        // At most one of the three checks can match, because tagType is compared with distinct
        // exact strings. Null or an unknown code matches none of them.
        if (TextUtils.equals("2", tagType)) {
            tvTagUser.setText("作者");
            tvTagUser.setBackgroundResource(night ? R.drawable.bg_author_night : R.drawable.bg_author);
            tvTagUser.setTextColor(ContextCompat.getColor(getContext(), night ? R.color.text_author_night : R.color.text_author));
            tvTagUser.setVisibility(VISIBLE);
        }

        if (TextUtils.equals("4", tagType)) {
            tvTagUser.setText("运营官");
            tvTagUser.setBackgroundResource(night ? R.drawable.bg_operate_night : R.drawable.bg_operate);
            // The text color for this code is the same by day and by night; only the background
            // changes.
            tvTagUser.setTextColor(ContextCompat.getColor(getContext(), R.color.text_operate));
            tvTagUser.setVisibility(VISIBLE);
        }

        if (TextUtils.equals("3", tagType)) {
            tvTagUser.setText("官方");
            tvTagUser.setBackgroundResource(night ? R.drawable.bg_operate_night : R.drawable.bg_official);
            tvTagUser.setTextColor(ContextCompat.getColor(getContext(), R.color.text_official));
            tvTagUser.setVisibility(VISIBLE);
        }

        // the owner tag replaces any user tag
        if (isOwner) {
            tvTagOwner.setVisibility(VISIBLE);
            tvTagUser.setVisibility(GONE);
        }
    }

    /**
     * Applies the same styling as setTag but has no owner case, so tvTagOwner always ends up GONE.
     * For example, blogType "3" by day shows the user tag on the official background.
     */
    public void setBlogType(String blogType) {
        boolean night = ThemeManager.getInstance().isNight();
        tvTagOwner.setVisibility(GONE);
        tvTagUser.setVisibility(GONE);
        if (TextUtils.equals("2", blogType)) {
            tvTagUser.setText("作者");
            tvTagUser.setBackgroundResource(night ? R.drawable.bg_author_night : R.drawable.bg_author);
            tvTagUser.setTextColor(ContextCompat.getColor(getContext(), night ? R.color.text_author_night : R.color.text_author));
            tvTagUser.setVisibility(VISIBLE);
        }

        if (TextUtils.equals("4", blogType)) {
            tvTagUser.setText("运营官");
            tvTagUser.setBackgroundResource(night ? R.drawable.bg_operate_night : R.drawable.bg_operate);
            tvTagUser.setTextColor(ContextCompat.getColor(getContext(), R.color.text_operate));
            tvTagUser.setVisibility(VISIBLE);
        }

        if (TextUtils.equals("3", blogType)) {
            tvTagUser.setText("官方");
            tvTagUser.setBackgroundResource(night ? R.drawable.bg_operate_night : R.drawable.bg_official);
            tvTagUser.setTextColor(ContextCompat.getColor(getContext(), R.color.text_official));
            tvTagUser.setVisibility(VISIBLE);
        }
    }

}
