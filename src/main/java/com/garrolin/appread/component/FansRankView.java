/*
 * Shows a fan-rank badge: setRank sets the label text and picks the text colour and background
 * from a fan level string. Views are bound from the read_fans_rank layout, so setRank needs that
 * binding in place.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.view.BaseRxView;

/**
 * 粉丝排行
 */
public class FansRankView extends BaseRxView {
    @BindView(R2.id.tv_item)
    TextView tvItem;
    @BindView(R2.id.rl_item)
    RelativeLayout rlItem;

    public FansRankView(@NonNull Context context) {
        this(context, null);
    }

    public FansRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansRankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_fans_rank;
    }

    /**
     * Levels "1" to "7" share the normal style. Levels "8", "9" and "10" use white text, each on
     * its own background. Any other value, such as "0" or "11", keeps the previous colours. A null
     * level throws NullPointerException, because Java switches on String use hashCode.
     */
    public void setRank(String text, String fansLevel) {
        tvItem.setText(text);
        switch (fansLevel) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.text_rank));
                rlItem.setBackgroundResource(R.drawable.read_fans_rank_normal);
                break;
            case "8":
                tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
                rlItem.setBackgroundResource(R.drawable.read_fans_rank_medium);
                break;
            case "9":
                tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
                rlItem.setBackgroundResource(R.drawable.read_fans_rank_high);
                break;
            case "10":
                tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
                rlItem.setBackgroundResource(R.drawable.read_fans_rank_prime);
                break;
        }
    }
}
