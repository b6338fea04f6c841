/*
 * Static footer view for the fans rank list: it only supplies its layout to BaseView and does no
 * setup. The one- and two-argument constructors chain down to the three-argument one, which passes
 * everything to BaseView.
 */
package com.garrolin.appread.component.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrolin.appread.R;
import com.garrolin.libbase.base.view.BaseView;

public class RankFooter extends BaseView {
    public RankFooter(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_footer_fans_rank;
    }

    public RankFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }
}
