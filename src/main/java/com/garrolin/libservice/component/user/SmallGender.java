/*
 * Small gender icon: setGender hides the whole view for "0", shows the boy icon for "1" and the
 * girl icon for any other value.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class SmallGender extends BaseView {
    @BindView(R2.id.iv_gender)
    ImageView ivGender;

    public SmallGender(Context context) {
        this(context, null);
    }

    public SmallGender(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallGender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gender_small;
    }

    @Override
    protected void initView() {

    }

    public void setGender(String gender) {
        // Before binding or after unbind the call does nothing, including the visibility change.
        if (ivGender != null) {
            // TextUtils.equals accepts null, so null falls through to the girl icon rather than
            // failing.
            if (TextUtils.equals(gender, "0")) {
                // GONE on the view itself, so it takes no space in its parent.
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                if (TextUtils.equals("1", gender)) {
                    ivGender.setImageResource(R.drawable.icon_gender_boy);
                } else {
                    ivGender.setImageResource(R.drawable.icon_gender_girl);
                }
            }
        }
    }
}
