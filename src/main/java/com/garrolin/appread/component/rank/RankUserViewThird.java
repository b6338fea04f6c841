/*
 * Third-place ranking slot that reuses BaseRankUserView's binding and setUser, differing only in
 * the layout it returns, which must contain every id the base binding requires.
 */
package com.garrolin.appread.component.rank;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrolin.appread.R;

public class RankUserViewThird extends BaseRankUserView {

    public RankUserViewThird(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_rank_user_third;
    }

    public RankUserViewThird(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankUserViewThird(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
